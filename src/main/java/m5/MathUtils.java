/*
 * Integer helper; e.g. (7, 3, 2, 20) gives 20 - 21/2 = 10.
 */
package m5;

public final class MathUtils {
    /** d - a*b/c, in integer arithmetic. */
    public static int scaledDifference(int a, int b, int c, int d) {
        return d - a * b / c;
    }
}

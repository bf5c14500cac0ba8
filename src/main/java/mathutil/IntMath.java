/*
 * Integer helper; e.g. (7, 3, 2, 1) gives 21/2 + 1 = 11.
 */
package mathutil;

public final class IntMath {
    /** a*b/c + d, in integer arithmetic. */
    public static int mulDivAdd(int a, int b, int c, int d) {
        return a * b / c + d;
    }
}

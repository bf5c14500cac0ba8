/*
 * Starts a new contour on a path at a point shifted up or down from y by a fraction of the icon
 * size.
 */
package app.shapes;

import android.graphics.Path;

/** Path starts given as a fraction of the icon size away from an edge. */
public final class PathShapes {
    /** Starts at x, fraction*size above y. */
    public static void moveToEdge(float size, float fraction, float y, Path path, float x) {
        // Size 100, fraction 0.2 and y 50 move to y 30.
        path.moveTo(x, y - size * fraction);
    }

    /** Starts at x, fraction*size below y. */
    public static void moveToScaled(float size, float fraction, float y, Path path, float x) {
        // Size 100, fraction 0.2 and y 50 move to y 70.
        path.moveTo(x, y + size * fraction);
    }
}

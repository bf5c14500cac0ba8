/*
 * Path-building steps that each draw one segment and return the x for the next step. unit/div is
 * divided in float, so fractions are kept.
 */
package shapes;

import android.graphics.Path;

/** Path steps of the battery gauge's charge mark: each draws a line and gives the next x. */
public final class PathShapes {
    /** Line to (x, y); the next x is unit/div left of baseX. */
    public static float addLineGetX(Path path, float x, float y, int unit, int div, int baseX) {
        path.lineTo(x, y);
        // For unit 10, div 4 and baseX 50 this returns 47.5, whatever x was.
        return baseX - (float) unit / div;
    }

    /** Line to (x, y); the next x is unit/div right of x. */
    public static float addLineGetOffsetX(Path path, float x, float y, int unit, int div, int baseX) {
        path.lineTo(x, y);
        return x + (float) unit / div;
    }
}

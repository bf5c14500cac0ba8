/*
 * Finds a path's end point with PathMeasure and uses it to place a label after the path. The glyph
 * outlines are added into the same path, so one draw call covers both.
 */
package app.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;

/** Text that continues an icon's outline: its glyphs join the path and are drawn with it. */
public final class MathUtils {
    /** The x where text after the path's end point starts: the end point plus the lead-in text's width. */
    public static float textStartOffset(Canvas canvas, Path path, Paint paint, String text) {
        // Only the x of the end point is used: with the end at x 40 and lead-in text 14 px wide,
        // the label starts at 54.
        return endPoint(path)[0] + paint.measureText(text);
    }

    /** Adds the label's glyph outlines to the path at x, on the baseline of the path's end point. */
    public static void drawTextAlongPath(float x, String label, Paint paint, Path path) {
        if (label == null || label.isEmpty()) return;
        Path glyphs = new Path();
        // getTextPath sets the glyphs' baseline at the given y.
        paint.getTextPath(label, 0, label.length(), x, endPoint(path)[1], glyphs);
        path.addPath(glyphs);
    }

    private static float[] endPoint(Path path) {
        PathMeasure measure = new PathMeasure(path, false);
        float[] point = new float[2];
        // PathMeasure starts on the first contour, so for a path with several contours this is the
        // end of the first one. An empty path leaves the point at 0,0.
        measure.getPosTan(measure.getLength(), point, null);
        return point;
    }
}

/*
 * Small helpers for sizing views in a RelativeLayout, setting text from resources, and working out
 * coordinates for icon drawing.
 */
package app.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class LayoutUtils {
    public static void setSize(int width, int height, View view) {
        // The params are RelativeLayout's type, to match a RelativeLayout parent.
        view.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
    }

    public static void setLabelText(Context context, int resId, TextView textView) {
        textView.setText(context.getString(resId));
    }

    /** A point on a circle: trig (cos or sin of the angle) * radius + center. */
    public static Float polarOffset(float trig, int radius, int center) {
        // cos 0 = 1 with radius 50 and centre 100 gives 150. The result is boxed to Float.
        return trig * radius + center;
    }

    /** left plus fraction of the bounds' width. */
    public static float scaledX(RectF bounds, float fraction, float left) {
        // Width 80, fraction 0.25 and left 10 give 30.
        return left + bounds.width() * fraction;
    }

    /** The x of the icon's centre, where its lens sits. */
    public static float computeX(Canvas canvas, Path path, Paint paint, RectF bounds) {
        // Only bounds is read, so the canvas, path and paint do not change the result.
        return bounds.centerX();
    }
}

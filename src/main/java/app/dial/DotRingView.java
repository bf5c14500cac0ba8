/*
 * Draws three arcs on one circle and six small dots on that same circle, in a color that can be
 * changed through setColor. The constructor sets up nothing. Callers must assign paint, bounds,
 * color, centerX, centerY and size before the first draw, because onDraw uses them without any
 * check.
 */
package app.dial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.lwsipl.hitech.stunninglauncher.customkeyboard.DrawHelper;

import theme.TextWidget;

public final class DotRingView extends RelativeLayout implements TextWidget {
    public RectF bounds;
    public Paint paint;
    public String color;
    public int centerX;
    public int centerY;
    public int size;
    public float dotX;
    public int radius;
    public boolean attached;

    @Override
    public final void refresh() {
        // No label for DotRingView
    }

    @Override
    public final void setTypeface(Typeface t) {
        // No typeface for DotRingView
    }

    @Override
    public final void setColor(String color) {
        this.color = color;
        if (attached) {
            invalidate();
        }
    }

    /**
     * Places a dot of radius 2 at the given angle (in radians) on a circle of the given radius
     * around (x, y), and keeps the dot's x coordinate in dotX.
     */
    public final void drawDot(int x, int y, int radius, double angle, Canvas canvas) {
        this.dotX = x + ((float) Math.cos(angle) * radius);
        canvas.drawCircle(this.dotX, y + (radius * (float) Math.sin(angle)), 2.0f, this.paint);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        // This is integer division: size 10 gives a stroke of 2, and any size below 4 gives 0.
        paint.setStrokeWidth(size / 4);
        DrawHelper.applyColor(new StringBuilder("#"), color, paint);
        // For centerX 300 and size 10, radius is 320 and dr is 320 - 106 = 214. The arcs then
        // cover 190 to 250, 290 to 350 and 40 to 140 degrees.
        radius = (centerX + (size * 2));
        int dr = radius - radius / 3;
        bounds.set(centerX - dr, centerY - dr, centerX + dr, centerY + dr);
        canvas.drawArc(bounds, 190, 60, false, paint);
        canvas.drawArc(bounds, 290, 60, false, paint);
        canvas.drawArc(bounds, 40, 100, false, paint);

        // The radius is recomputed from centerX and size rather than reused. This puts the dots on
        // the arc circle (214 in the example), and repeated draws never shrink the stored radius.
        radius = (centerX + (size * 2));
        radius -= radius / 3;
        drawDot(centerX, centerY, radius, 3.3161255787892263, canvas);
        drawDot(centerX, centerY, radius, 6.108652381980153, canvas);
        drawDot(centerX, centerY, radius, 0.6981317007977318, canvas);
        drawDot(centerX, centerY, radius, 2.443460952792061, canvas);
        drawDot(centerX, centerY, radius, 5.061454830783555, canvas);
        drawDot(centerX, centerY, radius, 4.363323129985823, canvas);
    }

    public DotRingView(Context context) {
        super(context);
    }
}

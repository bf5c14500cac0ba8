/*
 * Draws a circle outline with three small filled triangles standing on it and pointing outward.
 * The constructor sets up nothing. Callers must assign paint, path, color, centerX, centerY and
 * size before the first draw, and onDraw recomputes every point from those fields on each pass.
 * setColor repaints only while the attached flag, kept by the attach and detach callbacks, is set.
 */
package app.dial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.lwsipl.hitech.stunninglauncher.customkeyboard.DrawHelper;

import theme.TextWidget;

public final class TriangleIconView extends RelativeLayout implements TextWidget {
    public Paint paint;
    public Path path;
    public String color;
    public int centerX;
    public int centerY;
    public int size;
    public float x1;
    public float y1;
    public double angle;
    public float x2;
    public float y2;
    public float x3;
    public float y3;
    public int radius;
    public float innerRadius;
    public float outerRadius;
    public boolean attached;

    @Override
    public final void refresh() {
        // No label for TriangleIconView
    }

    @Override
    public final void setTypeface(Typeface t) {
        // No typeface for TriangleIconView
    }

    @Override
    public final void setColor(String color) {
        this.color = color;
        if (attached) {
            invalidate();
        }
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
        // For centerX 300 and size 10, this gives radius 160 and a stroke width of 2.
        radius = (centerX / 2) + size;
        paint.setDither(true);
        paint.setStrokeWidth(size / 4);
        // The style is reset to STROKE on every pass because the triangles below leave the paint
        // in FILL. Without this reset, every draw after the first would fill the circle.
        paint.setStyle(Paint.Style.STROKE);
        DrawHelper.applyColor(new StringBuilder("#"), color, paint);
        canvas.drawCircle(centerX, centerY, radius, paint);

        // The triangles' bases sit on the circle itself (radius 160 in the example), and their
        // tips reach 2 * size further out (180).
        innerRadius = (centerX / 2) + size;
        outerRadius = innerRadius + (size * 2);
        // Each triangle takes two base corners on the circle and a tip on the outer radius, at the
        // angle midway between the two corners. All angles are in radians.
        angle = 4.886921905584122;
        x1 = centerX + ((float) Math.cos(angle) * innerRadius);
        y1 = centerY + (innerRadius * (float) Math.sin(angle));
        this.angle = 4.71238898038469;
        x2 = (centerX + ((float) Math.cos(angle) * outerRadius));
        y2 = (centerY + (outerRadius * (float) Math.sin(angle)));
        angle = 4.537856055185257;
        x3 = centerX + ((float) Math.cos(angle) * innerRadius);
        y3 = centerY + (innerRadius * (float) Math.sin(angle));
        path.reset();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        path.close();
        paint.setStyle(Paint.Style.FILL);
        DrawHelper.applyColor(new StringBuilder("#"), color, paint);
        canvas.drawPath(path, paint);
        // The second and third triangles follow the same pattern at other angles, reusing path and
        // the paint already set to FILL.
        angle = 0.17453292519943295;
        x1 = centerX + ((float) Math.cos(angle) * innerRadius);
        y1 = centerY + (innerRadius * (float) Math.sin(angle));
        angle = 0.3490658503988659;
        x2 = (centerX + ((float) Math.cos(angle) * outerRadius));
        y2 = (centerY + (outerRadius * (float) Math.sin(angle)));
        angle = 0.5235987755982988;
        x3 = centerX + ((float) Math.cos(angle) * innerRadius);
        y3 = centerY + (innerRadius * (float) Math.sin(angle));
        path.reset();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        path.close();
        canvas.drawPath(path, paint);
        angle = 2.9670597283903604;
        x1 = centerX + ((float) Math.cos(angle) * innerRadius);
        y1 = centerY + (innerRadius * (float) Math.sin(angle));
        angle = 2.792526803190927;
        x2 = (centerX + ((float) Math.cos(angle) * outerRadius));
        y2 = (centerY + (outerRadius * (float) Math.sin(angle)));
        angle = 2.6179938779914944;
        x3 = centerX + ((float) Math.cos(angle) * innerRadius);
        y3 = centerY + (innerRadius * (float) Math.sin(angle));
        path.reset();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        path.close();
        canvas.drawPath(path, paint);
    }

    public TriangleIconView(Context context) {
        super(context);
    }
}

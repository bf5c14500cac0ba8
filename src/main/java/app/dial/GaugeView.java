/*
 * Draws a static gauge face of concentric partial arcs, tick dots and spokes, plus one
 * filled-track arc whose length comes from sweepAngle. Each pass of onDraw reuses the shared paint
 * and arcBounds and shrinks radius and innerRadius step by step, so the rings must be drawn in
 * this order. Attaching the view schedules one delayed redraw, and the attached flag follows the
 * window lifecycle.
 */
package app.dial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.widget.RelativeLayout;
import app.icons.LayoutUtils;
import com.lwsipl.hitech.stunninglauncher.customkeyboard.DrawHelper;
import widget.Measurable;

public final class GaugeView extends RelativeLayout implements Measurable {
    /**
     * onDraw only reconfigures paint and arcBounds, so both must be assigned before the first
     * draw.
     */
    public Paint paint;
    public String colorHex;
    /**
     * Unboxed by the last drawArc, so a null here makes onDraw throw.
     */
    public Float sweepAngle;
    public int centerX;
    public int centerY;
    public int strokeUnit;
    public int radius;
    public int originY;
    public double angle;
    public int innerRadius;
    public RectF arcBounds;
    public Float tickX1;
    public Float tickY1;
    public Float tickX2;
    public Float tickY2;
    public Float spokeX1;
    public Float spokeY1;
    public Float spokeX2;
    public Float spokeY2;
    public Float spoke2X1;
    public Float dotX1;
    public Float dotY1;
    public Float dotX2;
    public Float dotY2;
    public Float dotX3;
    public Float dotY3;
    public Float spoke2Y1;
    public Float dotX4;
    public Float dotY4;
    /**
     * Set on attach and cleared on detach; nothing in this class reads it.
     */
    public boolean attached;
    public Float spoke2X2;
    public Float spoke2Y2;

    public GaugeView(Context context) {
        super(context);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Repaints once, 350 ms after attaching, on the looper of the thread that attaches the
        // view.
        new Handler().postDelayed(() -> invalidate(), 350L);
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {

        super.onDraw(canvas);


        paint.setStyle(Paint.Style.STROKE);
        // Integer division: a strokeUnit of 10 gives a width of 2, and any strokeUnit below 4
        // gives 0.
        paint.setStrokeWidth(strokeUnit / 4);
        DrawHelper.applyColor(new StringBuilder("#"), colorHex, paint);
        // Outer ring is a quarter larger than centerX, for example centerX 100 gives radius 125.
        radius = centerX + centerX / 4;

        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(arcBounds, 215, 25, false, paint);
        // points on the outer ring at the given angle (radians)
        angle = 4.1887902047863905;
        // x is offset from centerX but y from originY, so these points lie on the drawn ring only
        // when originY equals centerY.
        tickX1 = LayoutUtils.polarOffset((float) Math.cos(angle), radius, centerX);
        tickY1 = LayoutUtils.polarOffset((float) Math.sin(angle), radius, originY);
        angle = 5.235987755982989;
        tickX2 = LayoutUtils.polarOffset((float) Math.cos(angle), radius, centerX);
        tickY2 = LayoutUtils.polarOffset((float) Math.sin(angle), radius, originY);
        canvas.drawArc(arcBounds, 300, 25, false, paint);

        canvas.drawCircle(tickX1, tickY1, 2, paint);
        canvas.drawCircle(tickX2, tickY2, 2, paint);

        // The middle ring shrinks by a fifth of centerX, so 125 becomes 105 for centerX 100.
        radius = radius - centerX / 5;
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(arcBounds, 240, 60, false, paint);

        // Sits two stroke units inside the middle ring, so 105 becomes 85 when strokeUnit is 10.
        innerRadius = radius - strokeUnit - strokeUnit;

        arcBounds.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
        angle = 4.1887902047863905;
        // Both ends use the same angle, so each spoke joins the middle ring to the inner arc
        // radially.
        spokeX1 = LayoutUtils.polarOffset((float) Math.cos(angle), radius, centerX);
        spokeY1 = LayoutUtils.polarOffset((float) Math.sin(angle), radius, originY);
        spokeX2 = LayoutUtils.polarOffset((float) Math.cos(angle), innerRadius, centerX);
        spokeY2 = LayoutUtils.polarOffset((float) Math.sin(angle), innerRadius, originY);
        angle = 5.235987755982989;
        spoke2X1 = LayoutUtils.polarOffset((float) Math.cos(angle), radius, centerX);
        spoke2Y1 = LayoutUtils.polarOffset((float) Math.sin(angle), radius, originY);
        spoke2X2 = LayoutUtils.polarOffset((float) Math.cos(angle), innerRadius, centerX);
        spoke2Y2 = LayoutUtils.polarOffset((float) Math.sin(angle), innerRadius, originY);
        canvas.drawArc(arcBounds, 240, 60, false, paint);
        canvas.drawLine(spokeX1, spokeY1, spokeX2, spokeY2, paint);
        canvas.drawLine(spoke2X1, spoke2Y1, spoke2X2, spoke2Y2, paint);

        // Shrinks by three more stroke units, so 85 becomes 55 when strokeUnit is 10.
        innerRadius = innerRadius - strokeUnit * 3;
        arcBounds.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);

        canvas.drawArc(arcBounds, 200, 60, false, paint);
        // A negative sweep draws counterclockwise, so this arc covers -20 back to -80 degrees.
        canvas.drawArc(arcBounds, -20, -60, false, paint);
        angle = 3.490658503988659;
        dotX1 = LayoutUtils.polarOffset((float) Math.cos(angle), innerRadius, centerX);
        dotY1 = LayoutUtils.polarOffset((float) Math.sin(angle), innerRadius, originY);
        angle = 4.537856055185257;
        dotX2 = LayoutUtils.polarOffset((float) Math.cos(angle), innerRadius, centerX);
        dotY2 = LayoutUtils.polarOffset((float) Math.sin(angle), innerRadius, originY);
        angle = -0.3490658503988659;
        dotX3 = LayoutUtils.polarOffset((float) Math.cos(angle), innerRadius, centerX);
        dotY3 = LayoutUtils.polarOffset((float) Math.sin(angle), innerRadius, originY);
        angle = -1.3962634015954636;
        dotX4 = LayoutUtils.polarOffset((float) Math.cos(angle), innerRadius, centerX);
        dotY4 = LayoutUtils.polarOffset((float) Math.sin(angle), innerRadius, originY);
        canvas.drawCircle(dotX1, dotY1, 2, paint);
        canvas.drawCircle(dotX2, dotY2, 2, paint);
        canvas.drawCircle(dotX3, dotY3, 2, paint);
        canvas.drawCircle(dotX4, dotY4, 2, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeUnit * 2);


        DrawHelper.applyColor(new StringBuilder("#4D"), colorHex, paint);
        // Widens the stroke and changes the colour prefix for the value arc, whose radius is
        // centerX plus half a stroke unit, for example 105. Its sweep grows from 240 degrees by
        // sweepAngle.
        int outerRadius = centerX + strokeUnit / 2;
        arcBounds.set(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
        canvas.drawArc(arcBounds, 240, sweepAngle, false, paint);
    }
}

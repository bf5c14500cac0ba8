/*
 * Draws three solid arcs and six small dots on one circle and can spin the view with a looping
 * rotation. All geometry, including the dot positions, is computed once in the constructor from
 * the given size, so onDraw only sets up the paint and draws. As in ArcSpinnerView, the attached
 * flag decides whether setColor repaints and whether setSpinning acts at once. A spinning choice
 * made while detached is applied in onAttachedToWindow.
 */
package app.dial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import com.lwsipl.hitech.stunninglauncher.customkeyboard.DrawHelper;

import anim.SpinningWidget;
import theme.TextWidget;

public final class RingSpinnerView extends RelativeLayout implements SpinningWidget, TextWidget {
    public Paint paint;
    public int size;
    public String color = "00FF00";
    public int centerX;
    public int centerY;
    public int radius;
    public RectF bounds;
    public boolean attached = false;
    /**
     * Scratch value in radians, reused in the constructor for each dot position.
     */
    public double angle;
    public float dot1X;
    public final RotateAnimation animation;
    public boolean spinning;
    public float dot1Y;
    public float dot2X;
    public float dot2Y;
    public float dot3X;
    public float dot3Y;
    public float dot4X;
    public float dot4Y;
    public float dot5X;
    public float dot5Y;
    public float dot6X;
    public float dot6Y;

    public RingSpinnerView(Context context, String color, int positionX, int positionY, boolean enabled, float pivotX, float pivotY) {
        super(context);
        spinning = enabled;
        // Going from 0 to 360 turns it clockwise, the opposite way to ArcSpinnerView, one turn
        // every 10 s, repeated forever.
        animation = new RotateAnimation(0, 360, pivotX, pivotY);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(10000);
        // When both positions are 0 nothing is set up, so paint and bounds stay null. onDraw uses
        // them without a check, so such a view must not be drawn.
        if (positionX != 0 || positionY != 0) {
            // For a 600 x 600 view: size 10, center (300, 300), radius 300 - 100 - 20 = 180, and
            // bounds from 120 to 480. That radius is 20 pixels larger than ArcSpinnerView's tick
            // circle (160) at the same size.
            size = positionX / 60;
            this.color = color;
            centerX = positionX / 2;
            centerY = positionY / 2;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            radius = centerX - centerX / 3 - size * 2;
            bounds = new RectF();
            bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            // Each dot is the point at the given angle on the arc circle. The positions are stored
            // here and nothing recomputes them after construction.
            angle = 4.363323129985823;
            dot1X = centerX + ((float) Math.cos(angle) * radius);
            dot1Y = centerY + (radius * (float) Math.sin(angle));
            angle = 5.061454830783555;
            dot2X = centerX + ((float) Math.cos(angle) * radius);
            dot2Y = centerY + (radius * (float) Math.sin(angle));
            angle = -0.17453292519943295;
            dot3X = centerX + ((float) Math.cos(angle) * radius);
            dot3Y = centerY + (radius * (float) Math.sin(angle));
            angle = 0.6981317007977318;
            dot4X = centerX + ((float) Math.cos(angle) * radius);
            dot4Y = centerY + (radius * (float) Math.sin(angle));
            angle = 2.443460952792061;
            dot5X = centerX + ((float) Math.cos(angle) * radius);
            dot5Y = centerY + (radius * (float) Math.sin(angle));
            angle = 3.3161255787892263;
            dot6X = centerX + ((float) Math.cos(angle) * radius);
            dot6Y = centerY + (radius * (float) Math.sin(angle));
        }
    }

    @Override
    public final void refresh() {
        // No label for RingSpinnerView
    }

    @Override
    public final void setTypeface(Typeface t) {
        // No typeface for RingSpinnerView
    }

    @Override
    public final void setColor(String color) {
        this.color = color;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void setSpinning(boolean spinning) {
        this.spinning = spinning;
        if (attached) {
            if (spinning) {
                if (animation != null) startAnimation(animation);
            } else {
                clearAnimation();
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (spinning) {
            if (animation != null) startAnimation(animation);
        } else {
            clearAnimation();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setDither(true);
        // size / 4 in integer math, which gives 2 in the example.
        paint.setStrokeWidth(size / 4);
        DrawHelper.applyColor(new StringBuilder("#"), color, paint);
        // The three arcs start at the same angles as ArcSpinnerView's tick bands (250, 140 and -10
        // degrees) and span 40, 50 and 50 degrees.
        canvas.drawArc(bounds, 250, 40, false, paint);
        canvas.drawArc(bounds, 140, 50, false, paint);
        canvas.drawArc(bounds, -10, 50, false, paint);
        // Dots have radius 2 and, with the STROKE style set above, are drawn as outlines.
        canvas.drawCircle(dot1X, dot1Y, 2.0f, paint);
        canvas.drawCircle(dot2X, dot2Y, 2.0f, paint);
        canvas.drawCircle(dot3X, dot3Y, 2.0f, paint);
        canvas.drawCircle(dot4X, dot4Y, 2.0f, paint);
        canvas.drawCircle(dot5X, dot5Y, 2.0f, paint);
        canvas.drawCircle(dot6X, dot6Y, 2.0f, paint);
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }
}

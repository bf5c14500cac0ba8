/*
 * Draws three short bands of thin tick marks around a circle and can spin the whole view with a
 * looping rotation. The constructor derives stroke width and center from the given size and builds
 * the rotation around the given pivot, while onDraw recomputes the circle and every tick on each
 * pass. The attached flag, set in onAttachedToWindow and cleared in onDetachedFromWindow, decides
 * whether setColor repaints and whether setSpinning starts or stops the rotation right away. While
 * the view is detached, a spinning choice is only stored, and it takes effect on the next attach.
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

public final class ArcSpinnerView extends RelativeLayout implements SpinningWidget, TextWidget {
    public RectF bounds;
    public Paint paint;
    public String color = "00FF00";
    /**
     * Scratch start angle in degrees. onDraw resets it before each band, so the value never builds
     * up across frames.
     */
    public int arcStart;
    public int strokeWidth;
    public int centerX;
    public int centerY;
    public boolean attached = false;
    public final RotateAnimation rotation;
    /**
     * The rotation state the caller asked for. It is kept even while detached so that
     * onAttachedToWindow can apply it.
     */
    public boolean spinning;

    public ArcSpinnerView(Context context, String color, int positionX, int positionY, boolean enabled, float pivotX, float pivotY) {
        super(context);
        spinning = enabled;
        // Going from 360 to 0 turns it counter-clockwise, one turn every 10 s, repeated forever.
        rotation = new RotateAnimation(360, 0, pivotX, pivotY);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatCount(Animation.INFINITE);
        rotation.setDuration(10000);
        // With both positions 0, bounds and paint stay null and nothing is drawn.
        if (positionX != 0 || positionY != 0) {
            // For a 600 x 600 view this gives strokeWidth 10 and a center at (300, 300).
            strokeWidth = positionX / 60;
            centerX = positionX / 2;
            centerY = positionY / 2;
            this.color = color;
            bounds = new RectF();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
    }

    @Override
    public final void refresh() {
        // No label for ArcSpinnerView
    }

    @Override
    public final void setTypeface(Typeface t) {
        // No typeface for ArcSpinnerView
    }

    @Override
    public final void setColor(String color) {
        this.color = color;
        // Repaint only when attached; a detached view picks up the new color on its next draw.
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void setSpinning(boolean spinning) {
        this.spinning = spinning;
        if (attached) {
            if (spinning) {
                if (rotation != null) startAnimation(rotation);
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
            if (rotation != null) startAnimation(rotation);
        } else {
            clearAnimation();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paint == null) return;
        int pos;
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        DrawHelper.applyColor(new StringBuilder("#"), color, paint);
        // The radius works out to centerX - centerX/3 - 4 * strokeWidth. For the 600-wide example
        // that is 300 - 100 - 40 = 160, so bounds run from 140 to 460 on both axes.
        int dr = centerX - centerX / 3 + strokeWidth - strokeWidth * 5;
        bounds.set(centerX - dr, centerY - dr, centerX + dr, centerY + dr);
        arcStart = 250;
        // Each band draws ticks 1.5 degrees long, one every 5 degrees: this band has nine ticks
        // from 250 to 290, the next has ten from 140 to 185, and the last has ten from -10 to 35.
        for (pos = 0; pos < 9; ++pos) {
            canvas.drawArc(bounds, arcStart, 1.5f, false, paint);
            arcStart += 5;
        }
        arcStart = 140;
        for (pos = 0; pos < 10; ++pos) {
            canvas.drawArc(bounds, arcStart, 1.5f, false, paint);
            arcStart += 5;
        }
        arcStart = -10;
        for (pos = 0; pos < 10; ++pos) {
            canvas.drawArc(bounds, arcStart, 1.5f, false, paint);
            arcStart += 5;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }
}

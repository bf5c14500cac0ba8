/*
 * A layout that paints two arcs and two dot markers from public fields its owner sets. It
 * implements the text-widget interface only to take a colour: setColor redraws only while the view
 * is attached, which the attach and detach hooks track, and the typeface and refresh calls do
 * nothing here.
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

/**
 * Draws two open arcs and two dots on a circle. paint, bounds and colorHex must be set before
 * drawing.
 */
public final class TwinArcView extends RelativeLayout implements TextWidget {
    /**
     * Given to DrawHelper.applyColor together with a "#" builder on every draw.
     */
    public String colorHex;
    public Paint paint;
    public RectF bounds;
    public int radius, strokeSize, centerX, centerY;
    /**
     * Dot centres in pixels. Nothing here derives them from the centre or radius, so the owner
     * must set them.
     */
    public float dot1X, dot1Y, dot2X, dot2Y;
    public double angle;
    public boolean attached;

    public TwinArcView(Context context) {
        super(context);
    }

    @Override
    public final void setColor(String colorHex) {
        this.colorHex = colorHex;
        // Before attachment the colour is only stored, and it shows on the first draw.
        if (attached) invalidate();
    }

    @Override
    public final void setTypeface(Typeface typeface) {
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        // The flag is cleared before the superclass detaches, so a setColor that comes in during
        // detachment does not invalidate.
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        // Integer division: strokeSize 10 gives 2 px, and any value below 4 gives a hairline.
        paint.setStrokeWidth(strokeSize / 4);
        DrawHelper.applyColor(new StringBuilder("#"), colorHex, paint);
        // Rebuilt on each draw so that changes to the center or radius take effect.
        bounds.set((centerX - radius), (centerY - radius), (centerX + radius), (centerY + radius));
        // Angles run clockwise from 3 o'clock. 260–320° spans from just left of the top to the
        // upper right, and 80–130° from just right of the bottom toward the lower left. useCenter
        // false keeps them as open arcs.
        canvas.drawArc(bounds, 260, 60, false, paint);
        canvas.drawArc(bounds, 80, 50, false, paint);
        // The dots have a 2 px radius and are stroked, not filled.
        canvas.drawCircle(dot1X, dot1Y, 2F, paint);
        canvas.drawCircle(dot2X, dot2Y, 2F, paint);
    }
}

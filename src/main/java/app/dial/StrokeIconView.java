/*
 * Draws a thin outlined frame with stepped-in lower sides, a cut top-right corner and a raised tab
 * above the top edge, all in one color and scaled from the width. init must run before the first
 * draw, because it fixes the geometry and creates the paint and the single path that onDraw
 * reuses. Each draw strokes the frame and four accent shapes, then fills the same accent shapes
 * with a translucent version of the color. setColor repaints when attached, while setTypeface and
 * refresh have no effect.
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

public final class StrokeIconView extends RelativeLayout implements TextWidget {
    public String colorHex;
    public boolean attached;
    public Path path;
    public int height, width, inset, bottomY, edgeInset, midY, rightX, strokeSize;
    public Paint strokePaint;

    public StrokeIconView(Context context) {
        super(context);
        // A layout skips its own onDraw unless told otherwise, and this view draws only there.
        setWillNotDraw(false);
    }

    /**
     * Sets what onDraw reads for a w x h frame: the stroke unit is a sixtieth of the width, the
     * lower corners step in three units, six units above the bottom edge, which sits two units up.
     */
    public final void init(int w, int h, String colorHex) {
        width = w;
        height = h;
        strokeSize = w / 60;
        rightX = strokeSize * 3;
        edgeInset = strokeSize * 3;
        inset = strokeSize * 6;
        bottomY = strokeSize * 2;
        midY = h / 4;
        this.colorHex = colorHex;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    public final void setColor(String colorHex) {
        this.colorHex = colorHex;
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
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division means a strokeSize of 10 gives a 2 px line, and widths under 240 give
        // 0, which Android draws as a hairline.
        strokePaint.setStrokeWidth(strokeSize / 4);
        strokePaint.setStyle(Paint.Style.STROKE);
        DrawHelper.applyColor(new StringBuilder("#"), colorHex, strokePaint);
        // With w 600 and h 300 (strokeSize 10), the frame runs along y 10 from x 10 to 570, cuts
        // the corner to (590, 30) and drops to y 240. It then steps in to x 570 by y 250, runs
        // down to y 280, crosses to x 30 and mirrors the step back up to x 10.
        path.reset();
        path.moveTo(strokeSize, strokeSize);
        path.lineTo(width - rightX, strokeSize);
        path.lineTo(width - strokeSize, strokeSize * 3);
        path.lineTo(width - strokeSize, (height - inset));
        path.lineTo(width - edgeInset, (height - inset) + strokeSize);
        path.lineTo(width - edgeInset, height - bottomY);
        path.lineTo(edgeInset, height - bottomY);
        path.lineTo(edgeInset, (height - inset) + strokeSize);
        path.lineTo(strokeSize, height - inset);
        path.lineTo(strokeSize, strokeSize);
        canvas.drawPath(path, strokePaint);

        // The tab sits above the frame's top edge, from x = width - width/3 (400 at width 600) to
        // width minus five units (550), with its top at y 0.
        path.reset();
        path.moveTo(width - (width / 3), strokeSize);
        path.lineTo(width - (width / 3) + strokeSize, 0);
        path.lineTo(width - (strokeSize * 6), 0);
        path.lineTo(width - (strokeSize * 5), strokeSize);
        path.lineTo(width - (width / 3), strokeSize);
        path.close();
        canvas.drawPath(path, strokePaint);

        // Because rightX equals three units, the second and third points coincide. In the 600 by
        // 300 example this makes a triangle from (570, 10) down to (590, 30) and back along y 10
        // to (550, 10).
        path.reset();
        path.moveTo(width - rightX, strokeSize);
        path.lineTo(width - strokeSize, strokeSize * 3);
        path.lineTo(width - strokeSize, rightX);
        path.lineTo(width - (strokeSize * 5), strokeSize);
        path.lineTo(width - rightX, strokeSize);
        path.close();
        canvas.drawPath(path, strokePaint);

        // A strip at the right edge between x 570 and 600; in the example its points span y 20 to
        // 85, ending at midY plus one unit.
        path.reset();
        path.moveTo(width - strokeSize, rightX);
        path.lineTo(width, strokeSize * 5);
        path.lineTo(width, bottomY);
        path.lineTo(width - edgeInset, bottomY + edgeInset);
        path.lineTo(width - edgeInset, midY);
        path.lineTo(width - strokeSize, midY + strokeSize);
        path.lineTo(width - strokeSize, rightX);
        path.close();
        canvas.drawPath(path, strokePaint);

        // Fills in the triangle cut off the frame's top-right corner, between (570, 10), (590, 10)
        // and (590, 30) in the example.
        path.reset();
        path.moveTo(width - edgeInset, strokeSize);
        path.lineTo(width - strokeSize, strokeSize);
        path.lineTo(width - strokeSize, edgeInset);
        path.lineTo(width - edgeInset, strokeSize);
        path.close();
        canvas.drawPath(path, strokePaint);

        // the corner shapes again, filled with the color at alpha 0x4D
        strokePaint.setStyle(Paint.Style.FILL);
        DrawHelper.applyColor(new StringBuilder("#4D"), colorHex, strokePaint);

        path.reset();
        path.moveTo(width - (width / 3), strokeSize);
        path.lineTo(width - (width / 3) + strokeSize, 0);
        path.lineTo(width - (strokeSize * 6), 0);
        path.lineTo(width - (strokeSize * 5), strokeSize);
        path.lineTo(width - (width / 3), strokeSize);
        path.close();
        canvas.drawPath(path, strokePaint);

        // Filling treats an open contour as closed, so these paths fill the same areas as the
        // stroked ones even without close().
        path.reset();
        path.moveTo(width - rightX, strokeSize);
        path.lineTo(width - strokeSize, strokeSize * 3);
        path.lineTo(width - strokeSize, rightX);
        path.lineTo(width - (strokeSize * 5), strokeSize);
        path.lineTo(width - rightX, strokeSize);
        canvas.drawPath(path, strokePaint);

        path.reset();
        path.moveTo(width - strokeSize, rightX);
        path.lineTo(width, strokeSize * 5);
        path.lineTo(width, bottomY);
        path.lineTo(width - edgeInset, bottomY + edgeInset);
        path.lineTo(width - edgeInset, midY);
        path.lineTo(width - strokeSize, midY + strokeSize);
        path.lineTo(width - strokeSize, rightX);
        canvas.drawPath(path, strokePaint);

        path.reset();
        path.moveTo(width - edgeInset, strokeSize);
        path.lineTo(width - strokeSize, strokeSize);
        path.lineTo(width - strokeSize, edgeInset);
        path.lineTo(width - edgeInset, strokeSize);
        canvas.drawPath(path, strokePaint);
    }
}

/*
 * Draws one line from the left edge to lineWidth and re-reads the theme colour on every draw, so
 * an invalidate after a theme change is enough to recolour it.
 */
package app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.lwsipl.hitech.stunninglauncher.Launcher;

/**
 * Separator: a thin horizontal line in the theme colour across the given width, on the view's
 * vertical middle.
 */
public final class SpacerView extends View {
    public final int lineWidth;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The stroke width is lineWidth / 250 in whole pixels with a floor of 1, so a 200-px line is 1
     * px thick.
     */
    public SpacerView(Context context, int lineWidth) {
        super(context);
        this.lineWidth = lineWidth;
        // E.g. a 550-px line is 2 px thick.
        paint.setStrokeWidth(Math.max(1, lineWidth / 250));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.parseColor("#" + Launcher.instance.getThemeColor()));
        canvas.drawLine(0, getHeight() / 2f, lineWidth, getHeight() / 2f, paint);
    }
}

/*
 * A fixed-size view that draws one stroked circle in the current theme colour. Its size comes from
 * the width and height given at construction, not from its laid-out size.
 */
package app.dial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.lwsipl.hitech.stunninglauncher.Launcher;

/**
 * A ring in the theme colour, drawn in the middle of the week dial around the clock.
 */
public final class DialRingView extends View {

    public final int width;
    public final int height;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DialRingView(Context context, int width, int height) {
        super(context);
        this.width = width;
        this.height = height;
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is a sixtieth of the width, at least 1 px: width 300 gives 5 px.
        paint.setStrokeWidth(Math.max(1, width / 60));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The colour is read on each draw, so a theme change shows on the next redraw.
        paint.setColor(Color.parseColor("#" + Launcher.instance.getThemeColor()));
        // The full stroke width is taken off so the whole stroke stays inside the box: 300 by 300
        // with a 5 px stroke gives radius 145.
        float radius = Math.min(width, height) / 2.0F - paint.getStrokeWidth();
        canvas.drawCircle(width / 2.0F, height / 2.0F, radius, paint);
    }
}

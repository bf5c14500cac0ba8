/*
 * A fixed-size view that draws a rounded card from the size, style and theme colour captured when
 * it is built. Any non-zero style adds a faint fill under the outline.
 */
package app.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import y6.FontStyle;

/**
 * The small card behind each effect's icon on the animation page: a rounded square outlined in the
 * theme colour (style 0), or filled with it faintly as well (any other style).
 */
public final class EffectPreviewView extends View {
    public final int width, height, style;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final String colorHex;

    public EffectPreviewView(Context context, int width, int height, int style, FontStyle prefs) {
        super(context);
        this.width = width;
        this.height = height;
        this.style = style;
        // The colour is read once here, so a later theme change needs a new view.
        colorHex = prefs.getThemeColor();
        // A stroke of a twentieth of the side, at least one pixel.
        paint.setStrokeWidth(Math.max(1, width / 20));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero or negative size draws nothing.
        if (width <= 0 || height <= 0) return;
        // The inset is the full stroke width so the outline stays inside. Width 60 gives a 3 px
        // stroke and a corner radius of 10.
        float inset = paint.getStrokeWidth();
        float radius = width / 6f;
        int color = Color.parseColor("#" + colorHex);
        if (style != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            // 64 of 255 is about a quarter opacity. setAlpha after setColor overrides the colour's
            // own alpha.
            paint.setAlpha(64);
            canvas.drawRoundRect(inset, inset, width - inset, height - inset, radius, radius, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        // setColor brings back the colour's own alpha, so the outline is drawn at full strength
        // after the faint fill.
        paint.setColor(color);
        canvas.drawRoundRect(inset, inset, width - inset, height - inset, radius, radius, paint);
    }
}

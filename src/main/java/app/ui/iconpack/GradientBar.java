/*
 * Draws one pill-shaped bar whose horizontal gradient spans exactly the bar, not the whole view.
 * The colour stops therefore line up with the bar's ends however large the view is.
 */
package app.ui.iconpack;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

/**
 * A rounded bar barWidth by barHeight, centred in the view, shaded across its width through the
 * given RRGGBB colours.
 */
public final class GradientBar extends View {
    public final int barWidth, barHeight;
    public final int[] colors;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();

    public GradientBar(Context context, int barWidth, int barHeight, String[] colors) {
        super(context);
        this.barWidth = barWidth;
        this.barHeight = barHeight;
        // A LinearGradient needs at least two colours, so a single colour is repeated: {"FF0000"}
        // becomes two reds and draws a flat bar.
        this.colors = new int[Math.max(colors.length, 2)];
        for (int i = 0; i < this.colors.length; i++) {
            this.colors[i] = Color.parseColor("#" + colors[Math.min(i, colors.length - 1)]);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = (getWidth() - barWidth) / 2.0F;
        float top = (getHeight() - barHeight) / 2.0F;
        barRect.set(left, top, left + barWidth, top + barHeight);
        barPaint.setShader(new LinearGradient(barRect.left, 0, barRect.right, 0, colors, null, Shader.TileMode.CLAMP));
        // A corner radius of half the height makes both ends fully round.
        canvas.drawRoundRect(barRect, barHeight / 2.0F, barHeight / 2.0F, barPaint);
    }
}

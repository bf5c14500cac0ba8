/*
 * Draws two dots, at a quarter and at three quarters of the width. Any pageIndex other than 0 or 1
 * leaves both dots dim.
 */
package app.ui.iconpack;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Two page dots; the dot of pageIndex is lit.
 */
public final class IndicatorView extends View {
    public final int pageIndex;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicatorView(Context context, int pageIndex) {
        super(context);
        this.pageIndex = pageIndex;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius fits both the view height and a quarter of the width: an 80 by 16 view gives
        // min(20, 16) / 2 = 8, with centres at 20 and 60.
        float radius = Math.min(getWidth() / 4.0F, getHeight()) / 2.0F;
        for (int i = 0; i < 2; i++) {
            dotPaint.setColor(i == pageIndex ? Color.WHITE : Color.parseColor("#606060"));
            canvas.drawCircle(getWidth() * (1 + 2 * i) / 4.0F, getHeight() / 2.0F, radius, dotPaint);
        }
    }
}

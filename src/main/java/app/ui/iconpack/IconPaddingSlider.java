/*
 * Holds the padding as progress, a fraction of the track between 0 and 1, and converts it to and
 * from whole percentages. Touches arrive through setProgressFromTouch, which clamps, redraws and
 * reports the rounded value. setIconPaddingValue changes the value without telling the listener.
 * The paints and borderRect are never created here, so a caller must assign them before the first
 * draw.
 */
package app.ui.iconpack;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.View;

import com.lwsipl.hitech.stunninglauncher.R;

/**
 * The icon padding slider: a bordered track filled up to progress, the padding value at the fill's
 * edge and the title in the middle. Padding runs from 0 to MAX_PADDING percent.
 */
public final class IconPaddingSlider extends View {
    /** Told the padding whenever a touch changes it. */
    public interface OnIconPaddingChange {
        void onIconPaddingChange(int padding);
    }

    public static final int MAX_PADDING = 40;

    public float progress;
    public Paint borderPaint;
    public RectF borderRect;
    public TextPaint valuePaint;
    public TextPaint labelPaint;
    public OnIconPaddingChange paddingChange;

    public IconPaddingSlider(Context context) {
        super(context);
    }

    public void setIconPaddingValue(int padding) {
        // Out-of-range values are clamped first: 55 becomes 1.0, and 10 becomes 0.25.
        progress = Math.max(0, Math.min(padding, MAX_PADDING)) / (float) MAX_PADDING;
        invalidate();
    }

    public int getIconPaddingValue() {
        // Rounds to the nearest percent: a progress of 0.26 gives 10.4, so 10.
        return Math.round(progress * MAX_PADDING);
    }

    public void setOnIconPaddingChange(OnIconPaddingChange listener) {
        paddingChange = listener;
    }

    /** Moves the slider to the fraction of its width and tells the listener. */
    public void setProgressFromTouch(float fraction) {
        // The finger can move past either end of the view, which gives a fraction below 0 or above
        // 1.
        progress = Math.max(0.0F, Math.min(fraction, 1.0F));
        invalidate();
        if (paddingChange != null) {
            paddingChange.onIconPaddingChange(getIconPaddingValue());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = borderPaint.getStrokeWidth();
        float radius = getHeight() / 4.0F;
        borderRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawRoundRect(borderRect, radius, radius, borderPaint);
        float fillRight = inset + (getWidth() - 2 * inset) * progress;
        int alpha = labelPaint.getAlpha();
        // The fill borrows labelPaint at low alpha. The old alpha is then put back, so the title
        // is drawn with its own alpha.
        labelPaint.setAlpha(70);
        canvas.drawRoundRect(inset, inset, fillRight, getHeight() - inset, radius, radius, labelPaint);
        labelPaint.setAlpha(alpha);
        // Shifts the baseline by half the text height so the digits sit centred vertically.
        float baseline = getHeight() / 2.0F - (valuePaint.descent() + valuePaint.ascent()) / 2.0F;
        String value = String.valueOf(getIconPaddingValue());
        // The value sits just past the fill's edge, but near the right end it is pulled left so it
        // never crosses the border.
        float valueX = Math.min(fillRight + inset, getWidth() - inset * 3 - valuePaint.measureText(value));
        canvas.drawText(value, valueX, baseline, valuePaint);
        canvas.drawText(getContext().getString(R.string.icon_padding), getWidth() / 2.0F,
                getHeight() - inset * 2 - labelPaint.descent(), labelPaint);
    }
}

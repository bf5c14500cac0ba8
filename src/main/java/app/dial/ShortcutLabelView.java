/*
 * Shows the name of the selected item (music, weather, dialer, quotes or notes) as text centered
 * along curvePath, shortened with an ellipsis when it is too long. refresh takes the index from
 * ThemeState.selected, and updateLabelByIndex takes it from its argument; both look up the string,
 * ellipsize it and repaint when attached. textPaint, curvePath, viewSize, labelWidth and the
 * context are not set in this class and must be assigned before either method runs or the view
 * draws. Color and typeface are applied anew on each draw.
 */
package app.dial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.lwsipl.hitech.stunninglauncher.R;
import theme.TextWidget;
import app.theme.ThemeState;
import drawing.TextSizer;

public final class ShortcutLabelView extends RelativeLayout implements TextWidget {
    public String colorHex;
    public TextPaint textPaint;
    public Path curvePath;
    public float viewSize, labelWidth;
    public String labelText;
    public Typeface typeface;
    public boolean attached;
    public Context c;

    public ShortcutLabelView(Context context) {
        super(context);
    }

    @Override
    public final void setColor(String colorHex) {
        this.colorHex = colorHex;
        if (attached) invalidate();
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached) invalidate();
    }

    @Override
    public final void refresh() {
        // Indices 0 to 4 each pick a string; any other value leaves labelText as it was.
        if (ThemeState.selected == 0)
            labelText = c.getResources().getString(R.string.music);
        else if (ThemeState.selected == 1)
            labelText = c.getResources().getString(R.string.weather);
        else if (ThemeState.selected == 2)
            labelText = c.getResources().getString(R.string.dialer);
        else if (ThemeState.selected == 3) labelText = c.getResources().getString(R.string.quotes);
        else if (ThemeState.selected == 4) labelText = c.getResources().getString(R.string.notes);

        // Cuts the text to 90 percent of labelWidth, measured with textPaint's current size and
        // typeface, and ends it with an ellipsis; with labelWidth 200 the limit is 180 px.
        labelText = (String) TextUtils.ellipsize(
                labelText,
                textPaint,
                ((labelWidth * (90)) / 100),
                TextUtils.TruncateAt.END
        );

        if (attached) invalidate();
    }

    /**
     * Uses the same mapping as refresh but takes the given index. ThemeState.selected is left
     * unchanged.
     */
    public final void updateLabelByIndex(int index) {
        if (index == 0)
            labelText = c.getResources().getString(R.string.music);
        else if (index == 1)
            labelText = c.getResources().getString(R.string.weather);
        else if (index == 2)
            labelText = c.getResources().getString(R.string.dialer);
        else if (index == 3) labelText = c.getResources().getString(R.string.quotes);
        else if (index == 4) labelText = c.getResources().getString(R.string.notes);

        labelText = (String) TextUtils.ellipsize(
                labelText,
                textPaint,
                ((labelWidth * (90)) / 100),
                TextUtils.TruncateAt.END
        );

        if (attached) invalidate();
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
        // colorHex must be six or eight hex digits without the leading #, or parseColor throws.
        textPaint.setColor(Color.parseColor("#" + colorHex));
        textPaint.setStyle(Paint.Style.FILL);
        TextSizer.fitTextSize(viewSize, 40, 100, textPaint);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The vertical offset moves the baseline a quarter of viewSize below the path, which is 50
        // px when viewSize is 200.
        canvas.drawTextOnPath(labelText, curvePath, 0, viewSize / 4F, textPaint);
    }
}

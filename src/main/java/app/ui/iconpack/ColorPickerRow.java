/*
 * Draws the items() list as a grid of circles sized from the view's height, and turns a lifted
 * touch into a selection. Drawing and hit testing share one cell pitch, itemWidth + margin, with a
 * margin above each row and none at the left edge. Subclasses change what is listed, how a pick is
 * stored and how it is recognised by overriding items(), select() and isSelected().
 */
package app.ui.iconpack;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * Rows of seven round swatches, each a preset gradient; tapping one selects it (colorCode) and
 * tells the listener. Shows as many rows as its height holds.
 */
public class ColorPickerRow extends View {
    public final int itemWidth;
    public final float margin;
    /** The selected gradient. */
    public String[] colorCode = new String[0];
    public View.OnClickListener colorSelectListener;
    private final Paint swatchPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerRow(Context context, int itemWidth, float margin) {
        super(context);
        this.itemWidth = itemWidth;
        this.margin = margin;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStrokeWidth(Math.max(2.0F, itemWidth / 15.0F));
    }

    public void setColorCode(String[] colors) {
        colorCode = colors;
        invalidate();
    }

    public void setOnColorSelectListener(View.OnClickListener listener) {
        colorSelectListener = listener;
    }

    /** The swatches, each a String[] of two colours. */
    public List items() {
        return PageDecorHelper.presetGradients;
    }

    public boolean isSelected(String[] item) {
        // The length check keeps the initial empty array from being indexed before anything has
        // been chosen.
        return colorCode.length > 1 && item[0].equalsIgnoreCase(colorCode[0]) && item[1].equalsIgnoreCase(colorCode[1]);
    }

    public void select(String[] item) {
        colorCode = item;
    }

    private int visibleCount() {
        // One pixel of slack: the callers' heights are truncated to whole pixels.
        int rows = (int) ((getHeight() + 1.0F - margin) / (itemWidth + margin));
        return Math.min(items().size(), Math.max(rows, 1) * 7);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List items = items();
        for (int i = 0; i < visibleCount(); i++) {
            String[] item = (String[]) items.get(i);
            float left = (i % 7) * (itemWidth + margin);
            float top = margin + (i / 7) * (itemWidth + margin);
            float radius = itemWidth / 2.0F;
            // The gradient runs diagonally across the swatch's square, from the first colour at
            // the top left to the second at the bottom right. parseColor throws on a string that
            // is not a valid hex colour.
            swatchPaint.setShader(new LinearGradient(left, top, left + itemWidth, top + itemWidth,
                    Color.parseColor("#" + item[0]), Color.parseColor("#" + item[1]), Shader.TileMode.CLAMP));
            canvas.drawCircle(left + radius, top + radius, radius * 0.85F, swatchPaint);
            if (isSelected(item)) {
                // The ring's radius is pulled in by half the stroke, so the whole stroke stays
                // inside the cell.
                canvas.drawCircle(left + radius, top + radius, radius - ringPaint.getStrokeWidth() / 2.0F, ringPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int column = (int) (event.getX() / (itemWidth + margin));
            // A tap in a gap counts for the swatch before it. Casting truncates toward zero, so a
            // tap in the top margin also yields row 0; the getY check rejects it.
            int row = (int) ((event.getY() - margin) / (itemWidth + margin));
            int index = row * 7 + column;
            if (column >= 0 && column < 7 && row >= 0 && event.getY() >= margin && index < visibleCount()) {
                select((String[]) items().get(index));
                invalidate();
                if (colorSelectListener != null) {
                    colorSelectListener.onClick(this);
                }
            }
        }
        // Always consumes the event, because a view only receives ACTION_UP if it took the
        // ACTION_DOWN.
        return true;
    }
}

/*
 * Draws a centred white label, chosen by type from two string resources, over a theme-coloured
 * underline across the middle third. All sizes come from the width and height given to the
 * constructor, not from the laid-out size. The colour, typeface and refresh calls store their
 * value and redraw only while the view is attached.
 */
package t6;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

import com.lwsipl.hitech.stunninglauncher.Launcher;
import com.lwsipl.hitech.stunninglauncher.R;

import theme.TextWidget;

/**
 * Heading drawn in white over a short underline in the theme colour. Type 0 is the add-note
 * header, type 1 the quotes heading.
 */
public final class TitleView extends View implements TextWidget {
    public final int width;
    public final int height;
    public final int type;
    public Typeface typeface;
    public String color;
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean attached = false;

    public TitleView(int width, int height, int type, Context context, Typeface typeface) {
        super(context);
        this.width = width;
        this.height = height;
        this.type = type;
        this.typeface = typeface;
        // Starts in the theme colour current at construction; later changes arrive through
        // setColor.
        this.color = Launcher.instance.getThemeColor();
    }

    @Override
    public final void setColor(String color) {
        this.color = color;
        if (attached) invalidate();
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached) invalidate();
    }

    @Override
    public final void refresh() {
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
        // Any type other than 0 shows the quotes label.
        String label = getResources().getString(type == 0 ? R.string.addnote : R.string.quotes);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Height 100 gives 36-px text with its baseline at 55 and the underline at 75.
        textPaint.setTextSize(height * 36 / 100f);
        canvas.drawText(label, width / 2f, height * 55 / 100f, textPaint);
        linePaint.setColor(Color.parseColor("#" + color));
        // A height of 100 gives a 3-pixel line; any height below 60 gives 1.
        linePaint.setStrokeWidth(Math.max(1, height / 30));
        // A width of 300 runs the line from 100 to 200.
        canvas.drawLine(width / 3f, height * 75 / 100f, width * 2 / 3f, height * 75 / 100f, linePaint);
    }
}

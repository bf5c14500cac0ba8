/*
 * Draws a rectangular outline around a layout's bounds in a hex theme colour, recoloured through
 * TextWidget.setColor. The attached flag limits invalidation to the time the view is in a window.
 * setWillNotDraw(false) is needed because a layout otherwise skips onDraw.
 */
package t6;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import theme.TextWidget;

/**
 * Container whose frame is drawn as an outline in the theme colour around its current bounds; its
 * children show through, since nothing is filled.
 */
public final class NoteBackgroundLayout extends RelativeLayout implements TextWidget {
    public String color;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean attached = false;

    public NoteBackgroundLayout(Context context, String color) {
        super(context);
        this.color = color;
        paint.setStyle(Paint.Style.STROKE);
        setWillNotDraw(false);
    }

    @Override
    public final void setColor(String color) {
        this.color = color;
        // While detached, the colour is only stored; the first draw after attaching reads it.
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
        // The stroke is a hundredth of the width, at least one pixel, and sits inside the bounds.
        float stroke = Math.max(1, getWidth() / 100);
        paint.setStrokeWidth(stroke);
        // color must be hex digits without '#'; Color.parseColor throws IllegalArgumentException
        // on anything else, including a null colour.
        paint.setColor(Color.parseColor("#" + color));
        canvas.drawRect(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2, paint);
    }
}

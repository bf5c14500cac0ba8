/*
 * Draws one of two fixed shapes chosen by type: two slanted filled bars stacked vertically, or an
 * outlined rectangular frame. The constructor stores the type and calls init, which turns the view
 * size into layout units and creates the paint and path. onDraw rebuilds the path from those units
 * on every pass, and each method switches on type to pick its branch. setColor, like the attach
 * and detach callbacks, does the same work in both branches and repaints only while attached.
 */
package app.dial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.lwsipl.hitech.stunninglauncher.customkeyboard.DrawHelper;

import theme.TextWidget;

public final class PathIconView extends RelativeLayout implements TextWidget {
    public Path path;
    public String color;
    public int width;
    public Paint paint;
    public int unit;
    public int offset;
    public int inset;
    public boolean attached = false;
    // 0: two side bars, anything else: outlined frame
    public final int type;

    public PathIconView(int w, int h, int type, Context context, String color) {
        super(context);
        this.type = type;
        switch (type) {
            case 0:
            default:
                // Only the non-frame types start with a default color.
                this.color = "00FF00";
                init(w, h, color);
                break;
            case 1:
                init(w, h, color);
                break;
        }
    }

    @Override
    public final void refresh() {
        // No label for PathIconView
    }

    @Override
    public final void setTypeface(Typeface t) {
        // No typeface for PathIconView
    }

    @Override
    public final void setColor(String color) {
        switch (type) {
            case 0:
                this.color = color;
                if (attached) {
                    invalidate();
                }
                break;
            case 1:
            default:
                this.color = color;
                if (attached) {
                    invalidate();
                }
                break;
        }
    }

    public final void init(int w, int h, String color) {
        switch (type) {
            case 0:
                // This branch needs w or h to be nonzero, since only then are paint and path
                // created, and onDraw uses both without a check. For w 40 and h 200 it sets width
                // 200, unit 4, offset 100 and inset 20.
                if (w != 0 || h != 0) {
                    width = h;
                    unit = w / 10;
                    offset = h / 2;
                    inset = w / 2;
                    this.color = color;
                    path = new Path();
                    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                }
                break;
            case 1:
            default:
                // For w 600 and h 100 this sets width 600, unit 100, inset 10 and offset 2. Any w
                // below 60 makes both inset and offset 0.
                if (w != 0 || h != 0) {
                    width = w;
                    unit = h;
                    inset = w / 60;
                    this.color = color;
                    offset = inset / 4;
                    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    path = new Path();
                }
                break;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        switch (type) {
            case 0:
                super.onAttachedToWindow();
                attached = true;
                break;
            case 1:
            default:
                super.onAttachedToWindow();
                attached = true;
                break;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        switch (type) {
            case 0: {
                super.onDraw(canvas);
                paint.setDither(true);
                paint.setStrokeWidth(unit / 2);
                DrawHelper.applyColor(new StringBuilder("#CC"), color, paint);
                paint.setStyle(Paint.Style.FILL);
                path.reset();
                // With the example units, the first bar's left edge runs at x 20 from y 12 to 100
                // and its right edge at x 24 from y 4 to 92. The one-unit shifts between the edges
                // produce the slanted ends.
                path.moveTo(inset, unit * 3);
                path.lineTo(inset + unit, unit);
                path.lineTo(inset + unit, offset - unit * 2);
                path.lineTo(inset, offset);
                path.lineTo(inset, unit * 3);
                path.close();
                canvas.drawPath(path, paint);

                path.reset();
                // The second bar repeats the first shape shifted down by offset, so it ends
                // exactly at the view's height (y 200 in the example).
                path.moveTo(inset, offset + unit * 3);
                path.lineTo(inset + unit, offset + unit);
                path.lineTo(inset + unit, width - unit * 2);
                path.lineTo(inset, width);
                path.lineTo(inset, offset + unit * 3);
                path.close();
                canvas.drawPath(path, paint);
                break;
            }
            case 1:
            default: {
                super.onDraw(canvas);
                // The stroke width is one and a half insets, which is 15 in the example.
                paint.setStrokeWidth(inset * 3 / 2);
                paint.setStyle(Paint.Style.STROKE);
                DrawHelper.applyColor(new StringBuilder("#"), color, paint);
                path.reset();
                // Traces a rectangle set 4 * inset in from the sides and offset in from the top
                // and bottom: (40, 98), (40, 2), (560, 2), (560, 98). The last line returns to the
                // starting point rather than calling close.
                path.moveTo(inset * 4, unit - offset);
                path.lineTo(inset * 4, offset);
                path.lineTo(width - inset * 4, offset);
                path.lineTo(width - inset * 4, unit - offset);
                path.lineTo(inset * 4, unit - offset);
                canvas.drawPath(path, paint);
                break;
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        switch (type) {
            case 0:
                attached = false;
                super.onDetachedFromWindow();
                break;
            case 1:
            default:
                attached = false;
                super.onDetachedFromWindow();
                break;
        }
    }
}

/*
 * Draws a single white text label, centered along a straight path, with the text chosen by type
 * from three string resources. The constructor stores the typeface and calls initSize, which keeps
 * the size, creates the text paint and path, and stores the label shortened with an ellipsis to
 * fit a share of the width. refresh re-reads and re-shortens the string and setTypeface swaps the
 * font, and both repaint only while attached. On each pass onDraw sets the paint's size, color,
 * font and alignment and draws the stored label. Any type value other than 0 and 1 behaves like 2.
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

public final class PathLabelView extends RelativeLayout implements TextWidget {
    public int width;
    public int height;
    /**
     * Set on textPaint only inside onDraw, so changing the font needs nothing more than a repaint.
     */
    public Typeface typeface;
    public TextPaint textPaint;
    public Path path;
    /**
     * Holds already-shortened text, which onDraw draws as stored without measuring it again.
     */
    public String label = "";
    public boolean attached = false;
    // 0: "list" label, 1: "next" label, anything else: "previous" label
    public final int type;

    public PathLabelView(int width, int height, int type, Context context, Typeface typeface) {
        super(context);
        this.type = type;
        switch (type) {
            case 0:
                this.typeface = typeface;
                initSize(width, height);
                break;
            case 1:
                this.typeface = typeface;
                initSize(width, height);
                break;
            case 2:
            default:
                this.typeface = typeface;
                initSize(width, height);
                break;
        }
    }

    @Override
    public final void refresh() {
        switch (type) {
            case 0:
                // Type 0 may take 90% of the width and the other types 80%. For width 200 the
                // limits are 180 and 160 pixels.
                label = (String) TextUtils.ellipsize(getResources().getString(R.string.list), textPaint, width * 90 / 100, TextUtils.TruncateAt.END);
                if (attached) {
                    invalidate();
                }
                break;
            case 1:
                label = (String) TextUtils.ellipsize(getResources().getString(R.string.next), textPaint, width * 80 / 100, TextUtils.TruncateAt.END);
                if (attached) {
                    invalidate();
                }
                break;
            case 2:
            default:
                label = (String) TextUtils.ellipsize(getResources().getString(R.string.previous), textPaint, width * 80 / 100, TextUtils.TruncateAt.END);
                if (attached) {
                    invalidate();
                }
                break;
        }
    }

    @Override
    public final void setTypeface(Typeface t) {
        // The font is stored here for the next onDraw to apply; the label is not re-shortened.
        switch (type) {
            case 0:
                typeface = t;
                if (attached) {
                    invalidate();
                }
                break;
            case 1:
                typeface = t;
                if (attached) {
                    invalidate();
                }
                break;
            case 2:
            default:
                typeface = t;
                if (attached) {
                    invalidate();
                }
                break;
        }
    }

    @Override
    public final void setColor(String color) {
        // The label is always drawn in white.
    }

    public final void initSize(int w, int h) {
        switch (type) {
            case 0: {
                // textPaint and path are created only when w or h is nonzero, and onDraw uses both
                // without a check. The width limit is measured with textPaint as it stands here,
                // before onDraw has set its size or font; a later refresh measures with those
                // settings.
                if (w != 0 || h != 0) {
                    width = w;
                    height = h;
                    textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                    path = new Path();
                    label = (String) TextUtils.ellipsize(getResources().getString(R.string.list), textPaint, w * 90 / 100, TextUtils.TruncateAt.END);
                }
                break;
            }
            case 1: {
                if (w != 0 || h != 0) {
                    width = w;
                    height = h;
                    textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                    path = new Path();
                    label = (String) TextUtils.ellipsize(getResources().getString(R.string.next), textPaint, w * 80 / 100, TextUtils.TruncateAt.END);
                }
                break;
            }
            case 2:
            default: {
                if (w != 0 || h != 0) {
                    width = w;
                    height = h;
                    textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                    path = new Path();
                    label = (String) TextUtils.ellipsize(getResources().getString(R.string.previous), textPaint, w * 80 / 100, TextUtils.TruncateAt.END);
                }
                break;
            }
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
                super.onAttachedToWindow();
                attached = true;
                break;
            case 2:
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
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setColor(Color.WHITE);
                textPaint.setTypeface(typeface);
                textPaint.setTextAlign(Paint.Align.CENTER);
                // Text size is 32% of the height. With Align.CENTER and no horizontal offset, the
                // text is centered along the path, which spans the full width. For height 100 the
                // size is 32, the path lies at y 50, and the offset of 9 puts the baseline at y
                // 59.
                textPaint.setTextSize(height * 32 / 100);
                path.reset();
                path.moveTo(0, (height / 2));
                path.lineTo(width, height / 2);
                canvas.drawTextOnPath(label, path, 0, height * 9 / 100, textPaint);
                break;
            }
            case 1: {
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setColor(Color.WHITE);
                textPaint.setTypeface(typeface);
                textPaint.setTextAlign(Paint.Align.CENTER);
                // Smaller text, 22% of the height, is laid along the bottom edge. The negative
                // offset lifts the baseline by 32% of the height, so for height 100 it sits at y
                // 68.
                textPaint.setTextSize(height * 22 / 100);
                path.reset();
                path.moveTo(0, height);
                path.lineTo(width, height);
                canvas.drawTextOnPath(label, path, 0, -height * 32 / 100.0f, textPaint);
                break;
            }
            case 2:
            default: {
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setColor(Color.WHITE);
                textPaint.setTypeface(typeface);
                textPaint.setTextAlign(Paint.Align.CENTER);
                // Same layout as type 1; only the resource string chosen in initSize and refresh
                // differs.
                textPaint.setTextSize(height * 22 / 100);
                path.reset();
                path.moveTo(0, height);
                path.lineTo(width, height);
                canvas.drawTextOnPath(label, path, 0, -height * 32 / 100.0f, textPaint);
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
                attached = false;
                super.onDetachedFromWindow();
                break;
            case 2:
            default:
                attached = false;
                super.onDetachedFromWindow();
                break;
        }
    }
}

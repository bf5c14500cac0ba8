/*
 * Draws one white, centered text label along a straight line three quarters of the way down a cx
 * by cy frame, with the font size and line length scaled from the width. The constructor builds
 * the paint and path through init and installs a DialTouchListener. updateLabel fetches the text
 * whenever refresh or reload runs. Attaching to a window sets the attached flag and schedules a
 * delayed update. invalidate is called only while attached, and onDraw reads the label, path,
 * paint and typeface as they stand.
 */
package app.dial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.lwsipl.hitech.stunninglauncher.R;
import theme.DialStyleable;
import y6.FontStyle;

/**
 * A text label drawn along a horizontal line in the lower part of the view. kind only chooses the
 * touch mode and the label source.
 */
public final class LabelView extends RelativeLayout implements DialStyleable {

    public static final int DEFAULT_KIND = 0;

    public final FontStyle fontStyle;
    // 0 shows the stored temperature condition, any other kind the label from fontStyle
    public final int kind;

    public String label = "";
    public Path curvePath;
    public TextPaint textPaint;
    public float spacing;
    public Typeface typeface;
    public int unit;
    /**
     * True only between onAttachedToWindow and onDetachedFromWindow; it gates every invalidate and
     * the delayed refresh.
     */
    public boolean attached = false;

    public LabelView(Context context, int cx, int cy, Typeface typeface, FontStyle fontStyle, int kind) {
        super(context);
        this.kind = kind;
        // Kind 1 gets touch mode 4, and every other kind gets mode 3.
        if (kind != 1) {
            label = "";
            attached = false;
            this.fontStyle = fontStyle;
            init(cx, cy, typeface);
            setOnTouchListener(new DialTouchListener(this, context, cx, cy, 3));
        } else {
            this.fontStyle = fontStyle;
            init(cx, cy, typeface);
            setOnTouchListener(new DialTouchListener(this, context, cx, cy, 4));
        }
    }

    /**
     * Does nothing, so the text color stays the white set in init.
     */
    @Override
    public final void setColor(String st) {
    }

    /**
     * Both cases only store the typeface, because it reaches textPaint in onDraw; a detached view
     * picks it up on its next draw.
     */
    @Override
    public final void setTypeface(Typeface typeface) {
        switch (kind) {
            case 0:
                this.typeface = typeface;
                if (attached) invalidate();
                break;
            default:
                this.typeface = typeface;
                if (attached) invalidate();
                break;
        }
    }

    /**
     * Re-reads the label and repaints when attached; reload does exactly the same.
     */
    @Override
    public final void refresh() {
        switch (kind) {
            case 0:
                updateLabel();
                if (attached) invalidate();
                break;
            default:
                updateLabel();
                if (attached) invalidate();
                break;
        }
    }

    @Override
    public final void reload() {
        switch (kind) {
            case 0:
                updateLabel();
                if (attached) invalidate();
                break;
            default:
                updateLabel();
                if (attached) invalidate();
                break;
        }
    }

    /**
     * Both branches compute the same values. With cx 600 and cy 400, unit is 10 and the text size
     * is 40. The line runs from (0, 300) to (450, 300), and center alignment places the text
     * around x 225, the middle of that line. If cx and cy are both 0, nothing is built and
     * textPaint and curvePath stay null. A width below 60 makes unit 0, and so a text size of 0.
     */
    public final void init(int cx, int cy, Typeface typeface) {
        switch (kind) {
            case 0:
                if (cx == 0 && cy == 0) return;

                final int w = cx, h = cy;

                unit = w / 60;

                this.typeface = typeface;

                textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                textPaint.setColor(Color.WHITE);
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setTextSize(4 * unit);
                textPaint.setTextAlign(Paint.Align.CENTER);

                curvePath = new Path();
                curvePath.moveTo(0, (h * 3) / 4);
                curvePath.lineTo((w * 3) / 4, (h * 3) / 4);
                break;
            default:
                if (cx == 0 && cy == 0) return;

                unit = cx / 60;

                this.typeface = typeface;

                textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                textPaint.setColor(Color.WHITE);
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setTextSize(4 * unit);
                textPaint.setTextAlign(Paint.Align.CENTER);

                curvePath = new Path();
                curvePath.moveTo(0, (cy * 3) / 4);
                curvePath.lineTo((cx * 3) / 4, (cy * 3) / 4);
                break;
        }
    }

    public final void updateLabel() {
        switch (kind) {
            case 0:
                // Kind 0 reads the stored temperature condition under its preference key, passing
                // "Clear" as the fallback; other kinds take whatever label fontStyle supplies.
                label = fontStyle.getString(R.string.pref_key__temp_condition, "Clear");
                break;
            default:
                label = fontStyle.getLabel();
                break;
        }
    }

    /**
     * Posts a DialUpdateRunnable to run 350 ms later, tagged 22 for kind 0 and 23 otherwise.
     * Nothing is posted while detached. The no-argument Handler binds to the calling thread's
     * looper, so this must run on a looper thread.
     */
    public final void postRefresh() {
        switch (kind) {
            case 0:
                if (attached) new Handler().postDelayed(new androidx.activity.DialUpdateRunnable(this, 22), 350);
                break;
            default:
                if (attached) new Handler().postDelayed(new androidx.activity.DialUpdateRunnable(this, 23), 350);
                break;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        switch (kind) {
            case 0:
                super.onAttachedToWindow();
                // The flag must be set before postRefresh, which posts only when attached.
                attached = true;
                postRefresh();
                break;
            default:
                super.onAttachedToWindow();
                attached = true;
                postRefresh();
                break;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        switch (kind) {
            case 0:
                attached = false;
                super.onDetachedFromWindow();
                break;
            default:
                attached = false;
                super.onDetachedFromWindow();
                break;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        switch (kind) {
            case 0:
                super.onDraw(canvas);
                // Offsets of 0 put the text baseline exactly on the line.
                textPaint.setTypeface(typeface);
                canvas.drawTextOnPath(label, curvePath, 0, 0, textPaint);
                break;
            default:
                super.onDraw(canvas);
                textPaint.setTypeface(typeface);
                canvas.drawTextOnPath(label, curvePath, 0, 0, textPaint);
                break;
        }
    }
}

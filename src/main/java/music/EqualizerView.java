/*
 * Draws twelve bars whose heights come from levels, fractions of the view height from 0.1 to 1.
 * While playing is true, onDraw refills the levels at random and schedules the next draw, so the
 * animation drives itself. setPlaying(false) resets every level to 0.1, and the last draw
 * schedules nothing more.
 */
package music;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.lwsipl.hitech.stunninglauncher.Launcher;

import java.util.Random;

import theme.TextWidget;

/**
 * Row of bars in the theme colour under the player. While a song plays the bars take new
 * heights every 150 ms; paused, they stay low and still.
 */
public final class EqualizerView extends RelativeLayout implements TextWidget {
    public static final int BARS = 12;
    public String color;
    public boolean playing;
    /**
     * Tracks window attachment, so a colour change redraws only a view that is on screen.
     */
    public boolean attached = false;
    public final float[] levels = new float[BARS];
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Random random = new Random();

    public EqualizerView(Context context) {
        super(context);
        color = Launcher.instance.getThemeColor();
        setWillNotDraw(false);
        for (int i = 0; i < BARS; i++) levels[i] = 0.1f;
    }

    public final void setPlaying(boolean playing) {
        this.playing = playing;
        if (!playing) {
            for (int i = 0; i < BARS; i++) levels[i] = 0.1f;
        }
        invalidate();
    }

    @Override
    public final void setColor(String color) {
        this.color = color;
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
        // color is hex without the '#', like the theme colour.
        paint.setColor(Color.parseColor("#" + color));
        // Each bar takes two thirds of its slot and grows up from the bottom edge.
        float slot = getWidth() / (float) BARS;
        for (int i = 0; i < BARS; i++) {
            if (playing) levels[i] = 0.1f + random.nextFloat() * 0.9f;
            // E.g. a width of 360 gives 30 px slots and 20 px bars; at level 0.1 in a 100 px view,
            // a bar spans y 90 to 100.
            canvas.drawRect(i * slot + slot / 6, getHeight() * (1 - levels[i]), (i + 1) * slot - slot / 6, getHeight(), paint);
        }
        if (playing) postInvalidateDelayed(150);
    }
}

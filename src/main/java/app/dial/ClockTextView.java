/*
 * Formats the current hour, minute and, on 12-hour devices, the AM/PM marker in updateTime; onDraw
 * joins them into one string drawn along textPath. context, textPath, textPaint, typeface and
 * baselineOffset are public fields that the constructor does not set. On attach the view posts a
 * DialUpdateRunnable with itself and 19, 350 ms later.
 */
package app.dial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import androidx.activity.DialUpdateRunnable;

import java.util.Calendar;

import clock.ClockWidget;

// Draws the current time as text along a path
public final class ClockTextView extends RelativeLayout implements ClockWidget
{
    public static final int DEFAULT_OFFSET=0;
    public boolean attached=false;
    public Context context;
    public String timeFormat, amPmText, hourText, minuteText;
    public Calendar calendar;
    public Path textPath;
    public TextPaint textPaint;
    public float baselineOffset, lineSpacing;
    public Typeface typeface;

    public final void updateTime()
    {
        // Created once and reused; each call only moves it to the current time.
        if(calendar==null) calendar=Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Reads the context field, not the constructor argument, so that field must be assigned
        // before this runs.
        if(DateFormat.is24HourFormat(context))
        {
            timeFormat="HH";
            amPmText="";
        }
        else
        {
            timeFormat="hh";
            // In 12-hour mode the marker comes from the same calendar, so it always matches
            // hourText.
            amPmText=(String)DateFormat.format("aa",calendar);
        }
        hourText=(String)DateFormat.format(timeFormat,calendar);
        minuteText=(String)DateFormat.format("mm",calendar);
    }

    @Override
    public final void onAttachedToWindow(){ super.onAttachedToWindow(); attached=true; new Handler().postDelayed(new DialUpdateRunnable(this,19),350);}

    @Override
    public final void onDetachedFromWindow(){ attached=false; super.onDetachedFromWindow(); }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        textPaint.setTypeface(typeface);
        // Example: at 14:05 this draws "02:05 PM" in 12-hour mode and "14:05 " with a trailing
        // space in 24-hour mode. Before updateTime runs, the text fields are null and
        // StringBuilder appends them as "null".
        canvas.drawTextOnPath(new StringBuilder().append(hourText).append(":").append(minuteText).append(" ").append(amPmText).toString(),textPath,0,-baselineOffset,textPaint);
    }

    public ClockTextView(Context context){ super(context); }
}

package app.dial;

import static java.lang.Math.cos;
import static java.lang.Math.sin;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;
import y6.FontStyle;
import y6.LabelUtils;
import theme.DialStyleable;
import com.lwsipl.hitech.stunninglauncher.R;
import com.lwsipl.hitech.stunninglauncher.customkeyboard.DrawHelper;

/**
 * Draws a two-part forecast dial: an upper arc for days 1–3 and a lower arc for days 4–6, each day
 * labelled with its name and a low–high range. loadTemperatures fills the label strings from
 * settings, and onDraw lays out ticks and text from the size captured at construction. The setters
 * and reload paths invalidate only while attached, so changes made while detached appear at the
 * next draw.
 */
public final class TemperatureDialView extends RelativeLayout implements DialStyleable {
    public static final int DEFAULT_FLAGS = 0;

    public final FontStyle settings;

    public Typeface typeface;
    /**
     * Kept without a leading '#'; on each draw onDraw passes it to DrawHelper.applyColor together
     * with a "#" builder.
     */
    public String colorHex = "00FF00";

    /**
     * Set in onAttachedToWindow and cleared in onDetachedFromWindow; setColor, setTypeface,
     * refresh and reload check it before calling invalidate.
     */
    public boolean attached = false;

    public int day1Low, day1High;
    public int day2Low, day2High;

    /**
     * All day names and range texts start empty and stay empty until loadTemperatures runs.
     */
    public String dayName1 = "";
    public String dayName2 = "";
    public String dayName3 = "";
    public String dayName4 = "";
    public String dayName5 = "";
    public String dayName6 = "";

    public String rangeText1 = "";
    public String rangeText2 = "";
    public String rangeText3 = "";
    public String rangeText4 = "";
    public String rangeText5 = "";
    public String rangeText6 = "";

    public String unitSymbol = "";

    public int day3High;
    public int day3Low;
    public int day4Low, day4High;
    public int day5Low, day5High;
    public int day6Low, day6High;

    /**
     * Scale step equal to one sixtieth of the construction width, using integer division; for
     * example, width 600 gives 10. onDraw derives the stroke width and text size from it.
     */
    public int unit;
    public int centerX;
    public int centerY;

    public RectF arcBounds;
    public Paint tickPaint;
    public TextPaint textPaint;
    public Path textPath;

    /**
     * Radius of the tick arcs, recomputed on each draw as centerY minus a fifth of it; for
     * example, centerY 300 gives 300 − 60 = 240.
     */
    public int innerRadius;
    /**
     * onDraw reassigns this shared radius three times: three quarters of innerRadius for tick ends
     * and day names, and seven eighths for range labels. Between draws it holds the three-quarter
     * value.
     */
    public int outerRadius;

    /**
     * Scratch value that onDraw reuses for each tick's angle in radians.
     */
    public double angle;
    public float spacing;

    /**
     * For each tick, Inner is the point at innerRadius and Outer the point at three quarters of
     * it; Dot repeats the Outer point and marks where the small circle is drawn.
     */
    public float tick0InnerX, tick0InnerY, tick0OuterX, tick0OuterY, tick0DotX, tick0DotY;

    public float tick1InnerX, tick1InnerY, tick1OuterX, tick1OuterY, tick1DotX, tick1DotY;

    public float tick2InnerX, tick2InnerY, tick2OuterX, tick2OuterY, tick2DotX, tick2DotY;

    public float tick3InnerX, tick3InnerY, tick3OuterX, tick3OuterY, tick3DotX, tick3DotY;

    /**
     * Tick 4 has no Dot fields; its circle is drawn at its Outer point, the same position the
     * other ticks store in their Dot fields.
     */
    public float tick4InnerX, tick4InnerY, tick4OuterX, tick4OuterY;

    public float tick5InnerX, tick5InnerY, tick5OuterX, tick5OuterY, tick5DotX, tick5DotY;

    public float tick6InnerX, tick6InnerY, tick6OuterX, tick6OuterY, tick6DotX, tick6DotY;

    public float tick7InnerX, tick7InnerY, tick7OuterX, tick7OuterY, tick7DotX, tick7DotY;

    public TemperatureDialView(Context context, String color, Typeface typeface, int width,
                               int height, FontStyle fontStyle) {
        super(context);
        settings = fontStyle;

        // Size, colour, typeface, paints, bounds and path are assigned only when at least one
        // dimension is nonzero, and onDraw dereferences the paints, bounds and path, so drawing
        // relies on a sized construction.
        if (width != 0 || height != 0) {
            // For example, width 600 and height 800 give unit 10 and centre (300, 400).
            unit = width / 60;
            centerX = width / 2;
            centerY = height / 2;
            this.colorHex = color;
            this.typeface = typeface;

            arcBounds = new RectF();
            tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPath = new Path();
        }

        setOnTouchListener(new DialTouchListener(this, context, width, height, 5));
    }

    @Override
    public final void setColor(String color) {
        this.colorHex = color;
        // A detached view keeps the new colour and uses it at its next draw.
        if (attached) invalidate();
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached) invalidate();
    }

    @Override
    public final void refresh() {
        // refresh and reload do the same work: they re-read the temperatures, then redraw if
        // attached.
        loadTemperatures();
        if (attached) invalidate();
    }

    @Override
    public final void reload() {
        loadTemperatures();
        if (attached) invalidate();
    }

    public final void loadTemperatures() {
        settings.setInt(R.string.pref_key__temp_current, 7, new SharedPreferences[0]);

        unitSymbol = settings.getTemperatureUnit();

        dayName1 = LabelUtils.dayName(1);
        dayName2 = LabelUtils.dayName(2);
        dayName3 = LabelUtils.dayName(3);
        dayName4 = LabelUtils.dayName(4);
        dayName5 = LabelUtils.dayName(5);
        dayName6 = LabelUtils.dayName(6);

        day1Low = settings.getDay1Low();
        day1High = settings.getDay1High();
        day2Low = settings.getDay2Low();
        day2High = settings.getDay2High();
        day3Low = settings.getDay3Low();
        day3High = settings.getDay3High();
        day4Low = settings.getDay4Low();
        day4High = settings.getDay4High();
        day5Low = settings.getDay5Low();
        day5High = settings.getDay5High();
        day6Low = settings.getDay6Low();
        day6High = settings.getDay6High();

        // Because equalsIgnoreCase is used, "C" and "c" both match, and a null unitSymbol falls to
        // the else branch. Example: low 12, high 20, unit "C" gives "12 - 20°C". Otherwise each
        // bound goes through LabelUtils.convertTemperature before being built into the same low -
        // high°unit pattern.
        if ("C".equalsIgnoreCase(unitSymbol)) {
            rangeText1 = day1Low + " - " + day1High + "°" + unitSymbol;
            rangeText2 = day2Low + " - " + day2High + "°" + unitSymbol;
            rangeText3 = day3Low + " - " + day3High + "°" + unitSymbol;
            rangeText4 = day4Low + " - " + day4High + "°" + unitSymbol;
            rangeText5 = day5Low + " - " + day5High + "°" + unitSymbol;
            rangeText6 = day6Low + " - " + day6High + "°" + unitSymbol;
        } else {
            rangeText1 = LabelUtils.convertTemperature(day1Low) + " - " + LabelUtils.convertTemperature(day1High) + "°" + unitSymbol;
            rangeText2 = LabelUtils.convertTemperature(day2Low) + " - " + LabelUtils.convertTemperature(day2High) + "°" + unitSymbol;
            rangeText3 = LabelUtils.convertTemperature(day3Low) + " - " + LabelUtils.convertTemperature(day3High) + "°" + unitSymbol;
            rangeText4 = LabelUtils.convertTemperature(day4Low) + " - " + LabelUtils.convertTemperature(day4High) + "°" + unitSymbol;
            rangeText5 = LabelUtils.convertTemperature(day5Low) + " - " + LabelUtils.convertTemperature(day5High) + "°" + unitSymbol;
            rangeText6 = LabelUtils.convertTemperature(day6Low) + " - " + LabelUtils.convertTemperature(day6High) + "°" + unitSymbol;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Handler() binds to the looper of the calling thread, here the thread running the attach
        // callback. The runnable, built with this view and 25, is posted to run 350 ms later.
        new Handler().postDelayed(new androidx.activity.DialUpdateRunnable(this, 25), 350);
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // tickPaint is shared, so its style and width are set again on each draw and apply to both
        // arcs, every tick line and every dot. The stroke width uses integer division: unit 10
        // gives 2, while a width below 240 makes unit less than 4 and the stroke width 0, which
        // Android draws as a hairline.
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(unit / 4);
        DrawHelper.applyColor(new StringBuilder("#"), colorHex, tickPaint);

        // Example with centerY 300: innerRadius is 240 and outerRadius is 180; each division
        // truncates.
        innerRadius = centerY - (centerY / 5);
        outerRadius = innerRadius - (innerRadius / 4);

        // The bounds form a square around the centre, so the arcs come out circular rather than
        // elliptical.
        arcBounds.set(centerX - innerRadius, centerY - innerRadius,
                centerX + innerRadius, centerY + innerRadius);

        // Tick angles in radians: 230°, 250°, 270°, 290° on the upper arc and 50°, 70°, 90°, 110° on the lower arc
        angle = 4.014257279586958;
        // Android's y axis points down, so a positive sine moves the point downward: 270° lies
        // straight above the centre and 90° straight below it. Example for tick 2 (3π/2) with
        // centre (300, 300) and innerRadius 240: inner point (300, 60), outer point (300, 120).
        tick0InnerX = centerX + (float) cos(angle) * innerRadius;
        tick0InnerY = centerY + (float) sin(angle) * innerRadius;
        tick0OuterX = centerX + (float) cos(angle) * outerRadius;
        tick0OuterY = centerY + (float) sin(angle) * outerRadius;
        tick0DotX = centerX + (float) cos(angle) * outerRadius;
        tick0DotY = centerY + (float) sin(angle) * outerRadius;

        angle = 4.363323129985823;
        tick1InnerX = centerX + (float) cos(angle) * innerRadius;
        tick1InnerY = centerY + (float) sin(angle) * innerRadius;
        tick1OuterX = centerX + (float) cos(angle) * outerRadius;
        tick1OuterY = centerY + (float) sin(angle) * outerRadius;
        tick1DotX = centerX + (float) cos(angle) * outerRadius;
        tick1DotY = centerY + (float) sin(angle) * outerRadius;

        angle = 4.71238898038469;
        tick2InnerX = centerX + (float) cos(angle) * innerRadius;
        tick2InnerY = centerY + (float) sin(angle) * innerRadius;
        tick2OuterX = centerX + (float) cos(angle) * outerRadius;
        tick2OuterY = centerY + (float) sin(angle) * outerRadius;
        tick2DotX = centerX + (float) cos(angle) * outerRadius;
        tick2DotY = centerY + (float) sin(angle) * outerRadius;

        angle = 5.061454830783555;
        tick3InnerX = centerX + (float) cos(angle) * innerRadius;
        tick3InnerY = centerY + (float) sin(angle) * innerRadius;
        tick3OuterX = centerX + (float) cos(angle) * outerRadius;
        tick3OuterY = centerY + (float) sin(angle) * outerRadius;
        tick3DotX = centerX + (float) cos(angle) * outerRadius;
        tick3DotY = centerY + (float) sin(angle) * outerRadius;

        // The lower-arc ticks use the same screen convention, so 50° lies right of the bottom and
        // 110° left of it.
        angle = 0.8726646259971648;
        tick4InnerX = centerX + (float) cos(angle) * innerRadius;
        tick4InnerY = centerY + (float) sin(angle) * innerRadius;
        tick4OuterX = centerX + (float) cos(angle) * outerRadius;
        tick4OuterY = centerY + (float) sin(angle) * outerRadius;

        angle = 1.2217304763960306;
        tick5InnerX = centerX + (float) cos(angle) * innerRadius;
        tick5InnerY = centerY + (float) sin(angle) * innerRadius;
        tick5OuterX = centerX + (float) cos(angle) * outerRadius;
        tick5OuterY = centerY + (float) sin(angle) * outerRadius;
        tick5DotX = centerX + (float) cos(angle) * outerRadius;
        tick5DotY = centerY + (float) sin(angle) * outerRadius;

        angle = 1.5707963267948966;
        tick6InnerX = centerX + (float) cos(angle) * innerRadius;
        tick6InnerY = centerY + (float) sin(angle) * innerRadius;
        tick6OuterX = centerX + (float) cos(angle) * outerRadius;
        tick6OuterY = centerY + (float) sin(angle) * outerRadius;
        tick6DotX = centerX + (float) cos(angle) * outerRadius;
        tick6DotY = centerY + (float) sin(angle) * outerRadius;

        angle = 1.9198621771937625;
        tick7InnerX = centerX + (float) cos(angle) * innerRadius;
        tick7InnerY = centerY + (float) sin(angle) * innerRadius;
        tick7OuterX = centerX + (float) cos(angle) * outerRadius;
        tick7OuterY = centerY + (float) sin(angle) * outerRadius;
        tick7DotX = centerX + (float) cos(angle) * outerRadius;
        tick7DotY = centerY + (float) sin(angle) * outerRadius;

        // drawArc measures degrees clockwise from the positive x axis, so 230–290 spans ticks 0–3
        // and 50–110 spans ticks 4–7. Any change to a tick angle above needs these start and sweep
        // values changed to match.
        canvas.drawArc(arcBounds, 230, 60, false, tickPaint);
        canvas.drawArc(arcBounds, 50, 60, false, tickPaint);

        canvas.drawLine(tick0InnerX, tick0InnerY, tick0OuterX, tick0OuterY, tickPaint);
        // The dot radius is a fixed 2 pixels and does not scale with unit.
        canvas.drawCircle(tick0DotX, tick0DotY, 2, tickPaint);

        canvas.drawLine(tick1InnerX, tick1InnerY, tick1OuterX, tick1OuterY, tickPaint);
        canvas.drawCircle(tick1DotX, tick1DotY, 2, tickPaint);

        canvas.drawLine(tick2InnerX, tick2InnerY, tick2OuterX, tick2OuterY, tickPaint);
        canvas.drawCircle(tick2DotX, tick2DotY, 2, tickPaint);

        canvas.drawLine(tick3InnerX, tick3InnerY, tick3OuterX, tick3OuterY, tickPaint);
        canvas.drawCircle(tick3DotX, tick3DotY, 2, tickPaint);

        canvas.drawLine(tick4InnerX, tick4InnerY, tick4OuterX, tick4OuterY, tickPaint);
        canvas.drawCircle(tick4OuterX, tick4OuterY, 2, tickPaint);

        canvas.drawLine(tick5InnerX, tick5InnerY, tick5OuterX, tick5OuterY, tickPaint);
        canvas.drawCircle(tick5DotX, tick5DotY, 2, tickPaint);

        canvas.drawLine(tick6InnerX, tick6InnerY, tick6OuterX, tick6OuterY, tickPaint);
        canvas.drawCircle(tick6DotX, tick6DotY, 2, tickPaint);

        canvas.drawLine(tick7InnerX, tick7InnerY, tick7OuterX, tick7OuterY, tickPaint);
        canvas.drawCircle(tick7DotX, tick7DotY, 2, tickPaint);

        // The text size is 2.5 units in integer math, so unit 10 gives 25. The typeface is set on
        // every draw, which is how setTypeface changes take effect.
        textPaint.setTextSize(unit * 2 + unit / 2);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);
        textPaint.setColor(Color.WHITE);

        // Range labels sit at seven eighths of innerRadius, between the tick arc and the tick
        // ends; innerRadius 240 gives 210.
        outerRadius = innerRadius - (innerRadius / 8);

        arcBounds.set(centerX - outerRadius, centerY - outerRadius,
                centerX + outerRadius, centerY + outerRadius);

        // addArc appends to the path, so a reset is needed before each label; without it, later
        // labels would also run along earlier arcs.
        textPath.reset();
        // Upper labels use positive sweeps, so the path runs clockwise and reads left to right
        // across the top. The vOffset of -18 lifts the text away from the centre, and the 232–247
        // span lies between the ticks at 230 and 250.
        textPath.addArc(arcBounds, 232, 15);
        canvas.drawTextOnPath(rangeText1, textPath, 0, -18, textPaint);

        textPath.reset();
        textPath.addArc(arcBounds, 252, 15);
        canvas.drawTextOnPath(rangeText2, textPath, 0, -18, textPaint);

        textPath.reset();
        textPath.addArc(arcBounds, 272, 15);
        canvas.drawTextOnPath(rangeText3, textPath, 0, -18, textPaint);

        textPath.reset();
        // Lower labels use negative sweeps, such as 108 back to 93, so the path runs left to right
        // along the bottom and the glyphs stay upright. The positive vOffset pushes the text away
        // from the centre. Days 4 to 6 fall between ticks 110/90, 90/70 and 70/50.
        textPath.addArc(arcBounds, 108, -15);
        canvas.drawTextOnPath(rangeText4, textPath, 0, 18, textPaint);

        textPath.reset();
        textPath.addArc(arcBounds, 88, -15);
        canvas.drawTextOnPath(rangeText5, textPath, 0, 18, textPaint);

        textPath.reset();
        textPath.addArc(arcBounds, 68, -15);
        canvas.drawTextOnPath(rangeText6, textPath, 0, 18, textPaint);

        // Restores the tick-end radius, three quarters of innerRadius, so day names sit inside the
        // range labels; outerRadius keeps this value after the draw.
        outerRadius = innerRadius - (innerRadius / 4);
        arcBounds.set(centerX - outerRadius, centerY - outerRadius,
                centerX + outerRadius, centerY + outerRadius);

        textPath.reset();
        // Day-name spans are 10° wide, for example 235–245, and sit in the same tick gap as the
        // matching range label.
        textPath.addArc(arcBounds, 235, 10);
        canvas.drawTextOnPath(dayName1, textPath, 0, -18, textPaint);

        textPath.reset();
        textPath.addArc(arcBounds, 255, 10);
        canvas.drawTextOnPath(dayName2, textPath, 0, -18, textPaint);

        textPath.reset();
        textPath.addArc(arcBounds, 275, 10);
        canvas.drawTextOnPath(dayName3, textPath, 0, -18, textPaint);

        textPath.reset();
        textPath.addArc(arcBounds, 105, -10);
        canvas.drawTextOnPath(dayName4, textPath, 0, 18, textPaint);

        textPath.reset();
        textPath.addArc(arcBounds, 85, -10);
        canvas.drawTextOnPath(dayName5, textPath, 0, 18, textPaint);

        textPath.reset();
        textPath.addArc(arcBounds, 65, -10);
        canvas.drawTextOnPath(dayName6, textPath, 0, 18, textPaint);
    }
}

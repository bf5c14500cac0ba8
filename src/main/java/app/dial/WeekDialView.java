/*
 * Draws a week dial on a RelativeLayout: a short lower arc, an upper arc split into seven
 * 31.4-degree day segments labelled with weekday names, hour ticks with the numerals 3, 6, 9 and
 * 12, a wide band over one chosen day segment, the month name and the day of month. The
 * constructor doubles the given size and derives unit and centre from it. updateLabels fills and
 * shortens the label strings, and setHighlightDay picks the band's start angle. onDraw then
 * recomputes every radius and tick point from unit and centre on each pass, reusing one Paint,
 * TextPaint, RectF and Path throughout.
 */
package app.dial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.lwsipl.hitech.stunninglauncher.R;
import com.lwsipl.hitech.stunninglauncher.customkeyboard.DrawHelper;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import l5.DialListener;
import m5.MathUtils;
import y6.FontStyle;
import y6.LabelUtils;

/** A class dealing with the drawing of the dial, ticks, and sweep arcs in the dial. */
public final class WeekDialView extends RelativeLayout implements DialListener {

    /**
     * Scratch angle in radians, overwritten before each cos/sin pair in onDraw.
     */
    public double angle;
    public float spare;
    public static final int ZERO = 0;
    /**
     * Base length, one sixtieth of the doubled width; strokes, ring gaps and text sizes are
     * multiples or fractions of it, e.g. doubled width 600 gives unit 10.
     */
    public int unit;
    /**
     * These radii are reassigned several times within onDraw, so a radius means something
     * different in each drawing step.
     */
    public int outerRadius, middleRadius, handRadius, smallRadius;
    /**
     * Colour digits without a prefix; each use passes a prefix to DrawHelper.applyColor.
     */
    public String color = "00FF00";
    /**
     * Twice the constructor argument, so centreX = width / 4 is half the given width.
     */
    public final int width;
    public final int height;
    public int centerX, centerY;
    /**
     * Points on the dial at the angle in their names, in Canvas degrees: clockwise from three
     * o'clock with y pointing down, so 90 is the bottom and 270 the top.
     */
    public float tick40OutX, tick40OutY, tick140OutX, tick140OutY;
    public float tick0OutX, tick0OutY, tick90OutX, tick90OutY;
    public float tick180OutX, tick180OutY, tick270OutX, tick270OutY;
    /**
     * Out/In pairs are the two ends of the seven day-boundary ticks at 160 + 31.4 * k degrees;
     * tick20 really lies at 379.8, the same direction as 19.8.
     */
    public float tick160OutX, tick160OutY, tick160InX, tick160InY;
    public float tick191OutX, tick191OutY, tick191InX, tick191InY;
    public float tick222OutX, tick222OutY, tick222InX, tick222InY;
    public float tick254OutX, tick254OutY, tick254InX, tick254InY;
    public float tick285OutX, tick285OutY, tick285InX, tick285InY;
    public float tick317OutX, tick317OutY, tick317InX, tick317InY;
    public float tick348OutX, tick348OutY, tick348InX, tick348InY;
    public float tick20OutX, tick20OutY, tick20InX, tick20InY;
    /**
     * Ends of the hour ticks, every 30 degrees except the four numeral positions.
     */
    public float tick30OutX, tick30OutY, tick30InX, tick30InY;
    public float tick60OutX, tick60OutY, tick60InX, tick60InY;
    public float tick120OutX, tick120OutY, tick120InX, tick120InY;
    public float tick150OutX, tick150OutY, tick150InX, tick150InY;
    public float tick210OutX, tick210OutY, tick210InX, tick210InY;
    public float tick240OutX, tick240OutY, tick240InX, tick240InY;
    public float tick300OutX, tick300OutY, tick300InX, tick300InY;
    public float tick330OutX, tick330OutY, tick330InX, tick330InY;
    public float ringStartX, ringStartY;

    /**
     * Shared drawing objects; each onDraw step sets the style, width and colour it needs, because
     * the previous step's settings carry over.
     */
    public Paint linePaint;
    public TextPaint textPaint;
    public RectF arcBounds;
    public Path arcPath;
    public Typeface typeface;
    public String dayLabel0 = "", dayLabel1 = "", dayLabel2 = "", dayLabel3 = "", dayLabel4 = "", dayLabel5 = "", dayLabel6 = "";
    public String monthName = "";
    public String dayOfMonth = "";
    public String dayOfWeekCode = "";
    /**
     * Start angle, in Canvas degrees, of the day segment covered by the highlight band; it stays 0
     * until setHighlightDay matches a day.
     */
    public float highlightAngle;
    /**
     * Offset passed to LabelUtils.dayName for the first segment's label, chosen from the current
     * weekday code in updateLabels.
     */
    public int dayIndex = 0;
    /**
     * True while the view is attached to a window; set before the delayed update is posted and
     * cleared on detach.
     */
    public boolean attached = false;

    /**
     * Constructor for the dial View
     *
     * @param context    A {@link Context} object to create the custom view.
     * @param color      Colour in String format for dial ticks
     * @param typeface   Typeface object for the text fonts
     * @param width      width of the dial view
     * @param height     height of the dial view
     */
    public WeekDialView(final Context context, String color, final Typeface typeface, final int width, final int height) {
        super(context);
        // Both dimensions are doubled here, and unit and centre are derived from the doubled
        // values; e.g. width 300 becomes 600, giving unit 10 and centreX 150.
        this.width = width * 2;
        this.height = height * 2;

        // The paints, bounds and path are created only when at least one doubled dimension is
        // non-zero. updateLabels and onDraw use them without checks, so they need a view built
        // with a non-zero size.
        if (this.width != ZERO || this.height != ZERO) {
            unit = this.width / 60;
            centerX = this.width / 4;
            centerY = this.height / 4;
            this.color = color;
            this.typeface = typeface;
            linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            arcBounds = new RectF();
            arcPath = new Path();
        }
        // A layout skips its own onDraw unless told otherwise, and the dial is drawn there.
        setWillNotDraw(false);
        // The touch listener gets the undoubled width and height passed to the constructor, not
        // the doubled fields.
        setOnTouchListener(new DialTouchListener(WeekDialView.this, context, width, height,  2));
    }

    /**
     * Updates the weekday and month name labels and the day of month
     */
    public final void updateLabels() {
        Date todayDate = Calendar.getInstance().getTime();

        // The month is formatted with the English locale when the stored language code is "en" and
        // with the device default otherwise; "MMMM" gives the full month name before capitalising.
        if(FontStyle.instance.getString(R.string.pref_key__language_code, "").equals("en"))
            monthName = LabelUtils.capitalize(new SimpleDateFormat("MMMM", Locale.ENGLISH).format(todayDate.getTime()));
        else
            monthName = LabelUtils.capitalize(new SimpleDateFormat("MMMM", Locale.getDefault()).format(todayDate.getTime()));

        todayDate = Calendar.getInstance().getTime();

        // "dd" always gives two digits, e.g. "07" on the seventh, and always uses the default
        // locale.
        dayOfMonth = new SimpleDateFormat("dd", Locale.getDefault()).format(todayDate.getTime());

        // The three-letter code is matched case-insensitively. A code matching none of the seven
        // leaves dayIndex at its previous value, 0 on the first call.
        dayOfWeekCode = LabelUtils.dayName(0);
        if(dayOfWeekCode.equalsIgnoreCase("mon"))
            dayIndex = 6;
        else if(dayOfWeekCode.equalsIgnoreCase("tue"))
            dayIndex = 5;
        else if(dayOfWeekCode.equalsIgnoreCase("wed"))
            dayIndex = 4;
        else if(dayOfWeekCode.equalsIgnoreCase("thu"))
            dayIndex = 3;
        else if(dayOfWeekCode.equalsIgnoreCase("fri"))
            dayIndex = 2;
        else if(dayOfWeekCode.equalsIgnoreCase("sat"))
            dayIndex = 1;
        else if(dayOfWeekCode.equalsIgnoreCase("sun"))
            dayIndex = 0;

        // The seven consecutive offsets from dayIndex fill the segments in clockwise order
        // starting at 160 degrees, e.g. "mon" gives dayName(6) through dayName(12).
        dayLabel0 = LabelUtils.dayName(dayIndex);
        dayLabel1 = LabelUtils.dayName(dayIndex + 1);
        dayLabel2 = LabelUtils.dayName(dayIndex + 2);
        dayLabel3 = LabelUtils.dayName(dayIndex + 3);
        dayLabel4 = LabelUtils.dayName(dayIndex + 4);
        dayLabel5 = LabelUtils.dayName(dayIndex + 5);
        dayLabel6 = LabelUtils.dayName(dayIndex + 6);

        // ellipsize measures with textPaint at the size and font the labels are drawn with (2 * unit).
        // Widths are in pixels of the doubled width, e.g. width 600 gives 72 px, or 84 and 90 for
        // the two wider labels.
        textPaint.setTextSize(2 * unit);
        textPaint.setTypeface(typeface);
        dayLabel0 = (String)TextUtils.ellipsize(dayLabel0,textPaint,width * 12 / 100, TextUtils.TruncateAt.END);
        dayLabel1 = (String)TextUtils.ellipsize(dayLabel1,textPaint,width * 14 / 100, TextUtils.TruncateAt.END);
        dayLabel2 = (String)TextUtils.ellipsize(dayLabel2,textPaint,width * 12 / 100, TextUtils.TruncateAt.END);
        dayLabel3 = (String)TextUtils.ellipsize(dayLabel3,textPaint,width * 15 / 100, TextUtils.TruncateAt.END);
        dayLabel4 = (String)TextUtils.ellipsize(dayLabel4,textPaint,width * 12 / 100, TextUtils.TruncateAt.END);
        dayLabel5 = (String)TextUtils.ellipsize(dayLabel5,textPaint,width * 12 / 100, TextUtils.TruncateAt.END);
        dayLabel6 = (String)TextUtils.ellipsize(dayLabel6,textPaint,width * 12 / 100, TextUtils.TruncateAt.END);
    }

    /**
     * Maps a three-letter day code, case-insensitively, to the start angle of one of the seven
     * label segments, 160 + 31.4 * k for Sunday through Saturday. The angle depends only on the
     * code, not on dayIndex. An unmatched code keeps the previous angle, and a null code throws
     * because equalsIgnoreCase is called on it.
     */
    public final void setHighlightDay(String day){

        if (day.equalsIgnoreCase("sun"))
            highlightAngle = 160;
        else if (day.equalsIgnoreCase("mon"))
            highlightAngle = 191.4f;
        else if (day.equalsIgnoreCase("tue"))
            highlightAngle = 222.8f;
        else if (day.equalsIgnoreCase("wed"))
            highlightAngle = 254.2f;
        else if (day.equalsIgnoreCase("thu"))
            highlightAngle = 285.6f;
        else if (day.equalsIgnoreCase("fri"))
            highlightAngle = 317.0f;
        else if (day.equalsIgnoreCase("sat"))
            highlightAngle = 348.4f;
    }


    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Handler() binds to the calling thread's Looper; the DialUpdateRunnable gets this view
        // and runs 350 ms after attachment.
        new Handler().postDelayed(new androidx.activity.DialUpdateRunnable(this, 21), 350);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cleared before super so the flag is already false while the detach is handled.
        attached = false;
        super.onDetachedFromWindow();
    }


     /** Draw the dial, ticks, and sweep arcs in the canvas. */
    @Override
    public final void onDraw(final Canvas canvas) {
            super.onDraw(canvas);

            /** Start drawing */
            /** Large Dial Ring Outer (40 tp 140) */
            linePaint.setStrokeWidth(unit / 4);
            // Integer division: unit 10 gives a 2 px stroke, while a unit below 4 gives 0, which
            // Android draws as a one-pixel hairline.
            DrawHelper.applyColor(new StringBuilder("#"), color, linePaint);
            linePaint.setStyle(Paint.Style.STROKE);
            outerRadius = MathUtils.scaledDifference(centerX, 3, 4, centerX * 2);

            // Each ring sits a fixed number of units inside the previous one; with unit 10,
            // handRadius lies 50 px inside outerRadius.
            middleRadius = outerRadius - 2*unit;
            handRadius = middleRadius-3*unit;
            angle = (40.0 * Math.PI / 180.0);
            tick40OutX = (float) Math.cos(angle) * handRadius + centerX;
            tick40OutY = (float) Math.sin(angle) * handRadius + centerY;
            angle = (140.0 * Math.PI / 180.0);
            tick140OutX = (float) Math.cos(angle) * handRadius + centerX;
            tick140OutY = (float) Math.sin(angle) * handRadius + centerY;
            arcBounds.set(centerX-handRadius, centerY-handRadius, centerX + handRadius, centerY + handRadius);
            // A 100-degree arc from 40 to 140 degrees runs across the bottom of the dial, and the
            // two small circles cap its ends.
            canvas.drawArc(arcBounds, 40, 100, false, linePaint);
            canvas.drawCircle(tick40OutX,tick40OutY,2,linePaint);
            canvas.drawCircle(tick140OutX,tick140OutY,2,linePaint);

            /** Large Dial Ring Inner (160 to 20) */
            outerRadius = middleRadius - middleRadius/4;

            arcBounds.set(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
            // Sweeping 220 degrees from 160 ends at 380, i.e. 20 degrees, so this arc passes over
            // the top and spans exactly the seven 31.4-degree day segments (219.8 degrees).
            canvas.drawArc(arcBounds, 160, 220, false, linePaint);

            /** Full ring carrying the day labels */
            middleRadius = outerRadius - 4*unit;

            arcBounds.set(centerX - middleRadius, centerY - middleRadius, centerX + middleRadius, centerY + middleRadius);
            // arcBounds now describes the label ring, four units inside the inner arc, and the day
            // and month paths below are built on it.
            canvas.drawArc(arcBounds, 0, 360, false, linePaint);

            /** Stretch out Day Labels */
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(2 * unit);
            // With centre alignment and hOffset 0, drawTextOnPath centres each label along its
            // 31.4-degree path, so each name sits mid-segment.
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTypeface(typeface);

            arcPath.reset();
            arcPath.addArc(arcBounds, 160, 31.4f);
            // A clockwise arc path runs left to right across the top, so the fixed -18 px vOffset
            // lifts each label outward, into the gap between the label ring and the inner arc.
            canvas.drawTextOnPath(dayLabel0, arcPath, 0, -18, textPaint);

            arcPath.reset();
            arcPath.addArc(arcBounds, 191.4f, 31.4f);
            canvas.drawTextOnPath(dayLabel1, arcPath, 0, -18, textPaint);

            arcPath.reset();
            arcPath.addArc(arcBounds, 222.8f, 31.4f);
            canvas.drawTextOnPath(dayLabel2, arcPath, 0, -18, textPaint);

            arcPath.reset();
            arcPath.addArc(arcBounds, 254.2f, 31.4f);
            canvas.drawTextOnPath(dayLabel3, arcPath, 0, -18, textPaint);

            arcPath.reset();
            arcPath.addArc(arcBounds, 285.6f, 31.4f);
            canvas.drawTextOnPath(dayLabel4, arcPath, 0, -18, textPaint);

            arcPath.reset();
            arcPath.addArc(arcBounds, 317f, 31.4f);
            canvas.drawTextOnPath(dayLabel5, arcPath, 0, -18, textPaint);

            arcPath.reset();
            arcPath.addArc(arcBounds, 348.4f, 31.4f);
            canvas.drawTextOnPath(dayLabel6, arcPath, 0, -18, textPaint);

            arcPath.reset();
            // A negative sweep runs 160 to 20 degrees counterclockwise through the bottom, left to
            // right on screen, so the month reads upright; the positive vOffset of 50 px pushes it
            // below the ring.
            arcPath.addArc(arcBounds, 160.0f, -140f);
            canvas.drawTextOnPath(monthName, arcPath, 0, 50, textPaint);


            /** 4th Line of Dial Ring (160 to 20) */
            DrawHelper.applyColor(new StringBuilder("#"), color, linePaint);
            linePaint.setStrokeWidth(unit/6);
            linePaint.setStyle(Paint.Style.STROKE);

            // This bounds is left in place for the highlight band drawn near the end; anything
            // that resets arcBounds before then moves the band.
            int labelRingRadius = outerRadius-unit;
            arcBounds.set(centerX - labelRingRadius, centerY - labelRingRadius, centerX + labelRingRadius, centerY + labelRingRadius);

            angle = (160.0 * Math.PI / 180.0);
            // Day-boundary ticks run from the inner arc (outerRadius) in to the label ring
            // (middleRadius), marking the edges of the seven label segments.
            tick160OutX = (float) Math.cos(angle) * outerRadius + centerX;
            tick160OutY = (float) Math.sin(angle) * outerRadius + centerY;
            tick160InX = (float) Math.cos(angle) * middleRadius + centerX;
            tick160InY = (float) Math.sin(angle) * middleRadius + centerY;

            angle = (191.4 * Math.PI / 180.0);
            tick191OutX = (float) Math.cos(angle) * outerRadius + centerX;
            tick191OutY = (float) Math.sin(angle) * outerRadius + centerY;
            tick191InX = (float) Math.cos(angle) * middleRadius + centerX;
            tick191InY = (float) Math.sin(angle) * middleRadius + centerY;

            angle = (222.8 * Math.PI / 180.0);
            tick222OutX = (float) Math.cos(angle) * outerRadius + centerX;
            tick222OutY = (float) Math.sin(angle) * outerRadius + centerY;
            tick222InX = (float) Math.cos(angle) * middleRadius + centerX;
            tick222InY = (float) Math.sin(angle) * middleRadius + centerY;

            angle = (254.2 * Math.PI / 180.0);
            tick254OutX = (float) Math.cos(angle) * outerRadius + centerX;
            tick254OutY = (float) Math.sin(angle) * outerRadius + centerY;
            tick254InX = (float) Math.cos(angle) * middleRadius + centerX;
            tick254InY = (float) Math.sin(angle) * middleRadius + centerY;

            angle = (285.6 * Math.PI / 180.0);
            tick285OutX = (float) Math.cos(angle) * outerRadius + centerX;
            tick285OutY = (float) Math.sin(angle) * outerRadius + centerY;
            tick285InX = (float) Math.cos(angle) * middleRadius + centerX;
            tick285InY = (float) Math.sin(angle) * middleRadius + centerY;

            angle = (317.0 * Math.PI / 180.0);
            tick317OutX = (float) Math.cos(angle) * outerRadius + centerX;
            tick317OutY = (float) Math.sin(angle) * outerRadius + centerY;
            tick317InX = (float) Math.cos(angle) * middleRadius + centerX;
            tick317InY = (float) Math.sin(angle) * middleRadius + centerY;

            angle = (348.4 * Math.PI / 180.0);
            tick348OutX = (float) Math.cos(angle) * outerRadius + centerX;
            tick348OutY = (float) Math.sin(angle) * outerRadius + centerY;
            tick348InX = (float) Math.cos(angle) * middleRadius + centerX;
            tick348InY = (float) Math.sin(angle) * middleRadius + centerY;

            // 379.8 = 160 + 7 * 31.4 closes the last segment; cos and sin treat it as 19.8
            // degrees.
            angle = (379.8 * Math.PI / 180.0);
            tick20OutX = (float) Math.cos(angle) * outerRadius + centerX;
            tick20OutY = (float) Math.sin(angle) * outerRadius + centerY;
            tick20InX = (float) Math.cos(angle) * middleRadius + centerX;
            tick20InY = (float) Math.sin(angle) * middleRadius + centerY;


            /** Hour ticks and hour number positions */
            outerRadius = middleRadius-unit;
            angle = (30.0 * Math.PI / 180.0);
            tick30OutX = (float) Math.cos(angle) * outerRadius + centerX;
            tick30OutY = (float) Math.sin(angle) * outerRadius + centerY;
            tick30InX = (float) Math.cos(angle) * middleRadius + centerX;
            tick30InY = (float) Math.sin(angle) * middleRadius + centerY;


            angle = (60.0 * Math.PI / 180.0);
            tick60OutX = (float) Math.cos(angle) * outerRadius + centerX;
            tick60OutY = (float) Math.sin(angle) * outerRadius + centerY;
            tick60InX = (float) Math.cos(angle) * middleRadius + centerX;
            tick60InY = (float) Math.sin(angle) * middleRadius + centerY;

            angle = (120.0 * Math.PI / 180.0);
            tick120OutX = (float) Math.cos(angle) * outerRadius + centerX;
            tick120OutY = (float) Math.sin(angle) * outerRadius + centerY;
            tick120InX = (float) Math.cos(angle) * middleRadius + centerX;
            tick120InY = (float) Math.sin(angle) * middleRadius + centerY;

            angle = (150.0 * Math.PI / 180.0);
            tick150OutX = (float) Math.cos(angle) * outerRadius + centerX;
            tick150OutY = (float) Math.sin(angle) * outerRadius + centerY;
            tick150InX = (float) Math.cos(angle) * middleRadius + centerX;
            tick150InY = (float) Math.sin(angle) * middleRadius + centerY;

            angle = (210.0 * Math.PI / 180.0);
            tick210OutX = (float) Math.cos(angle) * outerRadius + centerX;
            tick210OutY = (float) Math.sin(angle) * outerRadius + centerY;
            tick210InX = (float) Math.cos(angle) * middleRadius + centerX;
            tick210InY = (float) Math.sin(angle) * middleRadius + centerY;

            angle = (240.0 * Math.PI / 180.0);
            tick240OutX = (float) Math.cos(angle) * outerRadius + centerX;
            tick240OutY = (float) Math.sin(angle) * outerRadius + centerY;
            tick240InX = (float) Math.cos(angle) * middleRadius + centerX;
            tick240InY = (float) Math.sin(angle) * middleRadius + centerY;

            angle = (300.0 * Math.PI / 180.0);
            tick300OutX = (float) Math.cos(angle) * outerRadius + centerX;
            tick300OutY = (float) Math.sin(angle) * outerRadius + centerY;
            tick300InX = (float) Math.cos(angle) * middleRadius + centerX;
            tick300InY = (float) Math.sin(angle) * middleRadius + centerY;

            angle = (330.0 * Math.PI / 180.0);
            tick330OutX = (float) Math.cos(angle) * outerRadius + centerX;
            tick330OutY = (float) Math.sin(angle) * outerRadius + centerY;
            tick330InX = (float) Math.cos(angle) * middleRadius + centerX;
            tick330InY = (float) Math.sin(angle) * middleRadius + centerY;


            // Numeral anchors sit on the same radius as the inner tick ends, at the four quarter
            // positions the ticks skip.
            angle = (0.0 * Math.PI / 180.0);
            tick0OutX = (float) Math.cos(angle) * outerRadius + centerX;
            tick0OutY = (float) Math.sin(angle) * outerRadius + centerY;

            angle = (90.0 * Math.PI / 180.0);
            tick90OutX = (float) Math.cos(angle) * outerRadius + centerX;
            tick90OutY = (float) Math.sin(angle) * outerRadius + centerY;

            angle = (180.0 * Math.PI / 180.0);
            tick180OutX = (float) Math.cos(angle) * outerRadius + centerX;
            tick180OutY = (float) Math.sin(angle) * outerRadius + centerY;

            angle = (270.0 * Math.PI / 180.0);
            tick270OutX = (float) Math.cos(angle) * outerRadius + centerX;
            tick270OutY = (float) Math.sin(angle) * outerRadius + centerY;

            // Anchor for the day-of-month text, four more units in, at 30 degrees, which is below
            // and right of the centre.
            smallRadius = outerRadius - 4 * unit;

            angle = (30.0 * Math.PI / 180.0);
            ringStartX = (float) Math.cos(angle) * smallRadius + centerX;
            ringStartY = (float) Math.sin(angle) * smallRadius + centerY;

            canvas.drawLine(tick160OutX, tick160OutY, tick160InX, tick160InY, linePaint);
            canvas.drawLine(tick191OutX, tick191OutY, tick191InX, tick191InY, linePaint);
            canvas.drawLine(tick222OutX, tick222OutY, tick222InX, tick222InY, linePaint);
            canvas.drawLine(tick254OutX, tick254OutY, tick254InX, tick254InY, linePaint);
            canvas.drawLine(tick285OutX, tick285OutY, tick285InX, tick285InY, linePaint);
            canvas.drawLine(tick317OutX, tick317OutY, tick317InX, tick317InY, linePaint);
            canvas.drawLine(tick348OutX, tick348OutY, tick348InX, tick348InY, linePaint);
            canvas.drawLine(tick20OutX, tick20OutY, tick20InX, tick20InY, linePaint);


            /** 3 in Dial Ring */
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(2 * unit);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTypeface(typeface);
            canvas.drawText("3", tick0OutX, tick0OutY, textPaint);

            DrawHelper.applyColor(new StringBuilder("#"), color, linePaint);
            linePaint.setStrokeWidth(unit/6);
            linePaint.setStyle(Paint.Style.STROKE);
            canvas.drawLine(tick30OutX, tick30OutY, tick30InX, tick30InY, linePaint);
            canvas.drawLine(tick60OutX, tick60OutY, tick60InX, tick60InY, linePaint);

            /** 6 in Dial Ring */
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(2 * unit);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTypeface(typeface);
            canvas.drawText("6", tick90OutX, tick90OutY, textPaint);

            DrawHelper.applyColor(new StringBuilder("#"), color, linePaint);
            linePaint.setStrokeWidth(unit/6);
            linePaint.setStyle(Paint.Style.STROKE);
            canvas.drawLine(tick120OutX, tick120OutY, tick120InX, tick120InY, linePaint);
            canvas.drawLine(tick150OutX, tick150OutY, tick150InX, tick150InY, linePaint);

            /** 9 in Dial Ring */
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(2 * unit);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTypeface(typeface);
            canvas.drawText("9", tick180OutX, tick180OutY, textPaint);

            DrawHelper.applyColor(new StringBuilder("#"), color, linePaint);
            linePaint.setStrokeWidth(unit/6);
            linePaint.setStyle(Paint.Style.STROKE);
            canvas.drawLine(tick210OutX, tick210OutY, tick210InX, tick210InY, linePaint);
            canvas.drawLine(tick240OutX, tick240OutY, tick240InX, tick240InY, linePaint);


            /** 12 in Dial Ring */
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(2 * unit);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTypeface(typeface);
            // drawText's y is the baseline, and text rises from it; moving the baseline down one
            // unit keeps "12" inside the ring at the top.
            canvas.drawText("12", tick270OutX, tick270OutY + unit, textPaint);

            DrawHelper.applyColor(new StringBuilder("#"), color, linePaint);
            linePaint.setStrokeWidth(unit/6);
            linePaint.setStyle(Paint.Style.STROKE);
            canvas.drawLine(tick300OutX, tick300OutY, tick300InX, tick300InY, linePaint);
            canvas.drawLine(tick330OutX, tick330OutY, tick330InX, tick330InY, linePaint);


            /** Highlight the selected day's segment */
            linePaint.setStyle(Paint.Style.STROKE);
            // The stroke is centred on labelRingRadius (outerRadius - unit), so a 6-unit width
            // spans from the label ring (outerRadius - 4 * unit) to 2 units beyond the inner arc,
            // covering the whole segment height.
            linePaint.setStrokeWidth(unit * 6);
            DrawHelper.applyColor(new StringBuilder("#4D"), color, linePaint);
            // Drawn after the labels and ticks, so the band lies over them; its angle is the last
            // value set by setHighlightDay.
            canvas.drawArc(arcBounds, highlightAngle, 31.4f, false, linePaint);

            /** Day of month in Dial Ring */
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextSize(4 * unit);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTypeface(typeface);
            arcPath.reset();
            // A horizontal path 7 units long ending at the anchor, raised by height / 12 of the
            // doubled height, e.g. 50 px for height 600; centre alignment centres the day of month
            // on it.
            arcPath.moveTo(ringStartX-7*unit, ringStartY - height/12);
            arcPath.lineTo(ringStartX, ringStartY - height/12);
            canvas.drawTextOnPath(dayOfMonth, arcPath, 0, 0, textPaint);

    }
}

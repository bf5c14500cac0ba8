/*
 * Reads the battery capacity into a level, a sweep angle and a percentage string, then paints a
 * dial from them in onDraw. The dial has a white frame shape, an outline arc, a fill arc, tick
 * marks, a top circle, the percentage and a fixed "100%" caption. updateBatteryLevel supplies the
 * sweepAngle and percentText that onDraw reads. The layout fields, paint, path, arcBounds,
 * typeface and colorName are public and are read here but never assigned, so they must be set
 * before the first draw. Once attached, the view posts a DialUpdateRunnable with itself and 18 on
 * a Handler, 350 ms later.
 */
package app.dial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Handler;
import android.widget.RelativeLayout;

import androidx.activity.DialUpdateRunnable;

import com.lwsipl.hitech.stunninglauncher.Launcher;
import com.lwsipl.hitech.stunninglauncher.customkeyboard.DrawHelper;

import battery.BatteryWidget;
import shapes.PathShapes;
import styling.PaintFactory;

// Arc gauge showing the battery level, with tick marks and a percentage label
public final class BatteryGaugeView extends RelativeLayout implements BatteryWidget
{
    /**
     * Shared by every drawing step in onDraw, so each step sets the style, width, colour or text
     * size it needs before it draws.
     */
    public Paint paint;
    public boolean attached=false;
    /**
     * strokeUnit scales every stroke width, text size and radius offset; viewWidth, baseX and
     * baseY place the frame shape and the "100%" caption.
     */
    public int viewWidth, strokeUnit, baseX, baseY;
    /**
     * centerX and centerY are the dial centre and must come from outside; outerRadius and
     * innerRadius are recomputed from centerX and strokeUnit on every draw.
     */
    public int centerX, centerY, outerRadius, innerRadius;
    /**
     * Scratch angle in radians, overwritten before each point is computed.
     */
    public double angle;
    /**
     * Points at 210° and 330° on the first inner radius, the outer ends of the two short upper
     * arcs, marked by small dots.
     */
    public float pointer1X, pointer2X, pointer1Y, pointer2Y;
    /**
     * Tick endpoints are rebuilt in every onDraw. Ticks 1 to 18 run between the outer radius and
     * the first inner radius; ticks 19 and 20 reach in to the second, smaller inner radius.
     */
    public float tickLine1OuterX, tickLine2OuterX, tickLine3OuterX, tickLine4OuterX, tickLine5OuterX, tickLine6OuterX, tickLine7OuterX, tickLine8OuterX, tickLine9OuterX, tickLine10OuterX, tickLine11OuterX, tickLine12OuterX, tickLine13OuterX, tickLine14OuterX, tickLine15OuterX, tickLine16OuterX, tickLine17OuterX, tickLine18OuterX, tickLine19OuterX, tickLine20OuterX;
    public float tickLine1OuterY, tickLine2OuterY, tickLine3OuterY, tickLine4OuterY, tickLine5OuterY, tickLine6OuterY, tickLine7OuterY, tickLine8OuterY, tickLine9OuterY, tickLine10OuterY, tickLine11OuterY, tickLine12OuterY, tickLine13OuterY, tickLine14OuterY, tickLine15OuterY, tickLine16OuterY, tickLine17OuterY, tickLine18OuterY, tickLine19OuterY, tickLine20OuterY;
    public float tickLine1InnerX, tickLine2InnerX, tickLine3InnerX, tickLine4InnerX, tickLine5InnerX, tickLine6InnerX, tickLine7InnerX, tickLine8InnerX, tickLine9InnerX, tickLine10InnerX, tickLine11InnerX, tickLine12InnerX, tickLine13InnerX, tickLine14InnerX, tickLine15InnerX, tickLine16InnerX, tickLine17InnerX, tickLine18InnerX, tickLine19InnerX, tickLine20InnerX;
    public float tickLine1InnerY, tickLine2InnerY, tickLine3InnerY, tickLine4InnerY, tickLine5InnerY, tickLine6InnerY, tickLine7InnerY, tickLine8InnerY, tickLine9InnerY, tickLine10InnerY, tickLine11InnerY, tickLine12InnerY, tickLine13InnerY, tickLine14InnerY, tickLine15InnerY, tickLine16InnerY, tickLine17InnerY, tickLine18InnerY, tickLine19InnerY, tickLine20InnerY;
    public Path path;
    /**
     * Degrees of the fill arc, at 2.2 per percent, so 100% equals the 220° span of the outline
     * arc.
     */
    public float sweepAngle;
    public int batteryLevel;
    public RectF arcBounds;
    /**
     * Built by updateBatteryLevel, for example "73%"; null until that method first runs.
     */
    public String percentText;
    public Typeface typeface;
    /**
     * Colour text placed after a "#" or "#4D" prefix before each coloured step.
     */
    public String colorName;

    /**
     * Derives the fill sweep and the label from the capacity percentage. It does not invalidate,
     * so new values appear only on the next onDraw.
     */
    public final void updateBatteryLevel()
    {
        Context context=Launcher.appContext;
        // Fallback when there is no context or the query throws: the gauge shows half full, with a
        // 110° sweep and "50%".
        float level=50f;
        if(context!=null)
        {
            try
            {
                // getIntProperty returns an int; it is held in a float only so that the fallback
                // and the result share one variable.
                level=((BatteryManager)context.getSystemService(Context.BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            }
            catch(Exception ignored){}
        }
        // The cast loses nothing, because level always holds a whole number.
        batteryLevel=(int)level;
        // Example: 73 gives 73 * 2.2 = 160.6 degrees; the float keeps the fraction.
        sweepAngle=(float)(batteryLevel*2.2);
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append(batteryLevel);
        stringBuilder.append("%");
        percentText=stringBuilder.toString();
    }

    @Override
    public final void onAttachedToWindow(){ super.onAttachedToWindow(); attached=true; new Handler().postDelayed(new DialUpdateRunnable(this,18),350);}

    @Override
    public final void onDetachedFromWindow(){ attached=false; super.onDetachedFromWindow(); }

    /**
     * Draws in fixed layers, each later one on top: frame shape, outline arc, fill arc, two short
     * arcs, top circle, percentage, pointer dots, ticks, inner arc, end ticks and the "100%"
     * caption.
     */
    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Integer division: centerX 200 gives 200 - 50 = 150. Because innerRadius is also rebuilt
        // from this value, the extra decrement near the end does not build up across draws.
        outerRadius=centerX-centerX/4;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // strokeUnit/8 is integer division; a strokeUnit below 8 gives width 0, which Android
        // draws as a hairline.
        paint.setStrokeWidth(strokeUnit/8);
        paint.setTypeface(typeface);
        // Builds a closed white filled shape that starts and ends at (viewWidth/6, baseY -
        // strokeUnit/2); the x values of the middle points come from the helper calls.
        path.reset();
        path.moveTo(viewWidth/6,baseY-strokeUnit/2);
        // The nested calls run innermost first and lineTo runs last, so anything the helpers do to
        // path happens before this segment is added.
        path.lineTo(PathShapes.addLineGetOffsetX(path,PathShapes.addLineGetX(path,baseX,strokeUnit/2+baseY,strokeUnit,4,baseX),baseY+strokeUnit,strokeUnit,4,baseX),strokeUnit/4+(baseY+strokeUnit));
        path.lineTo(PathShapes.addLineGetX(path,baseX,strokeUnit*3/4+(baseY+strokeUnit),strokeUnit,2,baseX),strokeUnit/2+(baseY+strokeUnit));
        // notchX, returned by the helper, sets the x of the next point, shifted a quarter
        // strokeUnit to the right.
        int notchX=DrawHelper.addLineGetInset(path,baseX-strokeUnit*3/4,baseY+strokeUnit+strokeUnit,strokeUnit,3,baseX);
        path.lineTo(strokeUnit/4+notchX,baseY+strokeUnit);
        path.lineTo(viewWidth/6,baseY-strokeUnit/2);
        canvas.drawPath(path,paint);
        paint.setStrokeWidth(strokeUnit/4);
        DrawHelper.applyColor(PaintFactory.styledPrefix(paint,Paint.Style.STROKE,"#"),colorName,paint);
        arcBounds.set(centerX-outerRadius,centerY-outerRadius,centerX+outerRadius,centerY+outerRadius);
        // Canvas angles run clockwise from 3 o'clock with y pointing down, so -20° to 200° covers
        // the right, bottom and left of the dial and leaves a 140° opening at the top.
        canvas.drawArc(arcBounds,-20,220,false,paint);
        // A band twice strokeUnit wide, drawn on innerRadius so that it sits just inside the
        // outline arc.
        paint.setStrokeWidth(strokeUnit*2);
        paint.setStyle(Paint.Style.STROKE);
        // Same colorName as the outline, but with "#4D" in front of it instead of "#".
        DrawHelper.applyColor(new StringBuilder("#4D"),colorName,paint);
        innerRadius=outerRadius-strokeUnit;
        arcBounds.set(centerX-innerRadius,centerY-innerRadius,centerX+innerRadius,centerY+innerRadius);
        // A negative sweep runs counter-clockwise from the left end at 200° along the outline's
        // path. Level 50 gives -110° and stops at 90° (bottom centre); level 100 gives -220° and
        // reaches the right end at -20°.
        canvas.drawArc(arcBounds,200,-sweepAngle,false,paint);
        angle=210*Math.PI/180;
        pointer1X=(float)Math.cos(angle)*innerRadius+centerX;
        pointer1Y=(float)Math.sin(angle)*innerRadius+centerY;
        angle=330*Math.PI/180;
        pointer2X=(float)Math.cos(angle)*innerRadius+centerX;
        pointer2Y=(float)Math.sin(angle)*innerRadius+centerY;
        // Ticks 1–8 and 10 sit every 5° from 215° to 255°; ticks 9 and 11–18 sit every 5° from
        // 285° to 325°. Numbering is not in angle order (tick 10 is at 230°), but the draw calls
        // below follow the angles.
        angle=220*Math.PI/180;
        tickLine1OuterX=(float)Math.cos(angle)*outerRadius+centerX;
        tickLine1OuterY=(float)Math.sin(angle)*outerRadius+centerY;
        tickLine1InnerX=(float)Math.cos(angle)*innerRadius+centerX;
        tickLine1InnerY=(float)Math.sin(angle)*innerRadius+centerY;
        angle=215*Math.PI/180;
        tickLine2OuterX=(float)Math.cos(angle)*outerRadius+centerX;
        tickLine2OuterY=(float)Math.sin(angle)*outerRadius+centerY;
        tickLine2InnerX=(float)Math.cos(angle)*innerRadius+centerX;
        tickLine2InnerY=(float)Math.sin(angle)*innerRadius+centerY;
        angle=225*Math.PI/180;
        tickLine3OuterX=(float)Math.cos(angle)*outerRadius+centerX;
        tickLine3OuterY=(float)Math.sin(angle)*outerRadius+centerY;
        tickLine3InnerX=(float)Math.cos(angle)*innerRadius+centerX;
        tickLine3InnerY=(float)Math.sin(angle)*innerRadius+centerY;
        angle=235*Math.PI/180;
        tickLine4OuterX=(float)Math.cos(angle)*outerRadius+centerX;
        tickLine4OuterY=(float)Math.sin(angle)*outerRadius+centerY;
        tickLine4InnerX=(float)Math.cos(angle)*innerRadius+centerX;
        tickLine4InnerY=(float)Math.sin(angle)*innerRadius+centerY;
        angle=240*Math.PI/180;
        tickLine5OuterX=(float)Math.cos(angle)*outerRadius+centerX;
        tickLine5OuterY=(float)Math.sin(angle)*outerRadius+centerY;
        tickLine5InnerX=(float)Math.cos(angle)*innerRadius+centerX;
        tickLine5InnerY=(float)Math.sin(angle)*innerRadius+centerY;
        angle=245*Math.PI/180;
        tickLine6OuterX=(float)Math.cos(angle)*outerRadius+centerX;
        tickLine6OuterY=(float)Math.sin(angle)*outerRadius+centerY;
        tickLine6InnerX=(float)Math.cos(angle)*innerRadius+centerX;
        tickLine6InnerY=(float)Math.sin(angle)*innerRadius+centerY;
        angle=250*Math.PI/180;
        tickLine7OuterX=(float)Math.cos(angle)*outerRadius+centerX;
        tickLine7OuterY=(float)Math.sin(angle)*outerRadius+centerY;
        tickLine7InnerX=(float)Math.cos(angle)*innerRadius+centerX;
        tickLine7InnerY=(float)Math.sin(angle)*innerRadius+centerY;
        angle=255*Math.PI/180;
        tickLine8OuterX=(float)Math.cos(angle)*outerRadius+centerX;
        tickLine8OuterY=(float)Math.sin(angle)*outerRadius+centerY;
        tickLine8InnerX=(float)Math.cos(angle)*innerRadius+centerX;
        tickLine8InnerY=(float)Math.sin(angle)*innerRadius+centerY;
        angle=285*Math.PI/180;
        tickLine9OuterX=(float)Math.cos(angle)*outerRadius+centerX;
        tickLine9OuterY=(float)Math.sin(angle)*outerRadius+centerY;
        tickLine9InnerX=(float)Math.cos(angle)*innerRadius+centerX;
        tickLine9InnerY=(float)Math.sin(angle)*innerRadius+centerY;
        angle=230*Math.PI/180;
        tickLine10OuterX=(float)Math.cos(angle)*outerRadius+centerX;
        tickLine10OuterY=(float)Math.sin(angle)*outerRadius+centerY;
        tickLine10InnerX=(float)Math.cos(angle)*innerRadius+centerX;
        tickLine10InnerY=(float)Math.sin(angle)*innerRadius+centerY;
        angle=290*Math.PI/180;
        tickLine11OuterX=(float)Math.cos(angle)*outerRadius+centerX;
        tickLine11OuterY=(float)Math.sin(angle)*outerRadius+centerY;
        tickLine11InnerX=(float)Math.cos(angle)*innerRadius+centerX;
        tickLine11InnerY=(float)Math.sin(angle)*innerRadius+centerY;
        angle=295*Math.PI/180;
        tickLine12OuterX=(float)Math.cos(angle)*outerRadius+centerX;
        tickLine12OuterY=(float)Math.sin(angle)*outerRadius+centerY;
        tickLine12InnerX=(float)Math.cos(angle)*innerRadius+centerX;
        tickLine12InnerY=(float)Math.sin(angle)*innerRadius+centerY;
        angle=300*Math.PI/180;
        tickLine13OuterX=(float)Math.cos(angle)*outerRadius+centerX;
        tickLine13OuterY=(float)Math.sin(angle)*outerRadius+centerY;
        tickLine13InnerX=(float)Math.cos(angle)*innerRadius+centerX;
        tickLine13InnerY=(float)Math.sin(angle)*innerRadius+centerY;
        angle=305*Math.PI/180;
        tickLine14OuterX=(float)Math.cos(angle)*outerRadius+centerX;
        tickLine14OuterY=(float)Math.sin(angle)*outerRadius+centerY;
        tickLine14InnerX=(float)Math.cos(angle)*innerRadius+centerX;
        tickLine14InnerY=(float)Math.sin(angle)*innerRadius+centerY;
        angle=310*Math.PI/180;
        tickLine15OuterX=(float)Math.cos(angle)*outerRadius+centerX;
        tickLine15OuterY=(float)Math.sin(angle)*outerRadius+centerY;
        tickLine15InnerX=(float)Math.cos(angle)*innerRadius+centerX;
        tickLine15InnerY=(float)Math.sin(angle)*innerRadius+centerY;
        angle=315*Math.PI/180;
        tickLine16OuterX=(float)Math.cos(angle)*outerRadius+centerX;
        tickLine16OuterY=(float)Math.sin(angle)*outerRadius+centerY;
        tickLine16InnerX=(float)Math.cos(angle)*innerRadius+centerX;
        tickLine16InnerY=(float)Math.sin(angle)*innerRadius+centerY;
        angle=320*Math.PI/180;
        tickLine17OuterX=(float)Math.cos(angle)*outerRadius+centerX;
        tickLine17OuterY=(float)Math.sin(angle)*outerRadius+centerY;
        tickLine17InnerX=(float)Math.cos(angle)*innerRadius+centerX;
        tickLine17InnerY=(float)Math.sin(angle)*innerRadius+centerY;
        angle=325*Math.PI/180;
        tickLine18OuterX=(float)Math.cos(angle)*outerRadius+centerX;
        tickLine18OuterY=(float)Math.sin(angle)*outerRadius+centerY;
        tickLine18InnerX=(float)Math.cos(angle)*innerRadius+centerX;
        tickLine18InnerY=(float)Math.sin(angle)*innerRadius+centerY;
        // Moves innerRadius a second strokeUnit inward for the end ticks and the inner arc.
        // arcBounds keeps the first inner radius until it is reset below.
        innerRadius=innerRadius-strokeUnit;
        // Ticks 19 and 20 mark the two ends of the outline arc, at -20° and 200°, and run from the
        // outer radius to this smaller radius.
        angle=-20*Math.PI/180;
        tickLine19InnerX=(float)Math.cos(angle)*innerRadius+centerX;
        tickLine19InnerY=(float)Math.sin(angle)*innerRadius+centerY;
        tickLine19OuterX=(float)Math.cos(angle)*outerRadius+centerX;
        tickLine19OuterY=(float)Math.sin(angle)*outerRadius+centerY;
        angle=200*Math.PI/180;
        tickLine20InnerX=(float)Math.cos(angle)*innerRadius+centerX;
        tickLine20InnerY=(float)Math.sin(angle)*innerRadius+centerY;
        tickLine20OuterX=(float)Math.cos(angle)*outerRadius+centerX;
        tickLine20OuterY=(float)Math.sin(angle)*outerRadius+centerY;
        paint.setStrokeWidth(strokeUnit/4);
        paint.setStyle(Paint.Style.STROKE);
        DrawHelper.applyColor(new StringBuilder("#"),colorName,paint);
        // These arcs still use arcBounds from the fill step, which is the first inner radius. They
        // cover 210°–260° and 280°–330°, leaving a 20° gap around the top at 270°.
        canvas.drawArc(arcBounds,210,50,false,paint);
        canvas.drawArc(arcBounds,280,50,false,paint);
        // Sits straight above the centre on the first inner radius, inside the gap between the two
        // short arcs; its radius is centerX/10.
        canvas.drawCircle(centerX,centerY-(outerRadius-strokeUnit),centerX/10,paint);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(strokeUnit*7/4);
        paint.setStrokeWidth(strokeUnit/8);
        paint.setTypeface(typeface);
        path.reset();
        // A short horizontal path, centerX/19 either side of the centre and 2.5 strokeUnits inside
        // the top of the outer circle; the vOffset lifts the text above it. Example: centerX 200,
        // outerRadius 150 and strokeUnit 8 give y = centerY - 130 and x from 190 to 210.
        path.moveTo(centerX-centerX/19,centerY-(outerRadius-strokeUnit*5/2));
        path.lineTo(centerX+centerX/19,centerY-(outerRadius-strokeUnit*5/2));
        canvas.drawTextOnPath(percentText,path,0,-strokeUnit*3/4,paint);
        paint.setStrokeWidth(strokeUnit/4);
        paint.setStyle(Paint.Style.STROKE);
        DrawHelper.applyColor(new StringBuilder("#"),colorName,paint);
        // Dot radius is a fixed 2 pixels at any size.
        canvas.drawCircle(pointer1X,pointer1Y,2,paint);
        canvas.drawCircle(pointer2X,pointer2Y,2,paint);
        canvas.drawLine(tickLine1OuterX,tickLine1OuterY,tickLine1InnerX,tickLine1InnerY,paint);
        canvas.drawLine(tickLine2OuterX,tickLine2OuterY,tickLine2InnerX,tickLine2InnerY,paint);
        canvas.drawLine(tickLine3OuterX,tickLine3OuterY,tickLine3InnerX,tickLine3InnerY,paint);
        canvas.drawLine(tickLine10OuterX,tickLine10OuterY,tickLine10InnerX,tickLine10InnerY,paint);
        canvas.drawLine(tickLine4OuterX,tickLine4OuterY,tickLine4InnerX,tickLine4InnerY,paint);
        canvas.drawLine(tickLine5OuterX,tickLine5OuterY,tickLine5InnerX,tickLine5InnerY,paint);
        canvas.drawLine(tickLine6OuterX,tickLine6OuterY,tickLine6InnerX,tickLine6InnerY,paint);
        canvas.drawLine(tickLine7OuterX,tickLine7OuterY,tickLine7InnerX,tickLine7InnerY,paint);
        canvas.drawLine(tickLine8OuterX,tickLine8OuterY,tickLine8InnerX,tickLine8InnerY,paint);
        canvas.drawLine(tickLine9OuterX,tickLine9OuterY,tickLine9InnerX,tickLine9InnerY,paint);
        canvas.drawLine(tickLine11OuterX,tickLine11OuterY,tickLine11InnerX,tickLine11InnerY,paint);
        canvas.drawLine(tickLine12OuterX,tickLine12OuterY,tickLine12InnerX,tickLine12InnerY,paint);
        canvas.drawLine(tickLine13OuterX,tickLine13OuterY,tickLine13InnerX,tickLine13InnerY,paint);
        canvas.drawLine(tickLine14OuterX,tickLine14OuterY,tickLine14InnerX,tickLine14InnerY,paint);
        canvas.drawLine(tickLine15OuterX,tickLine15OuterY,tickLine15InnerX,tickLine15InnerY,paint);
        canvas.drawLine(tickLine16OuterX,tickLine16OuterY,tickLine16InnerX,tickLine16InnerY,paint);
        canvas.drawLine(tickLine17OuterX,tickLine17OuterY,tickLine17InnerX,tickLine17InnerY,paint);
        canvas.drawLine(tickLine18OuterX,tickLine18OuterY,tickLine18InnerX,tickLine18InnerY,paint);
        // The inner arc at the reduced radius spans the same -20° to 200° as the outline, and
        // ticks 19 and 20 join the two at each end.
        arcBounds.set(centerX-innerRadius,centerY-innerRadius,centerX+innerRadius,centerY+innerRadius);
        canvas.drawArc(arcBounds,-20,220,false,paint);
        canvas.drawLine(tickLine19InnerX,tickLine19InnerY,tickLine19OuterX,tickLine19OuterY,paint);
        canvas.drawLine(tickLine20InnerX,tickLine20InnerY,tickLine20OuterX,tickLine20OuterY,paint);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(strokeUnit*2);
        paint.setStrokeWidth(strokeUnit/8);
        paint.setTypeface(typeface);
        path.reset();
        // A fixed "100%" caption on a path that rises to the right; it does not change with
        // batteryLevel.
        path.moveTo(viewWidth-baseX+strokeUnit,baseY+strokeUnit*3);
        path.lineTo(viewWidth-viewWidth/6+strokeUnit*3,baseY+strokeUnit*3/2);
        // The -10 vOffset is in pixels and is not scaled by strokeUnit.
        canvas.drawTextOnPath("100%",path,0,-10,paint);
    }

     /**
      * Only passes the context up; the caller must set every layout field, paint, path, arcBounds
      * and typeface before drawing.
      */
     public BatteryGaugeView(Context context){ super(context); }
}

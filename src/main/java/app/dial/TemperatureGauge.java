/*
 * Draws a temperature dial as a view. It has a 220-degree scale running clockwise from 160 degrees
 * through the top to 20 degrees, nine scale labels, a band that starts at the top and shows the
 * current reading, and the reading as centred text. Size and centre come from the constructor
 * arguments. updateLabels reads the stored temperature and unit from the FontStyle settings and
 * sets the labels, band sweep and text that onDraw paints. Attaching the view schedules refresh
 * 350 ms later, so until then the labels and text are empty and the band has zero sweep.
 */
package app.dial;

import static java.lang.Math.PI;
import static java.lang.Math.cos;
import static java.lang.Math.sin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;
import com.lwsipl.hitech.stunninglauncher.R;
import com.lwsipl.hitech.stunninglauncher.customkeyboard.DrawHelper;
import theme.DialStyleable;
import y6.FontStyle;
import y6.LabelUtils;

public final class TemperatureGauge extends RelativeLayout implements DialStyleable
{
	/**
	 * Colour as hex digits without a leading "#"; onDraw hands it to DrawHelper.applyColor with a
	 * "#" or "#80" prefix.
	 */
	public String color = "00FF00";
	public final FontStyle settings;
	public int width,height;
	public int needleAngle = 0;
	/**
	 * Base unit for every stroke width, text size and ring gap, computed as width/60 in integer
	 * arithmetic; for example, a width of 600 gives 10.
	 */
	public int strokeUnit;
	public int centerX,centerY;
	/**
	 * Degrees the band spans from the top, clockwise when positive, kept within -110..110 so that
	 * full scale meets either end of the 220-degree scale.
	 */
	public float valueSweep;

	public String scaleLabel0="";
	public String scaleLabel1="";
	public String scaleLabel2="";
	public String scaleLabel3="";
	public String scaleLabel4="";
	public String scaleLabel5="";
	public String scaleLabel6="";
	public String scaleLabel7="";
	public String scaleLabel8="";
	public String unit = "";
	public String valueText = "";

	/**
	 * Scratch coordinates that onDraw recomputes on every frame from the current radius; they only
	 * hold the last frame's values.
	 */
	public float tickTopX,tickTopY,tickRightX,tickRightY,tickBottomX,tickBottomY,tickLeftX,tickLeftY,tick1OuterX,tick1OuterY,tick1InnerX,tick1InnerY,tick2OuterX,tick2OuterY,tick2InnerX,tick2InnerY,tick3OuterX,tick3OuterY,tick3InnerX,tick3InnerY,tick4OuterX,tick4OuterY,tick4InnerX,tick4InnerY,tick5OuterX,tick5OuterY,tick5InnerX,tick5InnerY,tick6OuterX,tick6OuterY,tick6InnerX,tick6InnerY,tick7OuterX,tick7OuterY,tick7InnerX,tick7InnerY,tick8OuterX,tick8OuterY,tick8InnerX,tick8InnerY,tick9OuterX,tick9OuterY,tick9InnerX,tick9InnerY;
	public float tickAngle;
	public double angleRadians;
	public int radius,innerRadius;

	public Typeface typeface;
	public int temperature;

	public Paint paint;
	public TextPaint textPaint;
	public Path path;
	public RectF bounds;

	/**
	 * setColor, setTypeface, refresh and reload call invalidate only while this is true.
	 */
	public boolean attached = false;

	public TemperatureGauge(Context context,String color,Typeface typeface, int width, int height,FontStyle fontStyle)
	{
		super(context);
		settings = fontStyle;
		// If width and height are both zero, size, centre and strokeUnit stay 0, and the Paint,
		// TextPaint, Path and RectF fields stay null.
		if(width!=0||height!=0)
		{
			this.width=width;
			this.height=height;
			strokeUnit = width/60;
			centerX = width/2;
			centerY = height/2;
			this.color = color;
			this.typeface = typeface;
			path = new Path();
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
			bounds = new RectF();
		}
	}


	@Override
	public final void setColor(String color)
	{
		this.color = color;
		if (attached) invalidate();
	}

	@Override
	public final void setTypeface(Typeface typeface)
	{
		this.typeface = typeface;
		if (attached) invalidate();
	}

	/**
	 * Same steps as reload: re-read the settings, then repaint if attached.
	 */
	@Override
	public final void refresh()
	{
		updateLabels();
		if (attached) invalidate();
	}

	@Override
	public final void reload()
	{
		updateLabels();
		if (attached) invalidate();
	}

	public final void updateLabels()
	{
		// 7 is passed as the fallback value for the stored temperature.
		temperature=settings.getInt(R.string.pref_key__temp_current,7);
		unit = settings.getTemperatureUnit();
		if(unit.equalsIgnoreCase("C"))
		{
			// Celsius scale of ±60 mapped onto ±110 degrees in integer arithmetic. For example, 25
			// gives 2750/60 = 45 degrees, and anything above 60 gives 110. valueText below still
			// shows the unclamped reading.
			if(temperature>60)
			{
				needleAngle = 60;
				valueSweep=(110*needleAngle)/60;
			}
			else if(temperature<-60)
			{
				needleAngle = -60;
				valueSweep=(110*needleAngle)/60;
			}
			else
				valueSweep = (110*temperature)/60;
			valueText=temperature+"°"+unit;
			scaleLabel0 = "-60";
			scaleLabel1 = "-45";
			scaleLabel2 = "-30";
			scaleLabel3 = "-15";
			scaleLabel4 = "0";
			scaleLabel5 = "15";
			scaleLabel6 = "30";
			scaleLabel7 = "45";
			scaleLabel8 = "60";
		}
		else
		{
			// Any other unit uses the value returned by LabelUtils.convertTemperature on a ±120
			// scale, mapped onto the same ±110 degrees. That value is fetched anew for each test
			// and use.
			if(LabelUtils.convertTemperature(temperature)>120)
			{
				needleAngle = 120;
				valueSweep=(110*needleAngle)/120;
			}
			else if(LabelUtils.convertTemperature(temperature)<-120)
			{
				needleAngle = -120;
				valueSweep=(110*needleAngle)/120;
			}
			else
				valueSweep = (110*LabelUtils.convertTemperature(temperature))/120;
			valueText=LabelUtils.convertTemperature(temperature)+"°"+unit;
			scaleLabel0 = "-120";
			scaleLabel1 = "-90";
			scaleLabel2 = "-60";
			scaleLabel3 = "-30";
			scaleLabel4 = "0";
			scaleLabel5 = "30";
			scaleLabel6 = "60";
			scaleLabel7 = "90";
			scaleLabel8 = "120";
		}
	}

	@Override
	public final void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		attached = true;
		// new Handler() posts to the looper of the thread running this callback. refresh then
		// reloads the labels, and it invalidates only if the view is still attached after 350 ms.
		new Handler().postDelayed(this::refresh, 350);
	}

	@Override
	public final void onDetachedFromWindow()
	{
		attached = false;
		super.onDetachedFromWindow();
	}

	@Override
	public final void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		paint.setStyle(Paint.Style.STROKE);
		// Integer division, so a strokeUnit below 4 gives a stroke width of 0.
		paint.setStrokeWidth(strokeUnit/4);
		DrawHelper.applyColor(new StringBuilder("#"),color,paint);
		// Radius fits the height, leaving one strokeUnit of margin; for example, a height of 600
		// with strokeUnit 10 gives 290.
		radius = centerY - strokeUnit;
		bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
		// Angles follow the canvas convention: 0 is at three o'clock and angles grow clockwise
		// because y points down, so 3π/2 is the top point.
		angleRadians = 3 * PI / 2;
		tickTopX = (float)cos(angleRadians)*radius+centerX;
		tickTopY = (float)sin(angleRadians)*radius+centerY;
		angleRadians = 2 * PI;
		tickRightX = (float)cos(angleRadians)*radius+centerX;
		tickRightY = (float)sin(angleRadians)*radius+centerY;
		angleRadians = PI / 2;
		tickBottomX = (float)cos(angleRadians)*radius+centerX;
		tickBottomY = (float)sin(angleRadians)*radius+centerY;
		angleRadians = PI;
		tickLeftX = (float)cos(angleRadians)*radius+centerX;
		tickLeftY = (float)sin(angleRadians)*radius+centerY;
		// Two opposite quarter arcs, top to right and bottom to left, with a dot of radius 2 at
		// each compass point.
		canvas.drawArc(bounds, 270, 90, false, paint);
		canvas.drawArc(bounds, 90, 90, false, paint);
		canvas.drawCircle(tickTopX,tickTopY,2,paint);
		canvas.drawCircle(tickRightX,tickRightY,2,paint);
		canvas.drawCircle(tickBottomX,tickBottomY,2,paint);
		canvas.drawCircle(tickLeftX,tickLeftY,2,paint);
		// Shrinks the radius by a third in integer arithmetic, for example 290 - 96 = 194. The
		// scale arc, labels, band and ticks all derive from this radius.
		radius = radius-(radius/3);
		bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
		// Starts at 160 and sweeps 220 degrees, so the arc ends at 20 and is symmetric about the
		// top (270), matching the ±110 band sweep.
		canvas.drawArc(bounds, 160, 220, false, paint);
		textPaint.setColor(Color.WHITE);
		textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		textPaint.setTextSize(strokeUnit*2);
		textPaint.setStrokeWidth(strokeUnit/8);
		textPaint.setTextAlign(Paint.Align.LEFT);
		textPaint.setTypeface(typeface);
		// Each label is laid on its own 20-degree piece of the scale arc, with starts about 27.5
		// degrees apart to follow the scale lines. A vOffset of -10 lifts the text 10 pixels
		// outward from the clockwise path.
		path.reset();
		path.addArc(bounds, 158, 20);
		canvas.drawTextOnPath(scaleLabel0, path, 0, -10, textPaint);
		path.reset();
		path.addArc(bounds, 185.5f, 20);
		canvas.drawTextOnPath(scaleLabel1, path, 0, -10, textPaint);
		path.reset();
		path.addArc(bounds, 213, 20);
		canvas.drawTextOnPath(scaleLabel2, path, 0, -10, textPaint);
		path.reset();
		path.addArc(bounds, 240.5f, 20);
		canvas.drawTextOnPath(scaleLabel3, path, 0, -10, textPaint);
		path.reset();
		path.addArc(bounds, 270, 20);
		canvas.drawTextOnPath(scaleLabel4, path, 0, -10, textPaint);
		path.reset();
		path.addArc(bounds, 295.5f, 20);
		canvas.drawTextOnPath(scaleLabel5, path, 0, -10, textPaint);
		path.reset();
		path.addArc(bounds, 323, 20);
		canvas.drawTextOnPath(scaleLabel6, path, 0, -10, textPaint);
		path.reset();
		path.addArc(bounds, 350.5f, 20);
		canvas.drawTextOnPath(scaleLabel7, path, 0, -10, textPaint);
		path.reset();
		path.addArc(bounds, 15, 20);
		canvas.drawTextOnPath(scaleLabel8, path, 0, -10, textPaint);
		// The band is 4 strokeUnits wide and centred 2 strokeUnits inside radius, so it fills the
		// ring from radius - 4·strokeUnit out to radius.
		paint.setStrokeWidth(strokeUnit*4);
		DrawHelper.applyColor(new StringBuilder("#80"),color,paint);
		paint.setStyle(Paint.Style.STROKE);
		innerRadius = radius-(strokeUnit*2);
		bounds.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
		// A negative sweep draws counter-clockwise. For example, 25 °C gives a sweep of 45 and a
		// band from the top to 315 degrees.
		canvas.drawArc(bounds, 270, valueSweep, false, paint);
		paint.setStrokeWidth(strokeUnit*2);
		paint.setStyle(Paint.Style.STROKE);
		DrawHelper.applyColor(new StringBuilder("#"),color,paint);
		// Tick ring 2 strokeUnits wide, centred one strokeUnit inside radius, so it covers the
		// outer half of the band.
		int tickRadius = radius-strokeUnit;
		bounds.set(centerX - tickRadius, centerY - tickRadius, centerX + tickRadius, centerY + tickRadius);
		tickAngle = 165.5f;
		// 39 marks of 1.5 degrees each, spaced 5.5 degrees apart. The first starts at 165.5 and
		// the last spans 374.5 to 376, which lies inside the 160..380 scale.
		for(int i=0;i<39;i++)
		{
			canvas.drawArc(bounds, tickAngle, 1.5f, false, paint);
			tickAngle = (float)(tickAngle+5.5);
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeUnit/4);
		DrawHelper.applyColor(new StringBuilder("#"),color,paint);
		// Thin arc at radius - 4·strokeUnit, tracing the inner edge of the band.
		innerRadius = innerRadius-(strokeUnit*2);
		bounds.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
		canvas.drawArc(bounds, 160, 220, false, paint);
		// Scale lines run from radius in to half of it, for example from 194 to 97.
		innerRadius = radius-(radius/2);
		bounds.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
		// scale lines every 27.5 degrees, from 160 to 380 (20) degrees
		angleRadians = 2.792526803190927;
		tick1OuterX = (float)cos(angleRadians)*radius+centerX;
		tick1OuterY = (float)sin(angleRadians)*radius+centerY;
		tick1InnerX = (float)cos(angleRadians)*innerRadius+centerX;
		tick1InnerY = (float)sin(angleRadians)*innerRadius+centerY;
		angleRadians = 3.2724923474893677;
		tick2OuterX = (float)cos(angleRadians)*radius+centerX;
		tick2OuterY = (float)sin(angleRadians)*radius+centerY;
		tick2InnerX = (float)cos(angleRadians)*innerRadius+centerX;
		tick2InnerY = (float)sin(angleRadians)*innerRadius+centerY;
		angleRadians = 3.752457891787808;
		tick3OuterX = (float)cos(angleRadians)*radius+centerX;
		tick3OuterY = (float)sin(angleRadians)*radius+centerY;
		tick3InnerX = (float)cos(angleRadians)*innerRadius+centerX;
		tick3InnerY = (float)sin(angleRadians)*innerRadius+centerY;
		angleRadians = 4.232423436086249;
		tick4OuterX = (float)cos(angleRadians)*radius+centerX;
		tick4OuterY = (float)sin(angleRadians)*radius+centerY;
		tick4InnerX = (float)cos(angleRadians)*innerRadius+centerX;
		tick4InnerY = (float)sin(angleRadians)*innerRadius+centerY;
		angleRadians = 4.71238898038469;
		tick5OuterX = (float)cos(angleRadians)*radius+centerX;
		tick5OuterY = (float)sin(angleRadians)*radius+centerY;
		tick5InnerX = (float)cos(angleRadians)*innerRadius+centerX;
		tick5InnerY = (float)sin(angleRadians)*innerRadius+centerY;
		angleRadians = 5.19235452468313;
		tick6OuterX = (float)cos(angleRadians)*radius+centerX;
		tick6OuterY = (float)sin(angleRadians)*radius+centerY;
		tick6InnerX = (float)cos(angleRadians)*innerRadius+centerX;
		tick6InnerY = (float)sin(angleRadians)*innerRadius+centerY;
		angleRadians = 5.672320068981571;
		tick7OuterX = (float)cos(angleRadians)*radius+centerX;
		tick7OuterY = (float)sin(angleRadians)*radius+centerY;
		tick7InnerX = (float)cos(angleRadians)*innerRadius+centerX;
		tick7InnerY = (float)sin(angleRadians)*innerRadius+centerY;
		angleRadians = 6.152285613280012;
		tick8OuterX = (float)cos(angleRadians)*radius+centerX;
		tick8OuterY = (float)sin(angleRadians)*radius+centerY;
		tick8InnerX = (float)cos(angleRadians)*innerRadius+centerX;
		tick8InnerY = (float)sin(angleRadians)*innerRadius+centerY;
		angleRadians = 0.3490658503988659;
		tick9OuterX = (float)cos(angleRadians)*radius+centerX;
		tick9OuterY = (float)sin(angleRadians)*radius+centerY;
		tick9InnerX = (float)cos(angleRadians)*innerRadius+centerX;
		tick9InnerY = (float)sin(angleRadians)*innerRadius+centerY;
		canvas.drawArc(bounds, 160, 220, false, paint);
		canvas.drawLine(tick1OuterX,tick1OuterY,tick1InnerX,tick1InnerY,paint);
		canvas.drawLine(tick2OuterX,tick2OuterY,tick2InnerX,tick2InnerY,paint);
		canvas.drawLine(tick3OuterX,tick3OuterY,tick3InnerX,tick3InnerY,paint);
		canvas.drawLine(tick4OuterX,tick4OuterY,tick4InnerX,tick4InnerY,paint);
		canvas.drawLine(tick5OuterX,tick5OuterY,tick5InnerX,tick5InnerY,paint);
		canvas.drawLine(tick6OuterX,tick6OuterY,tick6InnerX,tick6InnerY,paint);
		canvas.drawLine(tick7OuterX,tick7OuterY,tick7InnerX,tick7InnerY,paint);
		canvas.drawLine(tick8OuterX,tick8OuterY,tick8InnerX,tick8InnerY,paint);
		canvas.drawLine(tick9OuterX,tick9OuterY,tick9InnerX,tick9InnerY,paint);
		// Full circle one strokeUnit inside the inner end of the scale lines.
		innerRadius = innerRadius-strokeUnit;
		bounds.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
		canvas.drawArc(bounds, 0, 360, false, paint);
		textPaint.setColor(Color.WHITE);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextSize(strokeUnit*4);
		textPaint.setTypeface(typeface);
		textPaint.setTextAlign(Paint.Align.CENTER);
		path.reset();
		// Baseline spans the middle two-fifths of the width, just below centre. With CENTER
		// alignment the reading is centred on it; for example, a 600×600 view gives x 180..420 at
		// y 315.
		path.moveTo((width/2)-(width/5), (height/2)+(height/40));
		path.lineTo((width/2)+(width/5), (height/2)+(height/40));
		canvas.drawTextOnPath(valueText, path, 0, 0, textPaint);
	}
}

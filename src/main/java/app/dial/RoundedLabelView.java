/*
 * Strokes an outline whose top-left and bottom-right corners are quadratic curves, then draws
 * caption centred in white. setColor and setTypeface store their value and repaint only while
 * attached. paint, path, width, height, strokeWidth, padding and caption are public fields set
 * from outside.
 */
package app.dial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.lwsipl.hitech.stunninglauncher.customkeyboard.DrawHelper;

import theme.TextWidget;

// Outline with curved top-left and bottom-right corners, plus a centred caption
public final class RoundedLabelView extends RelativeLayout implements TextWidget
{
    public Paint paint;
    public boolean attached;
    public Path path;
    public String colorHex;
    public int width, height, strokeWidth, padding;
    public Typeface typeface;
    public String caption;

    @Override
    public final void setColor(String colorHex)
    {
        this.colorHex=colorHex;
        if(attached) invalidate();
    }

    @Override
    public final void setTypeface(Typeface typeface)
    {
        this.typeface=typeface;
        if(attached) invalidate();
    }

    @Override
    public final void refresh(){}

    @Override
    public final void onAttachedToWindow(){ super.onAttachedToWindow(); attached=true; }

    @Override
    public final void onDetachedFromWindow(){ attached=false; super.onDetachedFromWindow(); }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        DrawHelper.applyColor(new StringBuilder("#"),colorHex,paint);
        path.reset();
        // Straight edges are inset by strokeWidth and padding sizes the curves. The top-left curve
        // spans 2 padding on each side; the bottom-right curve ends one padding from the right
        // edge.
        path.moveTo(padding*2,strokeWidth);
        path.lineTo(width-strokeWidth,strokeWidth);
        path.lineTo(width-strokeWidth,height-padding*2);
        // The control point sits at the corner, which bends the edge into a rounded corner instead
        // of a square one.
        path.quadTo(width-strokeWidth,height-strokeWidth,width-padding,height-strokeWidth);
        path.lineTo(strokeWidth,height-strokeWidth);
        path.lineTo(strokeWidth,padding*2);
        path.quadTo(strokeWidth,strokeWidth,padding*2,strokeWidth);
        canvas.drawPath(path,paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // Example: height 40 gives text size 20 and a baseline at y 28 (40*70/100 in integer
        // maths). CENTER alignment places the text at the middle of the full-width path.
        paint.setTextSize(height*50/100.0f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(typeface);
        path.reset();
        path.moveTo(0,height*70/100);
        path.lineTo(width,height*70/100);
        canvas.drawTextOnPath(caption,path,0,0,paint);
    }

    public RoundedLabelView(Context context){ super(context); }
}

/*
 * Strokes a rectangular path in colorHex, in one of two layouts chosen by mode. The String-first
 * constructor sets mode 0, a thin rectangle inset from the bounds; the String-last constructor
 * sets mode 1, a rectangle along the view's own edges. buildShape, called from both constructors,
 * builds paint and path once, and onDraw only recolours and strokes them. setColor, attach and
 * detach do the same in both modes, and setColor repaints only while attached.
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

// Rectangular outline: mode 0 draws a thin inset border, mode 1 strokes the full bounds
public final class ShapeView extends RelativeLayout implements TextWidget
{
    public Paint paint;
    public boolean attached=false;
    /**
     * Fixed at construction. It is the only thing that tells the two constructors apart, since
     * they differ only in argument order.
     */
    public final int mode;
    public Path path;
    public int strokeUnit;
    public String colorHex;

    @Override
    public final void setTypeface(Typeface typeface){}

    @Override
    public final void refresh(){}

    @Override
    public final void setColor(String colorHex)
    {
        switch(mode)
        {
        case 0:
            this.colorHex=colorHex;
            if(attached) invalidate();
            break;
        default:
            this.colorHex=colorHex;
            if(attached) invalidate();
            break;
        }
    }

    @Override
    public final void onAttachedToWindow()
    {
        switch(mode)
        {
        case 0:
            super.onAttachedToWindow();
            attached=true;
            break;
        default:
            super.onAttachedToWindow();
            attached=true;
            break;
        }
    }

    @Override
    public final void onDetachedFromWindow()
    {
        switch(mode)
        {
        case 0:
            attached=false;
            super.onDetachedFromWindow();
            break;
        default:
            attached=false;
            super.onDetachedFromWindow();
            break;
        }
    }

    /**
     * With both sizes 0, paint and path stay null and the view must not be drawn. Mode 1 stores
     * the colour before that check; mode 0 stores it after.
     */
    public final void buildShape(final int width,final int height,final String colorHex)
    {
        switch(mode)
        {
        case 0:
            if(width==0&&height==0) return;
            // Example: width 400 and height 200 give strokeUnit 10, stroke width 2 and a rectangle
            // from (10,10) to (380,190); the right side is inset twice as far as the others.
            // Widths below 160 give stroke width 0, a hairline.
            strokeUnit=width/40;
            this.colorHex=colorHex;
            paint=new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStrokeWidth(strokeUnit/4);
            paint.setStyle(Paint.Style.STROKE);
            path=new Path();
            path.moveTo(strokeUnit,strokeUnit);
            path.lineTo(width-strokeUnit*2,strokeUnit);
            path.lineTo(width-strokeUnit*2,height-strokeUnit);
            path.lineTo(strokeUnit,height-strokeUnit);
            path.lineTo(strokeUnit,strokeUnit);
            break;
        default:
            this.colorHex=colorHex;
            if(width==0&&height==0) return;
            // Example: width 300 gives strokeUnit 5, which onDraw sets as the stroke width,
            // centred on the view's edges.
            strokeUnit=width/60;
            paint=new Paint(Paint.ANTI_ALIAS_FLAG);
            path=new Path();
            path.moveTo(0,0);
            path.lineTo(width,0);
            path.lineTo(width,height);
            path.lineTo(0,height);
            path.lineTo(0,0);
            break;
        }
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        switch(mode)
        {
        case 0:
            super.onDraw(canvas);
            DrawHelper.applyColor(new StringBuilder("#"),colorHex,paint);
            canvas.drawPath(path,paint);
            break;
        default:
            // Mode 1 sets its style and width here on every draw instead of in buildShape.
            DrawHelper.applyColor(new StringBuilder("#"),colorHex,paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeUnit);
            canvas.drawPath(path,paint);
            break;
        }
    }

    public ShapeView(Context context,String colorHex,int width,int height)
    {
        super(context);
        mode=0;
        buildShape(width,height,colorHex);
    }

    public ShapeView(Context context,int width,int height,String colorHex)
    {
        super(context);
        mode=1;
        buildShape(width,height,colorHex);
    }
}

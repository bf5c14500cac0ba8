/*
 * Draws a circle filled black and then outlined in colorHex at the same centre and radius, sized
 * from the constructor's width. setColor stores the colour and repaints only while attached;
 * setTypeface and refresh do nothing.
 */
package app.dial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.lwsipl.hitech.stunninglauncher.customkeyboard.DrawHelper;

import theme.TextWidget;

// Black filled circle outlined in the theme colour
public final class CircleIndicatorView extends RelativeLayout implements TextWidget
{
    /**
     * paint exists only when the constructor received a non-zero size; without it onDraw draws
     * nothing.
     */
    public Paint paint;
    public boolean attached=false;
    public int width, height, strokeWidth;
    public String colorHex;

    @Override
    public final void setTypeface(Typeface typeface){}

    @Override
    public final void refresh(){}

    @Override
    public final void setColor(String colorHex)
    {
        this.colorHex=colorHex;
        // A detached view is not invalidated; the stored colour is used at its next draw.
        if(attached) invalidate();
    }

    @Override
    public final void onAttachedToWindow(){ super.onAttachedToWindow(); attached=true; }

    @Override
    public final void onDetachedFromWindow(){ attached=false; super.onDetachedFromWindow(); }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (paint == null) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        // The radius width/2 - strokeWidth keeps the centred stroke inside the view. Width 200
        // gives strokeWidth 4 and radius 96, so the outer edge of the stroke lies at 98. Height
        // sets only the centre.
        canvas.drawCircle(width/2,height/2,width/2-strokeWidth,paint);
        paint.setStyle(Paint.Style.STROKE);
        DrawHelper.applyColor(new StringBuilder("#"),colorHex,paint);
        canvas.drawCircle(width/2,height/2,width/2-strokeWidth,paint);
    }

    public CircleIndicatorView(Context context,String colorHex,int width,int height)
    {
        super(context);
        // Setup is skipped only when both sizes are 0; a single 0 still builds the paint.
        if(width==0&&height==0) return;
        this.width=width;
        this.height=height;
        strokeWidth=width/50;
        this.colorHex=colorHex;
        paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
    }
}

/*
 * Base view that paints a themed circular spinner face into given bounds: a thin, faint outer
 * ring, then groups of thick and thin arcs at four radii. Every color is the launcher's current
 * theme hex with an optional alpha prefix, and every size scales from the bounds width.
 * drawSpinner also stores its computed sizes in public fields, which hold the values from the most
 * recent call.
 */
package app.clock;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.lwsipl.hitech.stunninglauncher.Launcher;

public abstract class SpinnerView extends View {
    public RectF arcBounds;
    public float strokeWidth;
    public float fraction = 0.4f;
    public float size;
    public float radius;
    public float innerRadius;

    public SpinnerView(Launcher activity) {
        super(activity);
    }

    public final void drawSpinner(Canvas canvas, Paint paint, RectF bounds) {
        paint.setStyle(Paint.Style.FILL);

        paint.setColor(Color.parseColor("#30" + Launcher.instance.getThemeColor()));
        size = bounds.width();

        arcBounds = new RectF();
        // parseColor needs the form #AARRGGBB or #RRGGBB, so the theme value must be six hex
        // digits with no '#'; the 80 prefix gives about half opacity.
        paint.setColor(Color.parseColor("#80" + Launcher.instance.getThemeColor()));
        paint.setStyle(Paint.Style.STROKE);
        // The stroke unit is one thirtieth of the width: for 300 px bounds, strokeWidth is 10, the
        // ring line is 2 and radius is 150.
        strokeWidth = size / 30.0f;
        paint.setStrokeWidth(strokeWidth / 5);
        radius = size * 50 / 100;

        // The ring sits half a stroke outside radius, at 155 for 300 px bounds.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius + strokeWidth / 2.0f, paint);

        // For 300 px bounds innerRadius is 150 - 20 = 130; the arc groups below use radii 140,
        // 135, 145 and 130.
        innerRadius = radius - strokeWidth * 2;
        paint.setColor(Color.parseColor("#" + Launcher.instance.getThemeColor()));
        paint.setStrokeWidth(strokeWidth * 2);

        arcBounds.set(bounds.centerX() - innerRadius - strokeWidth, bounds.centerY() - innerRadius - strokeWidth, bounds.centerX() + innerRadius + strokeWidth, bounds.centerY() + innerRadius + strokeWidth);
        // Angles are in degrees clockwise from the 3 o'clock position, so start -10 with sweep 65
        // covers -10 to 55.
        canvas.drawArc(arcBounds, -10, 65, false, paint);
        canvas.drawArc(arcBounds, 90, 45, false, paint);

        paint.setColor(Color.parseColor("#" + Launcher.instance.getThemeColor()));
        paint.setStrokeWidth(strokeWidth);
        arcBounds.set(bounds.centerX() - innerRadius - strokeWidth / 2.0f, bounds.centerY() - innerRadius - strokeWidth / 2.0f, bounds.centerX() + innerRadius + strokeWidth / 2.0f, bounds.centerY() + innerRadius + strokeWidth / 2.0f);
        canvas.drawArc(arcBounds, 55, 45, false, paint);
        canvas.drawArc(arcBounds, 60, 20, false, paint);
        canvas.drawArc(arcBounds, 100, 20, false, paint);

        arcBounds.set(bounds.centerX() - innerRadius - strokeWidth - strokeWidth / 2.0f,
                bounds.centerY() - innerRadius - strokeWidth - strokeWidth / 2.0f,
                bounds.centerX() + innerRadius + strokeWidth + strokeWidth / 2.0f,
                bounds.centerY() + innerRadius + strokeWidth + strokeWidth / 2.0f);
        canvas.drawArc(arcBounds, 120, 100, false, paint);
        canvas.drawArc(arcBounds, 260, 40, false, paint);
        canvas.drawArc(arcBounds, 330, 30, false, paint);

        paint.setStrokeWidth(strokeWidth / 3.0f);
        // Innermost circle: one thin arc, then the next two reuse these bounds with a stroke six
        // times as wide.
        arcBounds.set(bounds.centerX() - innerRadius, bounds.centerY() - innerRadius, bounds.centerX() + innerRadius, bounds.centerY() + innerRadius);
        canvas.drawArc(arcBounds, 180, 90, false, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth * 2);
        canvas.drawArc(arcBounds, 250, 10, false, paint);
        canvas.drawArc(arcBounds, 300, 30, false, paint);
    }
}

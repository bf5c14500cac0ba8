/*
 * Static helpers that set a paint's colour from a hex string and add straight segments to a path
 * for the drawn views.
 */
package com.lwsipl.hitech.stunninglauncher.customkeyboard;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/** Paint colour and path steps shared by the drawn views and icons. */
public final class DrawHelper {
    /** Sets the paint to the colour prefix + hex, e.g. "#4D" + "00FF00". */
    public static void applyColor(StringBuilder prefix, String hex, Paint paint) {
        // Appends to the caller's builder itself, so the prefix passed in also holds the hex
        // afterwards.
        paint.setColor(Color.parseColor(prefix.append(hex).toString()));
    }

    /** Line to x, fraction*size below y. */
    public static void moveTo(float size, float fraction, float y, Path path, float x) {
        path.lineTo(x, y + size * fraction);
    }

    /** Line to x, fraction*size above y. */
    public static void lineTo(float size, float fraction, float y, Path path, float x) {
        path.lineTo(x, y - size * fraction);
    }

    /** Line to (x, y); returns the x of the inner notch, unit*div/2 left of baseX. */
    public static int addLineGetInset(Path path, float x, float y, int unit, int div, int baseX) {
        path.lineTo(x, y);
        // E.g. unit 20, div 3, baseX 100 gives 100 - 60/2 = 70; the product is divided in integer
        // arithmetic.
        return baseX - unit * div / 2;
    }
}

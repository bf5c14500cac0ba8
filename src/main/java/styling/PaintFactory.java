/*
 * One helper that styles a paint and returns a fresh builder seeded with the given prefix, a new
 * one on every call.
 */
package styling;

import android.graphics.Paint;

public final class PaintFactory {
    /** Sets the paint's style and returns a colour prefix to append the hex digits to. */
    public static StringBuilder styledPrefix(Paint paint, Paint.Style style, String prefix) {
        paint.setStyle(style);
        return new StringBuilder(prefix);
    }
}

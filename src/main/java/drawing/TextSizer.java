/*
 * Sets a paint's text size to a fraction of a given size.
 */
package drawing;

import android.graphics.Paint;

public final class TextSizer {
    /** Sets the text size to numerator/denominator of size, e.g. (120, 40, 100) gives 48 px. */
    public static void fitTextSize(float size, int numerator, int denominator, Paint paint) {
        // Multiplied before dividing, in float arithmetic.
        paint.setTextSize(size * numerator / denominator);
    }
}

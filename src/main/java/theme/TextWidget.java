/*
 * The contract every themed view implements, so colour, font and label changes reach it without
 * knowing its concrete type.
 */
package theme;

import android.graphics.Typeface;

/** A themed view: the theme colour change, font change and label refresh reach it through these. */
public interface TextWidget {
    /** hex: colour digits without '#'. */
    void setColor(String hex);

    void setTypeface(Typeface typeface);

    void refresh();
}

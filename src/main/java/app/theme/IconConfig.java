/*
 * Data only, with no behaviour: one app cell's pixel size and position, its percentage sizes, its
 * label style, colour and fonts, visibility switches and a highlight array.
 */
package app.theme;

import android.graphics.Typeface;

/** How one app cell of the home page is laid out and drawn (see LabelUtils.createAppView). */
public final class IconConfig {
    public int width, height, x, y, margin;
    public int widthPercent, heightPercent, innerWidthPercent, innerHeightPercent, textSizePercent;
    public int labelStyle;
    public String textColor;
    public Typeface typeface, shapeFont;
    public boolean showBackground, showIcon, showLabel;
    public int[] highlight;
}

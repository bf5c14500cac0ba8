/*
 * Plain mutable holder passed between the style previews, the editor and the save; the editor
 * changes its fields in place.
 */
package model;

import java.util.Map;

/**
 * Colour settings of one icon style: which style draws the icons, its colours (0: background,
 * 1: icon, 2: gradient end where the style has one), its gradients, its padding and the editor
 * tabs that edit it.
 */
public final class ColorConfig {
    public int style;
    public String[] colors;
    public String[][] gradients;
    /** Icon padding, in percent of the icon size. */
    public int extras;
    /** Editor tab keys by tab position, e.g. 0 -> "ICON_COLOR". */
    public Map tabNames;
    /**
     * Fixed at construction from tabNames.size(); later changes to the map do not update it.
     */
    public int tabCount;
    /** Icon size of the editor's swatch grids. */
    public int itemHeight;

    public ColorConfig(int style, String[] colors, String[][] gradients, int extras, Map tabNames) {
        this.style = style;
        this.colors = colors;
        this.gradients = gradients;
        this.extras = extras;
        this.tabNames = tabNames;
        this.tabCount = tabNames.size();
    }

    /** A copy the editor may change without touching this one. */
    public ColorConfig copy() {
        ColorConfig copy = new ColorConfig(style, colors, gradients, extras, tabNames);
        // itemHeight is not a constructor argument, so it is copied here; the constructor counts
        // tabCount again.
        copy.itemHeight = itemHeight;
        return copy;
    }
}

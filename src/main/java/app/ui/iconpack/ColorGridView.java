/*
 * Narrows ColorPickerRow to single colours: each preset colour becomes a pair of itself. The base
 * class's gradient drawing then shows a flat swatch, and its pair comparison reduces to a single
 * colour.
 */
package app.ui.iconpack;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The colour picker: the preset colours as round swatches, seven a row; colorCode holds the
 * selected colour twice.
 */
public final class ColorGridView extends ColorPickerRow {
    public ColorGridView(Context context, int itemWidth, float margin) {
        super(context, itemWidth, margin);
    }

    public void setColorCode(String hex) {
        setColorCode(new String[]{hex, hex});
    }

    @Override
    public List items() {
        List items = new ArrayList();
        for (Object color : PageDecorHelper.presetColors) {
            items.add(new String[]{(String) color, (String) color});
        }
        return items;
    }
}

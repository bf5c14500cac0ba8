/*
 * Keeps the picked gradient in startColor and endColor rather than in colorCode, so a caller reads
 * the two ends by name. Both the selection and the drawn ring go through these two fields.
 */
package app.ui.iconpack;

import android.content.Context;

/**
 * The gradient picker of the two-colour style: the selected gradient runs from startColor to
 * endColor.
 */
public final class GradientPreviewView extends ColorPickerRow {
    public String startColor = "";
    public String endColor = "";

    public GradientPreviewView(Context context, int itemWidth, float margin) {
        super(context, itemWidth, margin);
    }

    @Override
    public boolean isSelected(String[] item) {
        return item[0].equalsIgnoreCase(startColor) && item[1].equalsIgnoreCase(endColor);
    }

    @Override
    public void select(String[] item) {
        startColor = item[0];
        endColor = item[1];
    }
}

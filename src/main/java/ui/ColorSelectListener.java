/*
 * One listener per colour swatch, bound to the swatch view and to a picker code that decides which
 * part of the style state a click changes. The view is cast according to the code: a
 * GradientPreviewView for code 6 and a ColorPickerRow for every other code. Pairing a code with
 * the wrong kind of view fails with ClassCastException on the click.
 */
package ui;

import android.view.View;

import app.ui.iconpack.ColorPickerRow;
import app.ui.iconpack.GradientPreviewView;
import app.ui.iconpack.IconStyleState;

/**
 * A pick in one of the icon style editor's colour pickers. Codes 0 (icon colour grid) and 1
 * (background colour grid) set the colour of the selected tab's key; 5, 7, 8 and 9 (gradient
 * pickers) set the gradient; 6 (two-colour style) sets the icon colour and the gradient end. Both
 * preview cards are redrawn.
 */
public final class ColorSelectListener implements View.OnClickListener {
    public final IconStyleState state;
    public final View view;
    public final int code;

    public ColorSelectListener(IconStyleState state, View view, int code) {
        this.state = state;
        this.view = view;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        switch (code) {
            case 0:
            case 1:
                // Only the row's first colour is used.
                IconStyleState.applyColor(state, ((ColorPickerRow) view).colorCode[0]);
                break;
            case 6: {
                GradientPreviewView preview = (GradientPreviewView) view;
                // Keeps the first colour and replaces the other two with the preview's start and
                // end colours.
                state.colorConfig.colors = new String[]{state.colorConfig.colors[0], preview.startColor, preview.endColor};
                state.refreshPanels();
                break;
            }
            default:
                // Every code other than 0, 1 and 6 lands here and replaces all gradients with the
                // row's whole colour array.
                state.colorConfig.gradients = new String[][]{((ColorPickerRow) view).colorCode};
                state.refreshPanels();
                break;
        }
    }
}

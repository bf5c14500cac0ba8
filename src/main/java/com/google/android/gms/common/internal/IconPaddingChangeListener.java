/*
 * Passes padding slider changes to the icon style editor: with code 7 the value goes into the
 * editor's working ColorConfig and the panels redraw. The owner must be an IconStyleState for code
 * 7, since it is cast without a check.
 */
package com.google.android.gms.common.internal;

import app.ui.iconpack.IconPaddingSlider;
import app.ui.iconpack.IconStyleState;

/**
 * Padding-change listener; code 7: the icon style editor's padding slider.
 */
public final class IconPaddingChangeListener implements IconPaddingSlider.OnIconPaddingChange {
    public final Object owner;
    public final int code;

    public IconPaddingChangeListener(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void onIconPaddingChange(int padding) {
        // Any other code ignores the change.
        switch (code) {
            case 7:
                IconStyleState state = (IconStyleState) owner;
                state.colorConfig.extras = padding;
                state.refreshPanels();
                break;
        }
    }
}

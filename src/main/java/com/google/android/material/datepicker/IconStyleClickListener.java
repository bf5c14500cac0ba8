/*
 * Handles taps on the icon style screens, choosing the action by code and casting owner to the
 * matching state. A preview tap (6) opens the editor page on a copy of the tapped style's config.
 * The editor works on that copy, and only the save tap (5) writes it to settings, closes the page
 * and refreshes a visible theme list.
 */
package com.google.android.material.datepicker;

import android.view.View;

import com.lwsipl.hitech.stunninglauncher.Launcher;

import app.themelist.ThemeListBuilder;
import app.ui.iconpack.HomePageState;
import app.ui.iconpack.IconStyleState;
import model.ColorConfig;

/**
 * Click listener of the icon style screens. Code 5: the editor's save; code 6: a style preview
 * opens the editor on a copy of that style's config.
 */
public final class IconStyleClickListener implements View.OnClickListener {
    public final Object owner;
    public final int code;

    public IconStyleClickListener(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 5: {
                IconStyleState state = (IconStyleState) owner;
                state.loadingOverlay.setVisibility(View.VISIBLE);
                // Saved on the next frame, so the please-wait overlay shows first.
                state.loadingOverlay.post(() -> {
                    ColorConfig config = state.colorConfig;
                    state.settings.setIconColors(config.colors);
                    // Only the first gradient is stored; a config without gradients stores an
                    // empty one.
                    state.settings.setIconGradient(config.gradients.length > 0 ? config.gradients[0] : new String[0]);
                    state.settings.setIconExtras(config.extras);
                    state.settings.setCurrentIconStyle(config.style);
                    state.restoreBarColors();
                    Launcher.instance.closePage();
                    // shown is null when no theme list is open, and then nothing is refreshed.
                    if (ThemeListBuilder.shown != null) {
                        ThemeListBuilder.shown.refresh();
                    }
                });
                break;
            }
            case 6: {
                HomePageState homePageState = (HomePageState) owner;
                // The tapped view's parent is the preview page. Its position in pages picks the
                // config at the same index of themeConfigs, so both lists must stay in step.
                int index = homePageState.pages.indexOf(view.getParent());
                ColorConfig config = (ColorConfig) homePageState.themeConfigs.get(index);
                Launcher.instance.openPage(new IconStyleState().buildContent(config.copy()));
                break;
            }
        }
    }
}

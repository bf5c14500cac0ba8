/*
 * The tab's position indexes state.tabNames, so tabs must be added in the same order as those
 * names. The tab bar's colours are redrawn after the key changes.
 */
package app.ui.iconpack;

import com.google.android.material.tabs.TabLayout;

/**
 * Selecting an editor tab makes its key the one colour picks go to, and recolours the tab bubbles.
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final IconStyleState state;
    public final TabLayout tabLayout;

    public TabSelectionListener(IconStyleState state, TabLayout tabLayout) {
        this.state = state;
        this.tabLayout = tabLayout;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        state.activeColorKey = (String) state.tabNames.get(tab.position);
        state.updateTabColors(tabLayout);
    }
}

package app.ui.iconpack;

import tabs.TabBar;
import tabs.TabItem;

/**
 * Selecting an editor tab makes its key the one colour picks go to, and recolours the tab bubbles.
 */
public final class TabSelectionListener implements TabBar.OnTabSelectedListener {
    public final IconStyleState state;
    public final TabBar tabBar;

    public TabSelectionListener(IconStyleState state, TabBar tabBar) {
        this.state = state;
        this.tabBar = tabBar;
    }

    @Override
    public void onTabSelected(TabItem tab) {
        state.activeColorKey = (String) state.tabNames.get(tab.position);
        state.updateTabColors(tabBar);
    }
}

/*
 * Builds the app grid into the given layout, all in the constructor: a dark background, a
 * full-size ScrollView pushed below the dock, and a RelativeLayout tall enough for every row, with
 * each app view placed by its column and row offsets. The app list is read once here, so later
 * changes to it show only in a new helper.
 */
package app.panel;

import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.lwsipl.hitech.stunninglauncher.Launcher;

import java.util.List;

import app.clock.DockBuilder;
import y6.LabelUtils;

/**
 * Fills a layout with the app list: every launchable app of Launcher.appList as an icon over its
 * label, four to a row in a scrolling grid. A tap on one starts it.
 */
public final class SlidingPanelHelper {

    public final RelativeLayout layout;

    public SlidingPanelHelper(RelativeLayout layout) {
        this.layout = layout;
        Launcher launcher = Launcher.instance;
        List appList = launcher.appList;
        int columns = 4;
        // Cells are square and a quarter of the screen width: 1080 px gives 270.
        int cell = launcher.screenWidth / columns;
        // Ceiling division: 10 apps give 3 rows, and 0 apps give 0 rows and an empty grid.
        int rows = (appList.size() + columns - 1) / columns;
        // Dark, so the home page does not show through the list when the panel is open.
        layout.setBackgroundColor(Color.parseColor("#E6000000"));
        ScrollView scroll = new ScrollView(launcher);
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The list starts below the dock seat, which sits at the top of the panel.
        scrollParams.topMargin = launcher.dockHeight;
        scroll.setLayoutParams(scrollParams);
        RelativeLayout grid = new RelativeLayout(launcher);
        // The grid's height comes from the row count, so the ScrollView can scroll through all of
        // it: 3 rows of 270 give 810 px.
        grid.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, rows * cell));
        for (int i = 0; i < appList.size(); i++) {
            grid.addView(LabelUtils.createAppView(appList, i,
                    DockBuilder.createIconConfig(cell, cell, i % columns * cell, i / columns * cell, new int[0])));
        }
        scroll.addView(grid);
        layout.addView(scroll);
    }
}

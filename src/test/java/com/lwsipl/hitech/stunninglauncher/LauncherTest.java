/*
 * Checks that a Launcher set up under Robolectric on a 360x780dp xxhdpi screen opens on its home
 * page with one widget page beside it. It also checks that each page holds the expected gauge,
 * dial and tab views. The recursive count helper walks the view tree for those checks.
 */
package com.lwsipl.hitech.stunninglauncher;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.dial.BatteryGaugeView;
import app.dial.PathIconView;
import app.dial.WeekDialView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class LauncherTest {
    /**
     * Counts v itself if it is an instance of type, then walks depth first through every ViewGroup
     * child and adds its matches; a leaf that doesn't match gives 0. QuotesNotesTest reuses it to
     * count note rows.
     */
    static <T> int count(View v, Class<T> type) {
        int n = type.isInstance(v) ? 1 : 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += count(((ViewGroup) v).getChildAt(i), type);
        }
        return n;
    }

    @Test
    public void startsOnTheHomePageWithTheWidgetPageBeside() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // 360dp at xxhdpi's factor of 3 gives 1080 pixels.
        assertEquals(1080, launcher.screenWidth);
        assertEquals(2, launcher.workspace.getAdapter().getCount());
        assertEquals(launcher.dockBuilder.homePagePosition, launcher.workspace.getCurrentItem());
        View home = (View) launcher.pageLayouts.get(launcher.dockBuilder.homePagePosition);
        assertEquals(1, count(home, BatteryGaugeView.class));
        assertEquals(1, count(home, WeekDialView.class));
        assertNotNull(launcher.slidingPanel);
        // page 0: five tabs over a pager of the music, weather, dialer, quotes and notes pages
        View widgets = (View) launcher.pageLayouts.get(0);
        assertEquals(5, launcher.dockBuilder.tabLayout.getTabCount());
        assertEquals(5, launcher.dockBuilder.viewPager.getAdapter().getCount());
        assertTrue(count(widgets, PathIconView.class) >= 5);
    }
}

/*
 * Opens the theme list over the Launcher, once from the home page's settings cell and once from a
 * long press on the widget page, then checks what the list shows and what it changes. Opened pages
 * stack as children of launcher.pageHost, so the child count tells how many are open and the last
 * child is the top one; back actions pop them. Helpers search the view tree depth first and
 * advance the main looper so posted work has run before the asserts.
 */
package com.lwsipl.hitech.stunninglauncher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import actions.DeleteClickListener;
import app.animation.AnimationPage;
import app.animation.PagerView;
import app.dial.PathIconView;
import app.dial.ShapeView;
import app.themelist.ThemeListBuilder;
import app.themes.ThemeListState;
import app.ui.iconpack.ColorGridView;
import app.ui.iconpack.PageDecorHelper;
import pager.LauncherPagerAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class ThemeListTest {
    /**
     * Returns the first matching view, testing each parent before its children, or null when
     * nothing in the tree matches.
     */
    private static View find(View v, Predicate<View> match) {
        if (match.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idle() {
        // Runs the main-looper tasks due within the next 50 ms of Robolectric's paused clock, so
        // work posted by a click, such as adding the list page, has happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static View top(Launcher launcher) {
        return launcher.pageHost.getChildAt(launcher.pageHost.getChildCount() - 1);
    }

    @Test
    public void settingsCellOpensTheListWhoseColourRecolorsTheHomeAndSurvivesARestart() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        View home = (View) launcher.pageLayouts.get(launcher.dockBuilder.homePagePosition);
        // The settings cell is found by its click listener, a DeleteClickListener whose code is
        // 18, rather than by text or id.
        View settings = find(home, v -> shadowOf(v).getOnClickListener() instanceof DeleteClickListener
                && ((DeleteClickListener) shadowOf(v).getOnClickListener()).code == 18);
        settings.performClick();
        idle();
        // The list page stacks above the home layer, giving two children.
        assertEquals(2, launcher.pageHost.getChildCount());
        PagerView list = (PagerView) find(top(launcher), v -> v instanceof PagerView);
        assertEquals(1, ((LauncherPagerAdapter) list.getAdapter()).kind);
        assertEquals(2, list.getAdapter().getCount());

        ColorGridView grid = (ColorGridView) find(top(launcher), v -> v instanceof ColorGridView);
        // Centre of the third cell in the first row: each cell is itemWidth wide with a margin
        // after it, so x = 2 * (itemWidth + margin) + itemWidth / 2 and y = margin + itemWidth /
        // 2, which must pick presetColors index 2.
        float x = 2 * (grid.itemWidth + grid.margin) + grid.itemWidth / 2f, y = grid.margin + grid.itemWidth / 2f;
        long t = SystemClock.uptimeMillis();
        // A down followed 50 ms later by an up at the same point makes a tap.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        String blue = (String) PageDecorHelper.presetColors.get(2);
        // The picked colour must reach the stored theme and every registered view that draws with
        // it.
        assertEquals(blue, launcher.getThemeColor());
        assertEquals(blue, Launcher.viewRegistry.gauge.colorHex);
        assertEquals(blue, Launcher.viewRegistry.batteryGauge.colorName);
        assertEquals(blue, Launcher.viewRegistry.weekDial.color);
        assertEquals(blue, ((PathIconView) launcher.dockBuilder.tabLayout.getTabAt(0).customView).color);
        assertEquals("FFFFFF", ((PathIconView) launcher.dockBuilder.tabLayout.getTabAt(1).customView).color); // only the selected tab
        assertEquals(blue, ((ShapeView) ((ViewGroup) settings).getChildAt(0)).colorHex);

        // Back closes the list and leaves only the home layer; a new Launcher must then read the
        // colour back from storage.
        launcher.onBackPressed();
        assertEquals(1, launcher.pageHost.getChildCount());
        Launcher again = Robolectric.buildActivity(Launcher.class).setup().get();
        assertEquals(blue, again.getThemeColor());
        assertEquals(blue, Launcher.viewRegistry.gauge.colorHex);
    }

    @Test
    public void longPressOnTheWidgetPageOpensTheListThatReachesTheAnimationPageAndIconStyles() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        View widgets = (View) launcher.pageLayouts.get(0);
        long t = SystemClock.uptimeMillis();
        // A down with no move or up, held past the long-press timeout by running the looper 100 ms
        // beyond it, triggers the page's long press.
        widgets.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        assertEquals(2, launcher.pageHost.getChildCount());

        PagerView list = (PagerView) find(top(launcher), v -> v instanceof PagerView);
        // The list adapter's owner keeps the theme pages; page 1 must contain the very pager held
        // by ThemeListBuilder.shown, and that pager must have more than one page.
        View styles = (View) ((ThemeListState) ((LauncherPagerAdapter) list.getAdapter()).owner).themePages.get(1);
        assertSame(ThemeListBuilder.shown.pager, find(styles, v -> v instanceof PagerView));
        assertTrue(ThemeListBuilder.shown.pager.getAdapter().getCount() > 1);

        // The entry is found by its pager_animation text; clicking it stacks a third page.
        View entry = find(top(launcher), v -> v instanceof TextView
                && launcher.getString(R.string.pager_animation).contentEquals(((TextView) v).getText()));
        entry.performClick();
        assertEquals(3, launcher.pageHost.getChildCount());
        // the header's back, with no effect chosen, closes the page; the system back then closes the list
        ((AnimationPage) launcher.backHandler).headerButton.performClick();
        assertEquals(2, launcher.pageHost.getChildCount());
        launcher.onBackPressed();
        assertEquals(1, launcher.pageHost.getChildCount());
    }
}

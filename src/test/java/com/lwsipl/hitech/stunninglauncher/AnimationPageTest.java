/*
 * Robolectric tests of the page-effect chooser. Each builds a Launcher, opens the animation page,
 * picks an effect and leaves by back or home, then checks the stored preference and how the home
 * pager turns its pages. The first test builds a second launcher to check that the stored effect
 * is used at start. The last test runs every effect from LabelUtils.transitionFor on a bare view.
 */
package com.lwsipl.hitech.stunninglauncher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.animation.AnimationPage;
import app.animation.PagerView;
import y6.FontStyle;
import y6.LabelUtils;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class AnimationPageTest {
    /** Opens the animation page as the theme list's entry does; it makes itself the back handler. */
    private static AnimationPage open(Launcher launcher) {
        launcher.openPage(new AnimationPage().buildView());
        // 50 ms of main-looper time lets the page's posted setup run before its fields are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return (AnimationPage) launcher.backHandler;
    }

    /** Drags the home pager half a page left of the home page and returns the widget page's turn. */
    private static float halfSwipe(Launcher launcher) {
        PagerView home = launcher.workspace;
        // Scrolls to half a page before the home page, so the page to its left is half way through
        // its turn; with 1080 px pages and home at position 1 that is scrollX 540.
        home.scrollTo(launcher.dockBuilder.homePagePosition * home.getWidth() - home.getWidth() / 2, 0);
        // Index 0 is the first home pager page, the one this half swipe brings in.
        return ((View) launcher.pageLayouts.get(0)).getRotationY();
    }

    @Test
    public void cubeChosenAndBackTurnsTheHomePagesAndSurvivesARestart() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        AnimationPage page = open(launcher);
        int active = Color.parseColor("#" + launcher.getThemeColor());
        int inactive = Color.parseColor("#787878");
        // With no effect chosen yet, the "none" entry is the one shown in the theme colour.
        assertEquals(active, page.noneLabel.getCurrentTextColor());
        // the preview pager pages with the slowed scroller put in by reflection
        PagerView preview = AnimationPage.currentPager;
        assertTrue(preview.touchDisabled);
        assertSame(preview.scroller, preview.q);

        ((View) page.cubeLabel.getParent()).performClick();
        assertEquals(active, page.cubeLabel.getCurrentTextColor());
        assertEquals(inactive, page.noneLabel.getCurrentTextColor());
        assertEquals(inactive, page.zoomLabel.getCurrentTextColor());
        // Cube is effect 8, the number that is stored and passed to transitionFor.
        assertEquals(8, page.animationIndex);
        assertTrue(page.hasPendingChange);
        // the pager asks at most 600 ms for a move; the slowed scroller takes six times that
        assertTrue(preview.q.getDuration() > 600);
        // Runs the preview's queued step, which moves the preview on to its next sample page.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, preview.getCurrentItem());
        // half way to the next sample page the preview pages turn as cube faces
        preview.scrollTo(preview.getScrollX() + preview.getWidth() / 2, 0);
        // Child 2 is the incoming sample page; half a page of travel must give it a 45 degree cube
        // turn.
        assertEquals(45f, preview.getChildAt(2).getRotationY(), 0.5f);

        int pages = launcher.pageHost.getChildCount();
        launcher.onBackPressed();
        assertEquals(pages - 1, launcher.pageHost.getChildCount());
        assertNull(launcher.backHandler);
        // The default of 9 differs from the expected 8, so the check passes only if back stored
        // the choice.
        assertEquals(8, FontStyle.instance.getInt(R.string.pref_key__pager_animation_number, 9));
        // The page left of home turns the opposite way, to -45 degrees.
        assertEquals(-45f, halfSwipe(launcher), 0.5f);

        // A fresh launcher, which has to read the stored effect at start without the page being
        // opened.
        Launcher again = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(-45f, halfSwipe(again), 0.5f);
        assertEquals(active, open(again).cubeLabel.getCurrentTextColor());
    }

    @Test
    public void noneChosenAndHomeLeavesTheHomePagesPlain() {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes at once, so the launcher built next reads effect 8 at start; the key is
        // the resource text, as FontStyle builds it.
        app.getSharedPreferences("launcher_prefs", 0).edit().putInt(app.getString(R.string.pref_key__pager_animation_number), 8).commit();
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = controller.get();
        assertEquals(-45f, halfSwipe(launcher), 0.5f);
        AnimationPage page = open(launcher);
        assertEquals(Color.parseColor("#" + launcher.getThemeColor()), page.cubeLabel.getCurrentTextColor());

        ((View) page.noneLabel.getParent()).performClick();
        // A HOME intent sent to the running launcher must close the page and, as checked below,
        // store the choice.
        controller.newIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        assertEquals(1, launcher.pageHost.getChildCount());
        // Default 0 here, so only a stored 9 passes.
        assertEquals(9, FontStyle.instance.getInt(R.string.pref_key__pager_animation_number, 0));
        // the page turned by the old effect is put back, and a swipe no longer turns it
        View widgets = (View) launcher.pageLayouts.get(0);
        // The widget page was left turned by the halfSwipe above; choosing none must also put it
        // back.
        assertEquals(0f, widgets.getRotationY(), 0);
        halfSwipe(launcher);
        assertEquals(0f, widgets.getRotationY(), 0);
        assertEquals(1f, widgets.getScaleX(), 0);
    }

    @Test
    public void eachEffectMovesThePagesAsItsNameSays() {
        View page = new View(RuntimeEnvironment.getApplication());
        page.layout(0, 0, 100, 200);
        // index: the transform that half a page of travel changes
        String[] changes = {"", "scale", "rotationY", "alpha", "scale", "rotationX", "rotationY", "rotation", "rotationY"};
        for (int index = 1; index <= 8; index++) {
            // Position 0.5 is half a page of travel, where every effect must have changed
            // something.
            LabelUtils.transitionFor(index).transformPage(page, 0.5f);
            float changed;
            switch (changes[index]) {
                case "scale": changed = 1 - page.getScaleX(); break;
                case "alpha": changed = 1 - page.getAlpha(); break;
                case "rotationX": changed = page.getRotationX(); break;
                case "rotation": changed = page.getRotation(); break;
                default: changed = page.getRotationY();
            }
            assertNotEquals("effect " + index, 0f, changed, 0.01f);
            // a page a whole page away is left plain
            LabelUtils.transitionFor(index).transformPage(page, 1f);
            assertEquals(0f, page.getRotationY() + page.getRotationX() + page.getRotation() + page.getTranslationX(), 0);
            assertEquals(1f, page.getScaleX() * page.getAlpha(), 0);
        }
        // 9 is the "none" entry: no transformer at all.
        assertNull(LabelUtils.transitionFor(9));
    }
}

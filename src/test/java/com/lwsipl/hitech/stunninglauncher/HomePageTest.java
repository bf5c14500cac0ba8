/*
 * Robolectric tests of the home page with five fake apps installed. They cover the battery gauge,
 * the clock and week dials, the app slots in the dock, the sliding panel that lists all apps, and
 * the brightness wheel. They also cover how taps and long presses pass through the dials. Each
 * test builds a fresh launcher through start(), drives it with synthetic touches and main-looper
 * time, then reads the views' public fields. The screen qualifiers give a 1080 by 2340 pixel
 * window, which the touch coordinates assume.
 */
package com.lwsipl.hitech.stunninglauncher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.*;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.*;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import java.time.Duration;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

import app.dial.*;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class HomePageTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Alphabetical, the order in which the slots and the panel are expected to show them.
     */
    static final List<String> APPS = Arrays.asList("Alarm", "Camera", "Clock", "Mail", "Maps");

    private Launcher start() {
        // Package names are the lowercased labels, such as "com.example.maps", whose main activity
        // the tap tests expect as "com.example.maps.Main".
        for (String a : APPS) StartLauncher.installApp("com.example." + a.toLowerCase(), a);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the dials' first update comes 350 ms after attach
        return launcher;
    }

    /**
     * Depth first in child order, so the list follows the order of the layout tree.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are equal and meta state is 0; only the action tells a press,
        // move or lift apart.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void batteryGaugeShowsTheReportedLevelAndFollowsIt() {
        BatteryManager battery = app.getSystemService(BatteryManager.class);
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 45);
        start();
        BatteryGaugeView gauge = Launcher.viewRegistry.batteryGauge;
        // Both checks fit a sweep of 2.2 degrees per percent: 45 gives 99 and 80 gives 176.
        assertEquals("45% 99.0", gauge.percentText + " " + gauge.sweepAngle);
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        // A minute of looper time lets the gauge's periodic update read the new level.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals("80% 176.0", gauge.percentText + " " + gauge.sweepAngle);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the day labels are measured with the real font
    public void dialsShowTodayAndTheTimeAndFollowTheClock() {
        ShadowSettings.set24HourTimeFormat(false);
        long before = System.currentTimeMillis();
        start();
        long after = System.currentTimeMillis();
        ClockTextView clock = Launcher.viewRegistry.clockText;
        WeekDialView dial = Launcher.viewRegistry.weekDial;
        String shown = clock.hourText + ":" + clock.minuteText + " " + clock.amPmText;
        // a minute may turn between the two reads of the clock
        assertTrue(shown, (DateFormat.format("hh:mm aa", before) + "|" + DateFormat.format("hh:mm aa", after)).contains(shown));

        assertEquals(DateFormat.format("MMMM dd", after), dial.monthName + " " + dial.dayOfMonth);
        List<String> days = Arrays.asList(dial.dayLabel0, dial.dayLabel1, dial.dayLabel2, dial.dayLabel3,
                dial.dayLabel4, dial.dayLabel5, dial.dayLabel6);
        // Labels are fixed, Sunday first. Segments start at 160 degrees and step 31.4, so a
        // highlightAngle of 222.8 gives (222.8 - 160) / 31.4 = 2, the "Tue" label.
        assertEquals(Arrays.asList("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"), days);
        // the highlighted segment is the one that carries today's label
        assertEquals(DateFormat.format("EEE", after), days.get(Math.round((dial.highlightAngle - 160f) / 31.4f)));

        // at the next minute both dials read the clock again, the clock in the system's current form
        ShadowSettings.set24HourTimeFormat(true);
        // Cleared and redrawn so the check below proves the minute tick fills the day in again.
        dial.dayOfMonth = "";
        dial.draw(new Canvas(Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888)));
        before = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        after = System.currentTimeMillis();
        // No space before amPmText: in 24-hour form it must be empty to match "HH:mm".
        shown = clock.hourText + ":" + clock.minuteText + clock.amPmText;
        assertTrue(shown, (DateFormat.format("HH:mm", before) + "|" + DateFormat.format("HH:mm", after)).contains(shown));
        assertEquals(DateFormat.format("dd", after), dial.dayOfMonth);
        assertEquals(days, Arrays.asList(dial.dayLabel0, dial.dayLabel1, dial.dayLabel2, dial.dayLabel3,
                dial.dayLabel4, dial.dayLabel5, dial.dayLabel6)); // measured as drawn, all show whole
    }

    @Test
    public void eightSlotsShowTheAppsInOrderAndATapStartsOne() {
        Launcher launcher = start();
        // slots 0-3 and the Apps label in the dock seat; slots 4-7 in the bottom row
        ViewGroup seat = launcher.dockBuilder.bottomLayout;
        // Child 4 of the dock's root is the bottom row, holding slots 4 to 7.
        ViewGroup bottomRow = (ViewGroup) launcher.dockBuilder.rootLayout.getChildAt(4);
        assertEquals(APPS.subList(0, 4), texts(seat, new ArrayList<>()));
        // The Apps label is child 5 of the seat; child 0 is the arrow that fades in the panel
        // test.
        assertEquals("Apps", ((ShortcutLabelView) seat.getChildAt(5)).labelText);
        assertEquals(APPS.subList(4, 5), texts(bottomRow, new ArrayList<>()));
        assertEquals(1, bottomRow.getChildCount()); // slots 5-7 have no app and stay empty

        bottomRow.getChildAt(0).performClick();
        // With five apps in order, the bottom row's single slot holds Maps.
        assertEquals("com.example.maps.Main", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void draggingTheSeatUpOpensThePanelOfAllAppsAndBackClosesIt() {
        Launcher launcher = start();
        View panel = launcher.slidingPanel;
        View arrow = launcher.dockBuilder.bottomLayout.getChildAt(0);
        // y 2120 lies in the dock seat near the foot of the 2340 px window.
        touch(panel, MotionEvent.ACTION_DOWN, 700, 2120); // an empty spot of the dock seat
        // Ten moves of 100 px take the finger to y 1120, part way up, where the list is half faded
        // in.
        for (int i = 1; i <= 10; i++) touch(panel, MotionEvent.ACTION_MOVE, 700, 2120 - i * 100);
        float alpha = launcher.allAppsLayout.getAlpha(); // the list fades in with the slide, the arrow out
        assertTrue(alpha > 0.3f && alpha < 0.7f && arrow.getAlpha() == 1f - alpha);
        touch(panel, MotionEvent.ACTION_MOVE, 700, 620);
        touch(panel, MotionEvent.ACTION_UP, 700, 620);
        assertEquals(PanelState.EXPANDED, launcher.slidingPanel.getPanelState());
        assertEquals(1f, launcher.allAppsLayout.getAlpha(), 0f);
        assertEquals(APPS, texts(launcher.allAppsLayout, new ArrayList<>()));

        ((ViewGroup) ((ViewGroup) launcher.allAppsLayout.getChildAt(0)).getChildAt(0)).getChildAt(2).performClick();
        // The third cell of the list's first row is Clock in the alphabetical order.
        assertEquals("com.example.clock.Main", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        launcher.onBackPressed();
        assertEquals(PanelState.COLLAPSED, launcher.slidingPanel.getPanelState());
        assertEquals(0f, launcher.allAppsLayout.getAlpha(), 0f);
    }

    private static View brightnessButton(Launcher launcher, int index) {
        return ((ViewGroup) launcher.dockBuilder.wheelView.getChildAt(index)).getChildAt(0);
    }

    @Test
    public void brightnessStepsBy25Within25To255OrAsksForTheGrant() {
        android.content.ContentResolver cr = app.getContentResolver();
        // Written before start(), since the wheel reads the brightness while the page is built.
        Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS, 240); // read when the page is built
        Launcher launcher = start();
        brightnessButton(launcher, 0).performClick();
        // 240 plus the step of 25 is capped at 255.
        assertEquals(255, Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS, -1));
        // The window brightness is the setting over 255, so 255 gives 1.
        assertEquals(1f, launcher.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(60f, launcher.dockBuilder.wheelView.sweepAngle, 0.01f);

        Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS, 40);
        // A new launcher, so the wheel reads the 40 just written.
        launcher = start();
        brightnessButton(launcher, 1).performClick();
        // 40 minus 25 would be 15, below the floor of 25, so the value stops at 25.
        assertEquals(25, Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(25 / 255f, launcher.getWindow().getAttributes().screenBrightness, 0.001f);

        // without the write-settings grant a press opens the system screen for this package instead
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS,
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        brightnessButton(launcher, 0).performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, started.getAction());
        // The data URI names this package, so the system screen opens on its entry.
        assertEquals("package:" + app.getPackageName(), started.getDataString());
    }

    @Test
    public void dialsLeaveTouchesToTheHomePageAndTheAppsLabelOpensThePanel() {
        Launcher launcher = start();
        View decor = launcher.getWindow().getDecorView();
        ClockTextView clock = Launcher.viewRegistry.clockText;
        int[] at = new int[2];
        clock.getLocationInWindow(at);
        // Ten pixels inside the clock's top-left corner, in window coordinates because the touches
        // go to the decor view.
        int x = at[0] + 10, y = at[1] + 10;
        // a tap: the clock, the week dial and the battery gauge beneath press in; nothing opens or starts
        touch(decor, MotionEvent.ACTION_DOWN, x, y);
        assertNotNull(clock.getAnimation());
        assertNotNull(Launcher.viewRegistry.weekDial.getAnimation());
        assertTrue(Launcher.viewRegistry.batteryGauge.getAnimation() instanceof ScaleAnimation);
        touch(decor, MotionEvent.ACTION_UP, x, y);
        // A second of looper time lets the tap handling and press animations finish before
        // checking that nothing opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertEquals(1, launcher.pageHost.getChildCount());
        // a long press reaches the home page, which opens the theme list
        touch(decor, MotionEvent.ACTION_DOWN, x, y);
        // Holding the press for a second without a lift makes it a long press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The theme list is the second child of the page host.
        assertEquals(2, launcher.pageHost.getChildCount());

        // the Apps label: a tap opens the panel
        View appsLabel = launcher.dockBuilder.bottomLayout.getChildAt(5);
        // These coordinates are local to the label, not to the window.
        touch(appsLabel, MotionEvent.ACTION_DOWN, 10, 10);
        touch(appsLabel, MotionEvent.ACTION_UP, 10, 10);
        assertEquals(PanelState.EXPANDED, launcher.slidingPanel.getPanelState());
        assertEquals(1f, launcher.allAppsLayout.getAlpha(), 0f);
    }
}

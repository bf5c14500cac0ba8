/*
 * Checks the weather page (widget pager item 1) and the dialer page (item 2). The weather views
 * must read the forecast, current temperature and condition from launcher_prefs and reread them on
 * a click, and a forecast dial must draw its arcs on the first frame. The dialer keys must build,
 * trim, clear and dial a number. Views are reached through static fields of ClockFragment and
 * DialerFragment and through fixed child positions, so a change to a page's layout breaks these
 * lookups before any assert runs.
 */
package com.lwsipl.hitech.stunninglauncher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.clock.ClockFragment;
import app.clock.DockBuilder;
import app.clock.DialerFragment;
import app.dial.LabelView;
import app.dial.TemperatureDialView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class WeatherDialerTest {
    /**
     * The preferences file these tests seed before the Launcher is built and change between
     * reloads.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("launcher_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Scans the weather page, the parent of ClockFragment.container, for the first LabelView of
     * kind 0, which these tests read as the condition label; returns null if there is none.
     */
    static LabelView conditionLabel() {
        ViewGroup page = (ViewGroup) ClockFragment.container.getParent();
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i) instanceof LabelView && ((LabelView) page.getChildAt(i)).kind == 0) return (LabelView) page.getChildAt(i);
        }
        return null;
    }

    @Test
    public void weatherShowsTheStoredForecastAndReloadRereadsIt() {
        Context app = RuntimeEnvironment.getApplication();
        // Seeds day 1, day 6, the current temperature and the condition before the Launcher is
        // built, so the first load already sees them.
        prefs().edit().putInt("DAY1_LOW", 12).putInt("DAY1_HIGH", 20).putInt("DAY6_LOW", -3).putInt("DAY6_HIGH", 4)
                .putInt(app.getString(R.string.pref_key__temp_current), 25)
                .putString(app.getString(R.string.pref_key__temp_condition), "Rain").commit();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.dockBuilder.viewPager.setCurrentItem(1);
        // Runs 400 ms of posted main-looper work so the page has loaded the stored values.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Ranges are formatted "low - high°C", so 12 and 20 give "12 - 20°C" and -3 and 4 give "-3
        // - 4°C".
        assertEquals("12 - 20°C", ClockFragment.temperatureDial.rangeText1);
        assertEquals("-3 - 4°C", ClockFragment.temperatureDial.rangeText6);
        assertEquals("Rain", conditionLabel().label);
        assertEquals("25°C", ClockFragment.temperatureGauge.valueText);

        // The unit is switched to F and the condition removed; clicking the container's second
        // child must then reread the preferences.
        prefs().edit().putString("TEMP_UNIT", "F").remove(app.getString(R.string.pref_key__temp_condition)).commit();
        ClockFragment.container.getChildAt(1).performClick();
        // 12°C is 53.6°F, so either 53 or 54 is accepted, while 20°C is exactly 68°F and 25°C is
        // exactly 77°F.
        assertTrue(ClockFragment.temperatureDial.rangeText1.matches("5[34] - 68°F"));
        // With no stored condition, the label is expected to show "Clear".
        assertEquals("Clear", conditionLabel().label);
        assertEquals("77°F", ClockFragment.temperatureGauge.valueText);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theForecastDialsArcsShowFromTheFirstFrame() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The dial is built directly at 900x1755 in red, laid out by hand and drawn once, so only
        // the first frame is checked.
        TemperatureDialView dial = new TemperatureDialView(launcher, "FF0000", launcher.getTypeface(), 900, 1755, DockBuilder.prefs);
        dial.layout(0, 0, 900, 1755);
        Bitmap bm = Bitmap.createBitmap(900, 1755, Bitmap.Config.ARGB_8888);
        dial.draw(new Canvas(bm));
        // the upper arc at 260°, between two ticks, on the radius of four fifths of the half height
        int radius = 877 - 877 / 5;
        // Polar to pixel around the centre (450, 877): cos 260° ≈ -0.174 and sin 260° ≈ -0.985, so
        // the point lies about 122 px left of and 691 px above the centre, near (328, 186).
        int x = Math.round(450 + (float) Math.cos(Math.toRadians(260)) * radius);
        int y = Math.round(877 + (float) Math.sin(Math.toRadians(260)) * radius);
        int red = 0;
        // Takes the reddest pixel in a 5x5 patch around the point to allow for rounding and
        // antialiasing; a red channel above 128 means the arc is drawn there.
        for (int dx = -2; dx <= 2; dx++) for (int dy = -2; dy <= 2; dy++) red = Math.max(red, Color.red(bm.getPixel(x + dx, y + dy)));
        assertTrue(red > 128);
    }

    @Test
    public void dialerDeletesTheLastKeyAndDialsTheNumber() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.dockBuilder.viewPager.setCurrentItem(2);
        // Positions are fixed: the input field sits in a row whose child 1 is the delete key, and
        // that row's grandparent is the page, whose child 1 holds the keys and child 2 the call
        // button.
        ViewGroup field = (ViewGroup) DialerFragment.inputField.getParent();
        ViewGroup page = (ViewGroup) field.getParent().getParent();
        ViewGroup keys = (ViewGroup) page.getChildAt(1);
        // The keys run 1 to 9, then 0, * and #, so child 4 is the 5 key.
        View five = keys.getChildAt(4);
        five.performClick();
        five.performClick();
        five.performClick();
        assertEquals("555", DialerFragment.inputField.getText().toString());
        // Delete removes the last digit (555 becomes 55), and call starts ACTION_DIAL with the URI
        // "tel:55".
        field.getChildAt(1).performClick();
        page.getChildAt(2).performClick();
        Intent dial = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:55", dial.getData().toString());
    }

    @Test
    public void dialerKeepsTwelveCharactersAndAnEmptyCallStartsNothing() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.dockBuilder.viewPager.setCurrentItem(2);
        ViewGroup field = (ViewGroup) DialerFragment.inputField.getParent();
        ViewGroup page = (ViewGroup) field.getParent().getParent();
        ViewGroup keys = (ViewGroup) page.getChildAt(1);
        // With twelve keys, i % 12 presses each key once and then the first key again; the
        // thirteenth character is dropped, so the field keeps twelve.
        for (int i = 0; i < 13; i++) keys.getChildAt(i % keys.getChildCount()).performClick();
        assertEquals("1234567890*#", DialerFragment.inputField.getText().toString());
        // A long press on delete clears the whole field.
        field.getChildAt(1).performLongClick();
        assertEquals("", DialerFragment.inputField.getText().toString());
        // Delete on an empty field leaves it empty, and call with no number must start no
        // activity.
        field.getChildAt(1).performClick();
        page.getChildAt(2).performClick();
        assertNull(shadowOf(launcher).getNextStartedActivity());
        // a long press on the page's background runs the launcher's long press: the theme list opens
        page.performLongClick();
        assertEquals(2, launcher.pageHost.getChildCount());
    }
}

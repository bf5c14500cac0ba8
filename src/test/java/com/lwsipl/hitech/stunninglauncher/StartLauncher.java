/*
 * Installs five launchable apps and a battery capacity of 76 through Robolectric's shadows before
 * the Launcher is set up. It then renders the decor view with native graphics into
 * target/screen.png and prints an indented tree of the views that are visible on screen. The draw
 * and describe helpers use fixed 1080x2340 pixel bounds, matching 360x780dp at xxhdpi's factor of
 * 3.
 */
package com.lwsipl.hitech.stunninglauncher;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the Launcher on a 1080x2340 screen with a few installed apps, writes target/screen.png
 * and prints the views that show. Run: mvn -q test -Dtest=StartLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class StartLauncher {
    /** Installs a launchable app, as a user's phone has them. */
    public static void installApp(String pkg, String label) {
        // Registers an exported activity named pkg + ".Main" with the label on both the activity
        // and its application. It then adds a MAIN/LAUNCHER intent filter for that component, so a
        // query for launchable activities finds it; addOrUpdateActivity replaces an entry already
        // added for the same component.
        ActivityInfo info = new ActivityInfo();
        info.packageName = pkg;
        info.name = pkg + ".Main";
        info.nonLocalizedLabel = label;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.exported = true;
        ComponentName c = new ComponentName(pkg, info.name);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateActivity(info);
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(c, f);
    }

    /**
     * Measures and lays out the decor view at exactly 1080x2340 itself rather than waiting for a
     * layout pass. It draws the view into an ARGB_8888 bitmap and writes it as PNG, where the
     * quality of 100 has no effect. The target directory must exist, and a stream failure is
     * thrown to the caller.
     */
    public static Bitmap draw(Launcher launcher, String file) throws Exception {
        View root = launcher.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2340);
        Bitmap bm = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bm));
        try (FileOutputStream o = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return bm;
    }

    /**
     * Appends one line per view: class name, window position, size and, for a TextView, its quoted
     * text, indented two spaces per depth. A view that isn't VISIBLE, has zero width or height, or
     * has zero alpha is skipped together with all its children.
     */
    static void describe(View v, String indent, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE || v.getWidth() == 0 || v.getHeight() == 0 || v.getAlpha() == 0f) return;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Views lying wholly outside the 1080x2340 window are skipped with their children, for
        // example a page starting at x = 1080 beside the current one.
        if (at[0] >= 1080 || at[1] >= 2340 || at[0] + v.getWidth() <= 0 || at[1] + v.getHeight() <= 0) return;
        out.append(indent).append(v.getClass().getSimpleName()).append(" @").append(at[0]).append(',').append(at[1])
                .append(' ').append(v.getWidth()).append('x').append(v.getHeight());
        if (v instanceof TextView) out.append(" \"").append(((TextView) v).getText()).append('"');
        out.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) describe(g.getChildAt(i), indent + "  ", out);
        }
    }

    @Test
    public void start() throws Exception {
        installApp("com.example.camera", "Camera");
        installApp("com.example.clock", "Clock");
        installApp("com.example.mail", "Mail");
        installApp("com.example.maps", "Maps");
        installApp("com.example.music", "Music");
        // the phone's battery, as its system reports it
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 76);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        draw(launcher, "target/screen.png");
        // The heading names the index of the current page and the number of pages the dock builder
        // reports.
        StringBuilder out = new StringBuilder("Launcher shows page " + launcher.workspace.getCurrentItem() + " of " + launcher.dockBuilder.pageCount + ":\n");
        describe(launcher.getWindow().getDecorView(), "", out);
        System.out.println(out);
        System.out.println("Screenshot: target/screen.png");
    }
}

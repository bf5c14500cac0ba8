/*
 * Steps the system screen brightness on click: mode 0 raises it by 25 up to 255, and any other
 * mode lowers it by 25 down to 25. The level is kept in the owner's brightness field, so clicks on
 * every listener sharing that owner build on one value. Each step forces manual brightness mode,
 * writes the system setting, applies the same level to this window at once, and redraws the
 * owner's wheel. Without permission to write system settings, it opens the screen where that
 * permission is granted instead.
 */
package app.clock;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import y6.LabelUtils;

public final class BrightnessClickListener implements View.OnClickListener {

    public final int mode;
    public final DockBuilder owner;
    public final Context context;
    public final ContentResolver resolver;
    public final Window window;

    public BrightnessClickListener(DockBuilder owner, Context context, ContentResolver resolver, Window window, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.context = context;
        this.resolver = resolver;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                if (android.provider.Settings.System.canWrite(context)) {
                    // Manual mode is forced so that the SCREEN_BRIGHTNESS value written next is
                    // the level actually in use, not an automatic one.
                    android.provider.Settings.System.putInt(resolver,
                            android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE,
                            android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                    owner.brightness = owner.brightness + 25;
                    // Clamp to the top of the 0 to 255 setting range; for example 240 + 25 = 265
                    // becomes 255.
                    if (owner.brightness > 255) {
                        owner.brightness = 255;
                    }
                    android.provider.Settings.System.putInt(resolver, android.provider.Settings.System.SCREEN_BRIGHTNESS, owner.brightness);
                    WindowManager.LayoutParams layoutpars = window.getAttributes();
                    // window brightness is a fraction from 0 to 1
                    layoutpars.screenBrightness = owner.brightness / 255.0f;
                    window.setAttributes(layoutpars);
                    if (owner.wheelView != null) {
                        // Maps the level read back through LabelUtils onto a 0 to 60 sweep; the *
                        // 100 / 100 cancels out, so 255 gives 60 and 128 gives about 30.1.
                        owner.wheelView.sweepAngle = LabelUtils.getScreenBrightness() / 255.0f * 100.0f / 100.0f * 60.0f;
                        // The wheel is invalidated only when attached; otherwise only its sweep
                        // value changes.
                        if (owner.wheelView.attached) {
                            owner.wheelView.invalidate();
                        }
                    }
                } else {
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    // The package: URI points the settings screen at this app's own entry rather
                    // than the full list.
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    context.startActivity(intent);
                }
                break;
            default:
                if (android.provider.Settings.System.canWrite(context)) {
                    Settings.System.putInt(resolver,
                            Settings.System.SCREEN_BRIGHTNESS_MODE,
                            Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                    owner.brightness = owner.brightness - 25;
                    // Floor at 25 rather than 0, so this button cannot dim below 25; for example
                    // 40 - 25 = 15 is raised to 25.
                    if (owner.brightness < 25) {
                        owner.brightness = 25;
                    }
                    Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, owner.brightness);
                    WindowManager.LayoutParams layoutpars = window.getAttributes();
                    layoutpars.screenBrightness = owner.brightness / 255.0f;
                    window.setAttributes(layoutpars);
                    if (owner.wheelView != null) {
                        owner.wheelView.sweepAngle = LabelUtils.getScreenBrightness() / 255.0f * 100.0f / 100.0f * 60.0f;
                        if (owner.wheelView.attached) {
                            owner.wheelView.invalidate();
                        }
                    }
                } else {
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    context.startActivity(intent);
                }
        }
    }
}

/*
 * Static helpers used across pages: styling text and backgrounds from hex colour strings, unit and
 * temperature conversions, building a tappable app cell, and window, overlay and page-effect
 * utilities. Most reach the activity through the static Launcher.instance or Launcher.appContext,
 * so they must run after the launcher has set those. Colour arguments are hex digits without '#',
 * except in createLoadingOverlay. Color.parseColor throws for text that is not a valid colour.
 */
package y6;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lwsipl.hitech.stunninglauncher.Launcher;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import androidx.viewpager.widget.ViewPager;

import app.animation.AnimationPage;
import app.animation.PagerView;
import app.theme.IconConfig;
import theme.DialStyleable;
import util.LocaleHolder;

/** Static helpers shared by the pages and views. */
public final class LabelUtils {
    public static LocaleHolder localeHolder = new LocaleHolder();

    /** Text size in sp, colour int, shadow colour as hex digits without '#', typeface and style. */
    public static void styleText(TextView textView, int sizeSp, int color, String shadowHex, Typeface typeface, int style) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(color);
        // A shadow of radius 2, shifted one pixel right and one down; shadowHex may carry alpha as
        // eight digits.
        textView.setShadowLayer(2, 1, 1, Color.parseColor("#" + shadowHex));
        textView.setTypeface(typeface, style);
    }

    /** Short English name ("Mon") of the day that is offset days after today; 0 is today. */
    public static String dayName(int offset) {
        Calendar day = Calendar.getInstance();
        // Adding to DAY_OF_YEAR rolls over month and year ends, so an offset of 1 on 31 December
        // gives a January day.
        day.add(Calendar.DAY_OF_YEAR, offset);
        // Locale.ENGLISH keeps the names English whatever the device language.
        return new SimpleDateFormat("EEE", Locale.ENGLISH).format(day.getTime());
    }

    /** The system screen brightness, 0 to 255 (125 when it cannot be read). */
    public static float getScreenBrightness() {
        // 125 is also the result when the setting is missing, through the getInt default below.
        if (Launcher.appContext == null) return 125;
        return Settings.System.getInt(Launcher.appContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    /** Celsius to Fahrenheit, rounded: 12 gives 54. */
    public static int convertTemperature(int celsius) {
        // celsius * 9 is integer arithmetic, then dividing by 5f keeps the fraction: 12 * 9 = 108,
        // 108 / 5f = 21.6, plus 32 gives 53.6, which rounds to 54.
        return Math.round(celsius * 9 / 5f + 32);
    }

    public static int dpToPx(float dp) {
        // Needs Launcher.appContext set. At density 3, 10 dp gives 30 px.
        return Math.round(dp * Launcher.appContext.getResources().getDisplayMetrics().density);
    }

    public static String capitalize(String text) {
        // Uppercases only the first character, using the default locale; "" comes back unchanged.
        return text.isEmpty() ? text : text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    public static boolean hasApp(int index, List appList) {
        // False for a null list or for an index at or past the end, so callers can leave such
        // slots empty.
        return appList != null && index < appList.size();
    }

    /**
     * A cell at cfg.x, cfg.y of cfg.width x cfg.height showing app index's icon (innerWidthPercent of
     * the width) over its label; a tap starts the app.
     */
    public static View createAppView(List appList, int index, IconConfig cfg) {
        // Needs Launcher.instance set; its package manager loads the icon and the label below.
        Context context = Launcher.instance;
        PackageManager pm = context.getPackageManager();
        ResolveInfo app = (ResolveInfo) appList.get(index);
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setLayoutParams(new RelativeLayout.LayoutParams(cfg.width, cfg.height));
        cell.setX(cfg.x);
        cell.setY(cfg.y);
        // Integer maths: a 200 px wide cell at 50 percent gives a 100 px icon, used as both width
        // and height.
        int iconSize = cfg.width * cfg.innerWidthPercent / 100;
        if (cfg.showIcon) {
            ImageView icon = new ImageView(context);
            icon.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
            icon.setImageDrawable(app.loadIcon(pm));
            cell.addView(icon);
        }
        if (cfg.showLabel) {
            TextView label = new TextView(context);
            label.setText(app.loadLabel(pm));
            label.setSingleLine(true);
            label.setEllipsize(TextUtils.TruncateAt.END);
            label.setGravity(Gravity.CENTER);
            // The size of 0 passed here is replaced on the next line by a pixel size.
            styleText(label, 0, Color.parseColor("#" + cfg.textColor), Launcher.instance.textShadow, cfg.typeface, Typeface.NORMAL);
            // The label gets the height the icon leaves, scaled by textSizePercent and halved:
            // height 260, icon 100 and 40 percent give 160 * 40 / 200 = 32 px. The floor of 1
            // keeps the size positive when the icon fills the cell.
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(1, (cfg.height - iconSize) * cfg.textSizePercent / 200));
            cell.addView(label, new LinearLayout.LayoutParams(cfg.width, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // An alpha pair is put in front of the theme colour, so getThemeColor must give six digits
        // for this to parse.
        cell.setBackgroundColor(cfg.showBackground ? Color.parseColor("#4D" + Launcher.instance.getThemeColor()) : Color.TRANSPARENT);
        // Built once from the ResolveInfo, so the click handler always starts this activity,
        // whatever happens to the list later.
        ComponentName component = new ComponentName(app.activityInfo.packageName, app.activityInfo.name);
        // makeMainActivity sets the MAIN action and launcher category. FLAG_ACTIVITY_NEW_TASK lets
        // the start work from whatever context the view holds.
        cell.setOnClickListener(v -> v.getContext().startActivity(
                Intent.makeMainActivity(component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        return cell;
    }

    /** Colours are hex digits without '#', optionally with alpha ("00262626"). */
    public static void setRoundedBackground(View view, String fillHex, String strokeHex, int strokeWidth, int radius) {
        GradientDrawable background = new GradientDrawable();
        // Six digits and eight digits both parse; the eight-digit form puts alpha first.
        background.setColor(Color.parseColor("#" + fillHex));
        background.setStroke(strokeWidth, Color.parseColor("#" + strokeHex));
        background.setCornerRadius(radius);
        view.setBackground(background);
    }

    /** Height of the system navigation bar, which the note editor keeps clear of. */
    public static int getBottomInset() {
        Resources res = Launcher.appContext.getResources();
        // getIdentifier returns 0 when the platform has no such dimension, which gives an inset of
        // 0.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static boolean isCustomKeyboardEnabled() {
        // False instead of a crash when the preferences object has not been created yet.
        return FontStyle.instance != null && FontStyle.instance.isCustomKeyboardOn();
    }

    /** The weather page's reload: its views re-read the stored values and redraw. */
    public static void reloadWeatherViews() {
        for (View view : Launcher.viewRegistry.weatherViews) {
            // Only views implementing DialStyleable are asked; other views in the list are
            // skipped.
            if (view instanceof DialStyleable) ((DialStyleable) view).reload();
        }
    }

    /** Closes the full-screen page in front. */
    public static void navigateBack() {
        Launcher.instance.closePage();
    }

    /** Stops the animation page's preview: its pending steps are dropped along with its pager. */
    public static void resetPreview() {
        // A null token removes every pending callback and message of the handler, so no queued
        // preview step runs after the reset.
        AnimationPage.uiHandler.removeCallbacksAndMessages(null);
        AnimationPage.animationCount = 0;
        // Cleared so nothing reaches the old preview pager through this field afterwards.
        AnimationPage.currentPager = null;
    }

    /** A full-width layer of bgColor with text centred in textColor (colours with '#'); it takes the touches beneath it. */
    public static RelativeLayout createLoadingOverlay(int width, int unit, String text, String bgColor, String textColor) {
        Context context = Launcher.instance;
        RelativeLayout overlay = new RelativeLayout(context);
        overlay.setLayoutParams(new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT));
        overlay.setBackgroundColor(Color.parseColor(bgColor));
        // A clickable view consumes the taps, so the views under the overlay get none while it is
        // shown.
        overlay.setClickable(true);
        TextView label = new TextView(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        label.setLayoutParams(lp);
        label.setText(text);
        label.setTextColor(Color.parseColor(textColor));
        // The text size is twice unit, in pixels.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, unit * 2);
        label.setTypeface(Launcher.instance.getTypeface());
        overlay.addView(label);
        return overlay;
    }

    /** Status and navigation bar colours, as hex digits without '#'. */
    public static void setBarColors(String statusHex, String navigationHex) {
        Window window = Launcher.instance.getWindow();
        window.setStatusBarColor(Color.parseColor("#" + statusHex));
        window.setNavigationBarColor(Color.parseColor("#" + navigationHex));
    }

    /** The page effect of an animation page cell: 1 zoom ... 8 cube; 9 (none) or any other index gives null, plain paging. */
    public static ViewPager.PageTransformer transitionFor(int index) {
        // Index 0, negative numbers and 9 or higher all give null.
        return index >= 1 && index <= 8 ? new PagerView.Effect(index) : null;
    }
}

/*
 * Keeps the launcher's settings in one private SharedPreferences file, "launcher_prefs", reached
 * through the object held in the static instance field. Values named by a resource id are keyed by
 * the text that id resolves to. The other settings use fixed string keys. Every write goes through
 * edit()...apply(), which updates the in-memory copy at once and writes the file later, so a read
 * right after a write already sees the new value. List settings are stored as one comma-joined
 * string.
 */
package y6;

import android.content.Context;
import android.content.SharedPreferences;

import com.lwsipl.hitech.stunninglauncher.R;

/**
 * The launcher's preferences. Settings named in the resources are keyed by their R.string id; the
 * rest (theme colour, icon style, quote index, forecast...) by plain keys.
 */
public final class FontStyle {
    /**
     * Not set by the constructor; LabelUtils.isCustomKeyboardEnabled checks it for null before
     * using it.
     */
    public static FontStyle instance;

    public final Context context;
    public final SharedPreferences preferences;

    public FontStyle(Context context) {
        this.context = context;
        // The tests open this same file name to seed values before a launcher starts.
        preferences = context.getSharedPreferences("launcher_prefs", Context.MODE_PRIVATE);
    }

    /**
     * The key is the resolved text, not the id number, so two ids with the same text share one
     * value, and changing that text in the resources leaves values saved under the old text
     * unread.
     */
    private String key(int resId) {
        return context.getString(resId);
    }

    public final void putString(int resId, String value) {
        preferences.edit().putString(key(resId), value).apply();
    }

    public final String getString(int resId, String defaultValue) {
        return preferences.getString(key(resId), defaultValue);
    }

    /** hex: colour digits without '#'. */
    public final void putColor(int resId, String hex) {
        // Stored as a plain string; nothing here checks that the digits form a colour.
        putString(resId, hex);
    }

    public final void putBoolean(int resId, boolean value) {
        preferences.edit().putBoolean(key(resId), value).apply();
    }

    public final boolean getBoolean(int resId, boolean defaultValue) {
        return preferences.getBoolean(key(resId), defaultValue);
    }

    public final void putInt(int resId, int value) {
        preferences.edit().putInt(key(resId), value).apply();
    }

    public final int getInt(int resId, int defaultValue) {
        return preferences.getInt(key(resId), defaultValue);
    }

    /** Gives the key this value in each given store (or this one when none is given) where it is not set yet. */
    public final void setInt(int resId, int value, SharedPreferences... stores) {
        // A call with no stores targets this object's own store.
        if (stores.length == 0) stores = new SharedPreferences[]{preferences};
        // Existing values are kept, so this only seeds defaults: with 5 already stored, setInt(id,
        // 9) leaves 5 in place.
        for (SharedPreferences store : stores) if (!store.contains(key(resId))) store.edit().putInt(key(resId), value).apply();
    }

    /** The name shown at the foot of the weather page. */
    public final String getLabel() {
        return getString(R.string.pref_key__app_name, "");
    }

    /** "C" or "F"; forecasts are stored in Celsius. */
    public final String getTemperatureUnit() {
        return preferences.getString("TEMP_UNIT", "C");
    }

    /**
     * Keys run from "DAY1_LOW" to "DAY6_HIGH"; a day never stored reads as 0.
     */
    private int forecast(int day, String bound) {
        return preferences.getInt("DAY" + day + "_" + bound, 0);
    }

    public final int getDay1Low() { return forecast(1, "LOW"); }
    public final int getDay1High() { return forecast(1, "HIGH"); }
    public final int getDay2Low() { return forecast(2, "LOW"); }
    public final int getDay2High() { return forecast(2, "HIGH"); }
    public final int getDay3Low() { return forecast(3, "LOW"); }
    public final int getDay3High() { return forecast(3, "HIGH"); }
    public final int getDay4Low() { return forecast(4, "LOW"); }
    public final int getDay4High() { return forecast(4, "HIGH"); }
    public final int getDay5Low() { return forecast(5, "LOW"); }
    public final int getDay5High() { return forecast(5, "HIGH"); }
    public final int getDay6Low() { return forecast(6, "LOW"); }
    public final int getDay6High() { return forecast(6, "HIGH"); }

    public final int getQuoteIndex() {
        return preferences.getInt("QUOTE_INDEX", 0);
    }

    public final void setQuoteIndex(int index) {
        preferences.edit().putInt("QUOTE_INDEX", index).apply();
    }

    public final boolean isShuffleOn() {
        return preferences.getBoolean("SHUFFLE", false);
    }

    public final void setShuffleOn(boolean on) {
        preferences.edit().putBoolean("SHUFFLE", on).apply();
    }

    /** Six hex digits without '#'. */
    public final String getThemeColor() {
        // The default is six digits, so callers that put an alpha pair in front, as
        // LabelUtils.createAppView does, still get a valid eight-digit colour.
        return preferences.getString("THEME_COLOR", "00ff00");
    }

    public final void setThemeColor(String hex) {
        preferences.edit().putString("THEME_COLOR", hex).apply();
    }

    public final int getCurrentIconStyle() {
        return preferences.getInt("ICON_STYLE", 0);
    }

    public final void setCurrentIconStyle(int style) {
        preferences.edit().putInt("ICON_STYLE", style).apply();
    }

    /** Saved icon colours of the current icon style; empty when none were saved. */
    public final String[] getIconColors() {
        // Round trip with setIconColors: {"000000", "FF0000"} is stored as "000000,FF0000" and
        // read back as the same two entries.
        return split(preferences.getString("ICON_COLORS", ""));
    }

    public final void setIconColors(String[] colors) {
        // An empty array joins to "", which the getter reads back as an empty array.
        preferences.edit().putString("ICON_COLORS", String.join(",", colors)).apply();
    }

    public final String[] getIconGradient() {
        return split(preferences.getString("ICON_GRADIENT", ""));
    }

    public final void setIconGradient(String[] colors) {
        preferences.edit().putString("ICON_GRADIENT", String.join(",", colors)).apply();
    }

    /** The icon padding. */
    public final int getIconExtras() {
        // 15 when no padding was saved.
        return preferences.getInt("ICON_EXTRAS", 15);
    }

    public final void setIconExtras(int extras) {
        preferences.edit().putInt("ICON_EXTRAS", extras).apply();
    }

    public final boolean isCustomKeyboardOn() {
        return preferences.getBoolean("CUSTOM_KEYBOARD", false);
    }

    private static String[] split(String joined) {
        // The empty check is needed because "".split(",") gives one empty entry instead of none.
        return joined.isEmpty() ? new String[0] : joined.split(",");
    }
}

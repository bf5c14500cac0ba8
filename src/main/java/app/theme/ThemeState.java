/*
 * A single static value shared across the app, so every reader and writer of selected sees the
 * same tab index.
 */
package app.theme;

/** The widget page's selected tab (0 music, 1 weather, 2 dialer, 3 quotes, 4 notes). */
public final class ThemeState {
    public static int selected;
}

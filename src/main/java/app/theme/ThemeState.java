package app.theme;

/** The home page that is selected (0 music, 1 weather, 2 dialer, 3 quotes, 4 notes). */
public final class ThemeState {
    public static int selected;
}

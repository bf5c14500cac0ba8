/*
 * Holds one fixed string constant for other code to share.
 */
package app.config;

public final class AppConstants {
    public static final String tag = "Launcher";
}

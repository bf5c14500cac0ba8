/*
 * Marks a themed view that can also re-read its stored values when it is asked to reload.
 */
package theme;

/** A weather-page view that re-reads its stored values on reload. */
public interface DialStyleable extends TextWidget {
    void reload();
}

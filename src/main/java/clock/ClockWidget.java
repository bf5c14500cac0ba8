/*
 * Declares one no-argument callback, updateTime, for views that display the current time.
 */
package clock;

/** A view that shows the time. */
public interface ClockWidget {
    void updateTime();
}

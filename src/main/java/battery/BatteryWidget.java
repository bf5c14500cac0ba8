/*
 * Declares one no-argument callback, updateBatteryLevel, for views that display the battery level.
 */
package battery;

/** A view that shows the battery level. */
public interface BatteryWidget {
    void updateBatteryLevel();
}

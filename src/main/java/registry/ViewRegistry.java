/*
 * Collects themed views so that a theme colour change reaches them in one pass. register and
 * registerWeatherView add a view once. applyColor walks both lists, then sets the colour field of
 * each home dial that has been assigned. Views that do not implement TextWidget are only
 * invalidated.
 */
package registry;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import anim.SpinningWidget;
import app.dial.BatteryGaugeView;
import app.dial.ClockTextView;
import app.dial.GaugeView;
import app.dial.WeekDialView;
import theme.TextWidget;

/** The views that follow the theme: recoloured together when the theme colour changes. */
public final class ViewRegistry {
    public final List<View> views = new ArrayList<>();
    /** The weather page's views, which re-read their stored values on reload. */
    public final List<View> weatherViews = new ArrayList<>();
    public List<SpinningWidget> animatedViews = new ArrayList<>();
    public BatteryGaugeView batteryGauge;
    public GaugeView gauge;
    public WeekDialView weekDial;
    public ClockTextView clockText;

    public final void register(View view) {
        // The contains check keeps one entry per view however often a page registers it; it is a
        // linear scan of the list.
        if (!views.contains(view)) views.add(view);
    }

    public final void registerWeatherView(View view) {
        if (!weatherViews.contains(view)) weatherViews.add(view);
    }

    /** Gives hex (digits without '#') to every registered view and to the home dials. */
    public final void applyColor(String hex) {
        // A fresh combined list, so both registries are walked in one loop without changing either
        // of them.
        List<View> all = new ArrayList<>(views);
        all.addAll(weatherViews);
        for (View view : all) {
            if (view instanceof TextWidget) ((TextWidget) view).setColor(hex);
            view.invalidate();
        }
        // Each dial is skipped while its field is null, so applyColor can run before the dials
        // exist.
        if (batteryGauge != null) {
            batteryGauge.colorName = hex;
            batteryGauge.invalidate();
        }
        if (gauge != null) {
            gauge.colorHex = hex;
            gauge.invalidate();
        }
        if (weekDial != null) {
            weekDial.color = hex;
            weekDial.invalidate();
        }
    }
}

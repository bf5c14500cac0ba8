/*
 * Runs one redraw step for a dial view chosen by code. For the minute-based dials it then posts
 * itself again on the main looper, so the same instance keeps its target and code from one minute
 * to the next.
 */
package androidx.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.dial.WeekDialView;
import battery.BatteryWidget;
import clock.ClockWidget;
import theme.TextWidget;

/**
 * The dials' posted updates, by code: 18 battery level, 19 time, 21 week dial labels and today's
 * mark, 22/23 weather label, 25 temperature dial. Each redraws its view; the battery, clock and
 * week dial go on updating at each new minute while their view is attached.
 */
public final class DialUpdateRunnable implements Runnable {
    public final Object target;
    public final int code;

    public DialUpdateRunnable(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public final void run() {
        // The cast comes before the switch, so every target must be a View, even for an unknown
        // code.
        View view = (View) target;
        switch (code) {
            case 18:
                ((BatteryWidget) target).updateBatteryLevel();
                break;
            case 19:
                ((ClockWidget) target).updateTime();
                break;
            case 21:
                WeekDialView dial = (WeekDialView) target;
                dial.updateLabels();
                dial.setHighlightDay(dial.dayOfWeekCode);
                break;
            case 22:
            case 23:
            case 25:
                ((TextWidget) target).refresh();
                break;
            // An unknown code returns before invalidating and is never posted again.
            default:
                return;
        }
        view.invalidate();
        // The attachment check ends the loop once the view leaves the window. Codes 22, 23 and 25
        // run once per post.
        if ((code == 18 || code == 19 || code == 21) && view.isAttachedToWindow()) {
            // The delay is the time left to the next whole minute: at 45.3 s past the minute the
            // remainder is 45300 ms, so it fires 14700 ms later.
            new Handler(Looper.getMainLooper()).postDelayed(this, 60000 - System.currentTimeMillis() % 60000);
        }
    }
}

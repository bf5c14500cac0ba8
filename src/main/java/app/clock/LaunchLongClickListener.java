/*
 * A long-click handler whose action code picks a switch branch. Every branch, the default
 * included, makes the same launcher call and returns false, so the long press is never marked as
 * consumed.
 */
package app.clock;

import android.view.View;

import com.lwsipl.hitech.stunninglauncher.Launcher;

public final class LaunchLongClickListener implements View.OnLongClickListener {
    /**
     * Chooses among branches whose behaviour is identical.
     */
    public final int action;
    public LaunchLongClickListener(int action) {
        this.action = action;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (action) {
            case 0: {
                Launcher.instance.handleLongClick();
                return false;
            }
            case 1: {
                Launcher.instance.handleLongClick();
                return false;
            }
            case 2: {
                Launcher.instance.handleLongClick();
                return false;
            }
            default: {
                Launcher.instance.handleLongClick();
                return false;
            }
        }
    }
}

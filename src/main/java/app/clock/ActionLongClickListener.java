/*
 * Handles a long press by mode: 0 forwards it to the launcher, any other value clears the dialer
 * input. Returning false leaves the event unconsumed.
 */
package app.clock;

import android.view.View;

import com.lwsipl.hitech.stunninglauncher.Launcher;

public final class ActionLongClickListener implements View.OnLongClickListener {

    public final int mode;

    public ActionLongClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean onLongClick(View v) {
        switch (mode) {
            case 0:
                Launcher.instance.handleLongClick();
                break;
            default:
                DialerFragment.inputField.getText().clear();
        }
        return false;
    }
}

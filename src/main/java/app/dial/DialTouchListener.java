/*
 * A touch listener that works by mode. Mode 1 consumes every event and expands the launcher's
 * sliding panel when a release lands inside the stored bounds. All other modes play a press
 * animation and pass the event on.
 */
package app.dial;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.lwsipl.hitech.stunninglauncher.Launcher;
import com.lwsipl.hitech.stunninglauncher.R;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

/**
 * Touches on dial views. Mode 1 is the dock's "Apps" label: a tap on it opens the app panel.
 * Modes 2 (week dial), 3 and 4 (weather labels) and 5 (temperature dial) only show a press
 * animation and leave the touch to the page beneath, so swipes and long presses still reach it.
 */
public final class DialTouchListener implements View.OnTouchListener {

    public final View view;
    public final Context context;
    public final int width;
    public final int height;
    public final int mode;

    public DialTouchListener(View view, Context context, int width, int height, int mode) {
        this.view = view;
        this.context = context;
        this.width = width;
        this.height = height;
        this.mode = mode;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only mode 1 reads width and height, as the tap rectangle in the view's own coordinates.
        switch (mode) {
            case 1:
                // A release inside the label is a tap; a drag is taken over by the panel itself.
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && event.getX() >= 0 && event.getX() <= width && event.getY() >= 0 && event.getY() <= height
                        && Launcher.instance.slidingPanel != null) {
                    Launcher.instance.slidingPanel.setPanelState(PanelState.EXPANDED);
                }
                // Mode 1 returns true for every action, ACTION_DOWN included. Without that the
                // listener would not receive the later ACTION_UP. A release at x 120 on a label
                // 100 wide falls outside, so nothing opens, and with no panel set nothing happens
                // either.
                return true;
            default:
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // The animation is loaded fresh from the stored context on each press.
                    view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
                }
                return false;
        }
    }
}

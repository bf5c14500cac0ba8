/*
 * Routes a slider's touches by mode. Only mode 3 is handled; every other mode returns false, so
 * the touch goes on to the view's own handling.
 */
package app.ui.iconpack;

import android.view.MotionEvent;
import android.view.View;

import com.lwsipl.hitech.stunninglauncher.Launcher;

/**
 * Touch on a slider; mode 3: the icon padding slider follows the finger, and the pager under it
 * does not turn while it does.
 */
public final class SliderTouchListener implements View.OnTouchListener {
    public final View slider;
    public final int mode;

    public SliderTouchListener(Launcher launcher, View slider, int mode) {
        this.slider = slider;
        this.mode = mode;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (mode) {
            case 3:
                if (view.getParent() != null) {
                    // True while the finger is down, and false on lift or cancel, so the parent
                    // may intercept later gestures again.
                    view.getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP
                            && event.getAction() != MotionEvent.ACTION_CANCEL);
                }
                // A cancel leaves progress where the last move put it. The fraction is taken from
                // the touched view's width.
                if (event.getAction() != MotionEvent.ACTION_CANCEL) {
                    ((IconPaddingSlider) slider).setProgressFromTouch(event.getX() / view.getWidth());
                }
                return true;
            default:
                return false;
        }
    }
}

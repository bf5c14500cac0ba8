/*
 * Routes raw touches on a home page into a GestureDetector whose only handled gesture is the long
 * press. The detector uses the given launcher as its context, while the long-press action goes
 * through the launcher's shared instance.
 */
package pager;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lwsipl.hitech.stunninglauncher.Launcher;

/**
 * Touches on the home pages: mode 0 on the dock page's home layout, mode 1 on every page. A long
 * press opens the launcher's long-click action (the theme list); swipes stay with the pager.
 */
public final class PageTouchListener implements View.OnTouchListener {

    public final GestureDetector detector;

    public PageTouchListener(Object owner, Launcher launcher, int mode) {
        this.detector = new GestureDetector(launcher, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // The rest of the gesture is delivered only when the down is taken.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                Launcher.instance.handleLongClick();
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns the detector's answer, so the view takes the whole gesture: onDown always
        // returns true.
        return detector.onTouchEvent(event);
    }
}

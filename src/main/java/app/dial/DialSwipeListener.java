/*
 * A touch listener that plays a click animation on its view at the start of each touch and never
 * consumes the event.
 */
package app.dial;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.lwsipl.hitech.stunninglauncher.R;

/**
 * Touches on the home page's battery gauge (mode 0) and clock (mode 1): both modes show a press
 * animation and leave the touch to the page beneath, so its swipe and long press still work.
 */
public final class DialSwipeListener implements View.OnTouchListener {

    public final View view;
    public final Context context;

    public DialSwipeListener(View view, Context context, int width, int height, Context animContext, int mode) {
        this.view = view;
        this.context = animContext;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN starts the animation, so a touch plays it once however long it lasts.
        // The animation is loaded from the animation context each time.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
        }
        // false lets the event go on to other handlers, including the moves and the release.
        return false;
    }
}

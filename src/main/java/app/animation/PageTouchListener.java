/*
 * Changes the duration of every startScroll call by a settable factor and leaves the other
 * scroller calls as they are.
 */
package app.animation;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * The scroller that AnimationPage puts into its preview pager: every scroll takes
 * scrollDurationFactor times the duration the pager asks for, so an effect can be watched.
 */
public final class PageTouchListener extends Scroller {
    public double scrollDurationFactor = 1.0;

    public PageTouchListener(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The scaled duration is cut to an int: a 250 ms scroll at factor 2.5 takes 625 ms, and
        // factor 0 gives a zero duration.
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollDurationFactor));
    }
}

/*
 * Reacts only to the end of an animation: start and repeat are ignored, and any mode but 1 does
 * nothing.
 */
package listeners;

import android.view.animation.Animation;

import app.clock.NowPlayingFragment;

/**
 * Animation listener holding an owner and a mode. Mode 1 (the music page's counter spin): when
 * the spin ends the album arc turns back clockwise.
 */
public final class RotationListener implements Animation.AnimationListener {
    public final Object owner;
    public final int mode;

    public RotationListener(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (mode == 1) {
            // In mode 1, owner must be a NowPlayingFragment.
            NowPlayingFragment page = (NowPlayingFragment) owner;
            // The arc may not be built yet; then no spin starts.
            if (page.albumArc != null) {
                page.albumArc.startAnimation(page.clockwiseSpin);
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}

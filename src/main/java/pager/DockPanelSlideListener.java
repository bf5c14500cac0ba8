/*
 * Ties the app list's opacity to the dock panel's slide offset. As the offset rises from 0 to 1,
 * the list fades in and the seat's first child fades out, so their alphas always add up to one.
 * Panel state changes are ignored; only the continuous offset drives the fade.
 */
package pager;

import android.view.View;
import android.widget.RelativeLayout;

import com.lwsipl.hitech.stunninglauncher.Launcher;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

/**
 * Fades the app list in as the dock's panel slides up (offset 0 collapsed .. 1 expanded), and the
 * seat's drag arrow out.
 */
public final class DockPanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {

    public final Launcher launcher;
    public final RelativeLayout dockSeat;

    public DockPanelSlideListener(Launcher launcher, RelativeLayout dockSeat) {
        this.launcher = launcher;
        this.dockSeat = dockSeat;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        launcher.allAppsLayout.setAlpha(slideOffset);
        // The arrow is the seat's first child, added before the dock icons.
        if (dockSeat.getChildCount() > 0) {
            // An offset of 0.25 gives the list alpha 0.25 and the arrow 0.75.
            dockSeat.getChildAt(0).setAlpha(1.0F - slideOffset);
        }
    }

    @Override
    public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
    }
}

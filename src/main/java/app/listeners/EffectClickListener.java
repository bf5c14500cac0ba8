/*
 * Handles a click on an effect cell. It records the index on the page as the pending choice, then
 * swaps the shared preview pager's transformer and moves the pager one page on so the new effect
 * plays.
 */
package app.listeners;

import android.view.View;

import app.animation.AnimationPage;
import app.animation.PagerView;
import y6.LabelUtils;

/**
 * Click on a cell of the animation page (mode 2): the cell's effect becomes the pending choice,
 * is highlighted, and is played on the preview pager by moving it one page on.
 */
public final class EffectClickListener implements View.OnClickListener {
    public final int index;
    public final int mode;
    public final AnimationPage page;

    public EffectClickListener(int index, int mode, AnimationPage page) {
        this.index = index;
        this.mode = mode;
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        // Any mode other than 2 ignores the click.
        switch (mode) {
            case 2:
                page.animationIndex = index;
                page.hasPendingChange = true;
                page.updateSelection(index);
                // The pager is a shared static slot and can be null. The selection is stored on
                // the page either way.
                PagerView pager = AnimationPage.currentPager;
                if (pager != null) {
                    pager.applyTransition(LabelUtils.transitionFor(index));
                    // Wraps around: with 3 pages, item 2 goes to 0, so every click causes a page
                    // change that shows the effect.
                    pager.setCurrentItem((pager.getCurrentItem() + 1) % page.pagerAdapter.getCount());
                }
                break;
        }
    }
}

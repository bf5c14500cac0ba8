/*
 * A ViewPager that can refuse all touch, slow its scrolls through a swapped-in scroller, and clear
 * every page's transform before it applies a page effect. Effect works out each page's transform
 * from its position relative to the centre. reset runs both when the effect changes and at the
 * start of every transform, so properties set by one effect never carry into another.
 */
package app.animation;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The launcher's pager: the home workspace, the widget pages, the colour editors and the
 * animation preview. applyTransition sets the page effect; touchDisabled leaves swipes to nobody,
 * so only the code moves the pages.
 */
public class PagerView extends ViewPager {
    /** The slowed scroller AnimationPage put in place, or null. */
    public PageTouchListener scroller;
    /**
     * When true, both touch hooks return false, so the pager neither takes touches from its
     * children nor scrolls on its own.
     */
    public boolean touchDisabled = false;

    public PagerView(Context context) {
        super(context);
    }

    /** Scales the duration of the next scrolls; no effect unless the slowed scroller is in place. */
    public void setScrollDurationFactor(double factor) {
        // Before the scroller is set, the factor is dropped rather than kept for later.
        if (scroller != null) scroller.scrollDurationFactor = factor;
    }

    /** Puts every page back to its plain transform, then pages with the given effect (null: none). */
    public void applyTransition(PageTransformer transition) {
        // Only pages that are currently attached as children are reset here.
        for (int i = 0; i < getChildCount(); i++) {
            reset(getChildAt(i));
        }
        // false keeps the normal child drawing order. A null transition leaves pages plain.
        setPageTransformer(false, transition);
    }

    /**
     * Restores every property the effects change, pivots included. The pivot is worked out from
     * the current size, so a page that has not been laid out yet gets pivot 0,0.
     */
    public static void reset(View page) {
        page.setTranslationX(0);
        page.setTranslationY(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setRotation(0);
        page.setRotationX(0);
        page.setRotationY(0);
        page.setPivotX(page.getWidth() / 2f);
        page.setPivotY(page.getHeight() / 2f);
        page.setAlpha(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When touch is disabled the superclass never sees the event, so it builds up no drag
        // state.
        return !touchDisabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !touchDisabled && super.onTouchEvent(ev);
    }

    /**
     * The page effects of the animation page, by its cell index: 1 zoom, 2 gate, 3 depth, 4 pop,
     * 5 vertical flip, 6 horizontal flip, 7 clock, 8 cube. Position 0 is the centred page, -1 the
     * one to its left, 1 the one to its right; pages a whole page or more away are left plain.
     */
    public static final class Effect implements PageTransformer {
        /**
         * The cell index from the animation page. An index outside 1 to 8 leaves pages plain after
         * the reset.
         */
        public final int index;

        public Effect(int index) {
            this.index = index;
        }

        @Override
        public void transformPage(View page, float position) {
            // Each case sets only some properties, so the reset clears whatever the last call on
            // this reused view left behind.
            reset(page);
            float distance = Math.abs(position);
            // Pages exactly one page away or further stay plain, so in the cases below distance
            // always lies in [0, 1).
            if (distance >= 1) return;
            int width = page.getWidth();
            int height = page.getHeight();
            switch (index) {
                case 1:
                    // zoom: the pages shrink as they leave the centre
                    page.setScaleX(1 - distance / 4);
                    page.setScaleY(1 - distance / 4);
                    break;
                case 2:
                    // gate: both pages stay in place and swing open on their outer edges
                    page.setTranslationX(-position * width);
                    page.setPivotX(position < 0 ? 0 : width);
                    page.setRotationY(-90 * position);
                    break;
                case 3:
                    // depth: the left page slides away, the right one rises from behind
                    if (position > 0) {
                        page.setTranslationX(-position * width);
                        page.setScaleX(1 - distance / 4);
                        page.setScaleY(1 - distance / 4);
                        page.setAlpha(1 - distance);
                    }
                    break;
                case 4:
                    // pop: the pages shrink to nothing and grow back in place
                    page.setTranslationX(-position * width);
                    page.setScaleX(1 - distance);
                    page.setScaleY(1 - distance);
                    break;
                case 5:
                    // vertical flip: turns over about the horizontal axis, the back half hidden
                    page.setTranslationX(-position * width);
                    page.setRotationX(180 * position);
                    page.setAlpha(distance < 0.5f ? 1 : 0);
                    break;
                case 6:
                    // horizontal flip: turns over about the vertical axis, the back half hidden
                    page.setTranslationX(-position * width);
                    page.setRotationY(-180 * position);
                    page.setAlpha(distance < 0.5f ? 1 : 0);
                    break;
                case 7:
                    // clock: the pages turn about their centre like a hand and fade
                    page.setTranslationX(-position * width);
                    // At position -0.5 the left page is turned -45° and half transparent.
                    page.setRotation(90 * position);
                    page.setAlpha(1 - distance);
                    break;
                case 8:
                    // cube: the pages turn about the shared edge as the faces of a cube
                    page.setPivotX(position < 0 ? width : 0);
                    page.setPivotY(height / 2f);
                    page.setRotationY(90 * position);
                    break;
            }
        }
    }
}

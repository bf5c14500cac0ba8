// Stand-in for the AndroidX ViewPager (fields q and m0 under the names the app reads them by).
// Pages sit side by side, one pager width each; the pager scrolls to page * width. It builds the pages
// within the offscreen limit of the current one through PagerAdapter, snaps to a page
// after a swipe by scrolling the Scroller q, and tells its OnPageChangeListeners and PageTransformer.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Iterator;

public class ViewPager extends ViewGroup {
    /** Told of the pager's scrolling, page changes and scroll state. */
    public interface OnPageChangeListener {
        /** The pager scrolled: position is the page at the left edge, offset the fraction (0..1) past it. */
        void onPageScrolled(float offset, int position);

        /** A page became the current one. */
        void onPageSelected(int position);

        /** 0 idle, 1 dragging, 2 settling. */
        void onPageScrollStateChanged(int state);
    }

    /** Called for each page as the pager scrolls: position 0 centred, -1 one page left, 1 one page right. */
    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /** The curve q scrolls with (decelerating). */
    public static Interpolator m0 = t -> {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    };

    /** The scroller the pager settles with; may be replaced. */
    public Scroller q;

    private PagerAdapter adapter;
    private final ArrayList<Page> pages = new ArrayList<>();
    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
    private PageTransformer transformer;
    private int curItem;
    private int offscreenLimit = 1;
    private int scrollState = SCROLL_STATE_IDLE;

    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downX, downY, lastX;
    private boolean dragging;
    private boolean settlePosted;
    /**
     * The settle also advances from this posted step, so it moves on without drawing; AndroidX
     * advances it only in computeScroll during draw.
     */
    private final Runnable settleStep = () -> {
        settlePosted = false;
        computeScroll();
    };

    private static final class Page {
        final Object object;
        final int position;

        Page(Object object, int position) {
            this.object = object;
            this.position = position;
        }
    }

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        q = new Scroller(context, m0);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledPagingTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.startUpdate(this);
            for (Page page : pages) adapter.destroyItem(this, page.object);
            adapter.finishUpdate();
            pages.clear();
        }
        adapter = newAdapter;
        FragmentManager.registerContainer(this);
        if (adapter != null) {
            // Replacing an adapter keeps the current item, clamped to the new count; AndroidX
            // resets it to 0 and scrolls back to the start.
            curItem = Math.max(0, Math.min(curItem, adapter.getCount() - 1));
            // Pages are built at once; AndroidX waits for the first layout if the pager has not
            // been laid out yet.
            populate();
            if (getWidth() > 0) scrollToItem(curItem, false);
        }
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return curItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, getWidth() > 0);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() <= 0) {
            // The item is kept for a later setAdapter; AndroidX ignores the call when there is no
            // adapter or no page.
            curItem = Math.max(0, item);
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != curItem;
        curItem = item;
        populate();
        if (changed) {
            for (OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageSelected(item);
        }
        scrollToItem(item, smoothScroll);
    }

    public void setOffscreenPageLimit(int limit) {
        limit = Math.max(1, limit);
        if (limit != offscreenLimit) {
            offscreenLimit = limit;
            populate();
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    /** reverseDrawingOrder is accepted for the callers' sake; pages draw in the order they were added. */
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer pageTransformer) {
        transformer = pageTransformer;
        transformPages();
    }

    /** Builds the pages near the current one and drops the others, in one adapter update. */
    private void populate() {
        if (adapter == null) return;
        adapter.startUpdate(this);
        int count = adapter.getCount();
        int start = Math.max(0, curItem - offscreenLimit);
        int end = Math.min(count - 1, curItem + offscreenLimit);
        for (Iterator<Page> it = pages.iterator(); it.hasNext(); ) {
            Page page = it.next();
            if (page.position < start || page.position > end) {
                adapter.destroyItem(this, page.object);
                it.remove();
            }
        }
        for (int position = start; position <= end; position++) {
            if (pageAt(position) == null) pages.add(new Page(adapter.instantiateItem(this, position), position));
        }
        Page current = pageAt(curItem);
        if (current != null) adapter.setPrimaryItem(current.object);
        adapter.finishUpdate();
        requestLayout();
    }

    private Page pageAt(int position) {
        for (Page page : pages) {
            if (page.position == position) return page;
        }
        return null;
    }

    private int positionOf(View child) {
        for (Page page : pages) {
            if (adapter.isViewFromObject(child, page.object)) return page.position;
        }
        return -1;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
        int height = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) child.measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = pageWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int left = getPaddingLeft() + Math.max(0, positionOf(child)) * width;
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        if (!dragging && q.isFinished()) scrollTo(curItem * width, 0);
        transformPages();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int width = pageWidth();
        if (width <= 0) return;
        int position = Math.floorDiv(l, width);
        float offset = (l - position * width) / (float) width;
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) listener.onPageScrolled(offset, position);
        transformPages();
    }

    private void transformPages() {
        int width = pageWidth();
        if (transformer == null || width <= 0) return;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            transformer.transformPage(child, (child.getLeft() - getPaddingLeft() - getScrollX()) / (float) width);
        }
    }

    private void setScrollState(int state) {
        if (scrollState == state) return;
        scrollState = state;
        for (OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageScrollStateChanged(state);
    }

    private void scrollToItem(int item, boolean smooth) {
        int width = pageWidth();
        int dx = item * width - getScrollX();
        if (!smooth || width <= 0 || dx == 0) {
            q.abortAnimation();
            scrollTo(item * width, 0);
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }
        setScrollState(SCROLL_STATE_SETTLING);
        // The settle takes 100 ms plus 400 ms per page of distance, capped at 600 ms (500 ms for
        // one page); AndroidX uses (pages + 1) × 100 ms, so 200 ms for one page, or a time from
        // the fling speed.
        q.startScroll(getScrollX(), 0, dx, 0, Math.min(600, 100 + 400 * Math.abs(dx) / width));
        postInvalidateOnAnimation();
        scheduleSettle();
    }

    private void scheduleSettle() {
        if (!settlePosted) {
            settlePosted = true;
            postOnAnimation(settleStep);
        }
    }

    @Override
    public void computeScroll() {
        if (q.isFinished() || !q.computeScrollOffset()) return;
        scrollTo(q.getCurrX(), 0);
        if (q.isFinished()) {
            setScrollState(SCROLL_STATE_IDLE);
        } else {
            postInvalidateOnAnimation();
            scheduleSettle();
        }
    }

    private void track(MotionEvent ev) {
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
    }

    private void startDrag(float x) {
        dragging = true;
        lastX = x;
        q.abortAnimation();
        setScrollState(SCROLL_STATE_DRAGGING);
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() == 0) return false;
        track(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                if (scrollState == SCROLL_STATE_SETTLING) startDrag(ev.getX());
                break;
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getX() - downX;
                // The drag starts once horizontal travel passes the slop and beats the vertical;
                // AndroidX needs more than twice the vertical.
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)
                        && !canScroll(this, false, dx < 0 ? 1 : -1, (int) ev.getX(), (int) ev.getY())) {
                    startDrag(ev.getX());
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) endDrag(ev.getActionMasked() == MotionEvent.ACTION_CANCEL);
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() == 0) return false;
        track(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                if (!q.isFinished()) startDrag(ev.getX());
                return true;
            case MotionEvent.ACTION_MOVE: {
                float x = ev.getX();
                if (!dragging && Math.abs(x - downX) > touchSlop) startDrag(x);
                if (dragging) {
                    int width = pageWidth();
                    int min = Math.max(0, curItem - 1) * width;
                    int max = Math.min(adapter.getCount() - 1, curItem + 1) * width;
                    int target = (int) (getScrollX() + lastX - x);
                    // Past the first or last page the drag just stops; AndroidX also draws an edge
                    // glow there.
                    scrollTo(Math.max(min, Math.min(max, target)), 0);
                    lastX = x;
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) endDrag(ev.getActionMasked() == MotionEvent.ACTION_CANCEL);
                return true;
        }
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (adapter == null || pageWidth() <= 0) return false;
        return direction < 0 ? getScrollX() > 0 : getScrollX() < (adapter.getCount() - 1) * pageWidth();
    }

    /** Whether a view under (x, y) can scroll that way itself, so a nested pager keeps its own swipes. */
    private static boolean canScroll(View view, boolean checkSelf, int direction, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                int cx = x + view.getScrollX() - child.getLeft();
                int cy = y + view.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cx < child.getWidth() && cy >= 0 && cy < child.getHeight()
                        && canScroll(child, true, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return checkSelf && view.canScrollHorizontally(direction);
    }

    /** Snaps to the page the swipe lands on: a fling goes one page its way, else the nearer page wins. */
    private void endDrag(boolean cancelled) {
        dragging = false;
        int width = pageWidth();
        int target = curItem;
        if (!cancelled && width > 0) {
            velocityTracker.computeCurrentVelocity(1000);
            float velocity = velocityTracker.getXVelocity();
            int page = getScrollX() / width;
            float offset = (getScrollX() - page * width) / (float) width;
            // Any fast fling counts here, and otherwise the snap comes at half a page; AndroidX
            // also needs a minimum drag distance for a fling and otherwise moves to a neighbour
            // only past 60% of a page.
            if (Math.abs(velocity) > minFlingVelocity) target = velocity < 0 ? page + 1 : page;
            else target = offset >= 0.5f ? page + 1 : page;
        }
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        setCurrentItem(target, true);
    }
}

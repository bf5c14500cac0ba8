// Stand-in for the sliding-up panel library's SlidingUpPanelLayout.
// Two children: the content first, then the panel. Collapsed, the panel shows panelHeight px at the
// bottom and the content fills the space above; expanded (or anchored), the panel covers the layout;
// hidden, it is below the bottom edge. Dragging the panel slides it (offset 0 collapsed .. 1 expanded)
// and release snaps it open or shut. Every slide and state change is told to the listeners in mPanelSlideListeners.
package com.sothree.slidinguppanel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unlike the library, this supports only bottom gravity and has no anchor point, overlay, parallax
 * or fading of the content; listeners are added straight to mPanelSlideListeners, where the
 * library keeps that list private behind addPanelSlideListener.
 */
public class SlidingUpPanelLayout extends ViewGroup {
    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN,
        DRAGGING
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    /** The panel listeners. */
    public final List<PanelSlideListener> mPanelSlideListeners = new CopyOnWriteArrayList<>();

    private int panelHeight;
    private int shadowHeight;
    private PanelState state = PanelState.COLLAPSED;
    private float slideOffset;
    private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{0x40000000, 0});

    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downX, downY, lastY;
    private boolean downOnPanel;
    private boolean dragging;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    /**
     * attrs reach only the superclass, so panel height and shadow height stay 0 until their
     * setters are called; the library reads both from XML attributes and has non-zero defaults.
     */
    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
        requestLayout();
    }

    public void setShadowHeight(int height) {
        shadowHeight = height;
        invalidate();
    }

    public PanelState getPanelState() {
        return state;
    }

    /** Jumps the panel to the state; DRAGGING is only entered by touch. */
    public void setPanelState(PanelState newState) {
        // Null and DRAGGING are ignored here, where the library throws IllegalArgumentException;
        // the move is also instant, without the library's animated slide.
        if (newState == null || newState == PanelState.DRAGGING || newState == state) return;
        // ANCHORED opens the panel fully because no anchor point is kept; the library stops the
        // panel at its anchor point.
        if (newState != PanelState.HIDDEN) setSlideOffset(newState == PanelState.COLLAPSED ? 0f : 1f);
        setState(newState);
        positionPanel();
    }

    private View panel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int slideRange() {
        View panel = panel();
        return panel == null ? 0 : Math.max(0, panel.getMeasuredHeight() - panelHeight);
    }

    private int panelTop() {
        int bottom = getMeasuredHeight() - getPaddingBottom();
        if (state == PanelState.HIDDEN) return bottom;
        return bottom - panelHeight - (int) (slideOffset * slideRange());
    }

    private void setState(PanelState newState) {
        if (newState == state) return;
        PanelState previous = state;
        state = newState;
        for (PanelSlideListener listener : mPanelSlideListeners) listener.onPanelStateChanged(panel(), previous, newState);
    }

    private void setSlideOffset(float offset) {
        offset = Math.max(0f, Math.min(1f, offset));
        if (offset == slideOffset) return;
        slideOffset = offset;
        for (PanelSlideListener listener : mPanelSlideListeners) listener.onPanelSlide(panel(), offset);
    }

    private void positionPanel() {
        View panel = panel();
        if (panel != null) panel.offsetTopAndBottom(panelTop() - panel.getTop());
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int childWidth = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            if (i == 0) {
                child.measure(childWidth, MeasureSpec.makeMeasureSpec(Math.max(0, innerHeight - panelHeight), MeasureSpec.EXACTLY));
            } else {
                int spec = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY);
                child.measure(childWidth, getChildMeasureSpec(spec, 0, child.getLayoutParams().height));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            int top = i == 0 ? getPaddingTop() : panelTop();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View panel = panel();
        if (panel != null && shadowHeight > 0 && state != PanelState.HIDDEN) {
            shadow.setBounds(panel.getLeft(), panel.getTop() - shadowHeight, panel.getRight(), panel.getTop());
            shadow.draw(canvas);
        }
    }

    private boolean onPanel(MotionEvent ev) {
        View panel = panel();
        return panel != null && state != PanelState.HIDDEN && ev.getY() >= panel.getTop() && ev.getY() < panel.getBottom();
    }

    private static boolean canScroll(View v, int direction) {
        if (v.canScrollVertically(direction)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (canScroll(((ViewGroup) v).getChildAt(i), direction)) return true;
            }
        }
        return false;
    }

    private void track(MotionEvent ev) {
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
    }

    private void startDrag(float y) {
        dragging = true;
        lastY = y;
        setState(PanelState.DRAGGING);
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                downOnPanel = onPanel(ev);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = Math.abs(ev.getY() - downY);
                // An open panel leaves the drag to content that can still scroll that way.
                boolean contentScrolls = state == PanelState.EXPANDED && canScroll(panel(), ev.getY() < downY ? 1 : -1);
                if (downOnPanel && !dragging && !contentScrolls && dy > touchSlop && dy > Math.abs(ev.getX() - downX)) startDrag(ev.getY());
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) endDrag();
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                downOnPanel = onPanel(ev);
                return downOnPanel;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && downOnPanel && Math.abs(ev.getY() - downY) > touchSlop) startDrag(ev.getY());
                if (dragging) {
                    int range = slideRange();
                    if (range > 0) setSlideOffset(slideOffset + (lastY - ev.getY()) / range);
                    lastY = ev.getY();
                    positionPanel();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) endDrag();
                return true;
        }
        return downOnPanel;
    }

    /** Snaps open or shut: a fling decides by its direction, else the nearer end wins. */
    private void endDrag() {
        dragging = false;
        velocityTracker.computeCurrentVelocity(1000);
        float velocity = velocityTracker.getYVelocity();
        velocityTracker.recycle();
        velocityTracker = null;
        // The panel then jumps straight to the chosen end; the library settles there with an
        // animation and may stop at the anchor point.
        boolean expand = Math.abs(velocity) > minFlingVelocity ? velocity < 0 : slideOffset >= 0.5f;
        setSlideOffset(expand ? 1f : 0f);
        setState(expand ? PanelState.EXPANDED : PanelState.COLLAPSED);
        positionPanel();
    }
}

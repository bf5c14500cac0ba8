// Stand-in for the material TabLayout: a row of tabs kept in step with a
// ViewPager both ways. Tapping a tab selects it and turns the pager to that page; a page change
// selects its tab. The selected tab is marked by an indicator line along the bottom.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * This is a plain LinearLayout, so MODE_SCROLLABLE never scrolls the row, unlike the material
 * class, which is a HorizontalScrollView.
 */
public class TabLayout extends LinearLayout {
    /**
     * Only onTabSelected exists here; the material interface also has onTabUnselected and
     * onTabReselected, and its listeners are added through addOnTabSelectedListener rather than a
     * public list.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);
    }

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;
    public static final int GRAVITY_FILL = 0;
    public static final int GRAVITY_CENTER = 1;

    /** Told after a tab becomes selected. */
    public final ArrayList<OnTabSelectedListener> selectedListeners = new ArrayList<>();

    private final ArrayList<Tab> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private int indicatorHeight;
    private int tabMode = MODE_FIXED;
    private int tabGravity = GRAVITY_FILL;
    private ColorStateList rippleColor;
    private Tab selected;
    private ViewPager pager;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        // This is empty, so the indicator jumps when the page changes instead of following the
        // swipe as it does in the material class.
        @Override
        public void onPageScrolled(float offset, int position) {
        }

        @Override
        public void onPageSelected(int position) {
            Tab tab = getTabAt(position);
            if (tab != null) selectTab(tab);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        indicatorPaint.setColor(Color.WHITE);
        indicatorHeight = Math.round(2 * getResources().getDisplayMetrics().density);
    }

    /** One tab per adapter page; the pager's current page is selected. */
    public void setupWithViewPager(ViewPager viewPager) {
        // Tabs get no titles here, whereas the material class fills them from the adapter's page
        // titles and rebuilds them when the adapter's data changes.
        removeAllViews();
        tabs.clear();
        selected = null;
        if (viewPager != pager && viewPager != null) viewPager.addOnPageChangeListener(pageListener);
        pager = viewPager;
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            Tab tab = new Tab(this, i);
            tabs.add(tab);
            applyTabStyle(tab);
            addView(tab.view);
        }
        if (count > 0) selectTab(tabs.get(Math.min(viewPager.getCurrentItem(), count - 1)));
    }

    void selectTab(Tab tab) {
        // A reselect is dropped silently; the material class tells its listeners through
        // onTabReselected.
        if (tab == selected) return;
        if (selected != null) selected.view.setSelected(false);
        selected = tab;
        tab.view.setSelected(true);
        invalidate();
        if (pager != null && pager.getCurrentItem() != tab.position) pager.setCurrentItem(tab.position);
        for (OnTabSelectedListener listener : new ArrayList<>(selectedListeners)) listener.onTabSelected(tab);
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    /** -1 when no tab is selected. */
    public int getSelectedTabPosition() {
        return selected == null ? -1 : selected.position;
    }

    public void setSelectedTabIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setSelectedTabIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    /** MODE_FIXED with GRAVITY_FILL shares the width equally; otherwise tabs wrap their content, centred. */
    public void setTabMode(int mode) {
        tabMode = mode;
        for (Tab tab : tabs) applyTabStyle(tab);
    }

    public void setTabGravity(int gravity) {
        tabGravity = gravity;
        for (Tab tab : tabs) applyTabStyle(tab);
    }

    /** null gives the tabs no touch ripple. */
    public void setTabRippleColor(ColorStateList color) {
        rippleColor = color;
        for (Tab tab : tabs) applyTabStyle(tab);
    }

    private void applyTabStyle(Tab tab) {
        boolean fill = tabMode == MODE_FIXED && tabGravity == GRAVITY_FILL;
        tab.view.setLayoutParams(new LayoutParams(fill ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, fill ? 1 : 0));
        tab.view.setBackground(rippleColor == null ? null : new RippleDrawable(rippleColor, null, null));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selected != null && indicatorHeight > 0) {
            View view = selected.view;
            canvas.drawRect(view.getLeft(), getHeight() - indicatorHeight, view.getRight(), getHeight(), indicatorPaint);
        }
    }

    /** One tab of the layout. */
    public static class Tab {
        /** The layout it belongs to. */
        public TabLayout parent;
        /** Its index in the layout. */
        public int position;
        /** The view the layout shows for it; tapping it selects the tab. */
        public View view;
        /** The caller's content, shown centred in view. */
        public View customView;

        public Tab(TabLayout parent, int position) {
            this.parent = parent;
            this.position = position;
            LinearLayout tabView = new LinearLayout(parent.getContext());
            tabView.setOrientation(LinearLayout.VERTICAL);
            tabView.setGravity(Gravity.CENTER);
            tabView.setOnClickListener(v -> this.parent.selectTab(this));
            view = tabView;
        }

        public Tab setCustomView(View content) {
            ((ViewGroup) view).removeAllViews();
            customView = content;
            if (content != null) {
                if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
                ((ViewGroup) view).addView(content);
            }
            return this;
        }
    }
}

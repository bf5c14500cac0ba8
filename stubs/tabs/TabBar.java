// Stand-in for the material TabLayout (the app's name TabBar): a row of tabs kept in step with a
// ViewPager both ways. Tapping a tab selects it and turns the pager to that page; a page change
// selects its tab. The selected tab is marked by an indicator line along the bottom.
package tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class TabBar extends LinearLayout {
    public interface OnTabSelectedListener {
        void onTabSelected(TabItem tab);
    }

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;
    public static final int GRAVITY_FILL = 0;
    public static final int GRAVITY_CENTER = 1;

    /** Told after a tab becomes selected. */
    public final ArrayList<OnTabSelectedListener> selectedListeners = new ArrayList<>();

    private final ArrayList<TabItem> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private int indicatorHeight;
    private int tabMode = MODE_FIXED;
    private int tabGravity = GRAVITY_FILL;
    private ColorStateList rippleColor;
    private TabItem selected;
    private ViewPager pager;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(float offset, int position) {
        }

        @Override
        public void onPageSelected(int position) {
            TabItem tab = getTabAt(position);
            if (tab != null) selectTab(tab);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public TabBar(Context context) {
        this(context, null);
    }

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        indicatorPaint.setColor(Color.WHITE);
        indicatorHeight = Math.round(2 * getResources().getDisplayMetrics().density);
    }

    /** One tab per adapter page; the pager's current page is selected. */
    public void setupWithViewPager(ViewPager viewPager) {
        removeAllViews();
        tabs.clear();
        selected = null;
        if (viewPager != pager && viewPager != null) viewPager.addOnPageChangeListener(pageListener);
        pager = viewPager;
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TabItem tab = new TabItem(this, i);
            tabs.add(tab);
            applyTabStyle(tab);
            addView(tab.tabView);
        }
        if (count > 0) selectTab(tabs.get(Math.min(viewPager.getCurrentItem(), count - 1)));
    }

    void selectTab(TabItem tab) {
        if (tab == selected) return;
        if (selected != null) selected.tabView.setSelected(false);
        selected = tab;
        tab.tabView.setSelected(true);
        invalidate();
        if (pager != null && pager.getCurrentItem() != tab.position) pager.setCurrentItem(tab.position);
        for (OnTabSelectedListener listener : new ArrayList<>(selectedListeners)) listener.onTabSelected(tab);
    }

    public TabItem getTabAt(int index) {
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
        for (TabItem tab : tabs) applyTabStyle(tab);
    }

    public void setTabGravity(int gravity) {
        tabGravity = gravity;
        for (TabItem tab : tabs) applyTabStyle(tab);
    }

    /** null gives the tabs no touch ripple. */
    public void setTabRippleColor(ColorStateList color) {
        rippleColor = color;
        for (TabItem tab : tabs) applyTabStyle(tab);
    }

    private void applyTabStyle(TabItem tab) {
        boolean fill = tabMode == MODE_FIXED && tabGravity == GRAVITY_FILL;
        tab.tabView.setLayoutParams(new LayoutParams(fill ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, fill ? 1 : 0));
        tab.tabView.setBackground(rippleColor == null ? null : new RippleDrawable(rippleColor, null, null));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selected != null && indicatorHeight > 0) {
            View view = selected.tabView;
            canvas.drawRect(view.getLeft(), getHeight() - indicatorHeight, view.getRight(), getHeight(), indicatorPaint);
        }
    }
}

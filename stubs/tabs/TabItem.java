// Stand-in for the material tab layout's Tab (the app's name TabItem): one tab of a TabBar.
package tabs;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class TabItem {
    /** The bar it belongs to. */
    public TabBar parent;
    /** Its index in the bar. */
    public int position;
    /** The view the bar shows for it; tapping it selects the tab. */
    public View tabView;
    /** The caller's content, shown centred in tabView. */
    public View customView;

    public TabItem(TabBar parent, int position) {
        this.parent = parent;
        this.position = position;
        LinearLayout view = new LinearLayout(parent.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> this.parent.selectTab(this));
        tabView = view;
    }

    public TabItem setCustomView(View view) {
        ((ViewGroup) tabView).removeAllViews();
        customView = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            ((ViewGroup) tabView).addView(view);
        }
        return this;
    }
}

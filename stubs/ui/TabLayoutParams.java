// Stand-in for the tab layout library's layout params (linear params, as the bar holding the tabs is linear).
package ui;

import android.widget.LinearLayout;

public class TabLayoutParams extends LinearLayout.LayoutParams {
    public TabLayoutParams(int width, int height) {
        super(width, height);
    }
}

// Stand-in for the material AppBarLayout: a plain vertical linear bar.
package com.google.android.material.appbar;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Unlike the material class, there is no XML constructor and no scroll behaviour.
 */
public class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}

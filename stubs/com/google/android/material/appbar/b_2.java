// Stand-in for the material app bar (shrunk name b_2 as the app calls it): a plain vertical linear bar.
package com.google.android.material.appbar;

import android.content.Context;
import android.widget.LinearLayout;

public class b_2 extends LinearLayout {
    public b_2(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}

// Stand-in for the AndroidX fragment host callback (shrunk name w_2): holds the activity and its FragmentManager.
package androidx.fragment.app;

import android.app.Activity;

public class w_2 {
    public Activity j;
    private final FragmentManager manager;

    public w_2(Activity activity) {
        j = activity;
        manager = new FragmentManager(this);
    }

    public FragmentManager c() {
        return manager;
    }
}

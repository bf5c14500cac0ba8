// Stand-in for the AndroidX FragmentHostCallback: holds the activity and its FragmentManager.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentHostCallback {
    private final Activity activity;
    private final FragmentManager fragmentManager;

    public FragmentHostCallback(Activity activity) {
        this.activity = activity;
        fragmentManager = new FragmentManager(this);
    }

    public final Activity getActivity() {
        return activity;
    }

    public final FragmentManager getFragmentManager() {
        return fragmentManager;
    }
}

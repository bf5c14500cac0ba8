// Stand-in for the AndroidX Fragment. Only what the
// app's pages use: the create and create-view hooks, its manager, host and view, and the visibility flags.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** The manager that added it. */
    public FragmentManager mFragmentManager;
    /** The host it was added under. */
    public FragmentHostCallback mHost;
    /** Its view, from onCreateView(). */
    public View mView;
    public boolean mMenuVisible = true;

    public Fragment() {
    }

    /** User-visible hint; the fragments here do not react to it. */
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    /**
     * Empty here; AndroidX's onCreate also restores child fragment state from the bundle.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** The host's activity, or null before it is added. */
    public Context getContext() {
        return mHost == null ? null : mHost.getActivity();
    }
}

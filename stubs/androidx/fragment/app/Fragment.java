// Stand-in for the AndroidX Fragment (shrunk member names as the app calls them). Only what the
// app's pages use: the create and create-view hooks, its manager, host and view, and the visibility flags.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** The manager that added it. */
    public FragmentManager A;
    /** The host it was added under. */
    public w_2 B;
    /** Its view, from v(). */
    public View N;
    /** Menu visible. */
    public boolean K = true;

    public Fragment() {
    }

    /** User-visible hint; the fragments here do not react to it. */
    public void L(boolean isVisibleToUser) {
    }

    /** onCreate. */
    public void u(Bundle savedInstanceState) {
    }

    /** onCreateView. */
    public View v(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** The host's activity, or null before it is added. */
    public Context j() {
        return B == null ? null : B.j;
    }
}

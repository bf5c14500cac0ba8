// Stand-in for the AndroidX FragmentActivity: an Activity that hosts fragments through mFragments.
package androidx.fragment.app;

import android.app.Activity;

/**
 * Unlike AndroidX, never passes its lifecycle on to fragments.
 */
public class FragmentActivity extends Activity {
    /** The fragment host; ready from construction, so getSupportFragmentManager() works in onCreate. */
    final FragmentHostCallback mFragments = new FragmentHostCallback(this);

    public FragmentManager getSupportFragmentManager() {
        return mFragments.getFragmentManager();
    }
}

// Stand-in for the AndroidX FragmentActivity (shrunk name x_2): an Activity that hosts fragments through z_3.
package androidx.fragment.app;

import android.app.Activity;

public class x_2 extends Activity {
    /** The fragment host; ready from construction, so z_3.c() works in onCreate. */
    public w_2 z_3 = new w_2(this);
}

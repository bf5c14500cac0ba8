// Stand-in for the AndroidX FragmentTransaction: a list of ops that FragmentManager.execSingleAction runs.
package androidx.fragment.app;

import java.util.ArrayList;

public abstract class FragmentTransaction {
    final ArrayList<Op> ops = new ArrayList<>();

    /** One step: 1 add, 6 detach, 7 attach. */
    public static final class Op {
        final int cmd;
        final Fragment fragment;
        int containerId;
        String tag;

        public Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }
}

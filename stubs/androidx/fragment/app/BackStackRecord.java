// Stand-in for the AndroidX BackStackRecord: a transaction bound to its manager.
package androidx.fragment.app;

public class BackStackRecord extends FragmentTransaction {
    /** Its manager. */
    public final FragmentManager mManager;
    /** Added to the back stack; no back stack is kept, so it stays false. */
    public boolean mAddToBackStack;

    public BackStackRecord(FragmentManager manager) {
        mManager = manager;
    }

    public void addOp(Op op) {
        ops.add(op);
    }

    /** Queues op (1 = add) of fragment into the container with that id, under tag. */
    public void doAddOp(int containerId, Fragment fragment, String tag, int cmd) {
        // Unlike AndroidX, the fragment's own tag and container id stay unset.
        Op op = new Op(cmd, fragment);
        op.containerId = containerId;
        op.tag = tag;
        addOp(op);
    }
}

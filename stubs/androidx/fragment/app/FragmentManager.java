// Stand-in for the AndroidX FragmentManager: runs transactions at once and finds
// fragments by tag. Containers are found by id, first among the ViewGroups registered with
// registerContainer (ViewPager registers itself in setAdapter, since a pager is often not yet in the
// activity's content view while it builds its pages), then in the activity's window.
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class FragmentManager {
    private static final ArrayList<WeakReference<ViewGroup>> containers = new ArrayList<>();

    private final FragmentHostCallback host;
    private final ArrayList<Added> added = new ArrayList<>();

    private static final class Added {
        final Fragment fragment;
        final String tag;
        final ViewGroup container;

        Added(Fragment fragment, String tag, ViewGroup container) {
            this.fragment = fragment;
            this.tag = tag;
            this.container = container;
        }
    }

    public FragmentManager(FragmentHostCallback host) {
        this.host = host;
    }

    /** Makes a ViewGroup findable as a fragment container by its id (held weakly). */
    public static void registerContainer(ViewGroup container) {
        for (WeakReference<ViewGroup> ref : containers) {
            if (ref.get() == container) return;
        }
        containers.add(new WeakReference<>(container));
    }

    /** The added fragment with this tag, or null. */
    public Fragment findFragmentByTag(String tag) {
        for (Added a : added) {
            // Returns the first match; AndroidX searches the added fragments newest first.
            if (tag != null && tag.equals(a.tag)) return a.fragment;
        }
        return null;
    }

    /** Runs the record's ops now. */
    public void execSingleAction(BackStackRecord record, boolean allowStateLoss) {
        for (FragmentTransaction.Op op : record.ops) {
            Fragment f = op.fragment;
            switch (op.cmd) {
                case 1: {
                    ViewGroup container = findContainer(op.containerId);
                    f.mFragmentManager = this;
                    f.mHost = host;
                    // Only onCreate and onCreateView run; AndroidX also calls onAttach,
                    // onViewCreated and later lifecycle hooks.
                    f.onCreate(null);
                    f.mView = f.onCreateView(LayoutInflater.from(host.getActivity()), container);
                    added.add(new Added(f, op.tag, container));
                    // AndroidX throws when no view has the container id; here the view is just
                    // left unattached.
                    if (f.mView != null && container != null) {
                        removeFromParent(f.mView);
                        container.addView(f.mView);
                    }
                    break;
                }
                // Detach keeps the view; AndroidX destroys it, and attach then builds a new one
                // with onCreateView.
                case 6:
                    if (f.mView != null) removeFromParent(f.mView);
                    break;
                case 7: {
                    ViewGroup container = containerOf(f);
                    if (f.mView != null && f.mView.getParent() == null && container != null) container.addView(f.mView);
                    break;
                }
                default:
                    throw new IllegalArgumentException("Unknown fragment op " + op.cmd);
            }
        }
        record.ops.clear();
    }

    private ViewGroup containerOf(Fragment f) {
        for (Added a : added) {
            if (a.fragment == f) return a.container;
        }
        return null;
    }

    private ViewGroup findContainer(int id) {
        for (Iterator<WeakReference<ViewGroup>> it = containers.iterator(); it.hasNext(); ) {
            ViewGroup group = it.next().get();
            if (group == null) it.remove();
            else if (group.getId() == id) return group;
        }
        Window window = host.getActivity() == null ? null : host.getActivity().getWindow();
        View decor = window == null ? null : window.peekDecorView();
        View found = decor == null ? null : decor.findViewById(id);
        return found instanceof ViewGroup ? (ViewGroup) found : null;
    }

    private static void removeFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }
}

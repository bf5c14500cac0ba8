/*
 * Serves five fixed pages to a ViewPager by batching fragment changes. startUpdate checks that the
 * container has an id. instantiateItem and destroyItem append add, attach or detach operations to
 * one pendingTransaction, created on first need, and finishUpdate runs that transaction at once
 * and then drops it. setPrimaryItem tracks the page in front, and instantiateItem reads the same
 * field to keep every other page's menu hidden and its user-visible hint false.
 */
package app.clock;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Adapter for five fixed pages. Fragments are tagged "android:switcher:<container id>:<position>",
 * so one the FragmentManager already holds is found by tag and reused instead of created again.
 * Queued changes collect in one pending transaction until finishUpdate.
 */
public final class MainPagerAdapter extends PagerAdapter {
	/**
	 * Null between update passes; destroyItem and instantiateItem each create it on first need, so
	 * all ops from one pass share a single transaction.
	 */
	public BackStackRecord pendingTransaction = null;
	public final FragmentManager fragmentManager;
	public Fragment primaryItem = null;
	/**
	 * True only while finishUpdate executes the transaction; a nested finishUpdate in that window
	 * skips execution but still clears pendingTransaction.
	 */
	public boolean committing;

	public MainPagerAdapter(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}


	@Override
	public final void destroyItem(ViewGroup viewGroup, Object obj) {
		Fragment detachedFragment = (Fragment) obj;
		if (pendingTransaction == null) {
			pendingTransaction = new BackStackRecord(fragmentManager);
		}
		BackStackRecord currentTransaction = pendingTransaction;
		FragmentManager owner = detachedFragment.mFragmentManager;
		// Op code 6 is the fragment library's detach op, allowed only for a fragment with no
		// manager or with the transaction's own manager.
		if (owner == null || owner == currentTransaction.mManager) {
			currentTransaction.addOp(new FragmentTransaction.Op(6, detachedFragment));
			// Forgetting a detached primary lets a later setPrimaryItem with the same fragment
			// pass the identity check and show it again.
			if (detachedFragment.equals(primaryItem)) {
				primaryItem = null;
			}
		} else {
			throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment " + detachedFragment.toString() + " is already attached to a FragmentManager.");
		}
	}

	@Override
	public final void finishUpdate() {
		BackStackRecord transaction = pendingTransaction;
		if (transaction != null) {
			if (!committing) {
				try {
					committing = true;
					if (transaction.mAddToBackStack) {
						throw new IllegalStateException("This transaction is already being added to the back stack");
					}
					// Runs the queued ops synchronously; the true flag allows state loss.
					transaction.mManager.execSingleAction(transaction, true);
				} finally {
					committing = false;
				}
			}
			pendingTransaction = null;
		}
	}

	@Override
	public final int getCount() {
		return 5;
	}

	@Override
	public final boolean isViewFromObject(View view, Object obj) {
		return ((Fragment) obj).mView == view;
	}

	@Override
	public final void saveState() {
	}

	@Override
	public final void restoreState() {
	}

	@Override
	public final void setPrimaryItem(Object obj) {
		Fragment fragment = (Fragment) obj;
		// A repeat call with the same fragment changes nothing; on a switch the old page loses its
		// menu and visible hint before the new one gets them.
		if (fragment != primaryItem) {
			if (primaryItem != null) {
				Fragment currentPrimaryItem = primaryItem;
				if (currentPrimaryItem.mMenuVisible) {
					currentPrimaryItem.mMenuVisible = false;
				}
				currentPrimaryItem.setUserVisibleHint(false);
			}
			if (!fragment.mMenuVisible) {
				fragment.mMenuVisible = true;
			}
			fragment.setUserVisibleHint(true);
			primaryItem = fragment;
		}
	}

	@Override
	public final void startUpdate(ViewGroup viewGroup) {
		// The container id is part of every fragment tag, so without one a page could not be found
		// again.
		if (viewGroup.getId() == View.NO_ID) {
			throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
		}
	}

	@Override
	public final Object instantiateItem(ViewGroup viewGroup, int i) {
		Fragment fragmentObj;
		if (pendingTransaction == null) {
			pendingTransaction = new BackStackRecord(fragmentManager);
		}
		// For container id 42 and position 3 the tag is android:switcher:42:3; a fragment found
		// under it is re-attached (op 7) instead of rebuilt.
		long itemId = i;
		fragmentObj = fragmentManager.findFragmentByTag("android:switcher:" + viewGroup.getId() + ":" + itemId);
		if (fragmentObj != null) {
			pendingTransaction.addOp(new FragmentTransaction.Op(7, fragmentObj));
		} else {
			switch (i) {
				case 0:
					fragmentObj = new NowPlayingFragment();
					break;
				case 1:
					fragmentObj = new ClockFragment();
					break;
				case 2:
					fragmentObj = new DialerFragment();
					break;
				case 3:
					fragmentObj = new QuoteFragment();
					break;
				case 4:
					fragmentObj = new NoteEditFragment();
					break;
				// getCount is 5, so positions stay in 0 to 4; any other index would still get a
				// music page.
				default:
					fragmentObj = new NowPlayingFragment();
					break;
			}
			// Op command 1 adds the new fragment to the container under that same tag, so the next
			// pass finds it.
			pendingTransaction.doAddOp(viewGroup.getId(), fragmentObj, "android:switcher:" + viewGroup.getId() + ":" + itemId, 1);
		}
		// Pages other than the current primary start with menu hidden and user-visible hint false;
		// setPrimaryItem turns both on later.
		if (fragmentObj != primaryItem) {
			if (fragmentObj.mMenuVisible) {
				fragmentObj.mMenuVisible = false;
			}
			fragmentObj.setUserVisibleHint(false);
		}
		return fragmentObj;
	}
}

// Stand-in for the view pager library's pager adapter (shrunk hooks renamed as the app calls them).
// u1.i_2 drives it: validateContainer, then instantiateItem/destroyItem per page, setPrimaryItem,
// then commitTransaction.
package viewpager;

import android.view.View;
import android.view.ViewGroup;

public abstract class BasePagerAdapter {
    /** Position of an item after a data change: -2 means none. */
    public static final int POSITION_NONE = -2;

    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, Object object);

    public abstract boolean isViewFromObject(View view, Object object);

    /** Start of a pager update. */
    public void validateContainer(ViewGroup container) {
    }

    /** The item the pager now shows. */
    public void setPrimaryItem(Object object) {
    }

    /** End of a pager update. */
    public void commitTransaction() {
    }

    /** Save-state hook. */
    public void notifyPending() {
    }

    /** Restore-state hook. */
    public void reset() {
    }

    public int getPagePosition() {
        return POSITION_NONE;
    }
}

// Stand-in for the view pager library's pager adapter.
// ViewPager drives it: startUpdate, then instantiateItem/destroyItem per page, setPrimaryItem,
// then finishUpdate.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    /** Position of an item after a data change: -2 means none. */
    public static final int POSITION_NONE = -2;

    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, Object object);

    public abstract boolean isViewFromObject(View view, Object object);

    /** Start of a pager update. */
    public void startUpdate(ViewGroup container) {
    }

    /** The item the pager now shows. */
    public void setPrimaryItem(Object object) {
    }

    /** End of a pager update. */
    public void finishUpdate() {
    }

    /** Save-state hook. */
    public void saveState() {
    }

    /** Restore-state hook. */
    public void restoreState() {
    }

    /**
     * Every item is POSITION_NONE here; AndroidX's default is POSITION_UNCHANGED (-1) and takes
     * the item.
     */
    public int getItemPosition() {
        return POSITION_NONE;
    }
}

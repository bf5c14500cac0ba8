/*
 * Builds a full-screen page that holds a pager of icon style previews, and keeps the latest
 * builder in a static field. build() creates the pager first and only then calls refresh(), which
 * needs that pager. refresh() can run again later to swap in a fresh adapter over a new
 * HomePageState and return to the current style.
 */
package app.themelist;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lwsipl.hitech.stunninglauncher.Launcher;

import app.animation.PagerView;
import app.ui.iconpack.HomePageState;
import pager.LauncherPagerAdapter;

/**
 * The theme list's icon style page: the style previews in a pager, opened at the current style.
 */
public final class ThemeListBuilder {
    /** The last previews built; saving a style rebuilds them so they show the saved settings. */
    public static ThemeListBuilder shown;
    /** Pages kept built on each side of the shown one. */
    public final int offscreenPages;
    public PagerView pager;

    public ThemeListBuilder(int offscreenPages) {
        this.offscreenPages = offscreenPages;
    }

    public final RelativeLayout build() {
        Launcher launcher = Launcher.instance;
        RelativeLayout page = new RelativeLayout(launcher);
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pager = new PagerView(launcher);
        pager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        pager.setOffscreenPageLimit(offscreenPages);
        refresh();
        page.addView(pager);
        shown = this;
        return page;
    }

    /** Builds the previews afresh, showing the current style. */
    public final void refresh() {
        pager.setAdapter(new LauncherPagerAdapter(new HomePageState()));
        // The style number is used as the page index. This works because HomePageState adds its
        // configs in style order, one per style.
        pager.setCurrentItem(Launcher.instance.getCurrentIconStyle());
    }
}

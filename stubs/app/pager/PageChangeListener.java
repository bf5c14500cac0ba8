// Stand-in for the view pager library's page-change listener, under the name and package the app uses.
package app.pager;

public interface PageChangeListener {
    /** The pager scrolled: position is the page at the left edge, offset the fraction (0..1) past it. */
    void onPageScrolled(float offset, int position);

    /** A page became the current one. */
    void selectTheme(int position);

    /** 0 idle, 1 dragging, 2 settling. */
    void onPageScrollStateChanged(int state);
}

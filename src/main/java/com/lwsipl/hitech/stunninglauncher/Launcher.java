/*
 * Sets up the home screen once, in onCreate. It publishes itself and shared helpers through static
 * fields, derives spacing sizes from the screen width and loads the launchable apps. It then puts
 * the workspace pager into pageHost as its first child. Full-screen pages stack over the workspace
 * as later children of pageHost: closePage removes the top one and showHome removes them all. Back
 * and home presses go through an optional BackHandler that the open page sets.
 */
package com.lwsipl.hitech.stunninglauncher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.SharedPageViews;
import androidx.fragment.app.FragmentActivity;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.animation.PagerView;
import app.clock.DockBuilder;
import app.dial.PathIconView;
import app.panel.SlidingPanelHelper;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import app.themes.ThemeListState;
import pager.LauncherPagerAdapter;
import registry.ViewRegistry;
import util.BackHandler;
import y6.FontStyle;
import y6.LabelUtils;

/**
 * The home activity: builds the home pager (widget page and dock page) and hosts full-screen pages over it.
 */
public class Launcher extends FragmentActivity {
    /**
     * Set at the start of onCreate; other classes reach the activity, its sizes and its theme
     * colour through this field.
     */
    public static Launcher instance;
    public static Context appContext;
    public static ViewRegistry viewRegistry;

    /**
     * Derived from the real screen width in onCreate, so they scale with the display.
     */
    public int screenWidth, screenHeight, unit, spacing, margin, defaultPadding, dockHeight, lastPageIndex;
    public String textShadow = "000000";
    public Typeface shapeFont;
    public List appList = new ArrayList();
    public ArrayList pageLayouts = new ArrayList();
    public DockBuilder dockBuilder;
    public SlidingUpPanelLayout slidingPanel;
    public RelativeLayout allAppsLayout;
    public SlidingPanelHelper panelHelper;
    public PagerView workspace;
    public BackHandler backHandler;
    /** Full-screen pages (theme list, animation page, icon style) stacked over the workspace. */
    public FrameLayout pageHost;
    private Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published before anything else, so code built afterwards that reads Launcher.instance,
        // such as EqualizerView's constructor, finds it.
        instance = this;
        appContext = getApplicationContext();
        // Created before DockBuilder and the pager, which read settings through
        // FontStyle.instance.
        FontStyle.instance = new FontStyle(this);
        viewRegistry = new ViewRegistry();
        Point size = new Point();
        // getRealSize gives the full display size, including the areas under the system bars.
        getWindowManager().getDefaultDisplay().getRealSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
        // At 1080 px: unit 20, spacing 10, margin 20, defaultPadding 5, dock 270.
        unit = screenWidth / 54;
        spacing = screenWidth / 108;
        margin = screenWidth / 54;
        defaultPadding = screenWidth / 216;
        dockHeight = screenWidth / 4;
        typeface = Typeface.createFromAsset(getAssets(), "fonts/ZCOOLQingKeHuangYou-Regular.ttf");
        shapeFont = typeface;
        loadApps();
        dockBuilder = new DockBuilder(this, this, FontStyle.instance);
        DockBuilder.sharedPageViews = new SharedPageViews(this);

        pageHost = new FrameLayout(this);
        pageHost.setBackgroundColor(Color.BLACK);
        workspace = new PagerView(this);
        workspace.setId(View.generateViewId());
        // Keeps every dock page alive instead of rebuilding pages as they scroll away.
        workspace.setOffscreenPageLimit(dockBuilder.pageCount);
        workspace.setAdapter(new LauncherPagerAdapter(this));
        // Falls back to transition 9 when the preference is unset.
        workspace.applyTransition(LabelUtils.transitionFor(FontStyle.instance.getInt(R.string.pref_key__pager_animation_number, 9)));
        workspace.setCurrentItem(dockBuilder.homePagePosition);
        // The workspace is always child 0 of pageHost. Every count check below treats the children
        // after it as open pages.
        pageHost.addView(workspace);
        setContentView(pageHost);
    }

    /** Launchable apps, sorted by label; this launcher itself is left out. */
    private void loadApps() {
        PackageManager pm = getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Copied into a new list, so removeIf works whatever list type queryIntentActivities
        // returns.
        List<ResolveInfo> apps = new ArrayList<>(pm.queryIntentActivities(main, 0));
        apps.removeIf(r -> r.activityInfo.packageName.equals(getPackageName()));
        Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
        appList = apps;
    }

    public String getThemeColor() {
        return FontStyle.instance.getThemeColor();
    }

    /** Stores the theme colour and gives it at once to every registered view; of the widget page's tabs only the
     * selected one keeps it, the other four are white again. */
    public void setThemeColor(String hex) {
        FontStyle.instance.setThemeColor(hex);
        viewRegistry.applyColor(hex);
        // Assumes the tab layout has exactly five tabs; only the tab at the dock pager's current
        // index keeps the colour that applyColor gave it.
        for (int i = 0; i < 5; i++) {
            if (i != dockBuilder.viewPager.getCurrentItem()) ((PathIconView) dockBuilder.tabLayout.getTabAt(i).customView).setColor("FFFFFF");
        }
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public String getIconPackName() {
        return FontStyle.instance.getString(R.string.pref_key__iconpack_xml_name, "white_appfilter");
    }

    public int getLabelStyle() {
        return 1;
    }

    public int getTextColor() {
        return Color.WHITE;
    }

    public int getCurrentIconStyle() {
        return FontStyle.instance.getCurrentIconStyle();
    }

    /** A long press on a page opens the theme list, as the settings cell does. */
    public void handleLongClick() {
        openThemeList();
    }

    public void openThemeList() {
        openPage(new ThemeListState(0).build());
    }

    public void openPage(View page) {
        // Clickable, so taps on the page are consumed instead of reaching the workspace beneath.
        page.setClickable(true);
        // Added last, so it is drawn on top and is the one closePage removes.
        pageHost.addView(page, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /** A page that opens itself marks the home as covered: the panel is closed beneath it. */
    public void onPageOpened() {
        if (slidingPanel != null) {
            slidingPanel.setPanelState(PanelState.COLLAPSED);
        }
    }

    public void closePage() {
        // Clears the back handler, so after a close, back presses get the default handling until a
        // page sets a new one.
        backHandler = null;
        // Never removes child 0, the workspace.
        if (pageHost.getChildCount() > 1) {
            pageHost.removeViewAt(pageHost.getChildCount() - 1);
        }
    }

    /** Closes the top page and lays the home pager out again, so a changed transition shows. */
    public void closePageAndRefresh() {
        closePage();
        workspace.requestLayout();
        workspace.invalidate();
    }

    public void showHome() {
        backHandler = null;
        // Removes every open page, top first, leaving only the workspace.
        while (pageHost.getChildCount() > 1) {
            pageHost.removeViewAt(pageHost.getChildCount() - 1);
        }
        if (slidingPanel != null) {
            slidingPanel.setPanelState(PanelState.COLLAPSED);
        }
        // Also returns the pager to its home page, e.g. from the dock page.
        workspace.setCurrentItem(dockBuilder.homePagePosition);
    }

    /** The song player lets its media go with the activity. */
    @Override
    protected void onDestroy() {
        DockBuilder.sharedPageViews.musicPlayer.stop();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (backHandler != null) {
            // Kept in a local to tell whether onBack itself called closePage, which nulls
            // backHandler; in that case no second page is removed.
            BackHandler handler = backHandler;
            // false leaves the back to this activity, unless the page already closed itself.
            if (!handler.onBack() && backHandler == handler) {
                closePage();
            }
        } else if (pageHost.getChildCount() > 1) {
            closePage();
        } else if (slidingPanel != null && slidingPanel.getPanelState() != PanelState.COLLAPSED) {
            slidingPanel.setPanelState(PanelState.COLLAPSED);
        }
    }

    /** The home key brings a new HOME intent to this running activity. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onHome runs before showHome, because showHome clears the handler.
        if (backHandler != null) {
            backHandler.onHome();
        }
        showHome();
    }
}

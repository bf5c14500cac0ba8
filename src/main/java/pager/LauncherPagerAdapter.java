/*
 * Supplies the pages for four different pagers: the launcher's home screen, a two-page theme list,
 * the icon-style option pages and a row of home-screen previews. Each constructor clears its
 * owner's page list and refills it in position order, and the pager callbacks then index that list
 * by position. getCount, instantiateItem and the other callbacks switch on kind and cast owner to
 * the matching type, so a kind and its owner type must always agree. Building the home pages also
 * writes launcher state: the sliding panel, the all-apps layout, the panel helper, and the dock
 * builder's pager, tabs and title label.
 */
package pager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.lwsipl.hitech.stunninglauncher.Launcher;
import com.lwsipl.hitech.stunninglauncher.R;
import com.google.android.material.appbar.AppBarLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.ui.iconpack.PageCellBuilder;
import app.ui.iconpack.PageDecorHelper;
import app.ui.iconpack.ColorPickerRow;
import app.ui.iconpack.HomePageState;
import app.ui.iconpack.IconStyleState;
import app.ui.iconpack.IconPaddingSlider;
import app.ui.iconpack.SliderTouchListener;

import app.clock.DockBuilder;
import app.clock.MainPagerAdapter;
import app.clock.ThemeSelectListener;

import app.dial.ShapeView;
import app.dial.ShortcutLabelView;

import app.icons.LayoutUtils;

import y6.LabelUtils;
import app.themes.ThemeListState;
import app.themelist.ThemeListBuilder;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import model.ColorConfig;
import ui.ColorSelectListener;
import ui.TabLayoutParams;
import app.dial.PathIconView;
import app.panel.SlidingPanelHelper;
import androidx.viewpager.widget.PagerAdapter;
import app.animation.PagerView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * One adapter serves four page sources, and the constructor that is called fixes kind and the type
 * of owner. Pages are built up front into the owner's lists, so instantiateItem and destroyItem
 * only attach and detach existing views.
 */
public final class LauncherPagerAdapter extends PagerAdapter {
    // 0: launcher home pages, 1: theme list, 2: icon style options, 3: home page previews
    public final int kind;
    /**
     * Holds the object whose lists and counts back the pages. Its runtime type is Launcher for
     * kind 0, ThemeListState for 1, IconStyleState for 2 and HomePageState otherwise. Every method
     * casts it by kind, so a mismatched pair throws ClassCastException.
     */
    public final Object owner;

    /**
     * Builds one page per dockBuilder.pageCount, in index order. createPage also assigns fields on
     * the launcher and its dock builder, so constructing a second adapter rebuilds those fields
     * and replaces the values the first one set.
     */
    public LauncherPagerAdapter(Launcher launcher) {
        super();
        this.kind = 0;
        this.owner = launcher;
        // Clearing first keeps list indexes equal to page positions, since instantiateItem fetches
        // by position.
        launcher.pageLayouts.clear();
        for (int index = 0; index < launcher.dockBuilder.pageCount; index++) {
            launcher.pageLayouts.add(createPage(index));
            // Ends at pageCount - 1, for example 4 with five pages. With a page count of zero the
            // loop never runs and lastPageIndex keeps its earlier value.
            launcher.lastPageIndex = index;
        }
    }

    @Override
    public final void destroyItem(ViewGroup container, Object object) {
        // Each kind removes the view the same way. The view stays in its owner's list, so a later
        // instantiateItem attaches the same instance again.
        switch (kind) {
            case 0:
                container.removeView((View) object);
                break;
            case 1:
                container.removeView((View) object);
                break;
            case 2:
                container.removeView((View) object);
                break;
            default:
                container.removeView((View) object);
                break;
        }
    }

    /**
     * Chooses a layout for a position by checking, in order: the dock-style app list at
     * appListPosition, the side-style app list at appListPosition, homePagePosition, position 0,
     * then emptyPagePosition. It casts owner to Launcher, so it works only for kind 0. Example:
     * with the dock list type at position 2 and homePagePosition 1, position 2 gets the inflated
     * dock fragment and position 1 gets the dock builder's home layout.
     */
    public final RelativeLayout createPage(int position) {
        LayoutInflater inflater = (LayoutInflater) ((Launcher) owner).getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout fragmentDefaultDock = null;
        RelativeLayout fragmentChildHome = null;
        // fragmentChildHome stays null in this branch, so the final return picks
        // fragmentDefaultDock.
        if (((Launcher) owner).dockBuilder.appListType.equals("THEME_APP_LIST_TYPE_DOCK") && ((Launcher) owner).dockBuilder.appListPosition == position) {
            // A null root leaves the inflated tree without a parent; the pager adds it later in
            // instantiateItem.
            fragmentDefaultDock = (RelativeLayout) inflater.inflate(R.layout.fragment_default_dock, null);
            Launcher dockLauncher = (Launcher) owner;
            RelativeLayout dockSeat = (RelativeLayout) fragmentDefaultDock.findViewById(R.id.dockSeat);
            // The seat height matches the panel height set below, so the collapsed panel spans
            // exactly the seat.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dockLauncher.dockHeight);
            dockSeat.setLayoutParams(params);
            // The arrow is a 2*spacing square, centered at the top of the seat and 3*spacing down.
            // With a spacing of 20 that is 40 px square, 60 px down. Context and spacing come from
            // Launcher.instance, not owner.
            ImageView imageView = new ImageView(Launcher.instance);
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(Launcher.instance.spacing * 2, Launcher.instance.spacing * 2);
            imageParams.setMargins(0, Launcher.instance.spacing * 3, 0, 0);
            imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            imageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            imageView.setLayoutParams(imageParams);
            imageView.setImageResource(R.drawable.arrow_down);
            // Turned 180 degrees, so it faces the opposite way from the drawable as drawn.
            imageView.setRotation(180.0F);
            dockSeat.addView(imageView);
            // The panel is stored on the launcher before its height, shadow, state and listener
            // are set, so other launcher code reaches this same panel.
            dockLauncher.slidingPanel = (SlidingUpPanelLayout) fragmentDefaultDock.findViewById(R.id.sliding_layout_base);
            dockLauncher.slidingPanel.setPanelHeight(dockLauncher.dockHeight);
            dockLauncher.slidingPanel.setShadowHeight(0);
            SlidingUpPanelLayout panelLayout = dockLauncher.slidingPanel;
            if (panelLayout != null) {
                // A collapsed SlidingUpPanelLayout shows only its panel height, here dockHeight.
                panelLayout.setPanelState(PanelState.COLLAPSED);
            }
            dockLauncher.allAppsLayout = (RelativeLayout) fragmentDefaultDock.findViewById(R.id.slidingLayoutAllApps);
            // The all-apps layout starts fully transparent.
            dockLauncher.allAppsLayout.setAlpha(0.0F);
            RelativeLayout fragmentHomeBase = (RelativeLayout) fragmentDefaultDock.findViewById(R.id.fragmentHomeBase);
            DockPanelSlideListener panelSlideListener = new DockPanelSlideListener(dockLauncher, dockSeat);
            // The listener list is guarded by locking on the list itself. Any other code that
            // touches mPanelSlideListeners must use the same lock.
            synchronized (dockLauncher.slidingPanel.mPanelSlideListeners) {
                dockLauncher.slidingPanel.mPanelSlideListeners.add(panelSlideListener);
            }
            // The helper wraps allAppsLayout, so it must be created after that field is assigned
            // above.
            dockLauncher.panelHelper = new SlidingPanelHelper(dockLauncher.allAppsLayout);
            // The dock button is built from the seat, but it is placed in fragmentHomeBase rather
            // than in the seat itself.
            RelativeLayout dockButton = dockLauncher.dockBuilder.buildLayout(dockSeat);
            fragmentHomeBase.addView(dockButton);
            // The dock button uses PageTouchListener mode 0. Pages attached in instantiateItem use
            // mode 1.
            dockButton.setOnTouchListener(new PageTouchListener(dockLauncher, Launcher.instance, 0));
        } else {
            // This branch takes every case except the side-style list at its own position, which
            // the else-if below handles.
            if (!((Launcher) owner).dockBuilder.appListType.equals("THEME_APP_LIST_TYPE_SIDE") || ((Launcher) owner).dockBuilder.appListPosition != position) {
                DockBuilder homeDockBuilder = ((Launcher) owner).dockBuilder;
                // The home page position is checked before position 0, so a homePagePosition of 0
                // gets the builder's home layout instead of the themed page below.
                if (homeDockBuilder.homePagePosition == position) {
                    fragmentChildHome = homeDockBuilder.buildLayout(null);
                } else {
                    // Position 0 gets a themed page built in code: a rotated icon strip and tab
                    // bar down the left edge, a shape view, a rotated title label, and a nested
                    // pager whose tabs get five custom swatches.
                    if (position == 0) {
                        DockBuilder dockBuilder = ((Launcher) owner).dockBuilder;
                        int screenWidth = Launcher.instance.screenWidth;
                        int screenHeight = Launcher.instance.screenHeight;
                        // getThemeColor must give six hex digits. With the "#00" prefix,
                        // parseColor reads an ARGB value whose alpha is zero, so this background
                        // and the others built the same way are fully transparent for any theme
                        // color. Any other string throws IllegalArgumentException.
                        String bgColorCode = Launcher.instance.getThemeColor();
                        Context context = dockBuilder.context;
                        RelativeLayout relativeLayout = new RelativeLayout(context);
                        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                        relativeLayout.setBackgroundColor(Color.parseColor("#00" + bgColorCode));
                        LinearLayout iconStripLayout = new LinearLayout(context);
                        // For a screen width of 1080 the strip is 1080 by 180 px.
                        int iconLayoutHeight = Launcher.instance.screenWidth / 6;
                        RelativeLayout.LayoutParams iconStripParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, iconLayoutHeight);
                        iconStripLayout.setLayoutParams(iconStripParams);
                        iconStripParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        iconStripLayout.setBackgroundColor(Color.TRANSPARENT);
                        iconStripLayout.setOrientation(LinearLayout.HORIZONTAL);
                        // The strip is w wide and w/6 tall. Rotated by -90 it stands as a vertical
                        // column, the same width as the left sixth that the pager below leaves
                        // free.
                        iconStripLayout.setRotation(-90.0F);
                        // This is integer arithmetic done before widening to float. For a width of
                        // 1080 it gives 90 + (-540) = -450, used for both X and Y. tabBase reuses
                        // it below so the tabs land on the same rotated strip.
                        float translateVal = screenWidth / 12 + (-screenWidth) / 2;
                        iconStripLayout.setX(translateVal);
                        iconStripLayout.setY(translateVal);
                        relativeLayout.addView(iconStripLayout);
                        // Five home buttons fill the strip in a horizontal row. After the -90 turn
                        // they run from bottom to top, with the first one added lowest.
                        iconStripLayout.addView(dockBuilder.buildHomeButton());
                        iconStripLayout.addView(dockBuilder.buildHomeButton());
                        iconStripLayout.addView(dockBuilder.buildHomeButton());
                        iconStripLayout.addView(dockBuilder.buildHomeButton());
                        iconStripLayout.addView(dockBuilder.buildHomeButton());
                        // The shape is a sixth of the width wide and 30% of the height tall, so
                        // 180 by 576 px on a 1080 by 1920 screen. It has no placement rules, so it
                        // sits at the layout's top left.
                        int mainOrbSize = (screenHeight * 30) / 100;
                        int mainPageIconSize = screenWidth / 6;
                        String bgColor = Launcher.instance.getThemeColor();
                        ShapeView mainOrbShape = new ShapeView(context, mainPageIconSize, mainOrbSize, bgColor);
                        mainOrbShape.setLayoutParams(new RelativeLayout.LayoutParams(mainPageIconSize, mainOrbSize));
                        mainOrbShape.setBackgroundColor(Color.parseColor("#00" + Launcher.instance.getThemeColor()));
                        Launcher.viewRegistry.register(mainOrbShape);
                        relativeLayout.addView(mainOrbShape);
                        // Half the width less two spacings, computed as integers and then widened;
                        // 1080 wide with spacing 20 gives 500 px.
                        float titleTextWidth = (screenWidth / 2) - (Launcher.instance.spacing * 2);
                        float labelHeight = mainPageIconSize;
                        Typeface mainFont = Launcher.instance.getTypeface();
                        String panelColor = Launcher.instance.getThemeColor();
                        ShortcutLabelView mainPageTitleText = new ShortcutLabelView(context);
                        mainPageTitleText.attached = false;
                        mainPageTitleText.colorHex = panelColor;
                        mainPageTitleText.c = context;
                        // The label's size, paint and path are set only when the width or height
                        // is nonzero. Its curve path is a straight line across the middle, from x
                        // 0 to the label width at half the height.
                        if (titleTextWidth != 0.0F || labelHeight != 0.0F) {
                            mainPageTitleText.labelWidth = titleTextWidth;
                            mainPageTitleText.typeface = mainFont;
                            mainPageTitleText.labelText = "";
                            mainPageTitleText.viewSize = labelHeight;
                            mainPageTitleText.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                            mainPageTitleText.curvePath = new Path();
                            mainPageTitleText.curvePath.moveTo(0.0F, labelHeight / 2.0F);
                            mainPageTitleText.curvePath.lineTo(titleTextWidth, labelHeight / 2.0F);
                            String truncatedLabel = (String) TextUtils.ellipsize("", mainPageTitleText.textPaint, titleTextWidth * 90.0F / 100.0F, TextUtils.TruncateAt.END);
                        }
                        // The label is stored on the dock builder, and the rest of this setup
                        // reaches it through that field.
                        dockBuilder.titleLabel = mainPageTitleText;
                        RelativeLayout.LayoutParams titleTextParams = new RelativeLayout.LayoutParams((screenWidth / 2) - (Launcher.instance.spacing * 2), mainPageIconSize);
                        dockBuilder.titleLabel.setLayoutParams(titleTextParams);
                        dockBuilder.titleLabel.setBackgroundColor(Color.parseColor("#00" + Launcher.instance.getThemeColor()));
                        // Placed at x = -w/6 + spacing and y = w/6 before the +90 turn; 1080 wide
                        // with spacing 20 gives x -160 and y 180.
                        dockBuilder.titleLabel.setX(((float) (-screenWidth) / 6.0F) + (float) Launcher.instance.spacing);
                        dockBuilder.titleLabel.setY((float) screenWidth / 6.0F);
                        relativeLayout.addView(dockBuilder.titleLabel);
                        dockBuilder.titleLabel.setRotation(90.0F);
                        // Shows the label for index 0, the same index the pager is set to further
                        // down.
                        dockBuilder.titleLabel.updateLabelByIndex(0);
                        Launcher.viewRegistry.register(dockBuilder.titleLabel);
                        // The pager, like tabLayout and titleLabel, is stored on the dock builder
                        // so other code reaches it there.
                        dockBuilder.viewPager = new PagerView(context);
                        // The pager fills the right five sixths, 900 px of 1080, leaving the left
                        // sixth for the rotated strip and tabs.
                        RelativeLayout.LayoutParams viewPagerParams = new RelativeLayout.LayoutParams((screenWidth * 5) / 6, RelativeLayout.LayoutParams.MATCH_PARENT);
                        dockBuilder.viewPager.setLayoutParams(viewPagerParams);
                        dockBuilder.viewPager.setId(View.generateViewId());
                        viewPagerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        dockBuilder.viewPager.setBackgroundColor(Color.parseColor("#00" + bgColorCode));
                        relativeLayout.addView(dockBuilder.viewPager);
                        // dockBuilder.context must be a FragmentActivity, or this cast throws
                        // ClassCastException.
                        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(((FragmentActivity) context).getSupportFragmentManager());
                        // This selection is made before the adapter exists. Position 0 is selected
                        // again below, once the tabs are built.
                        dockBuilder.viewPager.setCurrentItem(1);
                        // A limit of 5 keeps up to five pages on each side of the current one
                        // alive instead of destroying them while swiping.
                        dockBuilder.viewPager.setOffscreenPageLimit(5);
                        dockBuilder.viewPager.setAdapter(mainPagerAdapter);
                        AppBarLayout tabBase = new AppBarLayout(context);
                        RelativeLayout.LayoutParams tabBaseParams = new RelativeLayout.LayoutParams(screenWidth, mainPageIconSize);
                        tabBaseParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        tabBase.setLayoutParams(tabBaseParams);
                        tabBase.setBackgroundColor(Color.parseColor("#00" + bgColorCode));
                        // The tab bar gets the same size, rotation and translation as the icon
                        // strip, so the two overlap in the left column.
                        tabBase.setRotation(-90.0F);
                        tabBase.setX(translateVal);
                        tabBase.setY(translateVal);
                        relativeLayout.addView(tabBase);
                        dockBuilder.tabLayout = new TabLayout(context);
                        TabLayoutParams tabLayoutParams = new TabLayoutParams(screenWidth, mainPageIconSize);
                        dockBuilder.tabLayout.setLayoutParams(tabLayoutParams);
                        // Tabs come from the pager's adapter. getTabAt(0) through getTabAt(4) below
                        // assume it yields at least five pages, which also matches the offscreen
                        // limit of 5.
                        dockBuilder.tabLayout.setupWithViewPager(dockBuilder.viewPager);
                        tabBase.addView(dockBuilder.tabLayout);
                        // The indicator color also has alpha zero, so no selection underline
                        // shows.
                        dockBuilder.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#00" + bgColorCode));
                        // Each swatch is a square an eighth of the width, 135 px at 1080. Swatch 0
                        // uses the theme color; the other four use white.
                        int tabIconSize = screenWidth / 8;
                        PathIconView swatch0 = new PathIconView(tabIconSize, tabIconSize, 1, context, bgColorCode);
                        swatch0.setLayoutParams(new RelativeLayout.LayoutParams(tabIconSize, tabIconSize));
                        swatch0.setBackgroundColor(Color.parseColor("#00" + bgColorCode));
                        Launcher.viewRegistry.register(swatch0);
                        // A +90 turn cancels the parent's -90, so the swatch draws upright. The
                        // title label above is rotated the same way.
                        swatch0.setRotation(90.0F);
                        // getTabAt returns null when fewer tabs exist, and this chained call would
                        // then throw NullPointerException.
                        dockBuilder.tabLayout.getTabAt(0).setCustomView(swatch0);
                        PathIconView swatch1 = new PathIconView(tabIconSize, tabIconSize, 4, dockBuilder.context, "FFFFFF");
                        swatch1.setLayoutParams(new RelativeLayout.LayoutParams(tabIconSize, tabIconSize));
                        swatch1.setBackgroundColor(Color.parseColor("#00" + bgColorCode));
                        Launcher.viewRegistry.register(swatch1);
                        swatch1.setRotation(90.0F);
                        dockBuilder.tabLayout.getTabAt(1).setCustomView(swatch1);
                        PathIconView swatch2 = new PathIconView(tabIconSize, tabIconSize, 0, dockBuilder.context, "FFFFFF");
                        swatch2.setLayoutParams(new RelativeLayout.LayoutParams(tabIconSize, tabIconSize));
                        swatch2.setBackgroundColor(Color.parseColor("#00" + bgColorCode));
                        Launcher.viewRegistry.register(swatch2);
                        swatch2.setRotation(90.0F);
                        dockBuilder.tabLayout.getTabAt(2).setCustomView(swatch2);
                        PathIconView swatch3 = new PathIconView(tabIconSize, tabIconSize, 3, dockBuilder.context, "FFFFFF");
                        swatch3.setLayoutParams(new RelativeLayout.LayoutParams(tabIconSize, tabIconSize));
                        swatch3.setBackgroundColor(Color.parseColor("#00" + bgColorCode));
                        Launcher.viewRegistry.register(swatch3);
                        swatch3.setRotation(90.0F);
                        dockBuilder.tabLayout.getTabAt(3).setCustomView(swatch3);
                        PathIconView swatch4 = new PathIconView(tabIconSize, tabIconSize, 2, dockBuilder.context, "FFFFFF");
                        swatch4.setLayoutParams(new RelativeLayout.LayoutParams(tabIconSize, tabIconSize));
                        swatch4.setBackgroundColor(Color.parseColor("#00" + bgColorCode));
                        Launcher.viewRegistry.register(swatch4);
                        swatch4.setRotation(90.0F);
                        dockBuilder.tabLayout.getTabAt(4).setCustomView(swatch4);
                        // Selecting position 0 now that the tabs exist moves the pager to its
                        // first page. The first tab's view is also marked selected by hand.
                        dockBuilder.viewPager.setCurrentItem(0);
                        dockBuilder.tabLayout.getTabAt(0).view.setSelected(true);
                        // The listener receives all five swatches. It is added last, so the page
                        // selections made above never reach it.
                        dockBuilder.viewPager.addOnPageChangeListener(new ThemeSelectListener(dockBuilder, swatch0, swatch1, swatch2, swatch3, swatch4));
                        fragmentChildHome = relativeLayout;
                    } else {
                        DockBuilder dockBuilder2 = ((Launcher) owner).dockBuilder;
                        if (dockBuilder2.emptyPagePosition == position) {
                            dockBuilder2.getClass();
                        } else {
                            dockBuilder2.getClass();
                            if (position == 0) {
                                ((Launcher) owner).dockBuilder.getClass();
                            } else {
                                // A position that is not the empty page position gets a plain
                                // white page. The empty page position builds nothing and yields
                                // null.
                                RelativeLayout relativeLayout2 = new RelativeLayout(Launcher.instance);
                                relativeLayout2.setBackgroundColor(Color.WHITE);
                                fragmentChildHome = relativeLayout2;
                            }
                        }
                    }
                }
            } else if (((Launcher) owner).dockBuilder.appListPosition == position) {
                // The side-style app list page is an empty full-size layout. The launcher's panel
                // helper is rebuilt around it, replacing any helper set earlier.
                RelativeLayout sideAppMainPage = new RelativeLayout(Launcher.instance);
                LayoutUtils.setSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, sideAppMainPage);
                ((Launcher) owner).panelHelper = new SlidingPanelHelper(sideAppMainPage);
                fragmentChildHome = sideAppMainPage;
            }
        }
        // Returns the home-side layout when one was built, otherwise the dock fragment, which is
        // null unless the dock branch ran.
        return fragmentChildHome != null ? fragmentChildHome : fragmentDefaultDock;
    }

    /**
     * Builds one option page per tab, picking each page's content from the tab name at the running
     * cursor, and appends it to the shared static list.
     */
    public LauncherPagerAdapter(IconStyleState iconStyleState) {
        super();
        this.kind = 2;
        this.owner = iconStyleState;
        // colorHistory is static, so all instances share it. Clearing it here throws away the
        // pages of any earlier icon-style adapter, and instantiateItem for kind 2 reads this list.
        IconStyleState.colorHistory.clear();
        // Example: with tabCount 3, a starting selectedPosition of 0 and tabNames [BG_COLOR,
        // ICON_PADDING, NEON_GRADIENT], the loop builds the first-color page, the padding slider
        // page and the neon picker page, leaving selectedPosition at 3.
        for (int index = 0; index < iconStyleState.tabCount; ++index) {
            RelativeLayout page = null;
            new RelativeLayout(iconStyleState.launcher);
            // selectedPosition is a cursor into tabNames, and every case advances it once.
            // After the loop it sits tabCount past where it started, so tabNames needs that
            // many entries from the starting position on, or get throws.
            String type = (String) iconStyleState.tabNames.get(iconStyleState.selectedPosition);
            // ICON_GRADIENT and BG_GRADIENT both build the second-color page; ICON_COLOR and any
            // unrecognized name both build a band. A null name makes the string switch throw
            // NullPointerException.
            switch (type) {
                case "ICON_GRADIENT":
                    page = iconStyleState.createSecondColorPage();
                    iconStyleState.selectedPosition++;
                    break;
                case "BG_COLOR":
                    page = iconStyleState.createFirstColorPage();
                    iconStyleState.selectedPosition++;
                    break;
                case "ICON_COLOR":
                    page = iconStyleState.buildBand();
                    iconStyleState.selectedPosition++;
                    break;
                case "ICON_PADDING": {
                    RelativeLayout paddingLayout = new RelativeLayout(iconStyleState.launcher);
                    paddingLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

                    // The slider is the screen width less a margin on each side, and its height is
                    // 16% of that width. With 60 px margins on a 1080 px screen it is 960 by 153
                    // px.
                    int iconPaddingMarginValue = LabelUtils.dpToPx(20.0F);
                    int iconPaddingWidth = Launcher.instance.screenWidth - (iconPaddingMarginValue * 2);
                    IconPaddingSlider iconPaddingSlider = new IconPaddingSlider(iconStyleState.launcher);
                    // progress starts at 0; the stored padding value is applied once the slider is
                    // in its layout, near the end of this case.
                    iconPaddingSlider.progress = 0.0f;
                    // Clearing the will-not-draw flag lets onDraw run even when the view's class
                    // sets that flag by default.
                    iconPaddingSlider.setWillNotDraw(false);
                    iconPaddingSlider.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    iconPaddingSlider.borderPaint.setColor(Color.WHITE);
                    iconPaddingSlider.borderPaint.setStyle(Paint.Style.STROKE);
                    iconPaddingSlider.borderPaint.setStrokeWidth(3.0f);
                    iconPaddingSlider.borderRect = new RectF();
                    iconPaddingSlider.valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                    // applyDimension scales dp by display density and the cast truncates, so 14 dp
                    // becomes 42 px and 10 dp becomes 30 px at a density of 3.
                    int mTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, iconPaddingSlider.getResources().getDisplayMetrics());
                    iconPaddingSlider.valuePaint.setColor(Color.WHITE);
                    iconPaddingSlider.valuePaint.setTextSize(mTextSize);
                    iconPaddingSlider.valuePaint.setTextAlign(Paint.Align.LEFT);
                    iconPaddingSlider.valuePaint.setTypeface(Launcher.instance.getTypeface());
                    iconPaddingSlider.labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                    int mTextSizeLabel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, iconPaddingSlider.getResources().getDisplayMetrics());
                    iconPaddingSlider.labelPaint.setColor(Color.WHITE);
                    iconPaddingSlider.labelPaint.setTextSize(mTextSizeLabel);
                    iconPaddingSlider.labelPaint.setTextAlign(Paint.Align.CENTER);
                    iconPaddingSlider.labelPaint.setTypeface(Launcher.instance.getTypeface());
                    iconPaddingSlider.setOnTouchListener(new SliderTouchListener(iconStyleState.launcher, iconPaddingSlider, 3));

                    int iconPaddingHeight = iconPaddingWidth * 16 / 100;
                    int iconPaddingTopMarginValue = LabelUtils.dpToPx(10);
                    RelativeLayout.LayoutParams iconPaddingParams = new RelativeLayout.LayoutParams(iconPaddingWidth, iconPaddingHeight);
                    // The left margin plus the width leaves an equal margin on the right, so the
                    // slider is centered across the page.
                    iconPaddingParams.setMargins(iconPaddingMarginValue, iconPaddingTopMarginValue, 0, 0);
                    iconPaddingSlider.setLayoutParams(iconPaddingParams);
                    iconPaddingParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    paddingLayout.addView(iconPaddingSlider);
                    // The slider opens at the value in colorConfig.extras rather than at 0.
                    iconPaddingSlider.setIconPaddingValue(iconStyleState.colorConfig.extras);
                    iconPaddingSlider.setOnIconPaddingChange(new com.google.android.gms.common.internal.IconPaddingChangeListener(iconStyleState, 7));

                    page = paddingLayout;
                    iconStyleState.selectedPosition++;

                    break;
                }
                case "NEON_GRADIENT": {
                    RelativeLayout neonLayoutTop = new RelativeLayout(iconStyleState.launcher);
                    LayoutUtils.setSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, neonLayoutTop);

                    float pickerScreenWidth = Launcher.instance.screenWidth;
                    // The gap is 2.8% of the width, and the row is the width less one gap on each
                    // side. At 1080 px the gap is 30.24, the row 1019 px, each picker (1019 -
                    // 181.44) / 7 = 119 px, and the row height 3 gaps plus 2 pickers = 328 px.
                    float neonPickerGap = 0.028F * pickerScreenWidth;
                    int neonRowWidth = (int) (pickerScreenWidth - 2.0F * neonPickerGap);
                    // seven pickers per row with six gaps between them
                    int neonPickerSize = (int) ((neonRowWidth - 6.0F * neonPickerGap) / 7.0F);
                    ColorPickerRow neonPickerColor1 = new ColorPickerRow(iconStyleState.launcher, neonPickerSize, neonPickerGap);
                    RelativeLayout.LayoutParams neonPickerParams = new RelativeLayout.LayoutParams(neonRowWidth, (int) (neonPickerGap * 3.0F + neonPickerSize * 2));
                    neonPickerColor1.setLayoutParams(neonPickerParams);
                    neonPickerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    neonPickerColor1.setBackgroundColor(Color.TRANSPARENT);
                    neonLayoutTop.addView(neonPickerColor1);
                    // gradients is an array of arrays, and only its first entry seeds the picker.
                    // An empty array leaves the picker at its default.
                    if (iconStyleState.colorConfig.gradients.length > 0) {
                        neonPickerColor1.setColorCode(iconStyleState.colorConfig.gradients[0]);
                    }
                    neonPickerColor1.setOnColorSelectListener(new ColorSelectListener(iconStyleState, neonPickerColor1, 5));

                    page = neonLayoutTop;
                    iconStyleState.selectedPosition++;

                    break;
                }
                case "BG_GRADIENT":
                    page = iconStyleState.createSecondColorPage();
                    iconStyleState.selectedPosition++;
                    break;
                default:
                    page = iconStyleState.buildBand();
                    iconStyleState.selectedPosition++;
                    break;
            }
            // Each page is added at the same index as its tab, which instantiateItem relies on.
            IconStyleState.colorHistory.add(page);
        }
    }

    /**
     * Always builds exactly two pages, matching getCount's fixed 2 for this kind. The pages come
     * from a new ThemeListState and a ThemeListBuilder; themeListState itself only stores them.
     */
    public LauncherPagerAdapter(ThemeListState themeListState) {
        super();
        this.kind = 1;
        this.owner = themeListState;
        themeListState.themePages.clear();
        themeListState.themePages.add(new ThemeListState(1).buildPage());
        themeListState.themePages.add(new ThemeListBuilder(3).build());
    }

    /**
     * Builds pageCount preview pages, each a scaled mock home screen for the theme config at the
     * same index, so themeConfigs needs at least pageCount entries.
     */
    public LauncherPagerAdapter(HomePageState homePageState) {
        super();
        this.kind = 3;
        this.owner = homePageState;
        homePageState.pages.clear();
        for (int pageCounter = 0; pageCounter < homePageState.pageCount; ++pageCounter) {
            ArrayList pages = homePageState.pages;
            // owner was just set to homePageState, so state and homePageState are the same object.
            HomePageState state = (HomePageState) owner;
            // Each preview cell is 56% of the page width, 560 px for a 1000 px page. The frame's x
            // of 22% below, 220 px, leaves 22% on each side, so the cell sits centered.
            int cellWidth = state.pageWidth * 56 / 100;
            // pageHeight * 56 / 100 is computed as integers before becoming a float, so 1500 gives
            // 840. The holder height below divides by scaledWidth and multiplies back, which gives
            // 840 again in this example.
            float scaledHeight = state.pageHeight * 56 / 100;
            float scaledWidth = cellWidth;
            RelativeLayout pageLayout = new RelativeLayout(state.context);
            ViewGroup.MarginLayoutParams pageParams = new LinearLayout.LayoutParams(state.pageWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            pageLayout.setLayoutParams(pageParams);
            pageParams.setMargins(0, 0, 0, 0);
            pageLayout.setBackgroundColor(Color.TRANSPARENT);
            pageLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            RelativeLayout previewHolder = new RelativeLayout(state.context);
            RelativeLayout.LayoutParams holderParams = new RelativeLayout.LayoutParams(state.pageWidth, (int) (scaledHeight / scaledWidth * scaledWidth));
            holderParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            previewHolder.setLayoutParams(holderParams);
            pageLayout.addView(previewHolder);
            PageCellBuilder builder = new PageCellBuilder();
            builder.iconIndex = 4;
            int pageWidth = state.pageWidth;
            // The config object is the one stored in themeConfigs, so the changes below for the
            // active style also change the stored entry.
            ColorConfig config = (ColorConfig) state.themeConfigs.get(pageCounter);
            builder.cellWidth = cellWidth;
            builder.colorConfig = config;
            // The reads of settings, screenWidth and screenHeight below all come after this call.
            builder.measure();
            // the active theme shows the user's current icon settings
            if (config.style == Launcher.instance.getCurrentIconStyle()) {
                // Colors and gradient replace the config only when the settings return non-empty
                // arrays, but extras is always replaced for the matching style.
                if (builder.settings.getIconColors().length > 0) {
                    config.colors = builder.settings.getIconColors();
                }
                if (builder.settings.getIconGradient().length > 0) {
                    config.gradients = new String[][]{builder.settings.getIconGradient()};
                }
                config.extras = builder.settings.getIconExtras();
            }
            // The frame keeps the screen's aspect ratio. With a 1080 by 1920 screen and a 560 px
            // cell, aspect is about 1.78 and the frame is 995 px tall.
            float aspect = (float) builder.screenHeight / builder.screenWidth;
            int frameWidth = builder.cellWidth;
            int frameHeight = builder.cellHeight = (int) (frameWidth * aspect);
            builder.frameWidth = frameWidth;
            builder.frameHeight = frameHeight;
            // The screen inside the frame is 94% of its width, 526 px here, with the same aspect.
            // The grid is 80% of that, 420 px, and each icon is a quarter of the grid, 105 px, so
            // four icons fit across a row.
            int previewWidth = frameWidth * 94 / 100;
            builder.previewWidth = previewWidth;
            builder.previewHeight = (int) (previewWidth * aspect);
            builder.iconSize = (builder.gridWidth = previewWidth * 80 / 100) * 25 / 100;
            PageDecorHelper.fillIconNames(builder.iconNames = new ArrayList<>());
            RelativeLayout frame = new RelativeLayout(builder.context);
            frame.setLayoutParams(new RelativeLayout.LayoutParams(cellWidth, builder.cellHeight));
            frame.setX(pageWidth * 22 / 100.0F);
            RelativeLayout screen = new RelativeLayout(builder.context);
            RelativeLayout.LayoutParams screenParams = new RelativeLayout.LayoutParams(builder.previewWidth, builder.previewHeight);
            screen.setLayoutParams(screenParams);
            // Shifted down by 3% of the preview height, 28 px for a preview 935 px tall.
            screen.setY(builder.previewHeight * 3 / 100.0F);
            screenParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            int rowHeight = builder.iconSize * 100 / 100;
            RelativeLayout grid = new RelativeLayout(builder.context);
            // The grid is eight icon heights tall, aligned to the bottom of the screen and then
            // lifted by one and a half icons, 157.5 px for 105 px icons. That clears the 126 px
            // dock below it.
            RelativeLayout.LayoutParams gridParams = new RelativeLayout.LayoutParams(builder.gridWidth, builder.iconSize * 8);
            grid.setLayoutParams(gridParams);
            gridParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            gridParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            grid.setY(-builder.iconSize * 150 / 100.0F);
            int gridIconSize = builder.iconSize;
            // placedIcons starts at 4 and the inner loop stops at the next multiple of 4, so each
            // row takes exactly four names, while column only caps the loop at 20 passes. Eight
            // rows read names 4 through 35 from iconNames, so the list needs at least 36 entries.
            int placedIcons = 4;
            for (int row = 0; row < 8; row++) {
                LinearLayout rowLayout = new LinearLayout(builder.context);
                rowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                // Without layout rules every row would sit at the top, so each row is translated
                // down by rowHeight times its index.
                rowLayout.setY(rowHeight * row);
                for (int column = 4; column < 24; column++) {
                    String iconName = (String) builder.iconNames.get(builder.iconIndex);
                    builder.iconIndex++;
                    rowLayout.addView(builder.createIcon(gridIconSize, iconName));
                    placedIcons++;
                    // each row holds four icons
                    if (placedIcons % 4 == 0) {
                        break;
                    }
                }
                grid.addView(rowLayout);
            }
            screen.addView(grid);
            int dockIconSize = builder.iconSize;
            RelativeLayout dock = new RelativeLayout(builder.context);
            // The dock is 120% of an icon tall, 126 px for 105 px icons. It holds one row of four
            // icons using names 0 to 3, which the grid starts after.
            RelativeLayout.LayoutParams dockParams = new RelativeLayout.LayoutParams(builder.gridWidth, dockIconSize * 120 / 100);
            dock.setLayoutParams(dockParams);
            dockParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            dockParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LinearLayout dockRow = new LinearLayout(builder.context);
            dockRow.setLayoutParams(new LinearLayout.LayoutParams(builder.gridWidth, dockIconSize * 100 / 100));
            dockRow.setOrientation(LinearLayout.HORIZONTAL);
            LabelUtils.setRoundedBackground(dockRow, "00262626", "00000000", 0, dockIconSize * 30 / 100);
            dock.addView(dockRow);
            for (int dockIndex = 0; dockIndex < 4; dockIndex++) {
                dockRow.addView(builder.createIcon(dockIconSize, (String) builder.iconNames.get(dockIndex)));
            }
            screen.addView(dock);
            frame.addView(screen);
            // The frame decoration is added after the screen, so it draws on top of it. The bar is
            // 83% of the frame width and 3.2% of its height, 464 by 31 px in this example.
            frame.addView(PageDecorHelper.createFrame(builder.frameWidth, builder.frameHeight));
            View bar = PageDecorHelper.createBar(builder.frameWidth * 83 / 100, builder.frameHeight * 32 / 1000);
            bar.setY(builder.unit * 3.0F);
            frame.addView(bar);
            previewHolder.addView(frame);
            // Clicks are taken on the holder, not the page. Each page gets its own listener
            // instance built with the same state.
            previewHolder.setOnClickListener(new com.google.android.material.datepicker.IconStyleClickListener(state, 6));
            // Pages are added in loop order, so each page's index equals its theme config index.
            pages.add(pageLayout);
        }
    }

    @Override
    public final int getCount() {
        switch (kind) {
            case 0:
                // Read live from the dock builder, so it must stay equal to the size of
                // pageLayouts built in the constructor, or instantiateItem reads past the list.
                return ((Launcher) owner).dockBuilder.pageCount;
            case 1:
                return 2;
            case 2:
                // Matches the number of pages the constructor added to colorHistory, since
                // tabCount bounded that loop.
                return ((IconStyleState) owner).tabCount;
            default:
                return ((HomePageState) owner).pageCount;
        }
    }

    @Override
    public final int getItemPosition() {
        // Returns POSITION_NONE every time, whatever the page.
        return POSITION_NONE;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        RelativeLayout page;
        switch (kind) {
            case 0:
                page = (RelativeLayout) ((Launcher) owner).pageLayouts.get(position);
                container.addView(page);
                // Each attach installs a fresh touch listener in mode 1, replacing the one set on
                // an earlier attach. This adapter is passed in where the dock button's listener
                // got the launcher.
                page.setOnTouchListener(new PageTouchListener(this, Launcher.instance, 1));
                break;
            case 1:
                page = (RelativeLayout) ((ThemeListState) owner).themePages.get(position);
                container.addView(page);
                break;
            case 2:
                // Reads the static list rather than owner, so this shows whatever the most
                // recently constructed icon-style adapter built.
                page = (RelativeLayout) IconStyleState.colorHistory.get(position);
                container.addView(page);
                break;
            default:
                page = (RelativeLayout) ((HomePageState) owner).pages.get(position);
                container.addView(page);
                break;
        }
        return page;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        switch (kind) {
            case 0:
                return view == object;
            case 1:
                return view == object;
            case 2:
                return view == object;
            default:
                return view == object;
        }
    }

}

/*
 * Builds and runs a screen for editing an icon pack's colors. buildContent must run before
 * anything else. It takes a ColorConfig, overlays saved settings when that config's style is the
 * active icon style, and sizes everything from the screen dimensions. It then builds a header, two
 * side-by-side preview cards and a bottom tab bar over a pager. The page builders buildBand,
 * createFirstColorPage and createSecondColorPage each return one editor view wired to a
 * ColorSelectListener with a numeric code. applyColor rewrites colorConfig.colors by
 * activeColorKey, then refreshPanels pushes that one shared config into all four SwatchGrid
 * fields.
 */
package app.ui.iconpack;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lwsipl.hitech.stunninglauncher.Launcher;
import com.lwsipl.hitech.stunninglauncher.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import actions.DeleteClickListener;
import base.BaseFragment;
import app.icons.LayoutUtils;
import mathutil.IntMath;
import model.ColorConfig;
import pager.LauncherPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import ui.ColorSelectListener;
import ui.TabLayoutParams;
import util.BackHandler;
import y6.LabelUtils;
import app.animation.PagerView;

/**
 * Screen for editing the colors of the current icon pack: two preview cards,
 * each holding swatch grids, above a tabbed pager of color editors.
 */
public final class IconStyleState extends BaseFragment implements BackHandler {
    /**
     * Static, so one list is shared by every instance of this screen and outlives any single build
     * of it.
     */
    public static final ArrayList colorHistory = new ArrayList();

    /** Background color of the editor pager and its tab bar. */
    public final String accentHex = "303030";

    /**
     * Size of each preview card in the horizontal strip, set in buildContent: width is 56% of
     * screen width and height keeps the screen's height-to-width ratio.
     */
    public int cellWidth, cellHeight;

    /**
     * Size of the black inner panel of each card: 94% of cellWidth wide, scaled by the same screen
     * ratio.
     */
    public int panelWidth, panelHeight;

    /**
     * Size of a swatch row inside a card: width is 80% of panelWidth and height is a quarter of
     * that width; most offsets in the cards are multiples of pickerHeight.
     */
    public int pickerWidth, pickerHeight;

    /**
     * Overlay built at the end of buildContent and left GONE; it is added last to contentLayout,
     * so it draws above the pager and tab bar when shown.
     */
    public RelativeLayout loadingOverlay;
    /**
     * Filled by PageDecorHelper.fillColors and then cut into subList views 0–4, 4–32 and 32–60, so
     * it must hold at least 60 entries.
     */
    public ArrayList colorList;
    /**
     * The two four-swatch rows (one per card) and the two 28-color palettes (one per card); all
     * receive the same colorConfig object and are refreshed together by refreshPanels.
     */
    public SwatchGrid firstSwatchGrid;
    public SwatchGrid secondSwatchGrid;
    public SwatchGrid firstPalette;
    public SwatchGrid secondPalette;
    /**
     * Reassigned once per card in buildContent, so after a build it refers to the second card's
     * black panel.
     */
    public RelativeLayout gradientHost;

    /** Color settings of the icon pack being edited. */
    public ColorConfig colorConfig;

    /** Tab keys by tab position (e.g. {@code "BG_COLOR"},
     * {@code "ICON_COLOR"}, {@code "ICON_PADDING"}). */
    public Map tabNames = new HashMap();
    public int selectedPosition = 0;
    /** Decides which entry of {@link #colorConfig}'s colors
     * {@link #applyColor} replaces. */
    public String activeColorKey = "ICON_COLOR";
    /**
     * Height of the bottom tab bar, 7% of screen height; the pager height and its upward shift are
     * both derived from it.
     */
    public int tabHeight;
    /**
     * Default only; buildContent replaces it with colorConfig.tabCount, and it bounds both the tab
     * loop and the pager's offscreen page limit.
     */
    public int tabCount = 2;
    /**
     * Top-padded by headerHeight so its children start below the header, which is added to
     * rootView after it and therefore draws on top.
     */
    public RelativeLayout contentLayout;

    /**
     * Returns false while onHome returns true; both set the status and navigation bars back to
     * black before leaving.
     */
    @Override public final boolean onBack() { restoreBarColors(); LabelUtils.navigateBack(); return false; }

    /**
     * Picks the editor view by colorConfig.style. Styles 0, 3 and 4 get a ColorGridView seeded
     * from colors[1] (listener code 0). Style 1 gets a ColorPickerRow from gradients[0] (code 7),
     * style 2 a GradientPreviewView from colors[1] and colors[2] (code 6), and style 5 a
     * ColorPickerRow from gradients[0] (code 8). Any other style falls through to
     * createFirstColorPage. Every branch uses the same seven-column, two-row sizing.
     */
    public final RelativeLayout buildBand() {
        if (colorConfig.style == 0 || colorConfig.style == 3 || colorConfig.style == 4) {
            RelativeLayout panel = new RelativeLayout(this.context);
            LayoutUtils.setSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, panel);
            float maxWidth = Launcher.instance.screenWidth;
            // Seven swatches per row with six gaps, two rows with three margins. For screenWidth
            // 1080: margin 30.24, panel 1019, item 119, height 328.
            float margin = 0.028F * maxWidth;
            int panelWidth = (int) (maxWidth - 2.0F * margin);
            int itemWidth = (int) ((panelWidth - 6.0F * margin) / 7.0F);
            ColorGridView colorGridView = new ColorGridView(this.context, itemWidth, margin);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(panelWidth, (int) (margin * 3.0F + itemWidth * 2));
            colorGridView.setLayoutParams(layoutParams);
            // The rule is added after setLayoutParams but on the same params object, so it still
            // applies when the view is next laid out.
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            colorGridView.setBackgroundColor(Color.TRANSPARENT);
            panel.addView(colorGridView);
            String[] colors = this.colorConfig.colors;
            // A single-entry colors array skips seeding, and the grid keeps its own default
            // selection.
            if (colors.length > 1) {
                ArrayList presets = PageDecorHelper.presetColors;
                // Comparison and insertion both use upper case, so "ff00aa" and "FF00AA" count as
                // one preset; the contains check keeps repeated builds from inserting the same
                // color again into this shared static list. add(7, …) needs the list to hold at
                // least seven entries.
                if (!presets.contains(colors[1].toUpperCase())) {
                    presets.add(7, this.colorConfig.colors[1].toUpperCase());
                }
                colorGridView.setColorCode(this.colorConfig.colors[1]);
            }

            colorGridView.setOnColorSelectListener(new ColorSelectListener(this, colorGridView, 0));
            return panel;
        } else if (colorConfig.style == 1) {
            RelativeLayout panel = new RelativeLayout(this.context);
            LayoutUtils.setSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, panel);
            float maxWidth = Launcher.instance.screenWidth;
            float margin = 0.028F * maxWidth;
            int panelWidth = (int) (maxWidth - 2.0F * margin);
            int itemWidth = (int) ((panelWidth - 6.0F * margin) / 7.0F);
            ColorPickerRow colorBandView = new ColorPickerRow(this.context, itemWidth, margin);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(panelWidth, (int) (margin * 3.0F + itemWidth * 2));
            colorBandView.setLayoutParams(layoutParams);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            colorBandView.setBackgroundColor(Color.TRANSPARENT);
            panel.addView(colorBandView);
            if (this.colorConfig.gradients.length > 0) {
                colorBandView.setColorCode(this.colorConfig.gradients[0]);
            }

            colorBandView.setOnColorSelectListener(new ColorSelectListener(this, colorBandView, 7));
            return panel;
        } else if (colorConfig.style == 2) {
            RelativeLayout panel = new RelativeLayout(this.context);
            LayoutUtils.setSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, panel);
            float maxWidth = Launcher.instance.screenWidth;
            float margin = 0.028F * maxWidth;
            int panelWidth = (int) (maxWidth - 2.0F * margin);
            int itemWidth = (int) ((panelWidth - 6.0F * margin) / 7.0F);
            GradientPreviewView p2View = new GradientPreviewView(this.context, itemWidth, margin);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(panelWidth, (int) (margin * 3.0F + itemWidth * 2));
            p2View.setLayoutParams(layoutParams);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            p2View.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            panel.addView(p2View);
            String[] colors = this.colorConfig.colors;
            // Needs three entries: index 1 is the gradient start and index 2 the end; invalidate
            // redraws the preview with them.
            if (colors.length > 2) {
                p2View.startColor = colors[1];
                p2View.endColor = colors[2];
                p2View.invalidate();
            }

            p2View.setOnColorSelectListener(new ColorSelectListener(this, p2View, 6));
            return panel;
        } else if (colorConfig.style == 5) {
            RelativeLayout panel = new RelativeLayout(this.context);
            LayoutUtils.setSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, panel);
            float maxWidth = Launcher.instance.screenWidth;
            float margin = 0.028F * maxWidth;
            int panelWidth = (int) (maxWidth - 2.0F * margin);
            int itemWidth = (int) ((panelWidth - 6.0F * margin) / 7.0F);
            ColorPickerRow p7View = new ColorPickerRow(this.context, itemWidth, margin);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(panelWidth, (int) (margin * 3.0F + itemWidth * 2));
            p7View.setLayoutParams(layoutParams);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            p7View.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            panel.addView(p7View);
            if (this.colorConfig.gradients.length > 0) {
                p7View.setColorCode(this.colorConfig.gradients[0]);
            }

            p7View.setOnColorSelectListener(new ColorSelectListener(this, p7View, 8));
            return panel;
        }
        // Fallback for any style not matched above, editing colors[0] instead of colors[1].
        return this.createFirstColorPage();
    }

    /**
     * Requires buildContent to have run, since all four grids are created there; each grid
     * re-reads the same shared colorConfig.
     */
    public final void refreshPanels() {
        this.firstSwatchGrid.applyConfig(this.colorConfig);
        this.secondSwatchGrid.applyConfig(this.colorConfig);
        this.firstPalette.applyConfig(this.colorConfig);
        this.secondPalette.applyConfig(this.colorConfig);
    }

    /**
     * Resets both system bars to black on every exit path (onBack and onHome).
     */
    public final void restoreBarColors() {
        Window window = this.activity.getWindow();
        window.setStatusBarColor(Color.BLACK);
        window.setNavigationBarColor(Color.BLACK);
    }

    /**
     * Builds a new two-entry array: "ICON_COLOR" keeps colors[0] and puts the new color at index
     * 1; "BG_COLOR" puts it at index 0 and keeps colors[1]. Example: colors {"000000","FFFFFF"},
     * key "BG_COLOR" and hex "FF0000" give {"FF0000","FFFFFF"}. Both keys read index 0 and 1, so
     * colors needs at least two entries, and the result always has exactly two. Any other key
     * reassigns the same array unchanged, but the panels are still refreshed.
     */
    public static void applyColor(IconStyleState state, String hexColor) {
        String[] targetArray = state.colorConfig.colors;
        if (state.activeColorKey.equals("ICON_COLOR")) {
            targetArray = new String[]{state.colorConfig.colors[0], hexColor};
        } else if (state.activeColorKey.equals("BG_COLOR")) {
            targetArray = new String[]{hexColor, state.colorConfig.colors[1]};
        }
        state.colorConfig.colors = targetArray;
        state.refreshPanels();
    }

    /**
     * Same layout as the style-0 branch of buildBand, but it edits colors[0] with listener code 1,
     * adding that color to the presets at index 7 when it is missing.
     */
    public final RelativeLayout createFirstColorPage() {
        RelativeLayout page = new RelativeLayout(this.context);
        LayoutUtils.setSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, page);
        float maxWidth = Launcher.instance.screenWidth;
        float margin = 0.028F * maxWidth;
        int panelWidth = (int) (maxWidth - 2.0F * margin);
        int itemWidth = (int) ((panelWidth - 6.0F * margin) / 7.0F);
        ColorGridView colorGridView = new ColorGridView(this.context, itemWidth, margin);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(panelWidth, (int) (margin * 3.0F + itemWidth * 2));
        colorGridView.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        colorGridView.setBackgroundColor(Color.TRANSPARENT);
        page.addView(colorGridView);
        String[] colors = this.colorConfig.colors;
        if (colors.length > 0) {
            ArrayList presets = PageDecorHelper.presetColors;
            if (!presets.contains(colors[0].toUpperCase())) {
                presets.add(7, this.colorConfig.colors[0].toUpperCase());
            }
            colorGridView.setColorCode(this.colorConfig.colors[0]);
        }

        colorGridView.setOnColorSelectListener(new ColorSelectListener(this, colorGridView, 1));
        return page;
    }

    /**
     * Gradient row seeded from the first gradient pair and wired with listener code 9.
     */
    public final RelativeLayout createSecondColorPage() {
        // Create a RelativeLayout to hold the page content
        RelativeLayout page = new RelativeLayout(this.context);
        LayoutUtils.setSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, page);
        float maxWidth = Launcher.instance.screenWidth;
        float margin = 0.028F * maxWidth;
        int panelWidth = (int) (maxWidth - 2.0F * margin);
        int itemWidth = (int) ((panelWidth - 6.0F * margin) / 7.0F);
        ColorPickerRow p2View = new ColorPickerRow(this.context, itemWidth, margin);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(panelWidth, (int) (margin * 3.0F + itemWidth * 2));
        p2View.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        p2View.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        page.addView(p2View);
        if (this.colorConfig.colors.length > 0) {
            p2View.setColorCode(this.colorConfig.gradients[0]);
        }

        p2View.setOnColorSelectListener(new ColorSelectListener(this, p2View, 9));
        return page;
    }

    /**
     * Returns true after showing the home screen, unlike onBack, which returns false.
     */
    @Override public final boolean onHome() { restoreBarColors();
        Launcher.instance.showHome();
        return true; }

    /**
     * Must be the first call: it fills colorConfig, the size fields, the grids and the tab bar
     * that every other method here reads. It mutates the passed ColorConfig in place, so the
     * caller's object ends up holding any saved overrides and the itemHeight set below. It returns
     * rootView, not contentLayout.
     */
    public final RelativeLayout buildContent(ColorConfig input) {

        // prepare runs before any size is read, so the base-class fields such as screenHeight,
        // headerHeight, unit and rootView are presumably set up by it.
        this.prepare();
        colorConfig = input;
        tabNames = colorConfig.tabNames;
        tabCount = colorConfig.tabCount;

        // Saved colors, gradient and extras replace the config's defaults only when the edited
        // style is the one in use. Empty saved arrays leave the defaults, but extras are
        // overwritten unconditionally.
        if (this.colorConfig.style == Launcher.instance.getCurrentIconStyle()) {
            if (settings.getIconColors().length > 0) {
                colorConfig.colors = settings.getIconColors();
            }
            if (settings.getIconGradient().length > 0) {
                colorConfig.gradients = new String[][]{settings.getIconGradient()};
            }
            colorConfig.extras = settings.getIconExtras();
        }
        Launcher.instance.backHandler = this;
        // Despite its name this holds screen height, so the ratio is height over width. Example
        // for 1080×2340: ratio ≈2.1667, cell 604×1308, panel 567×1228, picker 453×113, tabHeight
        // 163.
        int density = this.screenHeight;
        int width = screenWidth;
        float widthHeightRatio = (float) density / (float) width;
        int
                globalPadding = width * 56 / 100;
        this.cellWidth = globalPadding;
        this.cellHeight = (int) ((float) this.cellWidth * widthHeightRatio);
        int itemWidth = globalPadding * 94 / 100;
        this.panelWidth = itemWidth;
        int itemHeight = (int) ((float) itemWidth * widthHeightRatio);
        this.panelHeight = itemHeight;
        int widthLimit = itemWidth * 80 / 100;
        this.pickerWidth = widthLimit;
        int heightLimit = widthLimit * 25 / 100;
        this.pickerHeight = heightLimit;
        tabHeight = density * 7 / 100;

        this.colorList = new ArrayList();
        PageDecorHelper.fillColors(this.colorList);

        contentLayout = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams contentlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        contentLayout.setLayoutParams(contentlp);
        // Header height goes into top padding, so the strip of cards is laid out below the header.
        contentLayout.setPadding(0, this.headerHeight, 0, 0);
        rootView.addView(contentLayout);

        String currentTitle = this.context.getString(R.string.icon_pack);
        LinearLayout headerLayout = new LinearLayout(this.context);
        LinearLayout.LayoutParams headerLp = new LinearLayout.LayoutParams(width, this.headerHeight);
        headerLayout.setLayoutParams(headerLp);
        headerLayout.setY(0);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setBackgroundColor(Color.parseColor("#" + this.themeHex));
        rootView.addView(headerLayout);
        // Back button is a headerHeight square with a quarter of that as padding on every side, so
        // the icon fills the middle half.
        int padding = this.headerHeight / 4;
        this.backButton = new ImageView(this.context);
        itemWidth = this.headerHeight;
        LinearLayout.LayoutParams backlp = new LinearLayout.LayoutParams(itemWidth, itemWidth);
        this.backButton.setLayoutParams(backlp);
        this.backButton.setImageResource(R.drawable.ic_back);
        this.backButton.setPadding(padding, padding, padding, padding);
        headerLayout.addView(this.backButton);
        TextView headerTextView = new TextView(this.context);
        // Weight 1 lets the title take whatever width the back button and save icon leave,
        // centering the text between them.
        LinearLayout.LayoutParams headerTextViewLayoutParams = new LinearLayout.LayoutParams(width - width / 12, this.headerHeight, 1.0f);
        headerTextViewLayoutParams.setMargins(0, 0, 0, 0);
        headerTextView.setLayoutParams(headerTextViewLayoutParams);
        headerTextView.setText(currentTitle);
        LabelUtils.styleText(headerTextView, 18, textColor, loadingColor, typeface, Typeface.BOLD);
        headerTextView.setGravity(Gravity.CENTER);
        headerLayout.addView(headerTextView);
        itemWidth = this.headerHeight * 60 / 100;
        ImageView saveIcon = new ImageView(this.context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
        saveIcon.setLayoutParams(layoutParams);
        saveIcon.setImageResource(R.drawable.icons_check);
        // The 60%-sized check icon is nudged left by 15% and down by 20% of headerHeight, which
        // roughly centers it vertically in the header.
        saveIcon.setX(-this.headerHeight * 15 / 100.0f);
        saveIcon.setY(this.headerHeight * 20 / 100.0f);
        headerLayout.addView(saveIcon);
        // Save and back each get a listener holding this screen and a numeric code; the code
        // selects the action inside those listener classes.
        saveIcon.setOnClickListener(new com.google.android.material.datepicker.IconStyleClickListener(this, 5));
        this.backButton.setOnClickListener(new DeleteClickListener(this, 12));
        // Both cards sit in one horizontal LinearLayout inside a scroll view, so the strip can be
        // wider than the screen and scrolled sideways; the scrollbar is hidden.
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this.context);
        ViewGroup.LayoutParams horizontalScrollViewLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        horizontalScrollView.setLayoutParams(horizontalScrollViewLayoutParams);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);

        contentLayout.addView(horizontalScrollView);
        LinearLayout linearLayout = new LinearLayout(this.context);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        horizontalScrollView.addView(linearLayout);
        //first layout
        RelativeLayout firstlayout = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams firstlp = new RelativeLayout.LayoutParams(this.cellWidth, this.cellHeight);
        int firstmargin = 4;
        int curmargin = unit * firstmargin;
        // First card gets a start margin of 4 units, and the second gets 2 units on each side, so
        // the gap between the cards is 2 units.
        firstlp.setMarginStart(curmargin);
        firstlayout.setLayoutParams(firstlp);
        this.gradientHost = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams gradientlp = new RelativeLayout.LayoutParams(this.panelWidth, this.panelHeight);
        this.gradientHost.setLayoutParams(gradientlp);
        // Black panel is pushed down by 3% of its own height inside the card, leaving room above
        // for the bar added later.
        gradientHost.setY(this.panelHeight * 3 / 100.0f);
        gradientlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.gradientHost.setBackgroundColor(Color.BLACK);
        RelativeLayout swatchLayout = new RelativeLayout(this.context);
        int height = this.pickerHeight;
        // Holds the 28-color palette; the second card spells out the same height as
        // pickerHeight*30/100 + pickerHeight*7, which is 33 + 791 = 824 for a 113 px picker.
        RelativeLayout.LayoutParams orig = new RelativeLayout.LayoutParams(this.pickerWidth, IntMath.mulDivAdd(height, 30, 100, height * 7));
        swatchLayout.setLayoutParams(orig);
        orig.addRule(RelativeLayout.CENTER_HORIZONTAL);
        orig.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Lifted by 1.9 pickerHeights from the bottom edge so the palette clears the swatch row
        // below it; for 113 px that is −214.7.
        swatchLayout.setY(-this.pickerHeight * 190 / 100.0f);
        height = this.pickerHeight;
        itemHeight = height * 90 / 100;
        // Stored on the shared config before the grids that receive that config are built.
        this.colorConfig.itemHeight = height * 80 / 100;

        // First card shows colors 4–31 of colorList as its palette; the second card shows 32–59.
        this.firstPalette = new SwatchGrid(this.context, itemHeight, this.colorList.subList(4, 32), this.colorConfig);
        RelativeLayout.LayoutParams highlightParams = new RelativeLayout.LayoutParams(this.pickerWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.firstPalette.setLayoutParams(highlightParams);
        highlightParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        swatchLayout.addView(this.firstPalette);
        this.firstPalette.setBackgroundColor(Color.TRANSPARENT);
        gradientHost.addView(swatchLayout);
        IndicatorView page1Indicator = this.createIndicator(0);
        gradientHost.addView(page1Indicator);
        RelativeLayout layout2 = new RelativeLayout(this.context);
        height = this.pickerHeight;
        // Bottom-aligned area 1.2 pickerHeights tall for the swatch row; it sits below the lifted
        // palette and indicator.
        RelativeLayout.LayoutParams secondlp = new RelativeLayout.LayoutParams(this.pickerWidth, height * 120 / 100);
        layout2.setLayoutParams(secondlp);
        secondlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        secondlp.addRule(RelativeLayout.CENTER_HORIZONTAL);

        layout2.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout customControls = new LinearLayout(this.context);
        LinearLayout.LayoutParams secondlp2 = new LinearLayout.LayoutParams(this.pickerWidth, height * 100 / 100);
        customControls.setLayoutParams(secondlp2);
        customControls.setOrientation(LinearLayout.HORIZONTAL);
        LabelUtils.setRoundedBackground(customControls, "00262626", "00000000", 0, height * 30 / 100);
        layout2.addView(customControls);
        customControls.setBackgroundColor(Color.TRANSPARENT);
        itemHeight = height * 90 / 100;

        // Both cards' swatch rows show the same first four colors of colorList, created with an
        // extra argument 0 that the palettes do not pass.
        this.firstSwatchGrid = new SwatchGrid(this.context, itemHeight, this.colorList.subList(0, 4), this.colorConfig, 0);

        RelativeLayout.LayoutParams secondLayoutParams = new RelativeLayout.LayoutParams(this.pickerWidth, height);
        this.firstSwatchGrid.setLayoutParams(secondLayoutParams);
        secondLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        customControls.addView(this.firstSwatchGrid);
        this.firstSwatchGrid.setBackgroundColor(Color.TRANSPARENT);
        gradientHost.addView(layout2);
        firstlayout.addView(gradientHost);
        // The frame and bar from PageDecorHelper are added after gradientHost, so they draw over
        // the black panel. The bar is 86% of the card's width and 3.5% of its height, for example
        // 519×45 on a 604×1308 card.
        View topFrame = PageDecorHelper.createFrame(this.cellWidth, this.cellHeight);
        firstlayout.addView(topFrame);
        int indicatorWidthPercent = 86;
        int indicatorWidth = this.cellWidth * indicatorWidthPercent / 100;
        View indicator = PageDecorHelper.createBar(indicatorWidth, this.cellHeight * 35 / 1000);
        indicator.setY((float) unit * 3);
        firstlayout.addView(indicator);
        linearLayout.addView(firstlayout);

        RelativeLayout secondlayout = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams secondlp3 = new RelativeLayout.LayoutParams(this.cellWidth, this.cellHeight);
        int secondmargin = 2;
        int curmargin2 = unit * secondmargin;
        secondlp3.setMargins(curmargin2, 0, curmargin2, 0);
        secondlayout.setLayoutParams(secondlp3);
        // This overwrites the first card's gradientHost reference; the first card keeps its panel
        // only through the view tree.
        this.gradientHost = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams gradientlp2 = new RelativeLayout.LayoutParams(this.panelWidth, this.panelHeight);
        this.gradientHost.setLayoutParams(gradientlp2);
        gradientHost.setY(this.panelHeight * 3 / 100.0f);
        gradientlp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.gradientHost.setBackgroundColor(Color.BLACK);
        RelativeLayout layout3 = new RelativeLayout(this.context);
        itemWidth = this.pickerWidth;
        height = this.pickerHeight;
        RelativeLayout.LayoutParams layout3params = new RelativeLayout.LayoutParams(itemWidth, height * 30 / 100 + height * 7);
        layout3.setLayoutParams(layout3params);
        layout3params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout3params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Same upward shift as the first card's palette so the two cards line up.
        layout3.setY(-this.pickerHeight * 190 / 100.0f);

        layout3.setBackgroundColor(Color.TRANSPARENT);
        itemHeight = this.pickerHeight * 90 / 100;

        // Colors 32–59 make the second card's palette differ from the first card's while both
        // swatch rows stay the same.
        this.secondPalette = new SwatchGrid(this.context, itemHeight, this.colorList.subList(32, 60), this.colorConfig);

        RelativeLayout.LayoutParams thirdLayoutParams = new RelativeLayout.LayoutParams(this.pickerWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.secondPalette.setLayoutParams(thirdLayoutParams);
        thirdLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout3.addView(this.secondPalette);

        this.secondPalette.setBackgroundColor(Color.TRANSPARENT);

        gradientHost.addView(layout3);
        IndicatorView page2Indicator = this.createIndicator(1);
        gradientHost.addView(page2Indicator);
        RelativeLayout layout4 = new RelativeLayout(this.context);
        height = this.pickerHeight;
        RelativeLayout.LayoutParams layout4params = new RelativeLayout.LayoutParams(this.pickerWidth, height * 120 / 100);
        layout4.setLayoutParams(layout4params);
        layout4params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout4params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        LinearLayout swatchLayout2 = new LinearLayout(this.context);
        LinearLayout.LayoutParams swatchLayout2params = new LinearLayout.LayoutParams(this.pickerWidth, height * 100 / 100);
        swatchLayout2.setLayoutParams(swatchLayout2params);
        swatchLayout2.setOrientation(LinearLayout.HORIZONTAL);
        LabelUtils.setRoundedBackground(swatchLayout2, "00262626", "00000000", 0, height * 30 / 100);
        layout4.addView(swatchLayout2);

        itemHeight = height * 90 / 100;

        this.secondSwatchGrid = new SwatchGrid(this.context, itemHeight, this.colorList.subList(0, 4), this.colorConfig, 0);

        RelativeLayout.LayoutParams fourthLayoutParams = new RelativeLayout.LayoutParams(this.pickerWidth, height);
        this.secondSwatchGrid.setLayoutParams(fourthLayoutParams);
        fourthLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        swatchLayout2.addView(this.secondSwatchGrid);
        this.secondSwatchGrid.setBackgroundColor(Color.TRANSPARENT);

        gradientHost.addView(layout4);
        secondlayout.addView(gradientHost);
        secondlayout.addView(PageDecorHelper.createFrame(this.cellWidth, this.cellHeight));
        indicatorWidth = this.cellWidth * indicatorWidthPercent / 100;
        indicator = PageDecorHelper.createBar(indicatorWidth, this.cellHeight * 35 / 1000);
        indicator.setY((float) unit * 3);
        secondlayout.addView(indicator);

        linearLayout.addView(secondlayout);

        // Pager spans the full width; its height is 24% of screen height minus the tab bar, for
        // example 2340×24/100 = 561, minus 163, giving 398.
        itemWidth = this.screenWidth * 100 / 100;
        height = this.screenHeight * 24 / 100 - this.tabHeight;
        PagerView viewPager = new PagerView(this.context);
        RelativeLayout.LayoutParams viewPagerParams = new RelativeLayout.LayoutParams(itemWidth, height);
        viewPager.setLayoutParams(viewPagerParams);

        // Offscreen limit equal to tabCount keeps every tab's page alive, so switching tabs never
        // rebuilds an editor.
        viewPager.setOffscreenPageLimit(this.tabCount);
        // A generated id gives the pager a unique id in the hierarchy, so the pager can identify
        // itself and save its state.
        viewPager.setId(View.generateViewId());
        // Both the pager and the tab bar are bottom-aligned; lifting the pager by 85% of tabHeight
        // (−138 px for 163) places it above the bar with a 25 px overlap.
        viewPager.setY(-this.tabHeight * 85 / 100);
        viewPager.setPadding(0, unit / 2, 0, 0);
        viewPagerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        String bgColor = accentHex;
        String strokeColor = "00000000";

        LabelUtils.setRoundedBackground(viewPager, bgColor, strokeColor, 0, unit * 2);
        contentLayout.addView(viewPager);

        RelativeLayout relativeLayout2 = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams relativeLayoutParams2 = new RelativeLayout.LayoutParams(
                itemWidth, this.tabHeight);
        relativeLayout2.setLayoutParams(relativeLayoutParams2);
        relativeLayoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeLayout2.setBackgroundColor(Color.BLUE);
        // The accentHex color replaces the blue set just above, so the bar and the pager share one
        // background.
        relativeLayout2.setBackgroundColor(Color.parseColor("#" + bgColor));
        contentLayout.addView(relativeLayout2);
        density = 7;
        itemHeight = this.screenHeight * density / 100;
        // itemHeight here is 7% of screen height, the same formula as tabHeight, so the gradient
        // bar fills the bar's height.
        GradientBar gradientBar = new GradientBar(this.context, itemWidth, itemHeight, this.gradientSource);
        RelativeLayout.LayoutParams gradientlp3 = new RelativeLayout.LayoutParams(itemWidth, this.tabHeight);
        gradientBar.setLayoutParams(gradientlp3);
        gradientBar.setY(3);
        gradientlp3.addRule(RelativeLayout.CENTER_IN_PARENT);
        relativeLayout2.addView(gradientBar);
        RelativeLayout.LayoutParams relativeLayoutParams3 = new RelativeLayout.LayoutParams(this.screenWidth / 7, this.screenHeight * 2 / 100);
        relativeLayoutParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The adapter is set before setupWithViewPager, which creates one tab per adapter page;
        // the loop below reads tabs 0..tabCount−1, so the adapter must report at least tabCount
        // pages.
        viewPager.setAdapter(new LauncherPagerAdapter(this));
        viewPager.setCurrentItem(0);
        density = 10;
        globalPadding = this.screenHeight / density;
        Context context = this.context;
        TabLayout tabLayout = new TabLayout(context);
        // TabLayout height is a tenth of the screen height, the base for every size in the custom
        // tab views (234 px for a 2340 px screen).
        TabLayoutParams tabLayoutParams = new TabLayoutParams(TabLayoutParams.MATCH_PARENT, globalPadding);
        tabLayout.setLayoutParams(tabLayoutParams);
        tabLayout.setX(0);

        tabLayout.setSelectedTabIndicatorColor(Color.CYAN);
        // Zero indicator height hides the line; selection is shown instead by the bubble
        // background that updateTabColors draws.
        tabLayout.setSelectedTabIndicatorHeight(0);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabRippleColor(null);
        tabLayout.setupWithViewPager(viewPager);
        relativeLayout2.addView(tabLayout);
        for (int i2 = 0; i2 < this.tabCount; i2++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i2);
            // tabNames is looked up by Integer position; every position below tabCount needs a
            // name, because switching on a null string throws a NullPointerException.
            String tabName = (String) this.tabNames.get(i2);
            LinearLayout customTabView = new LinearLayout(this.context);
            LinearLayout.LayoutParams customTabViewParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    globalPadding * 68 / 100
            );

            customTabView.setLayoutParams(customTabViewParams);
            customTabView.setGravity(Gravity.CENTER);
            customTabView.setOrientation(LinearLayout.VERTICAL);
            // Bubble size is built from 28% of the tab height: the icon is h×h, and the bubble is
            // 3h wide by 1.5h tall; for 234 px that gives h = 65 and a 195×97 bubble.
            height = globalPadding * 28 / 100;
            RelativeLayout parentBubbleLayout = new RelativeLayout(this.context);
            RelativeLayout.LayoutParams parentBubbleParams = new RelativeLayout.LayoutParams(
                    height * 3,
                    height * 150 / 100
            );
            parentBubbleLayout.setLayoutParams(parentBubbleParams);
            customTabView.addView(parentBubbleLayout);
            parentBubbleLayout.setGravity(Gravity.CENTER);
            ImageView customImage = new ImageView(this.context);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(height, height);
            customImage.setLayoutParams(imageParams);

            // Names not matched below, such as "ICON_GRADIENT" and "BG_GRADIENT", keep the
            // gradient icon.
            int resId = com.lwsipl.hitech.stunninglauncher.R.drawable.icons_gradient;
            switch (tabName) {
                case "ICON_COLOR":
                case "NEON_GRADIENT":
                    resId = com.lwsipl.hitech.stunninglauncher.R.drawable.icons_color;
                    break;
                case "BG_COLOR":
                    resId = com.lwsipl.hitech.stunninglauncher.R.drawable.icons_bg;
                    break;
                case "ICON_PADDING":
                    resId = com.lwsipl.hitech.stunninglauncher.R.drawable.icons_padding;
                    break;
            }
            customImage.setImageResource(resId);
            parentBubbleLayout.addView(customImage);

            Context labelContext = this.context;

            TextView customText = new TextView(labelContext);
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            customText.setLayoutParams(textParams);
            String tabLabel;
            switch (tabName) {
                case "ICON_COLOR":
                case "NEON_GRADIENT":
                    tabLabel = labelContext.getString(com.lwsipl.hitech.stunninglauncher.R.string.icon_color);
                    break;
                case "ICON_GRADIENT":
                    tabLabel = labelContext.getString(com.lwsipl.hitech.stunninglauncher.R.string.gradient);
                    break;
                case "BG_COLOR":
                    tabLabel = labelContext.getString(com.lwsipl.hitech.stunninglauncher.R.string.background_color);
                    break;
                case "BG_GRADIENT":
                    tabLabel = labelContext.getString(com.lwsipl.hitech.stunninglauncher.R.string.background_gradient);
                    break;
                case "ICON_PADDING":
                    tabLabel = labelContext.getString(com.lwsipl.hitech.stunninglauncher.R.string.icon_padding);
                    break;
                // Any unlisted name gets the generic color label.
                default:
                    tabLabel = labelContext.getString(com.lwsipl.hitech.stunninglauncher.R.string.color);
                    break;
            }
            customText.setText(tabLabel);
            LabelUtils.styleText(customText, 9, Color.TRANSPARENT, "ffffff", this.typeface, Typeface.NORMAL);
            customText.setGravity(Gravity.CENTER);
            customText.setPadding(0, 5, 0, 0);
            // The bubble is child 0 and the label child 1 of this tab view; updateTabColors reads
            // the children by those indexes.
            customTabView.addView(customText);
            customText.setTypeface(this.typeface);
            tab.setCustomView(customTabView);

        }


        // Styles the tabs once for the initial selection, before any selection event has fired.
        updateTabColors(tabLayout);

        TabSelectionListener tabListener = new TabSelectionListener(this, tabLayout);
        ArrayList listeners = tabLayout.selectedListeners;
        // Adds the listener to TabLayout's listener list directly, holding this screen and the tab
        // layout.
        if (!listeners.contains(tabListener)) listeners.add(tabListener);
        // The "#BF" prefix sets the ARGB alpha byte, so the overlay shows the theme color partly
        // see-through.
        this.loadingOverlay = LabelUtils.createLoadingOverlay(this.screenWidth, unit, this.context.getResources().getString(com.lwsipl.hitech.stunninglauncher.R.string.please_wait), "#BF" + this.themeHex, "#" + loadingColor);
        contentLayout.addView(loadingOverlay);
        this.loadingOverlay.setVisibility(View.GONE);
        return this.rootView; // return the outer-most view for display
    }

    /**
     * Page dot placed at the bottom of a card's black panel and lifted by 1.35 pickerHeights,
     * between the palette and the swatch row. For a 1080 px screen and a 113 px picker it is 86×28
     * and shifted −152.55.
     */
    public final IndicatorView createIndicator(int pageIndex) {
        IndicatorView indicatorView = new IndicatorView(this.context, pageIndex);
        RelativeLayout.LayoutParams indicatorSize = new RelativeLayout.LayoutParams(this.screenWidth * 8 / 100, this.pickerHeight / 4);
        indicatorView.setLayoutParams(indicatorSize);
        indicatorSize.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indicatorSize.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorView.setY(-this.pickerHeight * 135 / 100.0f);
        return indicatorView;
    }

    /**
     * Repaints every tab's bubble: the selected one gets a dark rounded background and the others
     * a transparent one, with a corner radius of 5 units. It depends on the custom view built in
     * buildContent: a LinearLayout whose child 0 is the bubble RelativeLayout. Tabs without such a
     * view are skipped.
     */
    public final void updateTabColors(TabLayout tabLayout) {
        for (int tabIndex = 0; tabIndex < tabLayout.getTabCount(); tabIndex++) {
            TabLayout.Tab targetTab = tabLayout.getTabAt(tabIndex);
            if (targetTab != null && targetTab.customView instanceof LinearLayout) {
                LinearLayout tabLayoutView = (LinearLayout) targetTab.customView;
                RelativeLayout containerLayout = (RelativeLayout) tabLayoutView.getChildAt(0);
                TextView itemTextView = (TextView) tabLayoutView.getChildAt(1);

                int currentSelectedPosition;
                TabLayout hostTabLayout = targetTab.parent;
                if (hostTabLayout == null) {
                    // A tab without a parent TabLayout is treated as an error rather than skipped.
                    throw new IllegalArgumentException("Tab not attached to a TabLayout");
                } else {
                    currentSelectedPosition = hostTabLayout.getSelectedTabPosition();
                }
                // getSelectedTabPosition returns −1 when nothing is selected; then no tab is
                // highlighted.
                boolean isCurrentTabSelected = currentSelectedPosition != -1 && currentSelectedPosition == targetTab.position;
                if (isCurrentTabSelected) {
                    LabelUtils.setRoundedBackground(containerLayout, "181818", "00000000", 0, unit * 5);
                } else {
                    LabelUtils.setRoundedBackground(containerLayout, "00000000", "00000000", 0, unit * 5);
                }
            }
        }
    }
}

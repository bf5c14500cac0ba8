/*
 * Builds one theme's dock page as a tree of RelativeLayouts whose sizes and positions all come
 * from the screen width, height and margin held by Launcher.instance. The constructor fixes the
 * theme constants and writes icon preferences. buildLayout then adds, in order, a rotating
 * BatteryGaugeView, a settings button, a GaugeView carrying brightness add and minus buttons, a
 * WeekDialView holding a ring and clock text, and up to eight app icons with an Apps label. Views
 * are published through Launcher.viewRegistry, and buildHomeButton makes a separate button for the
 * caller to place.
 */
package app.clock;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lwsipl.hitech.stunninglauncher.Launcher;
import com.lwsipl.hitech.stunninglauncher.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.List;

import app.config.AppConstants;
import app.dial.BatteryGaugeView;
import app.dial.ClockTextView;
import app.dial.DialRingView;
import app.dial.DialSwipeListener;
import app.dial.DialTouchListener;
import app.dial.GaugeView;
import app.dial.PathIconView;
import app.dial.ShortcutLabelView;
import app.dial.WeekDialView;
import actions.DeleteClickListener;
import y6.FontStyle;
import app.theme.IconConfig;
import y6.LabelUtils;
import registry.ViewRegistry;
import app.dial.ShapeView;
import app.animation.PagerView;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds one theme's fixed settings in final fields set by the constructor, plus the views that
 * buildLayout creates and keeps. The static prefs field is shared by every instance and is
 * replaced each time the constructor runs.
 */
public final class DockBuilder {
    public static androidx.activity.result.SharedPageViews sharedPageViews;
    public static FontStyle prefs;
    public RelativeLayout rootLayout;
    public RelativeLayout bottomLayout;
    public int brightness;
    public GaugeView wheelView;
    public TabLayout tabLayout;
    public PagerView viewPager;
    public ShortcutLabelView titleLabel;
    public SlidingUpPanelLayout slidingPanel;
    public final String appListType;
    public final int clockType;
    public final int iconShape;
    public final int labelStyle;
    public final int maxIconCount;
    // Home pager: page 0 is the widget page, page 1 the dock page (app list and home page).
    public final int pageCount;
    public final int appListPosition;
    public final int homePagePosition;
    public final int emptyPagePosition;
    public final String accentColor;
    public final String fontPath;
    public final String textColor;
    public final int iconScale;
    public final int fillColor;
    public final int minTextSize;
    public final int maxTextSize;
    public final int iconWidthPercent;
    public final int iconHeightPercent;
    public final int innerWidthPercent;
    public final int innerHeightPercent;
    public final int opacityPercent;
    public final int shadowSize;
    public final String highlightColor;
    public final String iconPackName;
    public final int colorStyle;
    public final String[] colorPalette;
    public final String[][] colorPairs;
    public final float dimAmount;
    public final Context context;
    public final Activity activity;

    /**
     * Launcher.instance must already be set, since the icon pack name is read from it. The
     * activity is kept for its window, and the six preference writes overwrite those keys with the
     * same fixed values on every construction.
     */
    public DockBuilder(Launcher launcher, Activity activity, FontStyle preferences) {
        appListType = "THEME_APP_LIST_TYPE_DOCK";
        clockType = 2;
        iconShape = 1;
        labelStyle = 1;
        maxIconCount = 5;
        pageCount = 2;
        appListPosition = 1;
        homePagePosition = 1;
        emptyPagePosition = -1;
        accentColor = "00ff00";
        fontPath = "fonts/ZCOOLQingKeHuangYou-Regular.ttf";
        textColor = "FFFFFF";
        iconScale = 88;
        fillColor = -1;
        minTextSize = 15;
        maxTextSize = 20;
        iconWidthPercent = 100;
        iconHeightPercent = 100;
        innerWidthPercent = 55;
        innerHeightPercent = 55;
        opacityPercent = 100;
        shadowSize = 1;
        highlightColor = "00ff00";
        // Read once at construction, so a later change of icon pack is not reflected in this
        // field.
        iconPackName = Launcher.instance.getIconPackName();
        colorStyle = 2;
        // Colours are hex digits with no leading hash: six for RGB, or eight when an alpha byte
        // comes first.
        colorPalette = new String[]{"00000000", "ffffff", "00ff00"};
        colorPairs = new String[][]{{"00000000", "ff0000"}};
        dimAmount = 0.1F;
        this.context = launcher;
        this.activity = activity;
        prefs = preferences;

        String appTag = AppConstants.tag;
        preferences.putString(R.string.pref_key__app_name, launcher.getString(R.string.app_name));
        preferences.putString(R.string.pref_key__iconpack_xml_name, "white_appfilter");
        preferences.putBoolean(R.string.pref_key__is_color_set_on_white_icon, true);
        preferences.putColor(R.string.pref_key__white_icon_color, "ffffff");
        preferences.putBoolean(R.string.pref_key__is_color_set_on_line_icon, true);
        preferences.putColor(R.string.pref_key__line_icon_color, "ffffff");
    }

    /**
     * Builds the settings for one icon cell of size w by h at (x, y). Percent fields, text colour,
     * text size and show flags are fixed here, while margin, label style, typeface and shape font
     * come from Launcher.instance, which must be set. The highlight array is stored by reference.
     */
    public static IconConfig createIconConfig(int w, int h, int x, int y, int[] highlight) {
        IconConfig cfg = new IconConfig();
        cfg.width = w;
        cfg.height = h;
        Launcher launcher = Launcher.instance;
        cfg.margin = launcher.margin;
        cfg.widthPercent = 100;
        cfg.heightPercent = 100;
        cfg.innerWidthPercent = 60;
        cfg.innerHeightPercent = 60;
        cfg.labelStyle = launcher.getLabelStyle();
        cfg.textColor = "FFFFFF";
        cfg.typeface = Launcher.instance.getTypeface();
        cfg.shapeFont = Launcher.instance.shapeFont;
        cfg.showBackground = false;
        cfg.x = x;
        cfg.y = y;
        cfg.textSizePercent = 80;
        cfg.highlight = highlight;
        cfg.showIcon = true;
        cfg.showLabel = true;
        return cfg;
    }

    /**
     * Returns rootLayout, which is also stored in the field. A non-null bottomLayout becomes the
     * dock strip under the sliding panel and is only filled here, never added to the root. Each
     * call builds new views and overwrites rootLayout, bottomLayout, wheelView, brightness and the
     * registry entries.
     */
    public final RelativeLayout buildLayout(RelativeLayout bottomLayout) {
        Context ctx = this.context;
        // Assigned before anything else because every later section adds its views through this
        // field.
        RelativeLayout root = rootLayout = new RelativeLayout(ctx);
        int rootWidth = Launcher.instance.screenWidth;
        // Root width is the screen width; the height matches the parent.
        root.setLayoutParams(new RelativeLayout.LayoutParams(rootWidth, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Without a dock seat (buildLayout(null)) the upper icons and the Apps label go on the root.
        this.bottomLayout = bottomLayout != null ? bottomLayout : root;
        Launcher launcher = Launcher.instance;
        slidingPanel = launcher.slidingPanel;
        int screenW = launcher.screenWidth;
        int screenH = launcher.screenHeight;
        String fgColor = launcher.getThemeColor();
        int margin = Launcher.instance.margin;
        // With a screen width of 1080 the strip and the panel are both 270 pixels high.
        int panelHeight = Launcher.instance.screenWidth / 4;
        if (bottomLayout != null) {
            bottomLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, panelHeight));
            // The "#00" prefix gives parseColor an ARGB value with zero alpha, so the colour is
            // fully transparent; the theme colour must be six hex digits or parseColor throws.
            bottomLayout.setBackgroundColor(Color.parseColor("#00" + Launcher.instance.getThemeColor()));
            slidingPanel.setPanelHeight(Launcher.instance.screenWidth / 4);
            slidingPanel.setBackgroundColor(Color.parseColor("#00" + Launcher.instance.getThemeColor()));
        }
        // One eighth of the width sizes the settings button and the add button's height; 1080
        // gives 135.
        int clockSize = screenW / 8;
        ViewGroup topLayout = rootLayout;
        Context panelCtx = this.context;
        int topPanelHeight = screenH / 6;
        RelativeLayout topPanel = new RelativeLayout(panelCtx);
        // The top panel is a screen-width square centred in the root and moved down by topOffset.
        RelativeLayout.LayoutParams topLp = new RelativeLayout.LayoutParams(screenW, screenW);
        topPanel.setLayoutParams(topLp);
        topLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        topPanel.setBackgroundColor(Color.TRANSPARENT);
        // The integer division happens before the float conversion: 1080 / 30 is 36, and 1000 / 30
        // is 33.
        float topOffset = screenW / 30;
        topPanel.setY(topOffset);
        RelativeLayout innerPanel = new RelativeLayout(panelCtx);
        innerPanel.setLayoutParams(new RelativeLayout.LayoutParams(screenW, screenW));
        topPanel.addView(innerPanel);
        innerPanel.setBackgroundColor(Color.TRANSPARENT);
        Typeface tf = Launcher.instance.getTypeface();
        BatteryGaugeView batteryGauge = new BatteryGaugeView(panelCtx);
        batteryGauge.colorName = "00FF00";
        batteryGauge.percentText = "";
        batteryGauge.attached = false;
        // With a zero width, the sizes, paint, path and touch listener are not assigned here, so
        // the gauge keeps only the values set above.
        if (screenW != 0) {
            batteryGauge.viewWidth = screenW;
            // For 1080 the stroke unit is 18, the centre is at 540, 540 and the base point at 216,
            // 360.
            batteryGauge.strokeUnit = screenW / 60;
            batteryGauge.colorName = fgColor;
            batteryGauge.typeface = tf;
            batteryGauge.centerY = batteryGauge.centerX = screenW / 2;
            batteryGauge.arcBounds = new RectF();
            batteryGauge.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            batteryGauge.path = new Path();
            batteryGauge.baseX = screenW / 5;
            batteryGauge.baseY = screenW / 3;
            batteryGauge.setOnTouchListener(new DialSwipeListener(batteryGauge, panelCtx, screenW, screenW, panelCtx, 0));
        }
        batteryGauge.setLayoutParams(new RelativeLayout.LayoutParams(screenW, screenW));
        batteryGauge.setBackgroundColor(Color.parseColor("#00" + fgColor));
        // Replaces any gauge stored in the registry by an earlier build.
        Launcher.viewRegistry.batteryGauge = batteryGauge;
        batteryGauge.startAnimation(AnimationUtils.loadAnimation(panelCtx, R.anim.rotate_clkwise));
        innerPanel.addView(batteryGauge);
        topLayout.addView(topPanel);

        ViewGroup dockHost = rootLayout;
        int halfWidth = screenW / 2;
        // Centres the button horizontally: 540 - 67 = 473 for 1080.
        int settingsX = halfWidth - clockSize / 2;
        int halfMargin = margin / 2;
        RelativeLayout cellLayout = new RelativeLayout(ctx);
        // The cell is one eighth larger than the button, 151 for a 135 button; the icon uses the
        // cell size as its layout size and is padded by four times half the margin on each side.
        int cellSize = clockSize / 8 + clockSize;
        cellLayout.setLayoutParams(new RelativeLayout.LayoutParams(cellSize, cellSize));
        cellLayout.setBackgroundColor(Color.TRANSPARENT);
        cellLayout.setX(settingsX);
        ShapeView settingsButton = new ShapeView(ctx, clockSize, clockSize, fgColor);
        settingsButton.setLayoutParams(new RelativeLayout.LayoutParams(clockSize, clockSize));
        settingsButton.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.register(settingsButton);
        cellLayout.addView(settingsButton);
        ImageView settingsIcon = new ImageView(ctx);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(cellSize, cellSize);
        lp2.addRule(RelativeLayout.CENTER_IN_PARENT);
        settingsIcon.setLayoutParams(lp2);
        int pad = halfMargin * 4;
        settingsIcon.setPadding(pad, pad, pad, pad);
        settingsIcon.setBackgroundColor(Color.TRANSPARENT);
        settingsIcon.setImageResource(R.drawable.settings);
        settingsButton.addView(settingsIcon);
        // Clicks are taken on the whole cell, not on the button inside it; the listener gets this
        // builder and the code 18.
        cellLayout.setOnClickListener(new DeleteClickListener(this, 18));
        dockHost.addView(cellLayout);

        ViewGroup bottomRow = rootLayout;
        // Twice the margin plus half the width gives the gauge row height and centre Y, 580 for
        // 1080 and a margin of 20.
        int rowBaseY = margin * 2 + halfWidth;
        GaugeView wheel = new GaugeView(ctx);
        wheel.colorHex = "00FF00";
        wheel.sweepAngle = 0.0F;
        wheel.attached = false;
        // Skipped only when both values are zero, leaving the drawing fields unassigned here.
        if (screenW != 0 || rowBaseY != 0) {
            wheel.originY = rowBaseY;
            wheel.strokeUnit = screenW / 60;
            wheel.centerX = halfWidth;
            wheel.centerY = rowBaseY;
            wheel.colorHex = fgColor;
            wheel.arcBounds = new RectF();
            wheel.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        wheelView = wheel;
        RelativeLayout.LayoutParams wheelLp = new RelativeLayout.LayoutParams(screenW, rowBaseY);
        wheelView.setLayoutParams(wheelLp);
        wheelLp.addRule(RelativeLayout.CENTER_VERTICAL);
        wheelView.setBackgroundColor(Color.TRANSPARENT);
        ViewRegistry holder = Launcher.viewRegistry;
        GaugeView gauge = wheelView;
        holder.gauge = gauge;
        // Shifts the gauge up by a fifth of the width, 216 pixels for 1080.
        gauge.setY(-screenW / 5);

        // the add and minus buttons sit on a circle around the gauge centre
        int outerRadius = halfWidth * 5 / 4;
        // For 1080 and a margin of 20, the outer radius is 675 and the add button radius 675 - 108
        // - 10 = 557.
        int addRadius = outerRadius - halfWidth / 5 - halfMargin;
        float centerX = halfWidth;
        // The angle is in radians; its cosine and sine scaled by the radius and added to the gauge
        // centre give the button's top-left corner, not its centre.
        float addCos = (float) Math.cos(5.183627878423159);
        float addR = addRadius;
        float centerY = rowBaseY;
        float addY = (float) Math.sin(5.183627878423159) * addR + centerY;
        ViewGroup addHost = wheelView;
        RelativeLayout addLayout = new RelativeLayout(ctx);
        int buttonWidth = screenW / 9;
        // The add cell is 120 by 135 for 1080, and the icon reuses this same LayoutParams object.
        RelativeLayout.LayoutParams addLp = new RelativeLayout.LayoutParams(buttonWidth, clockSize);
        addLayout.setLayoutParams(addLp);
        addLayout.setBackgroundColor(Color.TRANSPARENT);
        addLayout.setX(addCos * addR + centerX);
        addLayout.setY(addY);
        ImageView addIcon = new ImageView(ctx);
        addIcon.setLayoutParams(addLp);
        int iconPad = halfMargin * 3;
        addIcon.setPadding(iconPad, iconPad, iconPad, iconPad);
        addIcon.setImageResource(R.drawable.add);
        addLayout.addView(addIcon, 0);
        // Brightness is read into the field before each listener is built, once for add and again
        // for minus.
        brightness = (int) LabelUtils.getScreenBrightness();
        ContentResolver cr = ctx.getContentResolver();
        Activity activity = this.activity;
        Window win = activity.getWindow();
        // The two brightness listeners differ only in their last argument, 0 here and 1 for minus;
        // both get this builder, the content resolver and the activity window.
        addIcon.setOnClickListener(new BrightnessClickListener(this, ctx, cr, win, 0));
        // Index 0 makes the add button the gauge's first child; the minus button's insert at index
        // 1 relies on this child already being there.
        addHost.addView(addLayout, 0);
        // The minus button sits on its own radius, 675 - 60 = 615 for 1080.
        int minusRadius = outerRadius - halfWidth / 9;
        float minusCos = (float) Math.cos(4.049163864626845);
        float minusR = minusRadius;
        float minusY = (float) Math.sin(4.049163864626845) * minusR + centerY;
        ViewGroup minusHost = wheelView;
        RelativeLayout minusLayout = new RelativeLayout(ctx);
        // Unlike the add cell, this cell is square, 120 by 120 for 1080.
        RelativeLayout.LayoutParams minusLp = new RelativeLayout.LayoutParams(buttonWidth, buttonWidth);
        minusLayout.setLayoutParams(minusLp);
        minusLayout.setBackgroundColor(Color.TRANSPARENT);
        minusLayout.setX(minusCos * minusR + centerX);
        minusLayout.setY(minusY);
        brightness = (int) LabelUtils.getScreenBrightness();
        ContentResolver cr2 = ctx.getContentResolver();
        Window win2 = activity.getWindow();
        ImageView minusIcon = new ImageView(ctx);
        minusIcon.setLayoutParams(minusLp);
        minusIcon.setImageResource(R.drawable.minus_white);
        minusIcon.setPadding(iconPad, iconPad, iconPad, iconPad);
        minusLayout.addView(minusIcon, 0);
        minusIcon.setOnClickListener(new BrightnessClickListener(this, ctx, cr2, win2, 1));
        minusHost.addView(minusLayout, 1);
        // The gauge joins the root only after both buttons are inside it.
        bottomRow.addView(wheelView);

        ViewGroup dialRoot = rootLayout;
        Context dialCtx = this.context;
        Typeface dialType = Launcher.instance.getTypeface();
        // Three fifths of the width, 648 for 1080; the dial is centred and moved down by the same
        // offset as the top panel.
        int dialBase = screenW * 3 / 5;
        WeekDialView weekDial = new WeekDialView(dialCtx, fgColor, dialType, dialBase, dialBase);
        RelativeLayout.LayoutParams dialLp = new RelativeLayout.LayoutParams(dialBase, dialBase);
        weekDial.setLayoutParams(dialLp);
        dialLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        weekDial.setBackgroundColor(Color.parseColor("#00" + fgColor));
        weekDial.setY(topOffset);
        Launcher.viewRegistry.weekDial = weekDial;
        // The ring and the clock text are a third of the width wide, 360 for 1080, and the text
        // row is a tenth high, 108.
        int inner = screenW / 3;
        View innerView = new DialRingView(dialCtx, inner, inner);
        RelativeLayout.LayoutParams innerLp = new RelativeLayout.LayoutParams(inner, inner);
        innerView.setLayoutParams(innerLp);
        innerLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        innerView.setBackgroundColor(Color.TRANSPARENT);
        weekDial.addView(innerView);
        int itemHeight = screenW / 10;
        Typeface tType = Launcher.instance.getTypeface();
        ClockTextView time = new ClockTextView(dialCtx);
        time.timeFormat = "";
        time.hourText = "";
        time.minuteText = "";
        time.amPmText = "";
        time.attached = false;
        time.context = dialCtx;
        time.typeface = tType;
        // With 360 and 108, the baseline offset is 12, the text size 45, and the straight text
        // path crosses the full width at y = 72, since itemHeight * 2 / 3 uses integer division.
        if (inner != 0 || itemHeight != 0) {
            time.baselineOffset = inner / 30;
            (time.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG)).setStyle(Paint.Style.FILL);
            time.textPaint.setColor(Color.WHITE);
            time.textPaint.setTextAlign(Paint.Align.CENTER);
            time.textPaint.setTextSize(inner / 8);
            Path path = time.textPath = new Path();
            float baseline = itemHeight * 2 / 3;
            path.moveTo(0.0F, baseline);
            time.textPath.lineTo(inner, baseline);
        }
        // The same listener class as the battery gauge, with last argument 1 instead of 0.
        time.setOnTouchListener(new DialSwipeListener(time, dialCtx, inner, itemHeight, dialCtx, 1));
        RelativeLayout.LayoutParams timeLp = new RelativeLayout.LayoutParams(inner, itemHeight);
        time.setLayoutParams(timeLp);
        timeLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        time.setBackgroundColor(Color.parseColor("#00" + fgColor));
        // Below the dial centre by a third of the inner size minus the margin: 120 - 20 = 100 for
        // a margin of 20.
        time.setY(inner / 3 - Launcher.instance.margin);
        Launcher.viewRegistry.clockText = time;
        weekDial.addView(time);
        dialRoot.addView(weekDial);

        // App list entries 0 to 3 form a zig-zag: 0 and 2 high near the edges, 1 and 3 lower and
        // nearer the middle. Each slot is added only when hasApp reports an entry at that index,
        // so a short list leaves later slots empty.
        Launcher appLauncher = Launcher.instance;
        List appList = appLauncher.appList;
        int width = appLauncher.screenWidth;
        int height = appLauncher.screenHeight;
        int[] extra = new int[0];
        int iw = width / 8;
        // Multiplying by 100 and then dividing by 100 leaves iw unchanged for normal widths, so
        // the icons are square.
        int ih = iw * 100 / 100;
        int quarter = width / 4;
        int leftX = width / 20;
        int topY = quarter / 10;
        // For 1080 the icons are 135 square, the high slots sit at y 27 and the low ones at 135; x
        // is 54 for slot 0, 270 for slot 1, 900 for slot 2 and 720 - 67 = 653 for slot 3.
        IconConfig config0 = createIconConfig(iw, ih, leftX, topY, extra);
        if (LabelUtils.hasApp(0, appList)) {
            this.bottomLayout.addView(LabelUtils.createAppView(appList, 0, config0));
        }
        int bottomY = quarter / 2;
        IconConfig config1 = createIconConfig(iw, ih, quarter, bottomY, extra);
        if (LabelUtils.hasApp(1, appList)) {
            this.bottomLayout.addView(LabelUtils.createAppView(appList, 1, config1));
        }
        IconConfig config2 = createIconConfig(iw, ih, width - width / 6, topY, extra);
        if (LabelUtils.hasApp(2, appList)) {
            this.bottomLayout.addView(LabelUtils.createAppView(appList, 2, config2));
        }
        int thirdX = width - width / 3;
        int halfIcon = iw / 2;
        IconConfig config3 = createIconConfig(iw, ih, thirdX - halfIcon, bottomY, extra);
        if (LabelUtils.hasApp(3, appList)) {
            this.bottomLayout.addView(LabelUtils.createAppView(appList, 3, config3));
        }

        Context labelCtx = this.context;
        Typeface labelType = Launcher.instance.getTypeface();
        ShortcutLabelView shortcutLabel = new ShortcutLabelView(labelCtx);
        shortcutLabel.labelText = "";
        shortcutLabel.attached = false;
        shortcutLabel.typeface = labelType;
        shortcutLabel.colorHex = fgColor;
        shortcutLabel.c = labelCtx;
        // With a zero icon width, the paint, path and text are not assigned here and the label
        // stays empty.
        if (iw != 0) {
            shortcutLabel.labelWidth = iw;
            shortcutLabel.viewSize = iw;
            shortcutLabel.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            shortcutLabel.curvePath = new Path();
            // The text runs along the label's middle line, as on the widget page's title.
            shortcutLabel.curvePath.moveTo(0.0F, iw / 2.0F);
            shortcutLabel.curvePath.lineTo(iw, iw / 2.0F);
            // The apps string is cut with a trailing ellipsis to 90 percent of the width, 121
            // pixels for a 135 icon; no text size is set here, so the paint's own size decides
            // where the cut falls.
            shortcutLabel.labelText = (String) TextUtils.ellipsize(shortcutLabel.getResources().getString(R.string.apps), shortcutLabel.textPaint, iw * 90 / 100,
                    TextUtils.TruncateAt.END);
        }
        shortcutLabel.setOnTouchListener(new DialTouchListener(shortcutLabel, labelCtx, iw, iw, 1));
        RelativeLayout.LayoutParams shortcutLp = new RelativeLayout.LayoutParams(iw, iw);
        shortcutLabel.setLayoutParams(shortcutLp);
        shortcutLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        shortcutLabel.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.register(shortcutLabel);
        // Twice the margin below the low icon row: 40 + 135 = 175 for 1080 and a margin of 20.
        shortcutLabel.setY(Launcher.instance.margin * 2 + bottomY);
        this.bottomLayout.addView(shortcutLabel);

        // The bottom row is a sixth of the screen height, pinned to the parent bottom.
        // It repeats the upper zig-zag for slots 4 to 7.
        int rowHeight = height / 6;
        Launcher rowLauncher = Launcher.instance;
        int rowWidth = rowLauncher.screenWidth;
        int rowMargin = rowLauncher.margin;
        // Always added to rootLayout, whether or not a dock strip was passed.
        RelativeLayout bottomRowLayout = new RelativeLayout(ctx);
        RelativeLayout.LayoutParams rowLp = new RelativeLayout.LayoutParams(rowWidth, rowHeight);
        bottomRowLayout.setLayoutParams(rowLp);
        rowLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomRowLayout.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(bottomRowLayout);
        int[] rowExtra = new int[0];
        int rowLeftX = rowWidth / 20;
        int rowTopY = rowHeight / 10;
        // For a height of 1920 and a margin of 20, the row is 320 tall; the high slots sit at y 32
        // and the low slots at 40 + 106 = 146.
        IconConfig config4 = createIconConfig(iw, iw, rowLeftX, rowTopY, rowExtra);
        if (LabelUtils.hasApp(4, appList)) {
            bottomRowLayout.addView(LabelUtils.createAppView(appList, 4, config4));
        }
        int rowQuarterX = rowWidth / 4;
        int rowLowY = rowMargin * 2 + rowHeight / 3;
        IconConfig config5 = createIconConfig(iw, iw, rowQuarterX, rowLowY, rowExtra);
        if (LabelUtils.hasApp(5, appList)) {
            bottomRowLayout.addView(LabelUtils.createAppView(appList, 5, config5));
        }
        IconConfig config6 = createIconConfig(iw, iw, rowWidth - rowWidth / 6, rowTopY, rowExtra);
        if (LabelUtils.hasApp(6, appList)) {
            bottomRowLayout.addView(LabelUtils.createAppView(appList, 6, config6));
        }
        IconConfig config7 = createIconConfig(iw, iw, rowWidth - rowWidth / 3 - halfIcon, rowLowY, rowExtra);
        if (LabelUtils.hasApp(7, appList)) {
            bottomRowLayout.addView(LabelUtils.createAppView(appList, 7, config7));
        }
        // The dock strip passed in is not part of this tree; only its children were added here.
        return rootLayout;
    }

    /**
     * Builds a theme-coloured icon a fifth by a sixth of the screen width, 216 by 180 for 1080,
     * registers it and returns it with no parent. The size is read twice from Launcher.instance
     * with the same formulas, so the view and its layout agree unless the width changes between
     * reads.
     */
    public final PathIconView buildHomeButton() {
        Context context = this.context;
        String iconColor = Launcher.instance.getThemeColor();
        int screenW = Launcher.instance.screenWidth;
        int iconWidth = screenW / 5;
        int iconHeight = screenW / 6;
        PathIconView homeButton = new PathIconView(iconWidth, iconHeight, 1, context, iconColor);
        int screenW2 = Launcher.instance.screenWidth;
        int iconWidth2 = screenW2 / 5;
        int iconHeight2 = screenW2 / 6;
        homeButton.setLayoutParams(new RelativeLayout.LayoutParams(iconWidth2, iconHeight2));
        homeButton.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.register(homeButton);
        return homeButton;
    }
}

/*
 * Gives full-screen pages one set of sizes, colours and settings, read from the launcher once when
 * the page object is created. Later theme changes do not reach an existing page. Calls must go in
 * order: construct, then initLayout() (or prepare() alone for a page with no header), and only
 * then setTitle(), which needs titleView.
 */
package base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lwsipl.hitech.stunninglauncher.Launcher;
import com.lwsipl.hitech.stunninglauncher.R;

import y6.FontStyle;
import y6.LabelUtils;

/**
 * Shared base of the full-screen pages (AnimationPage, IconStyleState). The constructor copies the
 * sizes, colours and settings of Launcher.instance; prepare() makes the black root view and
 * initLayout() adds the header bar with the back button and the title.
 */
public class BaseFragment {
    public Launcher launcher;
    public Context context;
    public Activity activity;
    public int screenWidth, screenHeight, unit;
    /** Height of the header bar: 6% of the screen height, e.g. 140 at 2340. */
    public int headerHeight;
    /** Base padding of the page's cells: a unit and a quarter, e.g. 25 at 1080. */
    public int baseSize;
    /** Offset of the page content below the top edge; a quarter more of it puts the content under the header. */
    public int topOffset;
    public RelativeLayout rootView;
    /**
     * The colours are hex strings without '#'; the page prefixes '#' when parsing them.
     */
    public String themeHex, activeColor, inactiveColor, panelColor, loadingColor;
    public int textColor;
    public Typeface typeface;
    /**
     * settings and prefs are the same FontStyle.instance object.
     */
    public FontStyle settings, prefs;
    public ImageView backButton;
    /** The header's back button (the same view as backButton once initLayout ran). */
    public View headerButton;
    public TextView titleView;
    public int previewStyle;
    /** The two hex colours (no '#') that the page's gradient bar blends. */
    public String[] gradientSource;

    public BaseFragment() {
        launcher = Launcher.instance;
        context = launcher;
        activity = launcher;
        screenWidth = launcher.screenWidth;
        screenHeight = launcher.screenHeight;
        unit = launcher.unit;
        headerHeight = screenHeight * 6 / 100;
        baseSize = unit * 5 / 4;
        // With the 140-px header of the example, this gives 112.
        topOffset = headerHeight * 4 / 5;
        settings = FontStyle.instance;
        prefs = FontStyle.instance;
        themeHex = launcher.getThemeColor();
        // activeColor starts out as the theme colour.
        activeColor = themeHex;
        inactiveColor = "787878";
        panelColor = "181818";
        loadingColor = "ffffff";
        textColor = launcher.getTextColor();
        typeface = launcher.getTypeface();
        previewStyle = 0;
        // Built from the values just set, so the bar blends the theme colour into the panel
        // colour.
        gradientSource = new String[]{themeHex, panelColor};
    }

    /** Creates the page's root view: full screen, black. */
    public void prepare() {
        rootView = new RelativeLayout(context);
        rootView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        rootView.setBackgroundColor(Color.BLACK);
    }

    /** prepare() plus a header bar in the theme colour holding the back button and the title. */
    public void initLayout() {
        // initLayout() calls prepare() itself. Calling prepare() again afterwards would replace
        // rootView and drop the header.
        prepare();
        LinearLayout headerLayout = new LinearLayout(context);
        headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, headerHeight));
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setBackgroundColor(Color.parseColor("#" + themeHex));
        rootView.addView(headerLayout);

        // A quarter of the header height on every side, e.g. 35 px on a 140-px button, leaves a
        // 70-px icon.
        int padding = headerHeight / 4;
        backButton = new ImageView(context);
        backButton.setLayoutParams(new LinearLayout.LayoutParams(headerHeight, headerHeight));
        backButton.setImageResource(R.drawable.ic_back);
        backButton.setPadding(padding, padding, padding, padding);
        headerLayout.addView(backButton);
        headerButton = backButton;

        titleView = new TextView(context);
        // The title is as wide as the screen minus two header heights, which leaves the back
        // button's width free on the right too. Its centred text then lands at the screen's
        // centre: on a 1080-px screen with a 140-px header it spans 140 to 940, centred at 540.
        titleView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - headerHeight * 2, headerHeight));
        titleView.setGravity(Gravity.CENTER);
        LabelUtils.styleText(titleView, 18, textColor, loadingColor, typeface, Typeface.BOLD);
        headerLayout.addView(titleView);
    }

    public void setTitle(String title) {
        // Needs initLayout() to have run first; before that, titleView is null.
        titleView.setText(title);
    }
}

/*
 * Builds the theme list screen and its colour page. build() puts a pager on a black full-screen
 * root and gives the pager an adapter over this object. buildPage() stacks a title, a grid of
 * preset colour swatches and an entry that opens the pager animation page in a centred column.
 * Picking a swatch writes the colour straight to the launcher's theme colour, with no confirm
 * step.
 */
package app.themes;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lwsipl.hitech.stunninglauncher.Launcher;
import com.lwsipl.hitech.stunninglauncher.R;

import java.util.ArrayList;

import app.animation.AnimationPage;
import app.animation.PagerView;
import app.ui.iconpack.ColorGridView;
import app.ui.iconpack.PageDecorHelper;
import pager.LauncherPagerAdapter;
import y6.LabelUtils;

/**
 * The theme list, opened from the settings cell and by a long press: a pager of two pages, the
 * theme colours (page 1) and the icon style previews.
 */
public final class ThemeListState {
    public final ArrayList themePages = new ArrayList();

    /** page 0: the list screen; 1: its theme colour page. */
    public ThemeListState(int page) {
    }

    /** The full-screen list: its pages in a pager. */
    public final View build() {
        Launcher launcher = Launcher.instance;
        RelativeLayout root = new RelativeLayout(launcher);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.setBackgroundColor(Color.BLACK);
        PagerView pager = new PagerView(launcher);
        pager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        pager.setId(View.generateViewId());
        pager.setAdapter(new LauncherPagerAdapter(this));
        root.addView(pager);
        return root;
    }

    /** The theme colour page: a tap on a preset colour makes it the launcher's theme colour. */
    public final RelativeLayout buildPage() {
        Launcher launcher = Launcher.instance;
        int width = launcher.screenWidth;
        RelativeLayout page = new RelativeLayout(launcher);
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout column = new LinearLayout(launcher);
        RelativeLayout.LayoutParams columnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        columnParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        column.setLayoutParams(columnParams);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        page.addView(column);

        TextView title = new TextView(launcher);
        title.setText(R.string.color);
        title.setGravity(Gravity.CENTER);
        LabelUtils.styleText(title, 18, launcher.getTextColor(), "ffffff", launcher.getTypeface(), Typeface.BOLD);
        title.setPadding(0, 0, 0, launcher.unit * 2);
        column.addView(title);

        // Seven swatches a row, as in the icon style editor.
        float margin = 0.028F * width;
        // The margin is 2.8% of the screen width. On a 1080-px screen it is 30.24, so the grid is
        // 1019 px wide and each swatch is (int) ((1019 - 181.44) / 7) = 119 px, which leaves room
        // for seven swatches and six gaps.
        int gridWidth = (int) (width - 2.0F * margin);
        int itemWidth = (int) ((gridWidth - 6.0F * margin) / 7.0F);
        // Rounds the row count up: 14 presets give (14 + 6) / 7 = 2 rows, and 15 would give 3.
        int rows = (PageDecorHelper.presetColors.size() + 6) / 7;
        ColorGridView grid = new ColorGridView(launcher, itemWidth, margin);
        // The height is one margin above each row plus one below the last. With the numbers above
        // that is (int) (30.24 * 3 + 119 * 2) = 328 px, which ColorPickerRow reads back as two
        // rows.
        grid.setLayoutParams(new LinearLayout.LayoutParams(gridWidth, (int) (margin * (rows + 1) + itemWidth * rows)));
        // Marks the current theme colour. The grid compares case-insensitively, so a lower-case
        // theme value still matches the upper-case presets.
        grid.setColorCode(launcher.getThemeColor());
        // By the time the listener runs, the grid has already stored the tapped pair.
        // ColorGridView pairs each colour with itself, so colorCode[0] is the tapped colour.
        grid.setOnColorSelectListener(v -> Launcher.instance.setThemeColor(grid.colorCode[0]));
        column.addView(grid);

        TextView animationEntry = new TextView(launcher);
        // Half the screen wide and an eighth of it tall, e.g. 540 by 135 px on a 1080-px screen.
        LinearLayout.LayoutParams entryParams = new LinearLayout.LayoutParams(width / 2, width / 8);
        entryParams.topMargin = launcher.unit * 3;
        animationEntry.setLayoutParams(entryParams);
        animationEntry.setGravity(Gravity.CENTER);
        animationEntry.setText(R.string.pager_animation);
        LabelUtils.styleText(animationEntry, 14, launcher.getTextColor(), "ffffff", launcher.getTypeface(), Typeface.NORMAL);
        LabelUtils.setRoundedBackground(animationEntry, "262626", "ffffff", 2, width / 16);
        animationEntry.setOnClickListener(v -> {
            // A new AnimationPage is built each time the entry is tapped.
            Launcher.instance.openPage(new AnimationPage().buildView());
        });
        column.addView(animationEntry);
        return page;
    }
}

/*
 * Robolectric tests of the icon-style previews and their editor. The theme list's second page
 * shows one preview per style, and a tap opens an editor whose tabs hold colour pickers, a
 * gradient preview or a padding slider. Saving writes the style, colours, gradient and padding
 * through FontStyle; back and home must leave without saving and set the bar colours back to
 * black. The helpers walk the view tree by child index and feed lifts straight to pickers, so they
 * depend on the layouts keeping these positions. The last test draws a camera icon into a bitmap
 * and counts pixel colours.
 */
package com.lwsipl.hitech.stunninglauncher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.*;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.animation.PagerView;
import app.iconbase.IconView;
import app.icons.CameraIcon;
import app.themelist.ThemeListBuilder;
import app.themes.ThemeListState;
import app.ui.iconpack.*;
import model.ColorConfig;
import pager.LauncherPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import y6.FontStyle;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class IconStyleTest {
    /** Opens the theme list; returns the state of the previews on its page 2. */
    private static HomePageState openPreviews(Launcher launcher) {
        launcher.openThemeList();
        // Child 1 of the page host, above the home page at 0.
        ViewGroup list = (ViewGroup) launcher.pageHost.getChildAt(1);
        LauncherPagerAdapter adapter = (LauncherPagerAdapter) ((PagerView) list.getChildAt(0)).getAdapter();
        // Checks that the preview pager sits on the theme list's second page, index 1 of
        // themePages.
        assertSame(((ThemeListState) adapter.owner).themePages.get(1), ThemeListBuilder.shown.pager.getParent());
        // The adapter's owner is the state that built the previews.
        return (HomePageState) ((LauncherPagerAdapter) ThemeListBuilder.shown.pager.getAdapter()).owner;
    }

    /** Taps preview i; returns the editor it opened. */
    private static IconStyleState openEditor(Launcher launcher, HomePageState previews, int i) {
        ((ViewGroup) previews.pages.get(i)).getChildAt(0).performClick();
        // 100 ms lets the editor's posted setup run; the editor registers itself as back handler.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return (IconStyleState) launcher.backHandler;
    }

    /** The picker or slider on the editor's page of tab i. */
    private static View tabPage(int i) {
        // colorHistory holds one page per tab, in tab order.
        return ((ViewGroup) IconStyleState.colorHistory.get(i)).getChildAt(0);
    }

    private static View find(View v, Class<?> type) {
        // Depth first: the first match in child order, or null when there is none.
        if (type.isInstance(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** A finger lifted on swatch x of a picker's first row, or at x on a slider. */
    private static void touch(View v, float x) {
        ColorPickerRow row = v instanceof ColorPickerRow ? (ColorPickerRow) v : null;
        // A lift alone, with no press before it, is what the pickers and slider must respond to.
        // For a row, swatch i is hit at (margin + itemWidth) * (i + 0.5): with margin 10 and
        // itemWidth 90, swatch 1 is at x 150, and y margin + 1 is just inside the first row.
        MotionEvent e = row == null ? MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, v.getHeight() / 2.0F, 0)
                : MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, (row.margin + row.itemWidth) * (x + 0.5F), row.margin + 1, 0);
        v.dispatchTouchEvent(e);
    }

    @Test
    public void previewsShowOnePagePerStyleInItsColours() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomePageState previews = openPreviews(launcher);
        assertEquals(6, ThemeListBuilder.shown.pager.getAdapter().getCount());
        for (int i = 0; i < 6; i++) {
            ColorConfig config = (ColorConfig) previews.themeConfigs.get(i);
            // Style numbers follow page order, 0 to 5.
            assertEquals(i, config.style);
            View page = (View) previews.pages.get(i);
            // a grid of 32 and a dock of 4: "camera" three times, the others placeholders
            assertEquals(3, LauncherTest.count(page, CameraIcon.class));
            // Three camera icons and 33 placeholders fill the 36 cells.
            assertEquals(33, LauncherTest.count(page, PageCellBuilder.PlainIcon.class));
            // The preview's icons hold the page's own config object, not a copy.
            assertSame(config, ((IconView) find(page, CameraIcon.class)).config);
        }
    }

    @Test
    public void everyPreviewOpensItsEditorWithOnePagePerTab() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomePageState previews = openPreviews(launcher);
        // The expected first-tab view for each style, 0 to 5.
        Class<?>[] band = {ColorGridView.class, ColorPickerRow.class, GradientPreviewView.class,
                ColorGridView.class, ColorGridView.class, ColorPickerRow.class};
        for (int i = 0; i < 6; i++) {
            IconStyleState editor = openEditor(launcher, previews, i);
            assertEquals(i, editor.colorConfig.style);
            // The editor works on a copy, so its edits do not reach the preview unless saved.
            assertNotSame(previews.themeConfigs.get(i), editor.colorConfig);
            assertEquals(editor.colorConfig.tabCount, IconStyleState.colorHistory.size());
            assertEquals(band[i], tabPage(0).getClass());
            // The editor is the third page, above home and the theme list.
            assertSame(editor.rootView, launcher.pageHost.getChildAt(2));
            // Each editor is closed before the next one opens, so the editor is always the third
            // page.
            launcher.onBackPressed();
        }
    }

    @Test
    public void aSingleStoredColourStillOpensTheEditor() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Fewer colours than the style uses; the editor must still open.
        FontStyle.instance.setIconColors(new String[]{"FFFFFF"});
        openEditor(launcher, openPreviews(launcher), 0);
        assertEquals(ColorGridView.class, tabPage(0).getClass());
    }

    @Test
    public void pickingColourAndPaddingThenSavingMakesTheStyleCurrent() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        IconStyleState editor = openEditor(launcher, openPreviews(launcher), 3);
        // Swatch 1 of the first tab's picker.
        touch(tabPage(0), 1);
        String picked = (String) PageDecorHelper.presetColors.get(1);
        // Both swatch grids take the pick at colors[1].
        assertEquals(picked, ((IconView) editor.firstSwatchGrid.icons.get(0)).config.colors[1]);
        assertEquals(picked, ((IconView) editor.secondSwatchGrid.icons.get(0)).config.colors[1]);
        // A quarter of the slider's width must map to a quarter of MAX_PADDING.
        touch(tabPage(2), tabPage(2).getWidth() / 4.0F);
        assertEquals(IconPaddingSlider.MAX_PADDING / 4, editor.colorConfig.extras);

        ((ViewGroup) editor.rootView.getChildAt(1)).getChildAt(2).performClick();
        // The save button is child 2 of the editor root's second child. The overlay shows while
        // the save is queued; idling the looper lets it finish.
        assertEquals(View.VISIBLE, editor.loadingOverlay.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        FontStyle prefs = FontStyle.instance;
        assertEquals(3, prefs.getCurrentIconStyle());
        // colors[0] keeps "000000"; only colors[1] was picked.
        assertArrayEquals(new String[]{"000000", picked}, prefs.getIconColors());
        assertArrayEquals(editor.colorConfig.gradients[0], prefs.getIconGradient());
        assertEquals(IconPaddingSlider.MAX_PADDING / 4, prefs.getIconExtras());
        assertNull(launcher.backHandler);
        // Saving closes the editor but keeps the theme list open.
        assertEquals(2, launcher.pageHost.getChildCount());
        // The previews move to the saved style's page.
        assertEquals(3, ThemeListBuilder.shown.pager.getCurrentItem());

        // reopened, the previews start at the saved style and show its saved settings
        launcher.onBackPressed();
        // Reopened after back, the previews must start on style 3 with the saved colour and
        // padding.
        ColorConfig shown = (ColorConfig) openPreviews(launcher).themeConfigs.get(3);
        assertEquals(3, ThemeListBuilder.shown.pager.getCurrentItem());
        assertEquals(picked, shown.colors[1]);
        assertEquals(IconPaddingSlider.MAX_PADDING / 4, shown.extras);
    }

    @Test
    public void selectingATabRecoloursItsBubbleAndSendsPicksToItsKey() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        IconStyleState editor = openEditor(launcher, openPreviews(launcher), 0);
        TabLayout tabs = (TabLayout) find(editor.rootView, TabLayout.class);
        tabs.getTabAt(1).view.performClick();
        // Tab 1's picks go to the "BG_COLOR" key.
        assertEquals("BG_COLOR", editor.activeColorKey);
        for (int i = 0; i < 2; i++) {
            View bubble = ((ViewGroup) tabs.getTabAt(i).customView).getChildAt(0);
            // Only the selected tab's bubble is filled; the other is transparent, colour 0.
            assertEquals(i == 1 ? 0xFF181818 : 0, ((GradientDrawable) bubble.getBackground()).getColor().getDefaultColor());
        }
        String icon = editor.colorConfig.colors[1];
        touch(tabPage(1), 2);
        // The pick lands in colors[0]; the colour at colors[1] is kept.
        assertArrayEquals(new String[]{(String) PageDecorHelper.presetColors.get(2), icon}, editor.colorConfig.colors);
    }

    @Test
    public void backAndHomeLeaveWithoutSavingAndRestoreBlackBars() {
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = controller.get();
        HomePageState previews = openPreviews(launcher);
        IconStyleState editor = openEditor(launcher, previews, 1);
        touch(tabPage(0), 3);
        // In style 1, tab 0 offers preset gradients; swatch 3 sets gradients[0].
        assertArrayEquals((String[]) PageDecorHelper.presetGradients.get(3), editor.colorConfig.gradients[0]);
        // Set to red first, so the black after closing shows the editor set it.
        launcher.getWindow().setNavigationBarColor(Color.RED);
        editor.backButton.performClick();
        assertEquals(Color.BLACK, launcher.getWindow().getNavigationBarColor());
        assertEquals(2, launcher.pageHost.getChildCount());
        // Both values are zero or more, so a sum of 0 shows that no gradient was saved and the
        // style stayed 0.
        assertEquals(0, FontStyle.instance.getIconGradient().length + FontStyle.instance.getCurrentIconStyle());

        openEditor(launcher, previews, 1);
        launcher.getWindow().setStatusBarColor(Color.RED);
        // A HOME intent closes both the editor and the theme list, leaving only the home page.
        controller.newIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        assertEquals(Color.BLACK, launcher.getWindow().getStatusBarColor());
        assertEquals(1, launcher.pageHost.getChildCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cameraIconDrawsFilledWithGradientAndAsOutline() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        int[] white = new int[4], red = new int[4];
        // Styles 0, 1 and 3 index the count arrays of size 4; the checks below treat 0 as filled,
        // 1 as gradient and 3 as outline.
        for (int style : new int[]{0, 1, 3}) {
            // White at colors[1] is what the glyph is counted by, and the red end of the
            // red-to-blue gradient is what the gradient style is counted by.
            CameraIcon icon = new CameraIcon(launcher, new ColorConfig(style, new String[]{"000000", "FFFFFF"},
                    new String[][]{{"FF0000", "0000FF"}}, 15, new java.util.HashMap()));
            icon.layout(0, 0, 200, 200);
            Bitmap bm = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            icon.draw(new Canvas(bm));
            int[] px = new int[200 * 200];
            bm.getPixels(px, 0, 200, 0, 0, 200, 200);
            for (int p : px) {
                if (p == Color.WHITE) white[style]++;
                // Loose bounds, so blended pixels near the gradient's red end count, while pure
                // white and pure blue do not.
                if (Color.red(p) > 150 && Color.green(p) < 60 && Color.blue(p) < 150) red[style]++;
            }
        }
        // filled: the glyph in the icon colour; outline: less of it; gradient: the body in the gradient
        assertTrue(white[0] > white[3] && white[3] > 0);
        // Neither the filled nor the outline style may show the gradient.
        assertEquals(0, red[0] + red[3]);
        assertTrue(red[1] > 0 && white[1] < white[0]);
    }
}

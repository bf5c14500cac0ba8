/*
 * Collects what the style preview pager needs: the launcher as context, the screen size as page
 * size, and one ColorConfig per icon style, all built at construction. Each config is made from
 * the style number, some colour strings, a gradient pair, a number and the ordered tab keys of
 * that style's editor.
 */
package app.ui.iconpack;

import android.content.Context;

import com.lwsipl.hitech.stunninglauncher.Launcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import model.ColorConfig;

/**
 * The icon style previews: one page per style, each a home screen drawn in that style.
 */
public final class HomePageState {
    public final Context context;
    public final ArrayList pages = new ArrayList();
    /** One config per style, index = style. */
    public final ArrayList themeConfigs = new ArrayList();
    public final int pageCount;
    public final int pageWidth, pageHeight;

    public HomePageState() {
        context = Launcher.instance;
        pageWidth = Launcher.instance.screenWidth;
        pageHeight = Launcher.instance.screenHeight;
        // 0 filled, 1 gradient, 2 two-colour gradient, 3 outline on a gradient tile,
        // 4 gradient with its own icon colour, 5 outline in a gradient.
        themeConfigs.add(new ColorConfig(0, new String[]{"262626", "FFFFFF"}, new String[][]{{"00FFFF", "FF00FF"}}, 15,
                tabs("ICON_COLOR", "BG_COLOR", "ICON_PADDING")));
        themeConfigs.add(new ColorConfig(1, new String[]{"1A1A1A", "FFFFFF"}, new String[][]{{"FF8000", "FF0080"}}, 15,
                tabs("ICON_COLOR", "BG_COLOR", "ICON_PADDING")));
        themeConfigs.add(new ColorConfig(2, new String[]{"000000", "00FFFF", "8000FF"}, new String[][]{{"00FFFF", "8000FF"}}, 15,
                tabs("ICON_COLOR", "ICON_PADDING")));
        themeConfigs.add(new ColorConfig(3, new String[]{"000000", "00FF00"}, new String[][]{{"303030", "101010"}}, 15,
                tabs("ICON_COLOR", "BG_GRADIENT", "ICON_PADDING")));
        themeConfigs.add(new ColorConfig(4, new String[]{"202020", "FFFFFF"}, new String[][]{{"FFFF00", "FF0000"}}, 15,
                tabs("ICON_COLOR", "ICON_GRADIENT", "BG_COLOR", "ICON_PADDING")));
        themeConfigs.add(new ColorConfig(5, new String[]{"000000", "FFFFFF"}, new String[][]{{"00FFFF", "FF00FF"}}, 15,
                tabs("ICON_COLOR", "BG_COLOR", "ICON_PADDING")));
        // Counted after the adds, so a new style needs only one more add above; with the six
        // shown, pageCount is 6.
        pageCount = themeConfigs.size();
    }

    /**
     * Keys each name by its position, so tabs("ICON_COLOR", "ICON_PADDING") gives {0=ICON_COLOR,
     * 1=ICON_PADDING}. The integer keys let a caller look up a tab by its index.
     */
    private static Map tabs(String... names) {
        Map map = new HashMap();
        for (int i = 0; i < names.length; i++) {
            map.put(i, names[i]);
        }
        return map;
    }
}

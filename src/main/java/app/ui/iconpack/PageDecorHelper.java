/*
 * Static lists and view factories shared by the icon style screens. The colour lists are built
 * once, in the class initializer or by the fill methods, as six-digit upper-case hex strings
 * without '#'. The pickers prefix '#' before passing them to Color.parseColor. The frame and bar
 * factories create views on Launcher.instance with RelativeLayout parameters, so they belong
 * inside a RelativeLayout.
 */
package app.ui.iconpack;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.lwsipl.hitech.stunninglauncher.Launcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shared data and decorations of the icon style screens: the preset colours, the preset
 * gradients, the names of the preview icons, and the phone frame and top bar around a preview.
 */
public final class PageDecorHelper {
    /** Preset colours (upper-case RRGGBB) of the colour grids and the theme colour page. */
    public static final ArrayList presetColors = new ArrayList(Arrays.asList(
            "00FF00", "00FFFF", "0080FF", "8000FF", "FF00FF", "FF0080", "FF0000",
            "FF8000", "FFFF00", "80FF00", "FFFFFF", "A0A0A0", "404040", "008080"));

    /** Preset gradients (String[] of two RRGGBB colours) of the gradient pickers. */
    public static final ArrayList presetGradients = new ArrayList();

    static {
        for (int i = 0; i < 14; i++) {
            // Fourteen hues about 25.7 degrees apart. Each gradient ends 70 degrees further round,
            // wrapped past 360, so i = 13 starts at 334.3 and ends at 44.3.
            float hue = i * 360.0F / 14;
            presetGradients.add(new String[]{hueColor(hue), hueColor((hue + 70.0F) % 360.0F)});
        }
    }

    private static String hueColor(float hue) {
        // Masking drops the alpha byte, and %06X pads to six upper-case digits: 0xFFFF0000 &
        // 0xFFFFFF is 0xFF0000, written "FF0000".
        return String.format("%06X", Color.HSVToColor(new float[]{hue, 0.85F, 1.0F}) & 0xFFFFFF);
    }

    /** Sixty colours round the colour wheel, for the editor's preview icons. */
    public static void fillColors(List list) {
        for (int i = 0; i < 60; i++) {
            // Six-degree steps cover the wheel once without repeating 0 and 360.
            list.add(hueColor(i * 6.0F));
        }
    }

    /** The preview icons' names: four for the dock, then rows of four. */
    public static void fillIconNames(List list) {
        // Thirty-six names, nine rows of four. "camera" appears three times, and those are the
        // only entries that PageCellBuilder.createIcon draws as a camera.
        list.addAll(Arrays.asList(
                "phone", "messages", "camera", "browser",
                "contacts", "gallery", "clock", "calendar",
                "music", "maps", "mail", "settings",
                "camera", "notes", "weather", "calculator",
                "files", "video", "store", "radio",
                "recorder", "compass", "news", "podcasts",
                "translate", "wallet", "health", "books",
                "games", "chat", "camera", "photos",
                "tv", "alarm", "search", "fitness"));
    }

    /** A rounded phone outline of the given size. */
    public static View createFrame(int width, int height) {
        View frame = new View(Launcher.instance);
        frame.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        GradientDrawable outline = new GradientDrawable();
        outline.setColor(Color.TRANSPARENT);
        // The stroke is a sixtieth of the width but at least 2 px; a 600-px frame gets a 10-px
        // stroke and a 60-px corner radius.
        outline.setStroke(Math.max(2, width / 60), Color.parseColor("#707070"));
        outline.setCornerRadius(width / 10.0F);
        frame.setBackground(outline);
        return frame;
    }

    /** A rounded bar, centred across the top of a frame. */
    public static View createBar(int width, int height) {
        View bar = new View(Launcher.instance);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bar.setLayoutParams(params);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor("#303030"));
        shape.setCornerRadius(height / 2.0F);
        bar.setBackground(shape);
        return bar;
    }
}

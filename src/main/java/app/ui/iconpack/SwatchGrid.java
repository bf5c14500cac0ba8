/*
 * Builds rows of four PlainIcons, one per entry in colors, and keeps them in icons so that
 * applyConfig can later point them all at a new config and redraw. The list always sets how many
 * icons there are. Its values are used only when colorSource is not 0, and the shorter constructor
 * passes -1.
 */
package app.ui.iconpack;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.iconbase.IconView;
import model.ColorConfig;

/**
 * Icons in rows of four, drawn in a ColorConfig's style. Without a colour source each icon's
 * glyph takes its own colour from the list (a palette); with colour source 0 they all take the
 * config's icon colour (the dock).
 */
public final class SwatchGrid extends LinearLayout {
    public final ArrayList icons = new ArrayList();

    public SwatchGrid(Context context, int itemHeight, List colors, ColorConfig config) {
        this(context, itemHeight, colors, config, -1);
    }

    public SwatchGrid(Context context, int itemHeight, List colors, ColorConfig config, int colorSource) {
        super(context);
        setOrientation(VERTICAL);
        // Centres the icon vertically in its row: a 120-px row and an 80-px config item height
        // give 20 px above and below, and a taller config item gets no padding.
        int pad = Math.max(0, (itemHeight - config.itemHeight) / 2);
        LinearLayout row = null;
        for (int i = 0; i < colors.size(); i++) {
            if (i % 4 == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                row.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
                addView(row);
            }
            IconView icon = new PageCellBuilder.PlainIcon(context, config);
            // Zero width with weight 1 splits each row equally among the icons it holds, including
            // a short last row.
            icon.setLayoutParams(new LinearLayout.LayoutParams(0, itemHeight, 1.0F));
            icon.setPadding(0, pad, 0, pad);
            if (colorSource != 0) {
                icon.iconColor = (String) colors.get(i);
            }
            row.addView(icon);
            icons.add(icon);
        }
    }

    /** Redraws every icon with the given settings. */
    public void applyConfig(ColorConfig config) {
        for (Object icon : icons) {
            ((IconView) icon).config = config;
            ((IconView) icon).invalidate();
        }
    }
}

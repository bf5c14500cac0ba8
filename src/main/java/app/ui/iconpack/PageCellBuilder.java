/*
 * Holds the measurements and shared inputs of an icon style preview, and makes its icons.
 * measure() copies the context, settings, screen sizes and unit from the launcher. It must run
 * before createIcon, which passes that context and the colorConfig field to every icon it makes.
 * PlainIcon supplies a plain, a gradient-filled and an outlined drawing, and its onDraw hands over
 * to IconView's drawCurrentStyle.
 */
package app.ui.iconpack;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.LinearLayout;

import com.lwsipl.hitech.stunninglauncher.Launcher;

import java.util.ArrayList;

import app.iconbase.IconView;
import app.icons.CameraIcon;
import model.ColorConfig;
import y6.FontStyle;

/**
 * Sizes of one icon style preview, and its icons drawn in that style's colours.
 */
public final class PageCellBuilder {
    public Context context;
    public FontStyle settings;
    public ColorConfig colorConfig;
    public ArrayList iconNames;
    public int iconIndex;
    public int screenWidth, screenHeight, unit;
    public int cellWidth, cellHeight, frameWidth, frameHeight, previewWidth, previewHeight, gridWidth, iconSize;

    /** Takes the context, settings and screen sizes from the launcher. */
    public void measure() {
        Launcher launcher = Launcher.instance;
        context = launcher;
        settings = FontStyle.instance;
        screenWidth = launcher.screenWidth;
        screenHeight = launcher.screenHeight;
        unit = launcher.unit;
    }

    /** The named icon, size pixels square; a name with no drawing of its own gets a plain tile. */
    public IconView createIcon(int size, String name) {
        // Only "camera" gets a drawing of its own; every other name, and null, gets a PlainIcon.
        IconView icon = "camera".equals(name) ? new CameraIcon(context, colorConfig) : new PlainIcon(context, colorConfig);
        icon.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        return icon;
    }

    /** Placeholder glyph: a rounded square (with a dot in the icon colour when filled with the gradient). */
    public static final class PlainIcon extends IconView {
        public PlainIcon(Context context, ColorConfig config) {
            super(context, config);
        }

        @Override
        public void drawIcon(Canvas canvas) {
            // The corners are 20% of the icon size, as in the other two drawings, so all three
            // share one outline.
            canvas.drawRoundRect(bounds, size * 0.2F, size * 0.2F, paint);
        }

        @Override
        public void drawSelected(Canvas canvas) {
            // Passes the bottom-left and top-right corners of bounds, followed by 0 and 1.
            prepareLineGradient(bounds.left, bounds.bottom, bounds.right, bounds.top, 0, 1);
            paint.setShader(shader);
            canvas.drawRoundRect(bounds, size * 0.2F, size * 0.2F, paint);
            // A dot in the icon colour, as the camera's lens.
            paint.setShader(null);
            // The dot's radius is 15% of the size, e.g. 18 px on a 120-px icon.
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), size * 0.15F, paint);
        }

        @Override
        public void drawOutline(Canvas canvas) {
            float half = paint.getStrokeWidth() / 2.0F;
            // A stroke is centred on its path, so insetting by half its width keeps the whole
            // outline inside bounds.
            canvas.drawRoundRect(bounds.left + half, bounds.top + half, bounds.right - half, bounds.bottom - half, size * 0.2F, size * 0.2F, paint);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            drawCurrentStyle(canvas);
        }
    }
}

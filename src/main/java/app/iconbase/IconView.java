/*
 * The base class for drawn icons. onDraw lays a rounded tile centred in the padded area and works
 * out the glyph square, size, stroke unit and colour. Subclasses then call drawCurrentStyle, which
 * picks one of their three drawing methods from the config's style. gradientColors supplies the
 * two colours for the tile, the outline and the prepared shaders. prepareLineGradient must run
 * before prepareShineGradient for the sheen to be layered over the line gradient, and both leave
 * their result in shader for drawSelected.
 */
package app.iconbase;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import model.ColorConfig;

/**
 * An icon drawn in the style of its ColorConfig: a tile in the background colour (or the gradient
 * where the style edits a background gradient), and on it, inset by the padding, the glyph drawn
 * filled, with a gradient, or as an outline.
 */
public abstract class IconView extends View {
    /**
     * Read on every draw, so replacing it and invalidating restyles the icon.
     */
    public ColorConfig config;
    /** When set, the glyph takes this colour instead of the config's icon colour. */
    public String iconColor;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    /** The glyph's square; size is its side. */
    public final RectF bounds = new RectF();
    /**
     * Set by onDraw, and zero until the first draw.
     */
    public float size;
    /**
     * A hundredth of size: a 200 px glyph gives 2.
     */
    public float strokeUnit;
    /**
     * Hex digits without '#'; every use adds one in front.
     */
    public String hexColor = "FFFFFF";
    public String label = "";
    /** The gradient drawSelected fills with, made by prepareLineGradient and prepareShineGradient. */
    public Shader shader;
    /**
     * Kept so that a later shine can be layered over it. Nothing here ever clears it, so a shine
     * prepared later in the same view is layered over the last line gradient.
     */
    private Shader lineShader;
    private final Paint tilePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF tile = new RectF();

    public IconView(Context context, ColorConfig config) {
        super(context);
        this.config = config;
    }

    /** Filled glyph. */
    public abstract void drawIcon(Canvas canvas);

    /** Glyph filled with the style's gradient. */
    public abstract void drawSelected(Canvas canvas);

    /** Glyph as an outline. */
    public abstract void drawOutline(Canvas canvas);

    /** Draws the tile and sets bounds, size and hexColor; subclasses then call drawCurrentStyle. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The tile is the largest square that fits inside the padding, centred: 200 by 120 with no
        // padding gives a 120 square at left 40.
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float side = Math.min(w, h);
        float left = getPaddingLeft() + (w - side) / 2.0F;
        float top = getPaddingTop() + (h - side) / 2.0F;
        tile.set(left, top, left + side, top + side);
        // Cleared on every draw so a plain-colour tile does not keep the previous gradient.
        tilePaint.setShader(null);
        // The gradient tile is used when any of the config's tabs is named BG_GRADIENT.
        if (config.tabNames.containsValue("BG_GRADIENT")) {
            String[] gradient = gradientColors();
            tilePaint.setShader(new LinearGradient(tile.left, tile.top, tile.right, tile.bottom,
                    Color.parseColor("#" + gradient[0]), Color.parseColor("#" + gradient[1]), Shader.TileMode.CLAMP));
        } else {
            tilePaint.setColor(Color.parseColor("#" + config.colors[0]));
        }
        // The corner radius is a quarter of the side on both axes.
        canvas.drawRoundRect(tile, side * 0.25F, side * 0.25F, tilePaint);
        // extras is read as a percentage of the side: side 120 with extras 10 gives a 12 px inset
        // on each side and a 96 px glyph.
        float inset = side * config.extras / 100.0F;
        bounds.set(tile.left + inset, tile.top + inset, tile.right - inset, tile.bottom - inset);
        size = bounds.width();
        strokeUnit = size * 0.01F;
        // With only one colour, the glyph reuses the tile colour; otherwise colour 1 is the icon
        // colour.
        hexColor = iconColor != null ? iconColor : config.colors[config.colors.length > 1 ? 1 : 0];
    }

    /** Styles 1, 2 and 4 draw the glyph with a gradient, 3 and 5 as an outline (5 in the gradient), others filled. */
    public void drawCurrentStyle(Canvas canvas) {
        // reset clears any shader, stroke or colour that an earlier draw or a subclass left on the
        // shared paint. Antialiasing has to be set again because reset clears it too.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#" + hexColor));
        switch (config.style) {
            case 1:
            case 2:
            case 4:
                paint.setStyle(Paint.Style.FILL);
                drawSelected(canvas);
                break;
            case 3:
            case 5:
                paint.setStyle(Paint.Style.STROKE);
                // The outline width is 6% of the glyph: 96 px gives about 5.8 px.
                paint.setStrokeWidth(size * 0.06F);
                if (config.style == 5) {
                    String[] gradient = gradientColors();
                    paint.setShader(new LinearGradient(bounds.left, bounds.top, bounds.right, bounds.bottom,
                            Color.parseColor("#" + gradient[0]), Color.parseColor("#" + gradient[1]), Shader.TileMode.CLAMP));
                }
                drawOutline(canvas);
                break;
            default:
                paint.setStyle(Paint.Style.FILL);
                drawIcon(canvas);
                break;
        }
        // Reset again afterwards so this style's shader and stroke do not carry into other drawing
        // with the same paint.
        paint.reset();
        paint.setAntiAlias(true);
    }

    /** Style 2 runs from its icon colour to its third colour; the others use their first gradient. */
    public String[] gradientColors() {
        String[] colors = config.colors;
        // Style 2 with colours A, B, C gives B to C. With only A and B it gives B to B, which is a
        // flat colour.
        if (config.style == 2 && colors.length > 1) {
            return new String[]{colors[1], colors[colors.length > 2 ? 2 : 1]};
        }
        // A first gradient with fewer than two stops is skipped, and the result falls back to a
        // flat pair in hexColor, which is still FFFFFF before the first draw.
        if (config.gradients.length > 0 && config.gradients[0].length > 1) {
            return config.gradients[0];
        }
        return new String[]{hexColor, hexColor};
    }

    /** The gradient between colours first and second of gradientColors() along the given line. */
    public void prepareLineGradient(float x0, float y0, float x1, float y1, int first, int second) {
        String[] gradient = gradientColors();
        // first and second index the array that gradientColors returns, so with the two-colour
        // fallbacks they must be 0 or 1.
        lineShader = new LinearGradient(x0, y0, x1, y1, Color.parseColor("#" + gradient[first]),
                Color.parseColor("#" + gradient[second]), Shader.TileMode.CLAMP);
        shader = lineShader;
    }

    /** Lays a light sheen, from a paler first colour to a clear second one, over the line gradient. */
    public void prepareShineGradient(float x0, float y0, float x1, float y1, int first, int second) {
        String[] gradient = gradientColors();
        int start = Color.parseColor("#" + gradient[first]);
        // The pale stop is the first colour halfway to white at alpha 0x66: a red of 0x40 becomes
        // (64 + 255) / 2 = 159.
        int pale = Color.argb(0x66, (Color.red(start) + 255) / 2, (Color.green(start) + 255) / 2, (Color.blue(start) + 255) / 2);
        // Masking off the alpha keeps the second colour's hue but makes it fully transparent, so
        // the sheen fades out along the line.
        int clear = Color.parseColor("#" + gradient[second]) & 0x00FFFFFF;
        Shader shine = new LinearGradient(x0, y0, x1, y1, pale, clear, Shader.TileMode.CLAMP);
        // SRC_OVER draws the sheen on top of the line gradient. Without an earlier line gradient,
        // the sheen is used alone.
        shader = lineShader == null ? shine : new ComposeShader(lineShader, shine, PorterDuff.Mode.SRC_OVER);
    }
}

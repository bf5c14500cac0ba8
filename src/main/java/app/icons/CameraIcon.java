/*
 * Draws a camera glyph with the path, paint, bounds and size inherited from IconView, through
 * three drawing methods. The filled style builds the rounded body outline, adds a lens circle cut
 * out by even-odd filling, and paints a solid inner lens. The selected style builds the same body
 * and lens, fills them with the inherited shader after preparing two gradients, and adds the inner
 * lens in plain color. The outline style strokes rounded-corner lines with a label run along one
 * of them, a lens ring and a filled band across the top. All coordinates are fractions of size
 * offset from the bounds edges.
 */
package app.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.shapes.MathUtils;
import app.shapes.PathShapes;
import model.ColorConfig;
import app.iconbase.IconView;

import com.lwsipl.hitech.stunninglauncher.customkeyboard.DrawHelper;

public final class CameraIcon extends IconView {

	/**
	 * Resets path and traces the body from size fractions relative to bounds: the left side,
	 * curved shoulders up to the top hump, then the right side and rounded bottom corners before
	 * closing.
	 */
	private void buildBodyPath() {
		path.reset();
		PathShapes.moveToEdge(size, 0.19f, bounds.bottom, path, bounds.left);
		DrawHelper.moveTo(size, 0.34f, bounds.top, path, bounds.left);

		// Top-left corner curve with its control point on the left edge; for size 100 it ends at
		// left + 7, top + 25.
		path.quadTo(bounds.left, bounds.top + size * 0.34f - size*0.07f, bounds.left + size * 0.07f, bounds.top + size * 0.32f - size*0.07f);
		DrawHelper.lineTo(size, 0.07f, bounds.top + size * 0.32f, path, LayoutUtils.scaledX(bounds, 0.22f, bounds.left));

		float controlXCamera1 = LayoutUtils.scaledX(bounds, 0.27f, bounds.left);
		float controlYCamera1 = bounds.top + size * 0.32f - size*0.07f;
		float qEndX = LayoutUtils.scaledX(bounds, 0.29f, bounds.left);
		float qEndY = bounds.top + size * 0.15f;
		path.quadTo(controlXCamera1, controlYCamera1, qEndX, qEndY);

		float controlXCamera2 = LayoutUtils.scaledX(bounds, 0.3f, bounds.left);
		float controlYCamera2 = bounds.top + size * 0.1f;

		path.quadTo(controlXCamera2, controlYCamera2, bounds.left + size * 0.33f, bounds.top + size * 0.1f);

		DrawHelper.moveTo(size, 0.1f, bounds.top, path, bounds.left + size * 0.67f);

		// Right-side points scale by bounds.width() rather than size, so they mirror the left side
		// only when size equals the width.
		float controlXCamera3 = bounds.right - bounds.width() * 0.29f;
		float controlYCamera3 = bounds.top + size * 0.1f;

		float qEndX2 = bounds.right - bounds.width() * 0.28f;
		float qEndY2 = bounds.top + size * 0.15f;
		path.quadTo(controlXCamera3, controlYCamera3, qEndX2, qEndY2);

		float controlXCamera4 = bounds.right - bounds.width() * 0.26f;
		float controlYCamera4 = bounds.top + size * 0.25f;

		float qEndX3 = bounds.right - bounds.width() * 0.22f;
		float qEndY3 = bounds.top + size * 0.25f;
		DrawHelper.moveTo(size, 0.22f, bounds.top, path, bounds.right - bounds.width() * 0.26f);
		path.quadTo(controlXCamera4, controlYCamera4, qEndX3, qEndY3);

		float controlXCamera5 = bounds.right;
		float controlYCamera5 = bounds.top + size * 0.25f;

		float qEndX4 = bounds.right;
		float qEndY4 = bounds.top + size * 0.35f;
		DrawHelper.moveTo(size, 0.25f, bounds.top, path, bounds.right - bounds.width() * 0.09f);
		path.quadTo(controlXCamera5, controlYCamera5, qEndX4, qEndY4);
		DrawHelper.lineTo(size, 0.19f, bounds.bottom, path, bounds.right);

		float controlXCamera6 = bounds.right;
		float controlYCamera6 = bounds.bottom - size * 0.1f;

		float qEndX5 = bounds.right - size * 0.1f;
		float qEndY5 = bounds.bottom - size * 0.1f;
		// Rounded bottom-right corner: control on the right edge, ending 0.1 size in from both the
		// right and the bottom.
		path.quadTo(controlXCamera6, controlYCamera6, qEndX5, qEndY5);
		DrawHelper.lineTo(size, 0.1f, bounds.bottom, path, bounds.left + size * 0.1f);

		float controlXCamera7 = bounds.left;
		float controlYCamera7 = bounds.bottom - size * 0.1f;

		float qEndX6 = bounds.left;
		float qEndY6 = bounds.bottom - size * 0.19f;
		path.quadTo(controlXCamera7, controlYCamera7, qEndX6, qEndY6);
		// close joins the last point back to the start of the current contour.
		path.close();
	}

	@Override
	public void drawIcon(Canvas canvas) {
		// The lens circle is added after buildBodyPath, because buildBodyPath resets path and would
		// discard it.
		buildBodyPath();
		float lensCenterX = bounds.centerX();
		float lensCenterY = bounds.centerY() + size * 0.05f;
		float lensRadius = size * 0.25f;
		path.addCircle(lensCenterX, lensCenterY, lensRadius, Path.Direction.CW);
		// the lens ring is cut out of the body
		path.setFillType(Path.FillType.EVEN_ODD);
		canvas.drawPath(path, paint);

		float innerLensCenterX = bounds.centerX();
		float innerLensCenterY = bounds.centerY() + size * 0.05f;
		float innerLensRadius = size * 0.15f;
		// The solid inner lens has radius 0.15 inside the 0.25 cut-out ring, leaving a gap 0.1
		// size wide.
		canvas.drawCircle(innerLensCenterX, innerLensCenterY, innerLensRadius, paint);
	}

	/**
	 * Prepares two gradients through IconView helpers, applies the color, fills body and lens with
	 * the inherited shader, then draws a plain inner lens.
	 */
	@Override
	public void drawSelected(Canvas canvas) {
		float lineX = bounds.centerX();
		float lineStartY = bounds.bottom;
		float lineStopY = bounds.centerY() - size * 0.1f;
		// Vertical gradient line from the bottom edge up to 0.1 size above the center.
		prepareLineGradient(lineX, lineStartY, lineX, lineStopY, 0, 1);

		float shineLineX = bounds.centerX();
		float shineLineStartY = bounds.top;
		float shineLineStopY = bounds.bottom;
		prepareShineGradient(shineLineX, shineLineStartY, shineLineX, shineLineStopY, 0, 1);

		DrawHelper.applyColor(new StringBuilder("#"), hexColor, paint);
		buildBodyPath();

		// The lens x comes from LayoutUtils.computeX, which is also handed canvas, path and paint;
		// y and radius match drawIcon.
		float lensCenterX = LayoutUtils.computeX(canvas, path, paint, bounds);
		float lensCenterY = bounds.centerY() + size * 0.05f;
		float lensRadius = size * 0.25f;
		path.addCircle(lensCenterX, lensCenterY, lensRadius, Path.Direction.CW);
		paint.setShader(shader);
		canvas.drawPath(path, paint);

		// paint is reset so the shader set above does not carry into the inner lens or later
		// draws; anti-aliasing is turned back on because reset clears it.
		paint.reset();
		paint.setAntiAlias(true);
		paint.setColor(Color.parseColor("#" + hexColor));
		float innerLensX = bounds.centerX();
		float innerLensY = bounds.centerY() + size * 0.05f;
		float innerLensRadius = size * 0.15f;
		canvas.drawCircle(innerLensX, innerLensY, innerLensRadius, paint);
		paint.reset();
		paint.setAntiAlias(true);
	}

	/**
	 * strokeUnit is one percent of size and sets the corner curve sizes, so 6 units round each
	 * corner by 0.06 size.
	 */
	@Override
	public void drawOutline(Canvas canvas) {
		strokeUnit = size * 0.01f;

		DrawHelper.applyColor(new StringBuilder("#"), hexColor, paint);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);

		path.reset();
		// First contour starts near the right edge 0.315 size down and runs up, left across the
		// top, down the left side and right along the bottom.
		PathShapes.moveToScaled(size, 0.315f, bounds.top, path, bounds.right - size * 0.003f);
		path.rLineTo(0, -size * 0.026f);
		float controlPoint1X = 0;
		float controlPoint1Y = -strokeUnit * 6f;
		float endPoint1X = -strokeUnit * 6f;
		float endPoint1Y = -strokeUnit * 6f;
		path.rQuadTo(controlPoint1X, controlPoint1Y, endPoint1X, endPoint1Y);

		path.rLineTo(-size * 0.875f, 0);
		float controlPoint2X = -strokeUnit * 6f;
		float controlPoint2Y = 0;
		float endPoint2X = -strokeUnit * 6f;
		float endPoint2Y = strokeUnit * 6f;
		path.rQuadTo(controlPoint2X, controlPoint2Y, endPoint2X, endPoint2Y);

		path.rLineTo(0, size * 0.585f);
		float controlPoint3X = 0;
		float controlPoint3Y = strokeUnit * 6f;
		float endPoint3X = strokeUnit * 6f;
		float endPoint3Y = strokeUnit * 6f;
		path.rQuadTo(controlPoint3X, controlPoint3Y, endPoint3X, endPoint3Y);


		path.rLineTo(size * 0.460f, 0);

		String text = "#";

		// The label is laid along the path built so far, starting at the offset
		// MathUtils.textStartOffset computes for it.
		MathUtils.drawTextAlongPath(MathUtils.textStartOffset(canvas, path, paint, text), label, paint, path);

		float startX4 = bounds.right;
		PathShapes.moveToScaled(size, 0.45f, bounds.top, path, startX4 - size * 0.003f);
		path.rLineTo(0, size * 0.424f);

		float controlPoint4X = 0;
		float controlPoint4Y = strokeUnit * 6f;
		float endPoint4X = -strokeUnit * 6f;
		float endPoint4Y = strokeUnit * 6f;
		path.rQuadTo(controlPoint4X, controlPoint4Y, endPoint4X, endPoint4Y);

		// With size equal to width, the first bottom run ends at left + 0.522 size and this one at
		// left + 0.627, leaving a gap between them.
		path.rLineTo(-size * 0.310f, 0);
		canvas.drawPath(path, paint);

		float subArcRadius = size * 0.2f;
		float subArcCenterX = bounds.right - size * 0.5f;
		float subArcCenterY = bounds.top + size * 0.58f;
		// Lens ring of radius 0.2 size, 0.58 size below the top, centered horizontally when size
		// equals width.
		canvas.drawCircle(subArcCenterX, subArcCenterY, subArcRadius, paint);

		DrawHelper.applyColor(new StringBuilder("#"), hexColor, paint);
		paint.setStrokeCap(Paint.Cap.BUTT);
		// From here the paint fills, so the next path is a solid shape rather than a stroke.
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(2);
		path.reset();

		// Traces the hump's outer edge up, across and down, steps 0.05 size right, then returns
		// along a higher inner edge, so the fill is a thin band rather than a solid block.
		PathShapes.moveToScaled(size, 0.206f, bounds.top, path, bounds.left + size * 0.25f);
		path.rLineTo(size * 0.037f, -size * 0.108f);
		float topRounderDrawImageX = size * 0.002f;
		float topRounderDrawImageY = -strokeUnit;
		float topRounderDrawText = strokeUnit;
		float topRounderYY = -strokeUnit;
		path.rQuadTo(topRounderDrawImageX, topRounderDrawImageY, topRounderDrawText, topRounderYY);

		path.rLineTo(size * 0.398f, 0);
		float bottomRoundFontSize = strokeUnit;
		float bottomRoundFontY = 0;
		float bottomRoundY = size * 0.002f + strokeUnit;
		float bottomRoundStrokeY = strokeUnit;
		path.rQuadTo(bottomRoundFontSize, bottomRoundFontY, bottomRoundY, bottomRoundStrokeY);

		path.rLineTo(size * 0.037f, size * 0.108f);
		path.rLineTo(size * 0.050f, 0);
		path.rLineTo(-size * 0.040f, -size * 0.120f);

		float topRounderLineY = -strokeUnit * 5f;
		float topRounderLineXX = -strokeUnit * 2f;
		float topRounderLineCurveX = -strokeUnit * 7f;
		float topRounderLineCurveY = -strokeUnit * 5f + size * 0.005f;
		path.rQuadTo(topRounderLineXX, topRounderLineY, topRounderLineCurveX, topRounderLineCurveY);

		path.rLineTo(-size * 0.380f, 0);
		float bottomRoundXX = -strokeUnit * 5f;
		float bottomRoundYY = 0;
		float bottomRoundCurveX = -strokeUnit * 7f + size * 0.005f;
		float bottomRoundCurveY = strokeUnit * 5f;
		path.rQuadTo(bottomRoundXX, bottomRoundYY, bottomRoundCurveX, bottomRoundCurveY);

		path.rLineTo(-size * 0.0385f, size * 0.120f);
		path.close();
		canvas.drawPath(path, paint);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawCurrentStyle(canvas);
	}

	/**
	 * CameraIcon declares no fields, so all its state lives in IconView; the config is passed
	 * straight to it.
	 */
	public CameraIcon(Context context, ColorConfig config) {
		super(context, config);
	}
}

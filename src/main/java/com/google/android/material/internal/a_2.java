/*
 * Draws an oval outline, inset by half the paint's stroke width and rotated about its center,
 * using a vertical six-stop gradient whose colors are composited over a tint. The gradient shader
 * is cached and rebuilt in draw only when invalidateShader is set. Stroke width changes, tint
 * changes, bounds changes and state changes set that flag. getConstantState hands back this same
 * instance, so drawables obtained from it share all state.
 */
package com.google.android.material.internal;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.ColorUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class a_2 extends Drawable {

  final Rect rect = new Rect();
  final RectF rectF = new RectF();
  final RingState constantState = new RingState();

  @ColorInt private int tintColor;
  private ColorStateList tintList;
  /**
   * Starts true so that the first draw builds the shader.
   */
  private boolean invalidateShader = true;

  @ColorInt private int startColor;
  @ColorInt private int centerStartColor;
  @ColorInt private int endColor;
  @ColorInt private int centerEndColor;
  /**
   * Logical width: the gradient and padding use it unscaled, while the paint strokes at 1.3333
   * times this value.
   */
  @Dimension float strokeWidth;
  @FloatRange(from = 0., to = 360.) private float rotation;

  final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public a_2() {
    paint.setStyle(Paint.Style.STROKE);
  }

  @Override
  @Nullable
  public ConstantState getConstantState() {
    return constantState;
  }

  /**
   * Set the multiple colors to be distributed along the stroke.
   *
   * @param startColor the start color
   * @param centerStartColor the center start color
   * @param endColor the end color
   * @param centerEndColor the center end color
   */
  public void c(
      @ColorInt int startColor,
      @ColorInt int centerStartColor,
      @ColorInt int endColor,
      @ColorInt int centerEndColor) {
    // Only stores the colors; they show up the next time something else marks the shader stale and
    // draw runs.
    this.startColor = startColor;
    this.centerStartColor = centerStartColor;
    this.endColor = endColor;
    this.centerEndColor = centerEndColor;
  }

  public void k(@Dimension float strokeWidth) {
    if (this.strokeWidth != strokeWidth) {
      this.strokeWidth = strokeWidth;
      // For example, a width of 3 strokes at about 4 pixels.
      paint.setStrokeWidth(strokeWidth * 1.3333f);
      invalidateShader = true;
      invalidateSelf();
    }
  }

  @Override
  public void draw(Canvas canvas) {
    final Paint paint = this.paint;
    if (invalidateShader) {
      paint.setShader(createGradientShader());
      invalidateShader = false;
    }
    // Insetting by half the stroke keeps the whole outline inside the bounds; a 4-pixel paint
    // width insets each side by 2.
    final float halfStrokeWidth = paint.getStrokeWidth() / 2f;
    final RectF rectF = this.rectF;
    copyBounds(rect);
    rectF.set(rect);
    rectF.left += halfStrokeWidth;
    rectF.top += halfStrokeWidth;
    rectF.right -= halfStrokeWidth;
    rectF.bottom -= halfStrokeWidth;

    // Draw the stroke
    canvas.save();
    canvas.rotate(rotation, rectF.centerX(), rectF.centerY());
    canvas.drawOval(rectF, paint);
    canvas.restore();
  }

  @Override
  public boolean getPadding(Rect padding) {
    // Rounds the unscaled width, so 2.6 gives padding of 3 on every side.
    int inset = Math.round(strokeWidth);
    padding.set(inset, inset, inset, inset);
    return true;
  }

  @Override
  public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
    paint.setAlpha(alpha);
    invalidateSelf();
  }

  /**
   * Set the tint color to be used.
   *
   * @param tintList ColorStateList containing the tint color to be used
   */
  public void a(ColorStateList tintList) {
    if (tintList != null) {
      // Resolves the color for the current state, keeping the previous tint when no state matches.
      tintColor = tintList.getColorForState(getState(), tintColor);
    }
    this.tintList = tintList;
    invalidateShader = true;
    invalidateSelf();
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    paint.setColorFilter(colorFilter);
    invalidateSelf();
  }

  @Override
  public int getOpacity() {
    return strokeWidth > 0 ? PixelFormat.TRANSLUCENT : PixelFormat.TRANSPARENT;
  }

  public final void setRotation(float rotation) {
    if (rotation != this.rotation) {
      this.rotation = rotation;
      invalidateSelf();
    }
  }

  @Override
  protected void onBoundsChange(Rect bounds) {
    // The gradient spans the bounds' top to bottom, so new bounds need a new shader; the rebuild
    // waits for the next draw.
    invalidateShader = true;
  }

  @Override
  public boolean isStateful() {
    return (tintList != null && tintList.isStateful()) || super.isStateful();
  }

  @Override
  protected boolean onStateChange(int[] state) {
    if (tintList != null) {
      int newColor = tintList.getColorForState(state, tintColor);
      if (newColor != tintColor) {
        invalidateShader = true;
        tintColor = newColor;
      }
    }
    if (invalidateShader) {
      invalidateSelf();
    }
    // Also returns true if the shader was already stale for some other reason.
    return invalidateShader;
  }

  private Shader createGradientShader() {
    final Rect rect = this.rect;
    copyBounds(rect);
    // With a width of 4 and a height of 100 the ratio is 0.04, giving stops at 0, 0.04, 0.5, 0.5,
    // 0.96 and 1.
    float sweepDegreesRatio = strokeWidth / rect.height();

    int[] colors = new int[6];
    colors[0] = ColorUtils.compositeColors(startColor, tintColor);
    colors[1] = ColorUtils.compositeColors(centerStartColor, tintColor);
    // A fully transparent color composited over the tint yields the tint itself, so the middle
    // stops equal tintColor, and the gradient fades from each center color toward the tint.
    colors[2] =
        ColorUtils.compositeColors(ColorUtils.setAlphaComponent(centerStartColor, 0), tintColor);
    colors[3] =
        ColorUtils.compositeColors(ColorUtils.setAlphaComponent(centerEndColor, 0), tintColor);
    colors[4] = ColorUtils.compositeColors(centerEndColor, tintColor);
    colors[5] = ColorUtils.compositeColors(endColor, tintColor);

    float[] position = new float[6];
    position[0] = 0f;
    position[1] = sweepDegreesRatio;
    position[2] = .5f;
    position[3] = .5f;
    position[4] = 1f - sweepDegreesRatio;
    position[5] = 1f;

    // Runs from the top of the bounds to the bottom at x = 0; CLAMP repeats the edge colors beyond
    // that range.
    return new LinearGradient(
        0,
        rect.top,
        0,
        rect.bottom,
        colors,
        position,
        Shader.TileMode.CLAMP);
  }

  private class RingState extends ConstantState {
    @Override
    public int getChangingConfigurations() {
      return 0;
    }

    @NonNull
    @Override
    public Drawable newDrawable() {
      return a_2.this;
    }
  }
}

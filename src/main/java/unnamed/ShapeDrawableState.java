/*
 * Holds the shared drawing settings from which ShapeDrawable instances are made. These are the
 * shape model, overlay config, tints, alpha, scale, shadow, insets, padding and paint style.
 * newDrawable builds a ShapeDrawable on this state. The copy constructor lets a state be
 * duplicated.
 */
package unnamed;

import com.google.android.material.shape.ShapeAppearanceModel;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ShapeDrawableState extends Drawable.ConstantState {

  @NonNull public ShapeAppearanceModel shapeModel;
  @Nullable public ElevationOverlayConfig shapeStyle;
  @Nullable public ColorStateList tintList = null;
  @Nullable public ColorStateList strokeTint = null;
  @Nullable public ColorStateList rippleColor = null;
  /**
   * The defaults are: tint mode SRC_IN, scale 1 on both axes, alpha 255 (fully opaque), zero
   * shadow and insets, and a FILL_AND_STROKE paint style.
   */
  @NonNull public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
  @Nullable public Rect padding = null;
  public float interpolation;
  public float scaleX = 1f;
  public float scaleY = 1f;
  public int alpha = 255;
  public float shadowRadius = 0;
  public float shadowOffset = 0;
  public int insetLeft = 0;
  public int insetTop = 0;
  @NonNull public Paint.Style paintStyle = Paint.Style.FILL_AND_STROKE;

  public ShapeDrawableState(@NonNull ShapeDrawableState orig) {
    // Object fields are copied as references, so the copy shares its ShapeAppearanceModel,
    // ElevationOverlayConfig and ColorStateList objects with orig.
    shapeModel = orig.shapeModel;
    shapeStyle = orig.shapeStyle;
    interpolation = orig.interpolation;
    tintList = orig.tintList;
    strokeTint = orig.strokeTint;
    tintMode = orig.tintMode;
    rippleColor = orig.rippleColor;
    alpha = orig.alpha;
    scaleX = orig.scaleX;
    insetTop = orig.insetTop;
    scaleY = orig.scaleY;
    shadowRadius = orig.shadowRadius;
    shadowOffset = orig.shadowOffset;
    insetLeft = orig.insetLeft;
    paintStyle = orig.paintStyle;

    if (orig.padding != null) {
      // padding gets its own Rect, so changing one state's padding leaves the other's unchanged.
      padding = new Rect(orig.padding);
    }
  }

  /**
   * Every field except the model keeps its initializer default; interpolation starts at 0.
   */
  public ShapeDrawableState(ShapeAppearanceModel shapeModel) {
    this.shapeModel = shapeModel;
    shapeStyle = null;
  }

  @NonNull
  @Override
  public Drawable newDrawable() {
    ShapeDrawable drawable = new ShapeDrawable(this);
    // Both path flags are set on each new drawable before it is returned.
    drawable.pathDirty = true;
    drawable.strokePathDirty = true;
    return drawable;
  }

  @Override
  public final int getChangingConfigurations() {
    // Returning 0 reports that no configuration changes affect this state.
    return 0;
  }
}

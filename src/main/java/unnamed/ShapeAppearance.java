package unnamed;

import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * A shape appearance (corner and edge treatments) as Material's ShapeAppearanceModel.
 */
public class ShapeAppearance extends ShapeAppearanceModel {
}

package unnamed;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * A MaterialShapeDrawable built from a ShapeDrawableState; the dirty flags ask for the fill and
 * stroke paths to be rebuilt before the next draw.
 */
public class ShapeDrawable extends MaterialShapeDrawable {
    public boolean pathDirty;
    public boolean strokePathDirty;

    public ShapeDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        super(shapeAppearanceModel);
    }

    /**
     * The shape model goes to the Material constructor; fill tint, stroke tint, alpha and paint
     * style are then copied from state.
     */
    public ShapeDrawable(ShapeDrawableState state) {
        super(state.shapeModel);
        setFillColor(state.tintList);
        setStrokeColor(state.strokeTint);
        setAlpha(state.alpha);
        setPaintStyle(state.paintStyle);
    }
}

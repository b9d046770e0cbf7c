package unnamed;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * A shape appearance (corner and edge treatments) as Material's ShapeAppearanceModel.
 */
public class ShapeAppearance extends ShapeAppearanceModel {

    // The parts ShapeAppearanceBuilder.build() sets (ShapeAppearanceModel's own fields are not
    // reachable from this package).
    public CornerTreatment topLeftCorner;
    public CornerTreatment topRightCorner;
    public CornerTreatment bottomRightCorner;
    public CornerTreatment bottomLeftCorner;

    public CornerSize topLeftCornerSize;
    public CornerSize topRightCornerSize;
    public CornerSize bottomRightCornerSize;
    public CornerSize bottomLeftCornerSize;

    public EdgeTreatment topEdge;
    public EdgeTreatment rightEdge;
    public EdgeTreatment bottomEdge;
    public EdgeTreatment leftEdge;

    /**
     * Leaves every corner, size and edge null until ShapeAppearanceBuilder.build() sets them; code
     * reading them before that must expect null.
     */
    public ShapeAppearance() {
    }

    /** ShapeAppearanceBuilder's form; the argument is not used. */
    public ShapeAppearance(int ignored) {
    }
}

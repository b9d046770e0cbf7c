/*
 * Collects the four corner treatments, four corner sizes and four edge treatments of a Material
 * shape, and build copies them into a new ShapeAppearance. The default constructor starts every
 * corner as a rounded treatment with size zero, and every edge as an EdgeTreatment made with mode
 * 0. setAllCornerSizes sets all four sizes to one fixed radius. The builder keeps its fields after
 * build, so it can be built again. Giving a field a new value later does not change shapes already
 * built, because each shape holds its own set of references.
 */
package unnamed;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;

public final class ShapeAppearanceBuilder {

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

    public ShapeAppearanceBuilder() {
        topLeftCorner = new RoundedCornerTreatment();
        topRightCorner = new RoundedCornerTreatment();
        bottomRightCorner = new RoundedCornerTreatment();
        bottomLeftCorner = new RoundedCornerTreatment();

        // A rounded treatment with size zero draws as a square corner until a size is given.
        topLeftCornerSize = new FixedCornerSize(0);
        topRightCornerSize = new FixedCornerSize(0);
        bottomRightCornerSize = new FixedCornerSize(0);
        bottomLeftCornerSize = new FixedCornerSize(0);

        topEdge = new EdgeTreatment((byte) 0);
        rightEdge = new EdgeTreatment((byte) 0);
        bottomEdge = new EdgeTreatment((byte) 0);
        leftEdge = new EdgeTreatment((byte) 0);
    }

    /**
     * Copies references, not objects: the built shape shares the same treatment and size instances
     * as the builder.
     */
    public final ShapeAppearance build() {
        ShapeAppearance shapeAppearance = new ShapeAppearance(0);

        shapeAppearance.topLeftCorner = topLeftCorner;
        shapeAppearance.topRightCorner = topRightCorner;
        shapeAppearance.bottomRightCorner = bottomRightCorner;
        shapeAppearance.bottomLeftCorner = bottomLeftCorner;

        shapeAppearance.topLeftCornerSize = topLeftCornerSize;
        shapeAppearance.topRightCornerSize = topRightCornerSize;
        shapeAppearance.bottomRightCornerSize = bottomRightCornerSize;
        shapeAppearance.bottomLeftCornerSize = bottomLeftCornerSize;

        shapeAppearance.topEdge = topEdge;
        shapeAppearance.rightEdge = rightEdge;
        shapeAppearance.bottomEdge = bottomEdge;
        shapeAppearance.leftEdge = leftEdge;

        return shapeAppearance;
    }

    /**
     * With radius 8, each of the four corners gets its own FixedCornerSize of 8. Treatments and
     * edges stay as they are.
     */
    public final void setAllCornerSizes(float radius) {
        topLeftCornerSize = new FixedCornerSize(radius);
        topRightCornerSize = new FixedCornerSize(radius);
        bottomRightCornerSize = new FixedCornerSize(radius);
        bottomLeftCornerSize = new FixedCornerSize(radius);
    }

    // Leaves every field unset.
    public ShapeAppearanceBuilder(int ignored) {}

}

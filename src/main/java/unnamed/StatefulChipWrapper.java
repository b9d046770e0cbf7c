/*
 * A ShapeDrawable, built from a shape appearance, that always reports itself as stateful.
 */
package unnamed;

public final class
StatefulChipWrapper extends ShapeDrawable {

    @Override
    public final boolean isStateful() {
        return true;
    }

    public
    StatefulChipWrapper(final ShapeAppearance shapeAppearance) {
        super(shapeAppearance);
    }

}

package unnamed;

/**
 * The shadow drawn along an ArcShape.
 */
public class ArcShadow {
    public final ArcShape arc;

    /**
     * Keeps the arc it shades and holds no geometry of its own.
     */
    public ArcShadow(ArcShape arc) {
        this.arc = arc;
    }
}

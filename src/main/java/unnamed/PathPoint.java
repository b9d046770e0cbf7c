package unnamed;

/**
 * A point on a path with the path's tangent there.
 */
public class PathPoint {
    public final float[] position;
    public final float[] tangent;

    /**
     * The arrays are kept, not copied, so callers sharing them see every change. Each needs at
     * least two elements.
     */
    public PathPoint(float[] position, float[] tangent) {
        this.position = position;
        this.tangent = tangent;
    }

    /** Back to the origin, heading along x. */
    public void reset() {
        position[0] = 0.0f;
        position[1] = 0.0f;
        tangent[0] = 1.0f;
        tangent[1] = 0.0f;
    }

    public void offsetX(float dx) {
        position[0] += dx;
    }

    /**
     * Scales the tangent's y too, so it keeps matching the scaled path. x is unchanged.
     */
    public void scaleY(float factor) {
        position[1] *= factor;
        tangent[1] *= factor;
    }
}

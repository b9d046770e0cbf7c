package unnamed;

/**
 * The shadow drawn along a LineOperation that starts at (startX, startY).
 */
public class LineShadow {
    public final LineOperation line;
    public final float startX;
    public final float startY;

    public LineShadow(LineOperation line, float startX, float startY) {
        this.line = line;
        this.startX = startX;
        this.startY = startY;
    }

    /** Heading of the line in degrees. */
    public float angle() {
        // A vertical line divides by zero and gives ±90. The result lies in -90 to 90, so the
        // direction along the line is lost.
        return (float) Math.toDegrees(Math.atan((line.y - startY) / (line.x - startX)));
    }
}

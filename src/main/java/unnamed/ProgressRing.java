package unnamed;

/**
 * The ring of a ProgressDrawable; scale shrinks or grows it.
 */
public class ProgressRing {
    /**
     * 1.0 is the unscaled size.
     */
    public float scale = 1.0f;
}

package unnamed;

/**
 * A guideline: placed at relativeBegin or relativeEnd from the parent, or at relativePercent of it.
 */
public class GuideWidget extends LayoutWidget {
    /**
     * -1 (or -1.0f) marks a placement that is not set.
     */
    public int relativeBegin = -1;
    public int relativeEnd = -1;
    public float relativePercent = -1.0f;
    public int orientation;
}

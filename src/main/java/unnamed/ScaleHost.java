package unnamed;

/**
 * Holds the animation handler whose duration scale DurationScaleBridge keeps current.
 */
public class ScaleHost {
    /**
     * Null until set; it is held as Object, so users must cast it.
     */
    public Object handler;
}

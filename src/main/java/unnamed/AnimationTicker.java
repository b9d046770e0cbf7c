package unnamed;

/**
 * Frame ticker; durationScale scales animation durations (0 turns animations off).
 */
public class AnimationTicker {
    /**
     * Multiplies durations: 1 keeps them as written, 2 doubles them, 0 turns animations off.
     */
    public float durationScale = 1.0f;
}

package unnamed;

/**
 * State of a back gesture.
 */
public abstract class BackGestureState {
    /**
     * The argument is ignored, so subclasses may pass any value.
     */
    public BackGestureState(int unused) {
    }
}

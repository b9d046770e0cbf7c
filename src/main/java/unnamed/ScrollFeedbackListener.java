package unnamed;

/**
 * Receives scroll progress and scroll-limit events for haptic or visual feedback.
 */
public interface ScrollFeedbackListener {
    void onScrollProgress(int pointerId, int source, int deltaInPixels, int overscrollInPixels);

    /**
     * isStart tells whether the limit reached is at the start or the end.
     */
    void onScrollLimit(int pointerId, int source, int direction, boolean isStart);
}

/*
 * Implements both scroll-feedback callbacks as no-ops, so callers can report scroll progress and
 * limits without any feedback being given.
 */
package unnamed;

/**
 * A ScrollFeedbackListener that gives no feedback (used below SDK 35).
 */
public final class StubHandler implements ScrollFeedbackListener {
    public final byte kind;

    public StubHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onScrollProgress(int pointerId, int source, int deltaInPixels, int overscrollInPixels) {
    }

    @Override
    public void onScrollLimit(int pointerId, int source, int direction, boolean isStart) {
    }
}

package unnamed;

/**
 * A ScrollFeedbackListener backed by a platform provider.
 */
public interface ScrollFeedbackHandler extends ScrollFeedbackListener {
}

/*
 * Adapts scroll callbacks to the platform feedback API. The constructor binds one provider to the
 * view, and each handler method passes its four arguments through unchanged.
 */
package unnamed;

import android.view.ScrollFeedbackProvider;

import androidx.core.widget.NestedScrollView;

/**
 * Forwards scroll feedback events to a platform {@link ScrollFeedbackProvider}
 * created for the given view.
 */
public final class ScrollFeedbackAdapter implements ScrollFeedbackHandler {
    public final ScrollFeedbackProvider provider;

    public ScrollFeedbackAdapter(NestedScrollView view) {
        // ScrollFeedbackProvider is a platform class, so constructing this adapter requires a
        // platform version that includes it.
        provider = ScrollFeedbackProvider.createProvider(view);
    }

    @Override
    public final void onScrollProgress(int pointerId, int source,
            int deltaInPixels, int overscrollInPixels) {
        provider.onScrollProgress(pointerId, source, deltaInPixels, overscrollInPixels);
    }

    @Override
    public final void onScrollLimit(int pointerId, int source,
            int direction, boolean isStart) {
        provider.onScrollLimit(pointerId, source, direction, isStart);
    }
}

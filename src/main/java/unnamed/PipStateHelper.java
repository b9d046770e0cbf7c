/*
 * Static helper that calls isTransitioningToPip on the given picture-in-picture UI state.
 */
package unnamed;

import android.app.PictureInPictureUiState;

public abstract class PipStateHelper {
    public static void checkTransitioning(PictureInPictureUiState pictureInPictureUiState) {
        pictureInPictureUiState.isTransitioningToPip();
    }
}

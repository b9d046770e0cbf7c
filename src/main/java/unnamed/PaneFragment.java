package unnamed;

import androidx.activity.OnBackPressedCallback;

/**
 * A fragment showing a pane that can take back presses: its back callback, its back state and
 * the pane container.
 */
public class PaneFragment extends AppFragment {
    /**
     * Starts disabled, so back presses pass through until the callback is enabled.
     */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            getPaneContainer().handleBack();
        }
    };
    public Object backState;
    public final PaneContainer paneContainer = new PaneContainer();

    public Object getBackState() {
        return backState;
    }

    public void updateBackState(Object state) {
        this.backState = state;
    }

    public PaneContainer getPaneContainer() {
        return paneContainer;
    }

    /** The panes; it can take a back press while more than one is open. */
    public static class PaneContainer {
        /**
         * Starts at one pane, and back never closes the last one.
         */
        public int openPanes = 1;

        public boolean canHandleBack() {
            return openPanes > 1;
        }

        public void handleBack() {
            // Kept at a minimum of one, so extra back calls leave the first pane open.
            if (openPanes > 1) {
                openPanes--;
            }
        }
    }
}

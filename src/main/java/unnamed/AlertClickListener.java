package unnamed;

import android.view.View;

/**
 * A click on a dashboard alert row runs the row's action.
 */
public final class AlertClickListener implements View.OnClickListener {
    /**
     * The same action runs for every click on the row; the clicked view is not passed to it.
     */
    public final Runnable action;
    public final byte kind;

    public AlertClickListener(Runnable action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        action.run();
    }
}

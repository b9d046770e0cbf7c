package unnamed;

import android.view.View;

/**
 * A clickable form row that runs its action.
 */
public final class RowClickListener implements View.OnClickListener {
    public final Runnable action;
    public final byte kind;

    public RowClickListener(Runnable action, byte kind) {
        this.kind = kind;
        this.action = action;
    }

    /**
     * Every click runs action, whatever kind is.
     */
    @Override
    public final void onClick(View view) {
        action.run();
    }
}

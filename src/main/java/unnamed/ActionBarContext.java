package unnamed;

import androidx.appcompat.app.ActionBar;

/** A dialog's support action bar as ThemedDialog reads it. */
public final class ActionBarContext {
    public final ActionBar bar;
    /**
     * Starts true and is never cleared here.
     */
    public boolean started = true;
    public ActionModePresenter actionModePresenter;

    public ActionBarContext(ActionBar bar) {
        this.bar = bar;
        // Each context builds its own presenter over the same bar.
        this.actionModePresenter = new ActionModePresenter(bar);
    }
}

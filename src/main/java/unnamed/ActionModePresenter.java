package unnamed;

import androidx.appcompat.app.ActionBar;

/** The show/hide animation of a dialog's action bar; finish() stops it and turns it off. */
public final class ActionModePresenter {
    public final ActionBar bar;

    public ActionModePresenter(ActionBar bar) {
        this.bar = bar;
    }

    public void finish() {
        // Only turns the animation off; whether the bar shows is unchanged.
        bar.setShowHideAnimationEnabled(false);
    }
}

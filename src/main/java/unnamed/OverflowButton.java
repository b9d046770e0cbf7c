package unnamed;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/** The overflow ("more") button of an action menu; it knows its presenter. */
public class OverflowButton extends AppCompatImageView {
    /**
     * Set in the constructor, but left mutable so it can be pointed at another presenter.
     */
    public ActionMenuPresenter presenter;

    public OverflowButton(Context context, ActionMenuPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }
}

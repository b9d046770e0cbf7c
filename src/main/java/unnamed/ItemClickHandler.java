package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a DialogHelper list item: the item listener gets its position, then the dialog closes.
 */
public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final DialogParams params;
    public final DialogController controller;
    public final byte kind;

    public ItemClickHandler(DialogParams params, DialogController controller, byte kind) {
        this.params = params;
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener runs first, while the dialog is still open.
        params.itemClickListener.onClick(controller.dialog, position);
        // A single-choice list stays open after a tap; other lists close.
        if (!params.singleChoice) controller.dialog.dismiss();
    }
}

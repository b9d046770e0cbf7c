package unnamed;

import android.content.Context;

/**
 * Alert dialog; its layout is built by the library's AlertDialog.
 */
public final class AlertDialogImpl extends AppDialog {

    public AlertDialogImpl(Context context) {
        super(context);
    }
}

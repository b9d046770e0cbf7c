package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The progress dialog's window; AppDialog and AlertDialogImpl are the same dialog under other names.
 */
public class BaseAlertDialog extends AlertDialog {

    /**
     * A plain AlertDialog with the default dialog theme that context resolves.
     */
    public BaseAlertDialog(Context context) {
        super(context);
    }
}

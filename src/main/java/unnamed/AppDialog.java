/*
 * Adds nothing to BaseAlertDialog; it only passes the context through.
 */
package unnamed;

import android.content.Context;

public class AppDialog extends BaseAlertDialog {

    public AppDialog(Context context) {
        super(context);
    }
}

package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * What callers set on a DialogBuilder by field rather than by method; DialogBuilder.create()
 * hands it on to the dialog.
 */
public class DialogParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public View view;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence neutralButtonText;
    public DialogInterface.OnClickListener neutralButtonListener;
    public DialogInterface.OnDismissListener onDismissListener;

    public DialogParams(Context context) {
        this.context = context;
    }
}

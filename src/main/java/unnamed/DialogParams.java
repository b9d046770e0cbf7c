/*
 * Plain holder for dialog settings: the first group of fields feeds DialogBuilder.create(), the
 * second DialogHelper.create(). Only context and inflater are set at construction; everything else
 * starts as null, false or its stated default.
 */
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

    // What DialogHelper.create() reads (its AlertDialog.Builder form).
    public View customTitleView;
    public android.graphics.drawable.Drawable icon;
    public CharSequence positiveText, negativeText, neutralText;
    public DialogInterface.OnClickListener positiveListener, negativeListener, neutralListener, itemClickListener;
    public CharSequence[] items;
    public android.widget.ListAdapter adapter;
    public android.view.LayoutInflater inflater;
    public boolean singleChoice;
    /**
     * -1 leaves every item unchecked.
     */
    public int checkedItem = -1;
    /**
     * Dialogs are cancelable unless a caller clears this.
     */
    public boolean cancelable = true;
    public DialogInterface.OnCancelListener onCancelListener;
    public DialogKeyHandler onKeyListener;

    public DialogParams(Context context) {
        this.context = context;
        // The inflater comes from the same context, so views it inflates use that context's theme.
        this.inflater = android.view.LayoutInflater.from(context);
    }
}

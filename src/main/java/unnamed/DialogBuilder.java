/*
 * MaterialAlertDialogBuilder whose params field lets callers set the title, message, view,
 * positive and neutral buttons and a dismiss listener by assignment; create() copies each non-null
 * one onto the builder just before building.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Alert dialog builder whose parameters are also open as a field (params).
 */
public class DialogBuilder extends MaterialAlertDialogBuilder {
    public final DialogParams params;

    public DialogBuilder(Context context) {
        super(context);
        this.params = new AlertParams(getContext());
    }

    @Override
    public AlertDialog create() {
        DialogParams p = this.params;
        if (p.title != null) setTitle(p.title);
        if (p.message != null) setMessage(p.message);
        if (p.view != null) setView(p.view);
        // Values in params override ones set earlier by method, since they are applied last; a
        // null text leaves a method-set button alone.
        if (p.positiveButtonText != null) setPositiveButton(p.positiveButtonText, p.positiveButtonListener);
        if (p.neutralButtonText != null) setNeutralButton(p.neutralButtonText, p.neutralButtonListener);
        if (p.onDismissListener != null) setOnDismissListener(p.onDismissListener);
        return super.create();
    }
}

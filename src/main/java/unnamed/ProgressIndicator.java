/*
 * Builds a dialog in code that holds a spinner beside a message view. show and the closing methods
 * act on that one dialog. close, hideProgress and onFtpMissing each only dismiss it, and showError
 * dismisses it before opening a separate message dialog with an OK button.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Progress dialog: a spinner beside a message. BackupCallbacks, ProgressDialogCallback and
 * DialogBuilder2 are the same helper under the names their callers use.
 */
public class ProgressIndicator implements ProgressHandle {
    public final AlertDialogImpl dialog;
    public final TextView messageView;

    public ProgressIndicator(Context context) {
        // Converts 24dp to pixels; at a density of 2.0 this gives 48 px, used around the row and
        // between the spinner and the text.
        int pad = Math.round(24 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setPadding(pad, pad, pad, pad);
        row.setGravity(android.view.Gravity.CENTER_VERTICAL);
        row.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setPadding(pad, 0, 0, 0);
        row.addView(messageView);
        dialog = new AlertDialogImpl(context);
        dialog.setView(row);
    }

    /**
     * For the callback forms of the subclasses, which own no dialog.
     */
    protected ProgressIndicator() {
        dialog = null;
        messageView = null;
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // Dismissing only while the dialog is showing lets callers close it more than once, or
        // before it was shown.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void close() {
        dismiss();
    }

    public void hideProgress() {
        dismiss();
    }

    public void onFtpMissing() {
        dismiss();
    }

    public void showError(String message) {
        dismiss();
        // The error dialog takes the progress dialog's context, so it opens over the same screen.
        DialogBuilder builder = new DialogBuilder(dialog.getContext());
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
    }
}

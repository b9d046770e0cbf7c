package unnamed;

import android.graphics.pdf.PdfDocument;

import java.util.ArrayList;

/**
 * Static helpers shared by several screens.
 */
public final class SpaceTikCompat {

    /** Draws the vouchers into the document, pdfColumns cards per row on A4 pages. */
    public static void writePdf(PdfDocument document, ArrayList vouchers, PrintSettings settings) {
        // The list must hold only HotspotUser objects; the cast is unchecked, so a wrong element
        // fails only when drawPdf reads it.
        VoucherTicket.drawPdf(document, (ArrayList<HotspotUser>) vouchers, settings);
    }

    /**
     * Sets a new password on the logged-in router user; then runs. forced (quick setup on a router
     * without a password) offers no cancel.
     */
    public static void showPasswordDialog(android.app.Activity activity, boolean forced, Runnable then) {
        android.widget.LinearLayout box = LayoutHelper.createLayout(activity);
        android.widget.TextView input = LayoutHelper.createEditText(box, activity.getString(com.elrerel.tik.R.string.router_password),
                android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(com.elrerel.tik.R.string.router_password);
        builder.setMessage(com.elrerel.tik.R.string.router_password_note);
        builder.params.view = box;
        // When forced, neither back nor touching outside closes the dialog, and no cancel button
        // is added, so saving is the only way out.
        builder.setCancelable(!forced);
        builder.setPositiveButton(com.elrerel.tik.R.string.action_save, (dialog, which) -> {
            String password = input.getText().toString();
            // An empty password only shows a toast; no command is sent.
            if (password.isEmpty()) {
                android.widget.Toast.makeText(activity, com.elrerel.tik.R.string.error_fill_all, android.widget.Toast.LENGTH_SHORT).show();
                return;
            }
            MikrotikManager mgr = MikrotikManager.getInstance();
            DialogBuilder2 progress = new DialogBuilder2(activity);
            progress.setMessage(activity.getString(com.elrerel.tik.R.string.saving));
            progress.show();
            // The activity must be a BaseActivity or this cast throws; the user list is requested
            // first, and then is handed on with the new password.
            mgr.sendCommand("/user/print", new AccountLookupCallback(mgr.username, (BaseActivity) activity, "password", password, mgr, progress, then));
        });
        if (!forced) builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    /** Lets the window draw behind the system bars when light is false (StatusBarStyler). */
    public static void setLightStatusBar(android.view.Window window, boolean light) {
        // Only window fitting changes here: false draws behind the system bars, true keeps content
        // inside them.
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, light);
    }

    /**
     * DeferredAction kind 0 reports a progress value here; nothing in the app shows it.
     */
    public void onProgress(byte value) {
    }
}

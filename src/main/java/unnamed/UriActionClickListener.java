/*
 * A dialog button handler that passes a PDF Uri to PrintActivity.openPdfIntent. Mode 0 uses the
 * VIEW intent action and any other mode uses the SEND action.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;

import com.elrerel.tik.PrintActivity;

public final class UriActionClickListener implements DialogInterface.OnClickListener {
    public final byte mode;
    public final PrintActivity activity;
    public final Uri uri;

    public UriActionClickListener(PrintActivity printActivity, Uri uri, byte mode) {
        this.mode = mode;
        this.activity = printActivity;
        this.uri = uri;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        byte mode = this.mode;
        Uri uri = this.uri;
        PrintActivity printActivity = this.activity;
        // The dialog and the button index are ignored, so only the stored mode selects the action.
        switch (mode) {
            case 0:
                printActivity.openPdfIntent(uri, "android.intent.action.VIEW");
                break;
            default:
                printActivity.openPdfIntent(uri, "android.intent.action.SEND");
                break;
        }
    }
}

/*
 * Click handler that puts the given text on the system clipboard as plain text labelled "device"
 * and confirms it with a short toast. If the clipboard service is unavailable it does nothing, and
 * no toast is shown.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.elrerel.tik.LicenseActivity;
import com.elrerel.tik.R;

/**
 * Copies the device id shown on the licence screen to the clipboard.
 */
public final class DeviceCopyListener implements View.OnClickListener {
    public final byte kind;
    public final LicenseActivity activity;
    public final String text;

    public DeviceCopyListener(LicenseActivity activity, String text, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("device", text));
            Toast.makeText(activity, R.string.license_device_copied, Toast.LENGTH_SHORT).show();
        }
    }
}

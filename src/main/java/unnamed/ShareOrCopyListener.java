/*
 * Handles a dialog button by sharing a text through the system chooser or copying it to the
 * clipboard, depending on which constructor built the instance.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.elrerel.tik.R;
import com.elrerel.tik.RouterSettingsActivity;

public final class ShareOrCopyListener implements DialogInterface.OnClickListener {
    public final byte mode;
    public final RouterSettingsActivity activity;
    public final String text;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        byte kind = mode;
        String content = text;
        Context context = activity;
        switch (kind) {
            case 0:
                // Mode 0 sends plain text with ACTION_SEND wrapped in a chooser titled with the
                // share string.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", content);
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.action_share)));
                return;
            default:
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
                // With no clipboard service nothing is copied and no toast appears; the clip label
                // stays the same whatever the text.
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("WireGuard", content));
                    Toast.makeText(context, R.string.code_copied, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
        }
    }

    /**
     * Text-first argument order selects share mode and activity-first selects copy mode, so
     * swapping the arguments changes what the button does.
     */
    public ShareOrCopyListener(String text, RouterSettingsActivity activity) {
        this.mode = (byte) 0;
        this.text = text;
        this.activity = activity;
    }

    public ShareOrCopyListener(RouterSettingsActivity activity, String text) {
        this.mode = (byte) 1;
        this.activity = activity;
        this.text = text;
    }
}

/*
 * On the add-device dialog's Save, builds the parameters for an IP binding and sends them to the
 * router through MikrotikManager at activity.apiPath plus "/add", with a HotspotCallback for the
 * reply. The MAC text is trimmed. The type is "blocked" only when the block radio button is
 * checked; otherwise it is "bypassed", including when no button is checked.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elrerel.tik.HotspotListActivity;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * Save of the add-device dialog: an IP binding for the MAC, bypassed or blocked, with the note
 * as its comment.
 */
public final class DeviceSaveListener implements DialogInterface.OnClickListener {
    public final HotspotListActivity activity;
    public final TextInputEditText macInput;
    public final RadioGroup modeGroup;
    public final RadioButton blockButton;
    public final TextInputEditText noteInput;
    public final byte kind;

    public DeviceSaveListener(HotspotListActivity activity, TextInputEditText macInput, RadioGroup modeGroup, RadioButton blockButton, TextInputEditText noteInput, byte kind) {
        this.activity = activity;
        this.macInput = macInput;
        this.modeGroup = modeGroup;
        this.blockButton = blockButton;
        this.noteInput = noteInput;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // getText can return null on a TextInputEditText, so null is treated as an empty string.
        String mac = macInput.getText() == null ? "" : macInput.getText().toString().trim();
        // An empty MAC sends nothing.
        if (mac.isEmpty()) return;
        Map<String, String> params = new HashMap<>();
        params.put("mac-address", mac);
        params.put("type", modeGroup.getCheckedRadioButtonId() == blockButton.getId() ? "blocked" : "bypassed");
        String note = noteInput.getText() == null ? "" : noteInput.getText().toString().trim();
        // A blank note is left out entirely rather than sent as an empty comment.
        if (!note.isEmpty()) params.put("comment", note);
        MikrotikManager.getInstance().sendCommandWithParams(activity.apiPath + "/add", params, new HotspotCallback(activity, kind));
    }
}

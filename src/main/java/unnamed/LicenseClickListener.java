/*
 * Handles clicks on the license screen, with mode choosing the action: mode 0 sends the entered
 * key for activation, and any other mode either opens MainActivity or closes the screen, depending
 * on allowContinue.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.elrerel.tik.LicenseActivity;
import com.elrerel.tik.MainActivity;

public final class LicenseClickListener implements View.OnClickListener {
    public final byte mode;
    public final LicenseActivity activity;

    public LicenseClickListener(LicenseActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LicenseActivity act = activity;
        switch (mode) {
            case 0:
                // Lisans aktivasyon butonu
                String key = act.keyInput.getText() != null
                        ? act.keyInput.getText().toString().trim() : "";
                // A field with no text, or with only whitespace, just moves focus to the input and
                // sends nothing.
                if (key.isEmpty()) {
                    act.keyInput.requestFocus();
                } else {
                    // The button is disabled and the progress shown before the request goes out;
                    // the DispatchListener with mode 3 receives the reply.
                    act.activateButton.setEnabled(false);
                    act.progressBar.setVisibility(View.VISIBLE);
                    DispatchListener callback = new DispatchListener(act, (byte) 3);
                    LicenseClient.sendRequest(act, "activate", key.trim(), callback);
                }
                break;
            default:
                // Devam et / Çıkış yap butonu
                if (act.allowContinue) {
                    Intent mainIntent = new Intent(act, MainActivity.class);
                    mainIntent.addFlags(0x10008000);
                    act.startActivity(mainIntent);
                } else {
                    act.finish();
                }
                break;
        }

    }
}

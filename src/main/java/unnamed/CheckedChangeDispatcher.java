/*
 * Shared checked-change listener whose type byte picks one of three reactions: swapping two views'
 * visibility, showing or hiding a plan in the portal preview, or updating a print settings panel.
 * The view and payload fields are cast according to type, so the constructor arguments must match
 * the branch they feed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.elrerel.tik.PortalActivity;
import com.elrerel.tik.PrintSettingsActivity;

public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener
{
    public final byte type;
    public final KeyEvent.Callback view;
    public final Object payload;

    /**
     * Fixes type 2, which falls to the default branch.
     */
    public CheckedChangeDispatcher(final PrintSettingsActivity payload, final View view) {
        this.type = 2;
        this.payload = payload;
        this.view = view;
    }

    public CheckedChangeDispatcher(final KeyEvent.Callback view, final Object payload, final byte type) {
        this.type = type;
        this.view = view;
        this.payload = payload;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
        switch (this.type) {
            default: {
                final PrintSettingsActivity printSettingsActivity = (PrintSettingsActivity)this.payload;
                final View view = (View)this.view;
                int visibility;
                // The dependent view stays visible while either the QR or the domain switch is on.
                if (!printSettingsActivity.qrSwitch.isChecked() && !printSettingsActivity.domainSwitch.isChecked()) {
                    visibility = View.GONE;
                }
                else {
                    visibility = View.VISIBLE;
                }
                view.setVisibility(visibility);
                // Turning a switch on while the login host field is empty requests the hotspot
                // profile list, which a ResultHandler of type 8 receives.
                if (checked && PrintSettingsActivity.getTrimmedText(printSettingsActivity.loginHostEdit).isEmpty()) {
                    MikrotikManager.getInstance().sendCommand("/ip/hotspot/profile/print", new ResultHandler(printSettingsActivity, (byte)8));
                }
                return;
            }
            case 1: {
                final PortalActivity portalActivity = (PortalActivity)this.view;
                final String[] array = (String[])this.payload;
                final PortalPage settings = portalActivity.portalPage;
                // payload holds the plan name in element 0; checking removes it from the hidden
                // set, unchecking adds it, and the preview is redrawn either way.
                if (checked) {
                    settings.hiddenPlans.remove(array[0]);
                }
                else {
                    settings.hiddenPlans.add(array[0]);
                }
                portalActivity.updatePreview();
                return;
            }
            case 0: {
                final View uncheckedView = (View)this.view;
                final View checkedView = (View)this.payload;
                // Type 0 keeps exactly one of the two views visible.
                uncheckedView.setVisibility(checked ? View.GONE : View.VISIBLE);
                checkedView.setVisibility(checked ? View.VISIBLE : View.GONE);
            }
        }
    }
}

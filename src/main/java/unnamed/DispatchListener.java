/*
 * One listener class serves several callback interfaces. The kind field picks the branch in
 * onRefresh, onResult and onLicenseResult, and the other methods ignore it. The target is cast to
 * whatever the running branch expects, so a listener built with a mismatched kind and target fails
 * with a ClassCastException on first use. Main paths covered: refreshing screens, syncing a
 * router's clock, reacting to a license check, sharing window inset changes, and opening print
 * settings.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.internal.CheckableImageButton;
import com.elrerel.tik.DashboardActivity;
import com.elrerel.tik.LicenseActivity;
import com.elrerel.tik.MainActivity;
import com.elrerel.tik.PrintActivity;
import com.elrerel.tik.PrintSettingsActivity;
import com.elrerel.tik.ProfileListActivity;
import com.elrerel.tik.R;
import com.elrerel.tik.RouterSettingsActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class DispatchListener implements RefreshListener, UpdateListener, ApiCallback, Transformer, ListResultCallback, MenuItemClickHandler, LicenseCallback {
    public final byte kind;
    public final Object target;

    public DispatchListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        // Kind 0 refreshes the dashboard identity. Every other kind reloads the profile list.
        switch (this.kind) {
            case 0:
                ((DashboardActivity) this.target).fetchIdentity();
                break;
            default:
                ((ProfileListActivity) this.target).reloadData();
                break;
        }
    }

    @Override // unnamed.Transformer
    public final Object transform(Object input) {
        // The input is ignored; the result is whatever the target factory's create returns.
        return ((ValueFactory) this.target).create();
    }

    @Override
    public final void onUpdate() {
        CheckableImageButton checkableImageButton = ((EndIconLayout) this.target).endIconView;
        CharSequence contentDescription = checkableImageButton.getContentDescription();
        // Copies the end icon's current content description into its tooltip, so the two match
        // after an update.
        ViewHelpers.setTooltip(checkableImageButton, contentDescription);
    }

    @Override
    public final void onResult(List list) {
        switch (this.kind) {
            // Kind 8 only runs the target runnable and ignores the list.
            case 8:
                ((Runnable) this.target).run();
                break;
            default:
                // For other kinds the target is a DispatchCallback whose extra field holds the
                // settings activity.
                RouterSettingsActivity routerSettingsActivity = (RouterSettingsActivity) ((DispatchCallback) this.target).extra;
                // Only the first map is checked. An empty list, or a clock that is not skewed,
                // takes the else branch: a done toast and an identity reload.
                if (!list.isEmpty() && RouterSettingsActivity.isClockSkewed((Map) list.get(0))) {
                    routerSettingsActivity.showClock((Map) list.get(0));
                    Date date = new Date();
                    // The slash pattern's month abbreviation is lowercased below, for example
                    // "Jan" becomes "jan".
                    SimpleDateFormat dateFormat = routerSettingsActivity.slashDateFormat ? new SimpleDateFormat("MMM/dd/yyyy", Locale.US) : new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
                    // Both formatters use the router's time zone, so the device's current instant
                    // is sent as the router's local wall-clock date and time.
                    dateFormat.setTimeZone(routerSettingsActivity.routerTimeZone);
                    timeFormat.setTimeZone(routerSettingsActivity.routerTimeZone);
                    String dateText = dateFormat.format(date);
                    if (routerSettingsActivity.slashDateFormat) {
                        dateText = dateText.toLowerCase(Locale.US);
                    }
                    // Posts the new date and time to the router, with completion handled by
                    // RouterClockCallback kind 12.
                    routerSettingsActivity.postAndBusy("/system/clock/set", RouterSettingsActivity.mapOf("date", dateText, "time", timeFormat.format(date)), new RouterClockCallback(routerSettingsActivity, (byte) 12));
                    break;
                } else {
                    Toast.makeText(routerSettingsActivity, R.string.router_clock_done, Toast.LENGTH_SHORT).show();
                    routerSettingsActivity.loadIdentity();
                    break;
                }
        }
    }

    public final void onLicenseResult(String str) {
        switch (this.kind) {
            case 2:
                Runnable deferredAction = (Runnable) this.target;
                // Kind 2 only logs when the server gave no answer, and runs the deferred action
                // either way.
                if (!ComponentBase.serverAnswered) {
                    Log.w("SpaceTikLicense", "No answer from the server: ".concat(ComponentBase.serverMessage));
                }
                deferredAction.run();
                return;
            default:
                LicenseActivity licenseActivity = (LicenseActivity) this.target;
                // UI updates are skipped once the activity is finishing or destroyed.
                if (!licenseActivity.isFinishing() && !licenseActivity.isDestroyed()) {
                    licenseActivity.activateButton.setEnabled(true);
                    licenseActivity.progressBar.setVisibility(8);
                    // A null error counts as success only while days remain. Zero days falls
                    // through to the expired message.
                    if (str == null && ComponentBase.daysLeft(licenseActivity) > 0) {
                        Toast.makeText(licenseActivity, licenseActivity.getResources().getQuantityString(R.plurals.license_days_left, ComponentBase.daysLeft(licenseActivity), Integer.valueOf(ComponentBase.daysLeft(licenseActivity))), 1).show();
                        if (licenseActivity.allowContinue) {
                            Intent intent = new Intent(licenseActivity, MainActivity.class);
                            // The flags are FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TASK,
                            // so the main screen starts on a cleared task.
                            intent.addFlags(268468224);
                            licenseActivity.startActivity(intent);
                            return;
                        }
                        licenseActivity.finish();
                        return;
                    }
                    licenseActivity.refreshExpiryStatus();
                    // Known error codes map to their own messages, null means expired, and any
                    // other code shows the generic server error.
                    licenseActivity.statusText.setText(str == null ? R.string.license_error_expired : str.equals("network") ? R.string.license_error_network : str.equals("other_device") ? R.string.license_error_other_device : str.equals("revoked") ? R.string.license_error_revoked : str.equals("invalid") ? R.string.license_error_invalid : R.string.license_error_server);
                    return;
                }
                return;
        }
    }

    public final InsetsSnapshot onApplyInsets(View view, InsetsSnapshot insets) {
        WindowUtils windowUtils = (WindowUtils) this.target;
        ArrayList listeners = windowUtils.listeners;
        InsetsImpl impl = insets.impl;
        // Current insets combine the two type masks using visible values; persistent insets use
        // the same masks ignoring visibility.
        InsetValues visible = impl.getInsets(519);
        InsetValues current = InsetValues.combine(visible, impl.getInsets(64));
        InsetValues ignoringVisibility = impl.getInsetsIgnoringVisibility(519);
        InsetValues persistent = InsetValues.combine(ignoringVisibility, impl.getInsetsIgnoringVisibility(64));
        // Listeners are notified only when either combined value changed. Each listener gets both
        // values before its update call, last registered first.
        if (!current.equals(windowUtils.currentInsets) || !persistent.equals(windowUtils.persistentInsets)) {
            windowUtils.currentInsets = current;
            windowUtils.persistentInsets = persistent;
            for (int index = listeners.size() - 1; index >= 0; index--) {
                ReproFileUploader reproFileUploader = (ReproFileUploader) listeners.get(index);
                reproFileUploader.visibleInsets = current;
                reproFileUploader.persistentInsets = persistent;
                reproFileUploader.update();
            }
        }
        // The insets are returned unchanged, so they are not consumed here.
        return insets;
    }

    @Override // unnamed.MenuItemClickHandler
    public final void onMenuItemClick(MenuItem menuItem) {
        PrintActivity printActivity = (PrintActivity) this.target;
        // The print screen's menu item opens print settings.
        printActivity.startActivity(new Intent(printActivity, PrintSettingsActivity.class));
    }
}

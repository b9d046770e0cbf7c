/*
 * A dialog click handler that does one of twelve router or UI actions, or a fallback, depending on
 * an action code fixed at construction. The code also decides which runtime types target and
 * payload must have; a mismatched pair fails with a ClassCastException on click. Most branches
 * send a command through the shared MikrotikManager instance and give a callback the owning
 * activity. The others edit saved routers, fill in login fields, clear a stored pin and reconnect,
 * or pass text on to a consumer.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;

import com.google.android.material.textfield.TextInputEditText;
import com.elrerel.tik.DashboardActivity;
import com.elrerel.tik.HotspotListActivity;
import com.elrerel.tik.InternetActivity;
import com.elrerel.tik.MainActivity;
import com.elrerel.tik.ProfileListActivity;
import com.elrerel.tik.QuickSetupActivity;
import com.elrerel.tik.R;
import com.elrerel.tik.RouterSettingsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class ForgetRouterAction implements DialogInterface.OnClickListener {
    /**
     * Codes 0 to 11 pick a branch; any other value falls to the default branch, which expects a
     * Consumer and a text input.
     */
    public final byte actionType;
    public final Object target, payload;
    public ForgetRouterAction(Object target, Object payload, byte type) {
        actionType = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (actionType) {
            case 0:
                DashboardActivity dashboardActivity = (DashboardActivity) target;
                ArrayList schedulerItems = (ArrayList) payload;
                int dashboardFlag = DashboardActivity.DEFAULT_FLAG;
                // Sends the payload list as the scheduler set command, with
                // DashboardRouterCallback code 0 receiving the reply.
                MikrotikManager.getInstance().runCommandAsync("/system/scheduler/set", schedulerItems, 0, new DashboardRouterCallback(dashboardActivity, (byte) 0));
                return;
            case 1:
                HotspotListActivity hotspotListActivity = (HotspotListActivity) target;
                TextInputEditText hostInput = (TextInputEditText) payload;
                int hotspotFlag = HotspotListActivity.DEFAULT_FLAG;
                String withoutScheme = hostInput.getText().toString().trim().replaceFirst("^[a-zA-Z]+://", "");
                String host = withoutScheme.replaceFirst("/.*$", "");
                // A blank input, or one holding only a scheme or a path, sends nothing.
                if (!host.isEmpty()) {
                    Map<String, String> ruleParams = new HashMap<>();
                    ruleParams.put("dst-host", host);
                    ruleParams.put("action", "accept");
                    ruleParams.put("comment", "SpaceTik");
                    // The rule goes to apiPath plus "/add" with a fixed accept action and comment,
                    // and HotspotCallback code 1 receives the reply.
                    MikrotikManager.getInstance().sendCommandWithParams(StringBuilderHelper.append(new StringBuilder(), hotspotListActivity.apiPath, "/add"), ruleParams, new HotspotCallback(hotspotListActivity, (byte) 1));
                    return;
                }
                return;
            case 2:
                HotspotListActivity ruleListActivity = (HotspotListActivity) target;
                Map<String, String> rule = (Map) payload;
                int hotspotFlag2 = HotspotListActivity.DEFAULT_FLAG;
                Map<String, String> removeParams = new HashMap<>();
                // Only the .id is sent, so the other fields in rule do not affect the removal.
                removeParams.put(".id", rule.get(".id"));
                MikrotikManager.getInstance().sendCommandWithParams(StringBuilderHelper.append(new StringBuilder(), ruleListActivity.apiPath, "/remove"), removeParams, new HotspotCallback(ruleListActivity, (byte) 1));
                return;
            case 3:
                InternetActivity internetActivity = (InternetActivity) target;
                ArrayList actions = (ArrayList) payload;
                int internetFlag = InternetActivity.DEFAULT_FLAG;
                // The saving dialog is shown before the actions start and is handed to
                // runActionsSequentially, which begins at index 0.
                DialogBuilder2 savingDialog = new DialogBuilder2(internetActivity);
                savingDialog.setMessage(internetActivity.getString(R.string.saving));
                savingDialog.show();
                internetActivity.runActionsSequentially(actions, 0, savingDialog);
                return;
            case 4:
                StringCallback consumer = (StringCallback) target;
                String[] choices = (String[]) payload;
                int internetFlag2 = InternetActivity.DEFAULT_FLAG;
                // which is the index of the tapped list item, and it must be within choices.
                consumer.accept(choices[which]);
                return;
            case 5:
                MainActivity mainActivity = (MainActivity) target;
                SavedRouter routerEntry = (SavedRouter) payload;
                // The list is read, the entry removed and the list written back before the chips
                // are redrawn, so the chips reflect the stored list.
                ArrayList<SavedRouter> savedRouters = AppUtils.getSavedRouters(mainActivity);
                AppUtils.removeRouter(savedRouters, routerEntry);
                AppUtils.saveRouters(mainActivity, savedRouters);
                mainActivity.refreshRouterChips();
                return;
            case 6:
                MainActivity pickActivity = (MainActivity) target;
                ArrayList found = (ArrayList) payload;
                int mainValue2 = MainActivity.DEFAULT_VALUE;
                // which indexes the tapped entry in found.
                String ipText = ((PortalText) found.get(which)).text;
                // A linear scan of the saved routers; only the first match by IP is used.
                ArrayList routers = AppUtils.getSavedRouters(pickActivity);
                int size = routers.size();
                int index = 0;
                while (true) {
                    // The list ran out with no saved router of this IP. The IP is filled in,
                    // "admin" is used only when the username is blank, the password is cleared and
                    // focus moves to it.
                    if (index >= size) {
                        pickActivity.ipAddressInput.setText(ipText);
                        if (pickActivity.usernameInput.getText() == null || pickActivity.usernameInput.getText().toString().trim().isEmpty()) {
                            pickActivity.usernameInput.setText("admin");
                        }
                        pickActivity.passwordInput.setText("");
                        pickActivity.passwordInput.requestFocus();
                        return;
                    }
                    SavedRouter next = (SavedRouter) routers.get(index);
                    index++;
                    // The first saved router whose IP equals the chosen text supplies the
                    // credentials.
                    if (next.ip.equals(ipText)) {
                        pickActivity.applyCredentials(next);
                        return;
                    }
                }
            case 7:
                MainActivity connectActivity = (MainActivity) target;
                String address = (String) payload;
                MikrotikManager mk = MikrotikManager.getInstance();
                mk.getClass();
                // Drops the entry for this address from the private "SpaceTikCertPins" preferences
                // before connect runs, so that connection starts with no stored pin for it.
                connectActivity.getApplicationContext().getSharedPreferences("SpaceTikCertPins", 0).edit().remove(address).apply();
                connectActivity.connect();
                return;
            case 8:
                ProfileListActivity profileListActivity = (ProfileListActivity) target;
                ConfigEntry hotspotProfile = (ConfigEntry) payload;
                String configPrimaryId = hotspotProfile.primary;
                // A profile with a null or empty primary id sends no request.
                if (!(configPrimaryId == null || configPrimaryId.isEmpty())) {
                    DialogBuilder2 deletingDialog = new DialogBuilder2(profileListActivity);
                    deletingDialog.setMessage(profileListActivity.getString(R.string.deleting));
                    ((AlertDialogImpl) deletingDialog.dialog).setCancelable(false);
                    deletingDialog.show();
                    // Only .id and profile are returned for each hotspot user; SlotRegistry gets
                    // the activity, the profile, its id and the dialog to act on the reply.
                    MikrotikManager.getInstance().sendCommand("/ip/hotspot/user/print return .id,profile", new SlotRegistry(profileListActivity, hotspotProfile, configPrimaryId, deletingDialog));
                    return;
                }
                return;
            case 9:
                QuickSetupActivity quickSetupActivity = (QuickSetupActivity) target;
                ArrayList<String[]> steps = (ArrayList) payload;
                String[][] interfacePaths = QuickSetupActivity.CREATED_ENTRIES;
                quickSetupActivity.startSetup(steps);
                return;
            case 10:
                RouterConnection router = (RouterConnection) target;
                Uri fileUri = (Uri) payload;
                // Runs a BackupUploader for the chosen file URI under the backup_uploading
                // progress message, with a BackupActionConsumer passed as the second handler.
                router.runWithProgress(R.string.backup_uploading, new BackupUploader(router, fileUri, (byte) 5), new BackupActionConsumer(router, (byte) 1));
                return;
            case 11:
                RouterConnection connection = (RouterConnection) target;
                List list = (List) payload;
                // Loading is shown before the refresh starts, and RouterSettingsResultHandler code
                // 11 receives the results.
                connection.activity.setLoading(true);
                RouterApi.refreshAll(list, new RouterSettingsResultHandler(connection, (byte) 11));
                return;
            default:
                Consumer textConsumer = (Consumer) target;
                TextInputEditText textInput = (TextInputEditText) payload;
                String[] idleValues = RouterSettingsActivity.idleValues;
                // The consumer gets the trimmed text, which may be empty.
                textConsumer.accept(textInput.getText().toString().trim());
        }
    }
}

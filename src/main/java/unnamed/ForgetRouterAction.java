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

/**
 * One dialog click listener shared by many screens. actionType selects the branch, and target and
 * payload must match the types that branch casts to, or a ClassCastException is thrown.
 */
public final class ForgetRouterAction implements DialogInterface.OnClickListener {
    public final byte actionType;
    public final Object target, payload;
    public ForgetRouterAction(Object target, Object payload, byte b) {
        actionType = b;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (actionType) {
            case 0:
                DashboardActivity dashboardActivity = (DashboardActivity) target;
                ArrayList arrayList = (ArrayList) payload;
                int dashboardFlag = DashboardActivity.DEFAULT_FLAG;
                MikrotikManager.getInstance().runCommandAsync("/system/scheduler/set", arrayList, 0, new DashboardRouterCallback(dashboardActivity, (byte) 0));
                return;
            case 1:
                HotspotListActivity hotspotListActivity = (HotspotListActivity) target;
                TextInputEditText textInputEditText = (TextInputEditText) payload;
                int hotspotFlag = HotspotListActivity.DEFAULT_FLAG;
                String replaceFirst = textInputEditText.getText().toString().trim().replaceFirst("^[a-zA-Z]+://", "");
                String trim = replaceFirst.replaceFirst("/.*$", "");
                // A blank or path-only entry sends no command.
                if (!trim.isEmpty()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("dst-host", trim);
                    map.put("action", "accept");
                    map.put("comment", "SpaceTik");
                    MikrotikManager.getInstance().sendCommandWithParams(StringBuilderHelper.append(new StringBuilder(), hotspotListActivity.apiPath, "/add"), map, new HotspotCallback(hotspotListActivity, (byte) 1));
                    return;
                }
                return;
            case 2:
                HotspotListActivity hotspotListActivity2 = (HotspotListActivity) target;
                Map<String, String> map2 = (Map) payload;
                int hotspotFlag2 = HotspotListActivity.DEFAULT_FLAG;
                Map<String, String> map3 = new HashMap<>();
                // Only the .id is sent, so the other fields in map2 do not affect the removal.
                map3.put(".id", map2.get(".id"));
                MikrotikManager.getInstance().sendCommandWithParams(StringBuilderHelper.append(new StringBuilder(), hotspotListActivity2.apiPath, "/remove"), map3, new HotspotCallback(hotspotListActivity2, (byte) 1));
                return;
            case 3:
                InternetActivity internetActivity = (InternetActivity) target;
                ArrayList arrayList2 = (ArrayList) payload;
                int internetFlag = InternetActivity.DEFAULT_FLAG;
                DialogBuilder2 dialogBuilder2 = new DialogBuilder2(internetActivity);
                dialogBuilder2.setMessage(internetActivity.getString(R.string.saving));
                dialogBuilder2.show();
                internetActivity.runActionsSequentially(arrayList2, 0, dialogBuilder2);
                return;
            case 4:
                StringCallback consumer = (StringCallback) target;
                String[] strArr = (String[]) payload;
                int internetFlag2 = InternetActivity.DEFAULT_FLAG;
                // i is the index of the tapped list item, and it must be within strArr.
                consumer.accept(strArr[i]);
                return;
            case 5:
                MainActivity mainActivity = (MainActivity) target;
                SavedRouter routerEntry = (SavedRouter) payload;
                int mainValue = MainActivity.DEFAULT_VALUE;
                // Loads the list, removes the entry, saves it and then redraws, so the chips show
                // the stored list.
                ArrayList<SavedRouter> removeRouter = AppUtils.getSavedRouters(mainActivity);
                AppUtils.removeRouter(removeRouter, routerEntry);
                AppUtils.saveRouters(mainActivity, removeRouter);
                mainActivity.refreshRouterChips();
                return;
            case 6:
                MainActivity mainActivity2 = (MainActivity) target;
                ArrayList arrayList3 = (ArrayList) payload;
                int mainValue2 = MainActivity.DEFAULT_VALUE;
                // i indexes the tapped entry in arrayList3.
                String ipText = ((PortalText) arrayList3.get(i)).text;
                ArrayList routers = AppUtils.getSavedRouters(mainActivity2);
                int size = routers.size();
                int index = 0;
                while (true) {
                    // The list ran out with no saved router of this IP. The IP is filled in,
                    // "admin" is used only when the username is blank, the password is cleared and
                    // focus moves to it.
                    if (index >= size) {
                        mainActivity2.ipAddressInput.setText(ipText);
                        if (mainActivity2.usernameInput.getText() == null || mainActivity2.usernameInput.getText().toString().trim().isEmpty()) {
                            mainActivity2.usernameInput.setText("admin");
                        }
                        mainActivity2.passwordInput.setText("");
                        mainActivity2.passwordInput.requestFocus();
                        return;
                    }
                    SavedRouter next = (SavedRouter) routers.get(index);
                    index++;
                    // The first saved router whose IP equals the chosen text supplies the
                    // credentials.
                    if (next.ip.equals(ipText)) {
                        mainActivity2.applyCredentials(next);
                        return;
                    }
                }
            case 7:
                MainActivity mainActivity3 = (MainActivity) target;
                String str = (String) payload;
                int mainValue3 = MainActivity.DEFAULT_VALUE;
                MikrotikManager mk = MikrotikManager.getInstance();
                mk.getClass();
                // apply() changes the in-memory preferences right away, so the connect below no
                // longer sees this pin.
                mainActivity3.getApplicationContext().getSharedPreferences("SpaceTikCertPins", 0).edit().remove(str).apply();
                mainActivity3.connect();
                return;
            case 8:
                ProfileListActivity profileListActivity = (ProfileListActivity) target;
                ConfigEntry hotspotProfile = (ConfigEntry) payload;
                int profileValue = ProfileListActivity.DEFAULT_VALUE;
                String configPrimaryId = hotspotProfile.primary;
                // With no primary id, nothing is sent and no dialog appears.
                if (!(configPrimaryId == null || configPrimaryId.isEmpty())) {
                    DialogBuilder2 dialogBuilder22 = new DialogBuilder2(profileListActivity);
                    dialogBuilder22.setMessage(profileListActivity.getString(R.string.deleting));
                    ((AlertDialogImpl) dialogBuilder22.dialog).setCancelable(false);
                    dialogBuilder22.show();
                    MikrotikManager.getInstance().sendCommand("/ip/hotspot/user/print return .id,profile", new SlotRegistry(profileListActivity, hotspotProfile, configPrimaryId, dialogBuilder22));
                    return;
                }
                return;
            case 9:
                QuickSetupActivity quickSetupActivity = (QuickSetupActivity) target;
                ArrayList<String[]> arrayList5 = (ArrayList) payload;
                String[][] strArr2 = QuickSetupActivity.CREATED_ENTRIES;
                quickSetupActivity.startSetup(arrayList5);
                return;
            case 10:
                RouterConnection router = (RouterConnection) target;
                Uri fileUri = (Uri) payload;
                router.runWithProgress(R.string.backup_uploading, new BackupUploader(router, fileUri, (byte) 5), new BackupActionConsumer(router, (byte) 1));
                return;
            case 11:
                RouterConnection connection = (RouterConnection) target;
                List list = (List) payload;
                connection.activity.setLoading(true);
                RouterApi.refreshAll(list, new RouterSettingsResultHandler(connection, (byte) 11));
                return;
            // Every other value, including negative bytes, lands here. The trimmed text goes to
            // the consumer.
            default:
                Consumer consumer2 = (Consumer) target;
                TextInputEditText textInputEditText2 = (TextInputEditText) payload;
                String[] strArr3 = RouterSettingsActivity.idleValues;
                consumer2.accept(textInputEditText2.getText().toString().trim());
        }
    }
}

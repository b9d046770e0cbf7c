/*
 * Fills the voucher screen's choices through two router replies handled in a fixed order. A kind 0
 * callback gets the hotspot server rows, puts "all" ahead of their names, hands that list on
 * through DispatchTask2 with code 4, and only then sends the profile query with a new kind 1
 * callback. The kind 1 callback keeps only profiles whose name holds an uptime tag, records each
 * under its display name in the activity's two maps, and loads the plan spinner. On error, a kind
 * 0 callback still sends the profile query, so plans load even when the server list fails.
 */
package unnamed;

import android.widget.ArrayAdapter;

import com.elrerel.tik.GenerateVoucherActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Loads the choices of the voucher screen: kind 0 the hotspot servers ("all" first), then the
 * plans with kind 1.
 */
public final class VoucherLoadCallback implements ActiveUsersCallback {
    public final GenerateVoucherActivity activity;
    public final byte kind;

    public VoucherLoadCallback(GenerateVoucherActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(List rows) {
        switch (kind) {
            case 0: {
                ArrayList<String> servers = new ArrayList<>();
                // Added before any row, so index 0 of the server list is the catch-all choice even
                // when rows is null or empty.
                servers.add("all");
                if (rows != null) {
                    for (Map<String, String> row : (List<Map<String, String>>) rows) {
                        // Rows without a name are skipped rather than listed as null.
                        if (row.get("name") != null) servers.add(row.get("name"));
                    }
                }
                new DispatchTask2(this, servers, (byte) 4).run();
                // The plan query is chained here, so plans are asked for only after the server
                // reply has been handled.
                MikrotikManager.getInstance().sendCommand("/ip/hotspot/user/profile/print", new VoucherLoadCallback(activity, (byte) 1));
                return;
            }
            default: {
                // Both maps are cleared first, so a repeated load replaces the old plans; two
                // profiles with the same display name leave only the later row.
                activity.profilesByName.clear();
                activity.profilesById.clear();
                ArrayList<String> plans = new ArrayList<>();
                if (rows != null) {
                    for (Map<String, String> row : (List<Map<String, String>>) rows) {
                        String name = row.get("name");
                        // Only profiles carrying the "-ut:" tag count as plans; a profile named
                        // "default", for example, has no tag and is dropped.
                        if (name != null && name.contains("-ut:")) {
                            String display = DateParser.removeUptimeTag(name);
                            activity.profilesByName.put(display, name);
                            activity.profilesById.put(display, row);
                            plans.add(display);
                        }
                    }
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, plans);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                activity.planSpinner.setAdapter(adapter);
                // The plan list's "Generate" action names the plan to preselect.
                int selected = plans.indexOf(activity.getIntent().getStringExtra("PLAN"));
                // indexOf gives -1 when no listed plan matches the extra, including when the extra
                // is absent; the spinner then keeps its default selection.
                if (selected >= 0) activity.planSpinner.setSelection(selected);
                return;
            }
        }
    }

    @Override
    public final void onError(Exception e) {
        // The error is reported first; for kind 0 the plan query still follows, so a failed server
        // load does not leave the plan spinner empty.
        new DispatchTask2(this, e, (byte) 5).run();
        if (kind == 0) {
            MikrotikManager.getInstance().sendCommand("/ip/hotspot/user/profile/print", new VoucherLoadCallback(activity, (byte) 1));
        }
    }
}

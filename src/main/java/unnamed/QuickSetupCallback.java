/*
 * Receives router query results for the quick-setup screen, with mode 0 handling the DNS lookup
 * and any other mode handling the interface list. The interface result fills the activity's type
 * map and checkbox list, then chains the IP address query with the collected bridge names.
 */
package unnamed;

import android.widget.Toast;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.elrerel.tik.QuickSetupActivity;
import com.elrerel.tik.R;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class QuickSetupCallback implements ActiveUsersCallback {
	public final byte mode;

	public final QuickSetupActivity activity;

	public QuickSetupCallback(QuickSetupActivity activity, byte mode) {
		this.mode = mode;
		this.activity = activity;
	}

	private void handleError(Exception e) {

	}

	@Override
	public void onSuccess(List data) {
		switch (mode) {
			case 0:
				// An empty or null result leaves hasDnsServers unchanged instead of clearing it.
				if (data == null || data.isEmpty()) return;
				// Only the first row is read; further rows are ignored.
				Map<String, String> item = (Map<String, String>) data.get(0);
				String servers = item.get("servers");
				String dynamicServers = item.get("dynamic-servers");
				// Either a static or a dynamic server list that is non-empty counts as having DNS
				// servers.
				activity.hasDnsServers = (servers != null && !servers.isEmpty()) || (dynamicServers != null && !dynamicServers.isEmpty());
				break;
			default:
				var bridgeSet = new HashSet<String>();
				if (data != null) {
					for (Map<String, String> iface : (List<Map<String, String>>) data) {
						// Rows without a "name" key are skipped entirely, so they get neither a
						// type entry nor a checkbox.
						if (!iface.containsKey("name")) continue;
						String name = iface.get("name");
						if ("bridge".equals(iface.get("type"))) {
							bridgeSet.add(name);
						}
						activity.interfaceTypes.put(name, iface.get("type"));
						// ether1 and lo are recorded in interfaceTypes but get no checkbox; the
						// checkbox tag holds the interface name.
						if (name != null &&
								!name.equals("ether1") &&
								!name.equals("lo")) {
							var checkBox = new MaterialCheckBox(activity);
							checkBox.setText(name);
							checkBox.setTag(name);
							activity.interfacesContainer.addView(checkBox);
						}
					}
				}
				// This runs even when data is null, so the address step still happens, with an
				// empty bridge set.
				String address = MikrotikManager.getInstance().host;
				if (address != null) {
					MikrotikManager.getInstance().sendCommand("/ip/address/print", new SetupStepCallback(activity, address, bridgeSet, (byte) 9));
				}
				break;
		}
	}

	@Override
	public void onError(Exception e) {
		switch (mode) {
			case 0:
				// Mode 0 failures are silent, and hasDnsServers keeps its previous value.
				break;
			default:
				Toast.makeText(activity, activity.getString(R.string.error_load_interfaces, e.getMessage()), Toast.LENGTH_SHORT).show();
				break;
		}
	}
}

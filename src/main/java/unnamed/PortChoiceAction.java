/*
 * Turns a chosen WAN port into a list of router commands for one connection type and hands that
 * list to InternetActivity.confirmChange; nothing is sent to the router from here. For PPPoE the
 * two fields and the port go to a DialogClickListener. For a fixed address, applyStatic checks the
 * fields and builds the list when Save is tapped. Any type other than 1 or 2 builds the automatic
 * DHCP list at once. The lists built here start with activity.buildDisableActions for the port and
 * end with a masquerade rule unless one is already pending.
 */
package unnamed;

import android.text.InputType;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elrerel.tik.InternetActivity;
import com.elrerel.tik.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Map;

/**
 * The WAN port is known: type 0 (automatic) builds its changes at once, type 1 (PPPoE) and type 2
 * (fixed address) ask for their settings first. Every change list goes to the confirm.
 */
public final class PortChoiceAction implements StringCallback {
    public final InternetActivity activity;
    public final int type;

    public PortChoiceAction(InternetActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void accept(String port) {
        LinearLayout box = LayoutHelper.createLayout(activity);
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(activity.typeLabel(type));
        builder.params.view = box;
        builder.setNegativeButton(android.R.string.cancel, null);
        if (type == 1) {
            TextInputEditText user = LayoutHelper.createEditText(box, activity.getString(R.string.internet_pppoe_user), InputType.TYPE_CLASS_TEXT);
            // The password variation masks the typed text.
            TextInputEditText pass = LayoutHelper.createEditText(box, activity.getString(R.string.internet_pppoe_password), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            builder.setPositiveButton(R.string.action_save, new DialogClickListener(activity, user, pass, port, (byte) 0));
            builder.show();
        } else if (type == 2) {
            TextInputEditText address = LayoutHelper.createEditText(box, activity.getString(R.string.internet_static_address), InputType.TYPE_CLASS_TEXT);
            TextInputEditText gateway = LayoutHelper.createEditText(box, activity.getString(R.string.internet_static_gateway), InputType.TYPE_CLASS_TEXT);
            TextInputEditText dns = LayoutHelper.createEditText(box, activity.getString(R.string.internet_static_dns), InputType.TYPE_CLASS_TEXT);
            // The fields are read when Save is tapped, not when the dialog opens; textOf turns a
            // null text into an empty string and trims spaces.
            builder.setPositiveButton(R.string.action_save, (d, which) -> applyStatic(port, textOf(address), textOf(gateway), textOf(dns)));
            builder.show();
        } else {
            // The second argument is the chosen type: 0 here, 2 in applyStatic.
            ArrayList<StringPairMap> actions = activity.buildDisableActions(port, 0);
            Map<String, String> client = null;
            // When several clients match the port, the last one in the list wins; clients without
            // an .id are skipped, so the set command always carries an id.
            for (Map<String, String> c : activity.dhcpClients) if (port.equals(c.get("interface")) && c.get(".id") != null) client = c;
            if (client != null) {
                // The existing client on this port is turned on again with the default route and
                // peer DNS, rather than a second one being added.
                actions.add(new StringPairMap("/ip/dhcp-client/set", ".id", client.get(".id"), "add-default-route", "yes", "use-peer-dns", "yes", "disabled", "no"));
            } else {
                actions.add(new StringPairMap("/ip/dhcp-client/add", "interface", port, "add-default-route", "yes", "use-peer-dns", "yes", "disabled", "no", "comment", "SpaceTik WAN"));
            }
            addMasquerade(actions, port);
            activity.confirmChange(activity.typeLabel(0), actions);
        }
    }

    private void applyStatic(String port, String address, String gateway, String dns) {
        // Address and gateway are required; DNS may stay blank, and then no DNS command is added.
        if (address.isEmpty() || gateway.isEmpty()) {
            Toast.makeText(activity, R.string.error_fill_all, Toast.LENGTH_SHORT).show();
            return;
        }
        // The address needs its prefix length (a.b.c.d/nn); the gateway is a plain address.
        if (!address.matches("\\d{1,3}(\\.\\d{1,3}){3}/\\d{1,2}") || !gateway.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
            Toast.makeText(activity, R.string.error_invalid_ip, Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<StringPairMap> actions = activity.buildDisableActions(port, 2);
        actions.add(new StringPairMap("/ip/address/add", "address", address, "interface", port, "comment", "SpaceTik WAN"));
        actions.add(new StringPairMap("/ip/route/add", "dst-address", "0.0.0.0/0", "gateway", gateway, "comment", "SpaceTik WAN"));
        // Spaces are dropped and semicolons become commas, so "x; y" is sent as "x,y".
        if (!dns.isEmpty()) actions.add(new StringPairMap("/ip/dns/set", "servers", dns.replace(" ", "").replace(";", ","), "allow-remote-requests", "yes"));
        addMasquerade(actions, port);
        activity.confirmChange(activity.typeLabel(2), actions);
    }

    // Adds the masquerade rule unless one tagged "SpaceTik WAN" exists.
    private void addMasquerade(ArrayList<StringPairMap> actions, String port) {
        // Matching is by the comment tag in activity.pendingChanges; one tagged entry there stops
        // a new rule for any port.
        for (Map<String, String> rule : activity.pendingChanges) if ("SpaceTik WAN".equals(rule.get("comment"))) return;
        actions.add(new StringPairMap("/ip/firewall/nat/add", "chain", "srcnat", "out-interface", port, "action", "masquerade", "comment", "SpaceTik WAN"));
    }

    private static String textOf(TextInputEditText edit) {
        return edit.getText() == null ? "" : edit.getText().toString().trim();
    }
}

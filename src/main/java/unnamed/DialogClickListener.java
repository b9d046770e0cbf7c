/*
 * Handles the confirming click of three input dialogs, chosen by kind, and each kind casts host
 * and extra to its own types. Kind 0 adds a client set-or-add command, and a masquerade NAT rule
 * when none is tagged yet, to the host's disable actions, then hands them to the host for
 * confirmation. Kind 1 appends a custom row to the portal page and redraws it. Any other kind
 * sends a name change for a hotspot user, with an optional new password. Required fields left
 * empty end the click early, in some cases with a toast.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.elrerel.tik.InternetActivity;
import com.elrerel.tik.PortalActivity;
import com.elrerel.tik.R;
import com.elrerel.tik.UserListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class
DialogClickListener implements DialogInterface.OnClickListener {

    public final BaseActivity host;
    public final TextInputEditText nameInput;
    public final TextInputEditText passwordInput;
    public final Object extra;
    // 0: PPPoE WAN setup, 1: portal custom row, other: hotspot user edit
    public final byte kind;


    /**
     * extra has a different type for each kind: the interface name String for 0, the third
     * TextInputEditText for 1, and the HotspotUser for any other value.
     */
    public DialogClickListener(BaseActivity host, TextInputEditText nameInput, TextInputEditText passwordInput, Object extra, byte kind) {
        this.kind = kind;
        this.host = host;
        this.nameInput = nameInput;
        this.passwordInput = passwordInput;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                {
                    InternetActivity host = (InternetActivity) this.host;
                    String iface = (String) this.extra;

                    // The user name is trimmed but the password is kept as typed, so leading or
                    // trailing spaces in a password are sent.
                    String user = nameInput.getText().toString().trim();
                    String pass = passwordInput.getText().toString();
                    if (!user.isEmpty() && !pass.isEmpty()) {
                        String label = host.typeLabel(1);

                        // The list returned for type 1 is extended in place below, so its disable
                        // entries come before the client and NAT commands.
                        ArrayList actions = host.buildDisableActions(iface, 1);

                        // This is the default client name, and it also becomes the NAT
                        // out-interface when a new client is added.
                        String pppoeTarget = "pppoe-out1";
                        ArrayList pppoeClientsList = host.pppoeClients;
                        // Only the first listed client is checked. If it has an .id, it is updated
                        // in place and its name (with pppoe-out1 as the pickNonEmpty fallback)
                        // becomes the NAT target. Otherwise a client named pppoe-out1 is added,
                        // carrying the tag comment.
                        if (!pppoeClientsList.isEmpty() && (((Map) pppoeClientsList.get(0)).get(".id") != null)) {
                            pppoeTarget = InternetActivity.pickNonEmpty((String) ((Map) pppoeClientsList.get(0)).get("name"), "pppoe-out1");
                            actions.add(new StringPairMap("/interface/pppoe-client/set", ".id", (String) ((Map) pppoeClientsList.get(0)).get(".id"), "interface", iface, "user", user, "password", pass, "add-default-route", "yes", "use-peer-dns", "yes", "disabled", "no"));
                        } else {
                            actions.add(new StringPairMap("/interface/pppoe-client/add", "name", pppoeTarget, "interface", iface, "user", user, "password", pass, "add-default-route", "yes", "use-peer-dns", "yes", "disabled", "no", "comment", "SpaceTik WAN"));
                        }

                        // Add the masquerade rule only if no rule tagged with our comment exists yet
                        ArrayList currentRules = host.pendingChanges;
                        int size = currentRules.size();
                        boolean found = false;
                        // The scan does not stop at a match, and found stays true once any row's
                        // comment equals the tag. Rows with no comment compare false, and an empty
                        // list leaves found false, so in that case the rule is added.
                        for (int k = 0; k < size; k++) {
                            found |= "SpaceTik WAN".equals(((Map) currentRules.get(k)).get("comment"));
                        }

                        if (!found) {
                            actions.add(new StringPairMap("/ip/firewall/nat/add", "chain", "srcnat", "out-interface", pppoeTarget, "action", "masquerade", "comment", "SpaceTik WAN"));
                        }

                        // Nothing is sent from this listener; the label and the full action list
                        // go to the host's confirmChange.
                        host.confirmChange(label, actions);

                    } else {
                        Toast.makeText(host, R.string.error_fill_all, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
            case 1:
                {

                    PortalActivity activity = (PortalActivity) this.host;
                    TextInputEditText nameInput = this.nameInput;
                    // In this kind the second input holds the price, not a password.
                    TextInputEditText priceInput = this.passwordInput;
                    TextInputEditText detailInput = (TextInputEditText) this.extra;

                    String name = PortalActivity.textOf(nameInput).trim();
                    String price = PortalActivity.textOf(priceInput).trim();

                    PortalPage settings = activity.portalPage;
                    // A row is added when at least one of name or price is filled. For example, an
                    // empty name with price 5 still adds the row with an empty name.
                    if (name.isEmpty() && price.isEmpty()) {
                        return;
                    }

                    // Row order is name, the third input, then price; the middle value may be
                    // empty.
                    settings.customPrices.add(new String[] { name, PortalActivity.textOf(detailInput).trim(), price });

                    activity.refreshCustomRows();
                    activity.updatePreview();
                    return;
                }
            default:
                {
                    UserListActivity host = (UserListActivity) this.host;
                    HotspotUser user = (HotspotUser) this.extra;

                    // A null getText() counts as empty here, and unlike kind 0, the password is
                    // trimmed too.
                    String newName = nameInput.getText() != null ? nameInput.getText().toString().trim() : "";
                    String password = passwordInput.getText() != null ? passwordInput.getText().toString().trim() : "";

                    if (newName.isEmpty()) {
                        Toast.makeText(host, R.string.error_name_empty, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The user's RouterOS .id; without one, the dialog closes silently.
                    String id = user.id;
                    if (id == null) {
                        return;
                    }

                    HashMap params = new HashMap();
                    params.put(".id", id);
                    params.put("name", newName);
                    // A blank password leaves the key out, so only the name changes.
                    if (!password.isEmpty()) {
                        params.put("password", password);
                    }

                    // The result goes to a SlotRegistry built with the host, the user, the new
                    // name, the new password and selector 12. The click itself does no more work.
                    MikrotikManager.getInstance().sendCommandWithParams("/ip/hotspot/user/set", params, new SlotRegistry(host, user, newName, password, (byte) 12));
                    return;
                }
        }
    }

}

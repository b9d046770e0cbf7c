/*
 * Handles button clicks for many screens through one listener type: the `kind` byte picks a
 * branch, and `target` is cast to the object that branch acts on. Depending on the branch, a click
 * opens a web page (or shows a toast if that fails), clears a text field, reloads settings, shows
 * a hotspot site or device dialog, or toggles password visibility. Other branches open plan
 * creation, build and launch a multi-step hotspot setup, finish an activity, check the license,
 * select a type, or move on from the update screen. The listener holds only its two final fields,
 * so one instance serves any number of clicks.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.elrerel.tik.CreatePlanActivity;
import com.elrerel.tik.HotspotListActivity;
import com.elrerel.tik.LicenseActivity;
import com.elrerel.tik.MainActivity;
import com.elrerel.tik.ProfileListActivity;
import com.elrerel.tik.QuickSetupActivity;
import com.elrerel.tik.R;
import com.elrerel.tik.SplashActivity;
import com.elrerel.tik.UpdateActivity;

import java.util.ArrayList;
import java.util.HashSet;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: values 0 to 9 each have a case, and any other value falls to
     * the update-screen default.
     */
    public final byte kind;
    /**
     * The object the branch acts on; it must be the exact type that branch casts to, or the click
     * throws ClassCastException.
     */
    public final Object target;

    public ClickActionListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                BaseActivity activity = (BaseActivity)this.target;

                try {
                    activity.startActivity((new Intent("android.intent.action.VIEW", Uri.parse("https://app-site.example/privacy.php"))));
                } catch (ActivityNotFoundException e) {
                    // If no installed app can handle the view intent, the same address is shown in
                    // a long toast so the user still sees it.
                    Toast.makeText(activity, "https://app-site.example/privacy.php", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 1: {
                ClearableField field = (ClearableField)this.target;
                EditText editText = field.editText;
                if(editText != null) {
                    Editable text = editText.getText();
                    // When the clicked view holds focus, focus is handed back to the text field so
                    // the user keeps typing there after the clear.
                    if(v.hasFocus()) {
                        field.editText.requestFocus();
                    }

                    if(text != null) {
                        text.clear();
                    }

                    // Called once the text is cleared (or found null), so the field's own state
                    // update sees the final, empty content.
                    field.onChanged();
                }
                break;
            }
            case 2:
                ((SettingsHolder)this.target).reload();
                break;
            case 3: {
                HotspotListActivity activity = (HotspotListActivity)this.target;
                // sitesMode decides the dialog: a single site entry, or a device entry with MAC,
                // note and a bypass-or-block choice.
                if(activity.sitesMode) {
                    LinearLayout layout = LayoutHelper.createLayout(activity);
                    TextInputEditText siteInput = LayoutHelper.createEditText(layout, activity.getString(R.string.hotspot_site_hint), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                    builder.setTitle(R.string.hotspot_sites);
                    builder.params.view = layout;
                    // The save action receives the input view itself rather than its text, because
                    // the text is only typed after the dialog appears.
                    builder.setPositiveButton(R.string.action_save, new ForgetRouterAction(activity, siteInput, (byte) 1));
                    builder.setNegativeButton(android.R.string.cancel, null);
                    builder.show();
                } else {
                    LinearLayout layout = LayoutHelper.createLayout(activity);
                    TextInputEditText macInput = LayoutHelper.createEditText(layout, activity.getString(R.string.hotspot_device_mac), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    TextInputEditText noteInput = LayoutHelper.createEditText(layout, activity.getString(R.string.hotspot_device_note), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                    RadioGroup modeGroup = new RadioGroup(activity);
                    RadioButton bypassButton = new RadioButton(activity);
                    // Generated ids are needed because RadioGroup.check and the group's checked
                    // tracking work by view id.
                    bypassButton.setId(View.generateViewId());
                    bypassButton.setText(R.string.hotspot_device_bypass);
                    RadioButton blockButton = new RadioButton(activity);
                    blockButton.setId(View.generateViewId());
                    blockButton.setText(R.string.hotspot_device_block);
                    modeGroup.addView(bypassButton);
                    modeGroup.addView(blockButton);
                    // Bypass is preselected, so one of the two modes is always chosen when Save is
                    // pressed.
                    modeGroup.check(bypassButton.getId());
                    layout.addView(modeGroup);
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                    builder.setTitle(R.string.hotspot_devices);
                    builder.params.view = layout;
                    // Both inputs, the group and the block button are handed over as views, so
                    // their values are read only when Save runs.
                    builder.setPositiveButton(R.string.action_save, new DeviceSaveListener(activity, macInput, modeGroup, blockButton, noteInput, (byte) 1));
                    builder.setNegativeButton(android.R.string.cancel, null);
                    builder.show();
                }
                break;
            }
            case 4: {
                PasswordToggle toggle = (PasswordToggle)this.target;
                TextView textView = toggle.textView;
                if(textView != null) {
                    // The cursor position is saved before the transformation changes and put back
                    // afterwards; getSelectionEnd gives -1 with no selection, which the check
                    // below skips.
                    int selectionEnd = textView.getSelectionEnd();
                    boolean hidden;
                    // Text counts as hidden only when a PasswordTransformationMethod is installed;
                    // any other method, or none, counts as shown, so the click hides it.
                    if(toggle.textView != null && toggle.textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        hidden = true;
                    } else {
                        hidden = false;
                    }

                    if(hidden) {
                        toggle.textView.setTransformationMethod(null);
                    } else {
                        toggle.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    if(selectionEnd >= 0) {
                        toggle.textView.setSelection(selectionEnd);
                    }

                    toggle.onChanged();
                }
                break;
            }
            case 5: {
                ProfileListActivity activity = (ProfileListActivity)this.target;
                Intent intent = (new Intent(activity, CreatePlanActivity.class));
                activity.startActivity(intent);
                break;
            }
            case 6: {
                QuickSetupActivity activity = (QuickSetupActivity)this.target;
                // Interfaces the activity reports as already in use; they decide the order of the
                // bridge-port steps further down.
                HashSet usedInterfaces = activity.usedInterfaces;
                ArrayList selected = new ArrayList();

                // Only checked MaterialCheckBox children count, each one's tag holding the
                // interface name; other child views in the container are ignored.
                for(int i = 0; i < activity.interfacesContainer.getChildCount(); ++i) {
                    View child = activity.interfacesContainer.getChildAt(i);
                    if(child instanceof MaterialCheckBox) {
                        MaterialCheckBox box = (MaterialCheckBox)child;
                        if(box.isChecked()) {
                            selected.add((String)box.getTag());
                        }
                    }
                }

                // This break leaves the whole case, so no field validation or setup runs without a
                // selected interface.
                if(selected.isEmpty()) {
                    Toast.makeText(activity, R.string.error_select_interface, Toast.LENGTH_SHORT).show();
                    break;
                }

                // Each field is trimmed, and null text becomes an empty string, so whitespace-only
                // input also fails the check below.
                String ssid;
                if(activity.wifiNameEdit.getText() != null) {
                    ssid = activity.wifiNameEdit.getText().toString().trim();
                } else {
                    ssid = "";
                }

                String dnsName;
                if(activity.dnsNameEdit.getText() != null) {
                    dnsName = activity.dnsNameEdit.getText().toString().trim();
                } else {
                    dnsName = "";
                }

                String hotspotIp;
                if(activity.hotspotIpEdit.getText() != null) {
                    hotspotIp = activity.hotspotIpEdit.getText().toString().trim();
                } else {
                    hotspotIp = "";
                }

                String poolRanges;
                if(activity.ipPoolEdit.getText() != null) {
                    poolRanges = activity.ipPoolEdit.getText().toString().trim();
                } else {
                    poolRanges = "";
                }

                String dnsServers;
                if(activity.dnsServerEdit.getText() != null) {
                    dnsServers = activity.dnsServerEdit.getText().toString().trim();
                } else {
                    dnsServers = "";
                }

                if(ssid.isEmpty() || dnsName.isEmpty() || hotspotIp.isEmpty() || poolRanges.isEmpty() || dnsServers.isEmpty()) {
                    Toast.makeText(activity, R.string.error_fill_all, Toast.LENGTH_SHORT).show();
                    break;
                }

                String[] ipParts = hotspotIp.split("/");
                if(ipParts.length != 2) {
                    Toast.makeText(activity, R.string.error_invalid_ip, Toast.LENGTH_SHORT).show();
                    break;
                }

                String gateway = ipParts[0];
                String prefixText = ipParts[1];
                String[] octets = gateway.split("\\.");
                // network address of the hotspot subnet, e.g. "10.5.50.0/24"; stays null if the input is invalid
                String networkCidr = null;
                cidr:
                if(octets.length == 4) {
                    try {
                        int prefix = Integer.parseInt(prefixText);
                        // Prefixes outside 8 to 30 are rejected, which also keeps the mask shift
                        // below between 2 and 24.
                        if(prefix < 8 || prefix > 30) {
                            break cidr;
                        }

                        long address = 0L;
                        for(int i = 0; i < octets.length; ++i) {
                            int octet = Integer.parseInt(octets[i]);
                            if(octet < 0 || octet > 255) {
                                break cidr;
                            }

                            // Packs the four octets into a 32-bit value kept in a long, so a high
                            // first octet never makes it negative.
                            address = address << 8 | octet;
                        }

                        long network = address & (4294967295L << (32 - prefix));
                        networkCidr = new StringBuilder().append(network >> 24 & 255L).append(".").append(network >> 16 & 255L).append(".").append(network >> 8 & 255L).append(".").append(network & 255L).append("/").append(prefix).toString();
                    } catch (NumberFormatException e) {
                        // invalid number: networkCidr stays null
                    }
                }

                // A null result covers a wrong octet count, an out-of-range prefix or octet, and
                // any non-numeric part.
                if(networkCidr == null) {
                    Toast.makeText(activity, R.string.error_invalid_ip, Toast.LENGTH_SHORT).show();
                } else {
                    ArrayList steps = new ArrayList();
                    // Later steps refer to "hs-bridge", "hs-pool" and "hsprof1" by name, and this
                    // list creates each one before any step that names it.
                    steps.add(new KeyValueRequest("/interface/bridge/add", activity.getString(R.string.step_bridge), new String[]{"name", "hs-bridge"}));
                    // The address step gets the full text with its prefix, while the DHCP network
                    // and NAT steps use the computed network and the bare gateway.
                    steps.add(new KeyValueRequest("/ip/address/add", activity.getString(R.string.step_ip), new String[]{"address", hotspotIp, "interface", "hs-bridge"}));
                    steps.add(new KeyValueRequest("/ip/pool/add", activity.getString(R.string.step_pool), new String[]{"name", "hs-pool", "ranges", poolRanges}));
                    KeyValueRequest step = new KeyValueRequest("/ip/dhcp-server/network/add", activity.getString(R.string.step_dhcp_network), new String[]{"address", networkCidr, "gateway", gateway, "dns-server", dnsServers});
                    steps.add(step);
                    step = new KeyValueRequest("/ip/dhcp-server/add", activity.getString(R.string.step_dhcp_server), new String[]{"name", "hs-dhcp", "interface", "hs-bridge", "address-pool", "hs-pool", "disabled", "no"});
                    steps.add(step);
                    step = new KeyValueRequest("/ip/hotspot/profile/add", activity.getString(R.string.step_hotspot_profile), new String[]{"name", "hsprof1", "hotspot-address", gateway, "dns-name", dnsName});
                    steps.add(step);
                    step = new KeyValueRequest("/ip/hotspot/add", activity.getString(R.string.step_hotspot), new String[]{"name", "hotspot1", "interface", "hs-bridge", "profile", "hsprof1", "address-pool", "hs-pool", "disabled", "no"});
                    steps.add(step);
                    step = new KeyValueRequest("/ip/firewall/nat/add", activity.getString(R.string.step_nat), new String[]{"chain", "srcnat", "src-address", networkCidr, "action", "masquerade"});
                    steps.add(step);
                    // The DNS step is added only when the router has no DNS servers, and it is
                    // flagged sent like the Wi-Fi steps.
                    if(!activity.hasDnsServers) {
                        step = new KeyValueRequest("/ip/dns/set", activity.getString(R.string.hotspot_dns_servers), new String[]{"servers", dnsServers, "allow-remote-requests", "yes"});
                        step.sent = true;
                        steps.add(step);
                    }

                    // unused interfaces first, then the ones already in use
                    ArrayList ordered = new ArrayList();
                    int size = selected.size();
                    for(int i = 0; i < size; ++i) {
                        String name = (String)selected.get(i);
                        if(!usedInterfaces.contains(name)) {
                            ordered.add(name);
                        }
                    }

                    // Both passes keep the selection order: with [ether2, wlan1] selected and
                    // wlan1 in use, ports are added for ether2 then wlan1, and alreadyUsed also
                    // goes to the setup runnable.
                    ArrayList alreadyUsed = new ArrayList();
                    for(int i = 0; i < size; ++i) {
                        String name = (String)selected.get(i);
                        if(usedInterfaces.contains(name)) {
                            alreadyUsed.add(name);
                        }
                    }

                    ordered.addAll(alreadyUsed);
                    int orderedSize = ordered.size();

                    for(int i = 0; i < orderedSize; ++i) {
                        String name = (String)ordered.get(i);
                        // type is null when the interface has no recorded type; the checks below
                        // compare against literals, so null simply matches nothing.
                        String type = (String)activity.interfaceTypes.get(name);
                        String wifiTitle = activity.getString(R.string.step_wifi, new Object[]{name});
                        // Types wifi and wifiwave2 get a set under their own type path with
                        // configuration.ssid. Type wlan, or a name starting "wlan" (e.g. wlan1
                        // with null type), uses the wireless path with ssid; any other interface
                        // gets no Wi-Fi step.
                        if(!"wifi".equals(type) && !"wifiwave2".equals(type)) {
                            if(!"wlan".equals(type) && !name.startsWith("wlan")) {
                                step = null;
                            } else {
                                step = new KeyValueRequest("/interface/wireless/set", wifiTitle, new String[]{".id", name, "ssid", ssid, "disabled", "no"});
                            }
                        } else {
                            step = new KeyValueRequest("/interface/" + type + "/set", wifiTitle, new String[]{".id", name, "configuration.ssid", ssid, "disabled", "no"});
                        }

                        if(step != null) {
                            step.sent = true;
                            steps.add(step);
                        }

                        String portTitle = activity.getString(R.string.step_port, name);
                        // Every ordered interface, wireless or not, gets a bridge port step,
                        // placed after its Wi-Fi step when one exists.
                        KeyValueRequest portRequest = new KeyValueRequest("/interface/bridge/port/add", portTitle, new String[]{"bridge", "hs-bridge", "interface", name});
                        steps.add(portRequest);
                    }

                    // The runnable receives the selection in its original order as well as the
                    // steps list and the already-used interfaces.
                    SetupRunnable setup = new SetupRunnable(activity, selected, hotspotIp, steps, alreadyUsed, (byte) 2);
                    MikrotikManager manager = MikrotikManager.getInstance();
                    // With a host set and a null or empty stored password, the password dialog is
                    // shown first and given the runnable; otherwise setup runs immediately on the
                    // click's thread.
                    if(manager.host != null && (manager.password != null ? manager.password : "").isEmpty()) {
                        SpaceTikCompat.showPasswordDialog(activity, true, setup);
                    } else {
                        setup.run();
                    }
                }
                break;
            }
            case 7:
                ((Activity)this.target).finish();
                break;
            case 8: {
                SplashActivity activity = (SplashActivity)this.target;
                activity.checkLicense();
                break;
            }
            case 9:
                ((TypeSelector)this.target).selectType((Integer)v.getTag(R.id.selection_type));
                break;
            default: {
                UpdateActivity activity = (UpdateActivity)this.target;
                // Goes to the license screen when not licensed, otherwise to the main screen.
                Intent intent = new Intent(activity, !ComponentBase.licensed ? LicenseActivity.class : MainActivity.class);
                // Both destinations get the WAY_IN extra set to true and the same launch flags.
                intent.putExtra("WAY_IN", true);
                intent.addFlags(268468224);
                activity.startActivity(intent);
            }
        }

    }
}

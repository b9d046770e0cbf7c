/*
 * A runnable whose kind byte picks one router settings action. Kinds 0 to 3 act on a
 * RouterConnection, using enabled as the flag. Kind 2 hands updateFilter a kind 3 task for the
 * same connection and flag, so those two kinds form a chain. Any other kind treats target as a
 * RouterSettingsActivity and copies its loaded lists, maps and strings into its switches, rows and
 * texts.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.elrerel.tik.R;
import com.elrerel.tik.RouterSettingsActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SettingsUpdateTask implements Runnable {

  public final byte kind;

  /**
   * Holds a RouterConnection for kinds 0 to 3 and a RouterSettingsActivity for every other kind;
   * the cast in each branch depends on this pairing.
   */
  public final Object target;

  public final boolean enabled;

  public SettingsUpdateTask(Object target, boolean enabled, byte kind) {
    this.kind = kind;
    this.target = target;
    this.enabled = enabled;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        RouterConnection connection = (RouterConnection) this.target;
        boolean isEnabled = this.enabled;
        // The flag is inverted because the property is named "disabled": true writes "no".
        connection.setProperty("disabled", isEnabled ? "no" : "yes");
        return;
      case 1:
        RouterConnection connection2 = (RouterConnection) this.target;
        boolean isHidden = this.enabled;
        // The hide-ssid property name depends on usesNewWifiPackage: "configuration.hide-ssid"
        // when it returns true, plain "hide-ssid" otherwise.
        if (connection2.usesNewWifiPackage()) {
          connection2.setProperty("configuration.hide-ssid", isHidden ? "yes" : "no");
          return;
        } else {
          connection2.setProperty("hide-ssid", isHidden ? "yes" : "no");
          return;
        }
      case 2:
        RouterConnection connection3 = (RouterConnection) this.target;
        boolean isFiltering = this.enabled;
        connection3.updateFilter(isFiltering, new SettingsUpdateTask(connection3, isFiltering, (byte) 3));
        return;
      case 3:
        RouterConnection connection4 = (RouterConnection) this.target;
        boolean isRawFiltering = this.enabled;
        // All raw rule ids go in one call as a comma-joined ".id"; for example, ids *1 and *2 give
        // "*1,*2". As with kind 0, the flag is inverted into "disabled". The reply goes to a
        // RouterSettingsResultHandler of kind 8.
        connection4.client.execute("/ip/firewall/raw/set", RouterSettingsActivity.mapOf(".id", TextUtils.join(",", connection4.rawRuleIds), "disabled", isRawFiltering ? "no" : "yes"), new RouterSettingsResultHandler(connection4, (byte)8));
        return;
      default:
        RouterSettingsActivity activity = (RouterSettingsActivity) this.target;
        boolean isEnabled2 = this.enabled;
        // The checked states of the sharing and legacy switches are set while loading is true;
        // their enabled states are set after it goes back to false.
        activity.loading = true;

        activity.blockSharingSwitch.setChecked(!activity.sharingRuleIds.isEmpty());
        activity.blockSharingSwitch.setEnabled(!activity.hotspotServers.isEmpty());

        activity.legacyServicesSwitch.setChecked(isEnabled2);
        activity.legacyServicesSwitch.setEnabled(!activity.legacyServiceIds.isEmpty());
        activity.loading = false;

        // Only the first hotspot server's idle-timeout is shown. With no servers, null is passed
        // to idleLabel and the idle row is disabled.
        String currentLimit = activity.hotspotServers.isEmpty() ? null : (String) ((Map) activity.hotspotServers.get(0)).get("idle-timeout");
        activity.idleTimeoutText.setText(activity.idleLabel(currentLimit));
        activity.findViewById(R.id.rowIdle).setEnabled(!activity.hotspotServers.isEmpty());

        // With no profiles an empty map is used, so every lookup below returns null and falls back
        // to its placeholder text.
        Map profileData = activity.profiles.isEmpty() ? new HashMap() : (Map) activity.profiles.get(0);
        boolean hasProfiles = !activity.profiles.isEmpty();
        Set loginMethods = activity.currentLoginBy();

        // The three login switches are checked from the same login-method set, again with loading
        // set to true around the changes.
        activity.loading = true;
        activity.rememberSwitch.setChecked(loginMethods.contains("cookie"));
        activity.linkLoginSwitch.setChecked(loginMethods.contains("http-pap"));
        activity.trialSwitch.setChecked(loginMethods.contains("trial"));
        activity.loading = false;

        activity.rememberSwitch.setEnabled(hasProfiles);
        activity.linkLoginSwitch.setEnabled(hasProfiles);
        activity.trialSwitch.setEnabled(hasProfiles);
        activity.findViewById(R.id.rowDnsName).setEnabled(hasProfiles);

        String dnsName = (String) profileData.get("dns-name");
        // A null or empty dns-name shows the hotspot_dns_none string instead.
        activity.dnsNameText.setText(dnsName == null || dnsName.isEmpty() ? activity.getString(R.string.hotspot_dns_none) : dnsName);
        activity.findViewById(R.id.rowCookieLife).setVisibility(loginMethods.contains("cookie") ? View.VISIBLE : View.GONE);
        activity.cookieLifeText.setText(profileData.get("http-cookie-lifetime") != null ? ((CharSequence) profileData.get("http-cookie-lifetime")) : "–");

        String trialLimit = (String) profileData.get("trial-uptime-limit");
        if (trialLimit == null && profileData.get("trial-uptime") != null) {
          // When trial-uptime-limit is missing, the text before the first "/" in trial-uptime is
          // used; for example "30m/1d" gives "30m".
          trialLimit = ((String) profileData.get("trial-uptime")).split("/")[0];
        }

        activity.findViewById(R.id.rowTrialTime).setVisibility(loginMethods.contains("trial") ? View.VISIBLE : View.GONE);
        activity.trialTimeText.setText(trialLimit == null ? "–" : trialLimit);
        activity.dnsServersText.setText(!activity.dnsServersValue.isEmpty() ? activity.dnsServersValue : "–");
        // showBusy(false) runs only after every view has been filled.
        activity.showBusy(false);
        return;
    }
  }
}

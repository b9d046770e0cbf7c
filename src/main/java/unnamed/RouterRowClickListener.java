/*
 * Handles a click by its row code: some codes open another screen, some open an edit dialog or
 * pick list whose choice is written back through the activity, and others send a router command.
 * Any code outside 0 to 12 reaches the default branch, which asks for confirmation before
 * rebooting the router. Activity state such as the profile list and server list is read when the
 * click or the choice happens, not when the listener is built.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.elrerel.tik.HotspotListActivity;
import com.elrerel.tik.PortalActivity;
import com.elrerel.tik.R;
import com.elrerel.tik.RouterSettingsActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Rows and buttons of the router settings screen that work on the activity itself; code picks
 * the row, in the order onCreate assigns them.
 */
public final class RouterRowClickListener implements View.OnClickListener {
    public final RouterSettingsActivity activity;
    public final byte code;

    public RouterRowClickListener(RouterSettingsActivity activity, byte code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        RouterSettingsActivity act = activity;
        // Only the first hotspot profile is used; with no profiles it is null.
        Map<String, String> profile = act.hotspotProfiles.isEmpty() ? null : act.hotspotProfiles.get(0);
        switch (code) {
            case 0:
                act.startActivity(new Intent(act, PortalActivity.class));
                return;
            case 1: {
                // A missing profile and a missing dns-name key both give an empty starting text.
                // The same value also goes to ResultConsumer.
                String current = profile == null || profile.get("dns-name") == null ? "" : profile.get("dns-name");
                act.showEditDialog(R.string.hotspot_dns_name, current, new ResultConsumer(act, current, (byte) 1));
                return;
            }
            case 2: {
                // Labels follow COOKIE_LIFETIME_DAYS index by index, so the picked position maps
                // straight back to its day count. For example, a choice of 30 days is stored as
                // "30d".
                String[] labels = new String[RouterSettingsActivity.COOKIE_LIFETIME_DAYS.length];
                for (int i = 0; i < labels.length; i++) {
                    int days = RouterSettingsActivity.COOKIE_LIFETIME_DAYS[i];
                    // days is passed twice: once to pick the plural form and once as the format
                    // argument.
                    labels[i] = act.getResources().getQuantityString(R.plurals.clean_auto_days, days, days);
                }
                DialogBuilder builder = new DialogBuilder(act);
                builder.setTitle(R.string.hotspot_cookie_life);
                builder.setItems(labels, (d, which) -> act.setProfileValue("http-cookie-lifetime", RouterSettingsActivity.COOKIE_LIFETIME_DAYS[which] + "d"));
                builder.show();
                return;
            }
            case 3: {
                String[] labels = new String[RouterSettingsActivity.TRIAL_MINUTES.length];
                // Same pattern as the cookie row: a choice of N minutes is stored as N followed by
                // "m".
                for (int i = 0; i < labels.length; i++) labels[i] = act.getString(R.string.hotspot_trial_minutes, RouterSettingsActivity.TRIAL_MINUTES[i]);
                DialogBuilder builder = new DialogBuilder(act);
                builder.setTitle(R.string.hotspot_trial_time);
                builder.setItems(labels, (d, which) -> act.setProfileValue("trial-uptime-limit", RouterSettingsActivity.TRIAL_MINUTES[which] + "m"));
                builder.show();
                return;
            }
            case 4:
                act.showEditDialog(R.string.hotspot_dns_servers, act.dnsServersValue, new SettingsConsumer(act, (byte) 1));
                return;
            case 5:
            case 6: {
                Intent intent = new Intent(act, HotspotListActivity.class);
                // Both rows open the same list screen; code 6 asks for devices and code 5 for
                // sites.
                intent.putExtra("MODE", code == 6 ? "DEVICES" : "SITES");
                act.startActivity(intent);
                return;
            }
            case 7: {
                String[] labels = {act.getString(R.string.settings_follow_system), act.getString(R.string.settings_language_english), act.getString(R.string.settings_language_myanmar)};
                DialogBuilder builder = new DialogBuilder(act);
                builder.setTitle(R.string.settings_language);
                // The label order must match the tag array: the follow-system label pairs with the
                // empty tag, and the other two pair with "en" and "my".
                builder.setItems(labels, (d, which) -> AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(new String[]{"", "en", "my"}[which])));
                builder.show();
                return;
            }
            case 8: {
                String[] labels = {act.getString(R.string.settings_follow_system), act.getString(R.string.settings_theme_light), act.getString(R.string.settings_theme_dark)};
                DialogBuilder builder = new DialogBuilder(act);
                builder.setTitle(R.string.settings_theme);
                builder.setItems(labels, new DialogClickListener3(act, (byte) 0));
                builder.show();
                return;
            }
            case 9:
                act.showEditDialog(R.string.router_identity, act.identityText.getText().toString(), new SettingsConsumer(act, (byte) 0));
                return;
            case 10:
                // No dialog here: the router gets the phone's current default zone ID.
                act.setTimeZone(TimeZone.getDefault().getID());
                return;
            case 11: {
                // With no hotspot servers there is nothing to update, so no dialog opens.
                if (act.hotspotServers.isEmpty()) return;
                String[] labels = new String[6];
                // Exactly six labels are read, so IDLE_LABELS and IDLE_VALUES each need at least
                // six entries in the same order.
                for (int i = 0; i < 6; i++) labels[i] = act.getString(RouterSettingsActivity.IDLE_LABELS[i]);
                DialogBuilder builder = new DialogBuilder(act);
                builder.setTitle(R.string.router_idle_timeout);
                builder.setItems(labels, (d, which) -> {
                    ArrayList<String> ids = new ArrayList<>();
                    // Servers without an .id are skipped. The rest are joined with commas so that
                    // one set request covers them all, using the server list as it stands when the
                    // choice is made.
                    for (Object o : act.hotspotServers) if (((Map) o).get(".id") != null) ids.add((String) ((Map) o).get(".id"));
                    act.runCommand("/ip/hotspot/set", RouterSettingsActivity.params(".id", String.join(",", ids), "idle-timeout", RouterSettingsActivity.IDLE_VALUES[which]), new RouterClockCallback(act, (byte) 7));
                });
                builder.show();
                return;
            }
            case 12: {
                // The name carries local time to the minute, so two saves in the same minute get
                // the same name. Locale.US keeps the digits Latin whatever the phone's language.
                String name = "spacetik-" + new SimpleDateFormat("yyyyMMdd-HHmm", Locale.US).format(new Date());
                act.runCommand("/system/backup/save", RouterSettingsActivity.params("name", name), new BackupUploader(act, name, (byte) 0));
                return;
            }
            default: {
                DialogBuilder builder = new DialogBuilder(act);
                builder.setTitle(R.string.router_reboot);
                builder.setMessage(R.string.router_reboot_message);
                builder.setPositiveButton(R.string.action_continue, (d, which) -> {
                    // The reboot is sent with a null callback and the screen leaves at once,
                    // without waiting for any reply.
                    MikrotikManager.getInstance().sendCommandWithParams("/system/reboot", RouterSettingsActivity.params(), null);
                    act.connection.returnToMain();
                });
                builder.setNegativeButton(android.R.string.cancel, null);
                builder.show();
            }
        }
    }
}

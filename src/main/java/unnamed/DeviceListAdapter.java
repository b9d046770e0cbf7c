/*
 * Recycler adapter that feeds two list screens from the same code, chosen by kind. Kind 0 lists
 * active user sessions held by ActiveUsersActivity. Any other kind lists hotspot entries or sites
 * held by HotspotListActivity. Each row is built from a string map in the host's list. Its click
 * listeners receive that map, so the listener classes can act on the selected entry.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrerel.tik.ActiveUsersActivity;
import com.elrerel.tik.HotspotListActivity;
import com.elrerel.tik.R;

import java.util.ArrayList;
import java.util.Map;

public final class DeviceListAdapter extends AdapterBase {
    /**
     * Kind 0 means active users, and every other value means the hotspot list. The host must be
     * the matching activity type, or the casts in each method throw ClassCastException.
     */
    public final byte kind;
    public final BaseActivity host;

    public DeviceListAdapter(final BaseActivity host, final byte kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final int getItemCount() {
        final byte kind = this.kind;
        final BaseActivity host = this.host;
        switch (kind) {
            default: {
                return ((HotspotListActivity)host).items.size();
            }
            case 0: {
                return ((ActiveUsersActivity)host).userList.size();
            }
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        final byte kind = this.kind;
        final BaseActivity host = this.host;
        switch (kind) {
            default: {
                final SimpleRowViewHolder simpleRowViewHolder = (SimpleRowViewHolder)holder;
                final HotspotListActivity hotspotListActivity = (HotspotListActivity)host;
                final Map map = (Map)hotspotListActivity.items.get(position);
                String subtitle;
                String title;
                // In sites mode the title candidates go to firstNonEmpty in priority order,
                // dst-host, dst-address and then comment, with "*" last as the fallback.
                if (hotspotListActivity.sitesMode) {
                    title = HotspotListActivity.firstNonEmpty(new String[] { (String)map.get("dst-host"), (String)map.get("dst-address"), (String)map.get("comment"), "*" });
                    subtitle = HotspotListActivity.firstNonEmpty(new String[] { (String)map.get("action") });
                }
                else {
                    final String address = HotspotListActivity.firstNonEmpty(new String[] { (String)map.get("mac-address"), (String)map.get("address") });
                    final String type = (String)map.get("type");
                    // Only "blocked" and "bypassed" map to localized labels, and any other type
                    // text is passed through firstNonEmpty.
                    final String typeLabel = "blocked".equals(type) ? hotspotListActivity.getString(R.string.hotspot_device_block) : ("bypassed".equals(type) ? hotspotListActivity.getString(R.string.hotspot_device_bypass) : HotspotListActivity.firstNonEmpty(new String[] { type }));
                    final String comment = (String)map.get("comment");
                    // The comment is added after a middle-dot separator only when it is non-empty.
                    // For example, type "blocked" with comment "lab" gives the block label, then "
                    // · lab".
                    subtitle = comment != null && !comment.isEmpty() ? typeLabel + "  \u00b7  " + comment : typeLabel;
                    title = address;
                }
                simpleRowViewHolder.primaryText.setText(title);
                simpleRowViewHolder.secondaryText.setText(subtitle);
                // The action button gets the row map and its title, so the listener can name the
                // entry it acts on.
                simpleRowViewHolder.actionButton.setOnClickListener(new DialogClickListener2(this, map, title, (byte)4));
                break;
            }
            case 0: {
                final DeviceViewHolder deviceViewHolder = (DeviceViewHolder)holder;
                final ActiveUsersActivity activeUsersActivity = (ActiveUsersActivity)host;
                final Map session = (Map)activeUsersActivity.userList.get(position);
                deviceViewHolder.userText.setText((CharSequence)session.get("user"));
                final String uptimeProfile = activeUsersActivity.getUptimeProfile(session);
                final Map user = (Map)activeUsersActivity.userMap.get(session.get("user"));
                String profile;
                // The group comes from the user record that userMap holds for the session's user.
                // Without one, the trial label is shown for trial logins and "none" for all
                // others.
                if (user != null && user.get("profile") != null) {
                    profile = (String)user.get("profile");
                }
                else {
                    profile = activeUsersActivity.getString((ActiveUsersActivity.getLoginTypeLabel((String)session.get("login-by")) != R.string.active_login_trial) ? R.string.active_group_none : R.string.active_login_trial);
                }
                deviceViewHolder.groupText.setText(activeUsersActivity.getString(R.string.active_group, new Object[] { (uptimeProfile != null) ? DateParser.removeUptimeTag(uptimeProfile) : profile }));
                final String hostName = (String)activeUsersActivity.leaseMap.get(session.get("mac-address"));
                final String addressText = ActiveUsersActivity.firstNonEmpty((String)session.get("address"), "");
                String deviceLine;
                if (hostName != null) {
                    deviceLine = StringUtil.join(hostName, "  \u00b7  ", addressText);
                }
                else {
                    deviceLine = new StringBuilder(addressText).append("  \u00b7  ").append(ActiveUsersActivity.firstNonEmpty((String)session.get("mac-address"), "")).toString();
                }
                deviceViewHolder.deviceText.setText(deviceLine);
                // Uptime defaults to "0s", and bytes-out is formatted before bytes-in.
                deviceViewHolder.usageText.setText(activeUsersActivity.getString(R.string.active_usage, new Object[] { ActiveUsersActivity.firstNonEmpty((String)session.get("uptime"), "0s"), DateParser.formatBytes(ActiveUsersActivity.parseLongSafe((String)session.get("bytes-out"))), DateParser.formatBytes(ActiveUsersActivity.parseLongSafe((String)session.get("bytes-in"))) }));
                final ArrayList<String> list = new ArrayList<String>();
                final String timeLeft = (String)session.get("session-time-left");
                if (timeLeft != null && !timeLeft.isEmpty()) {
                    list.add(activeUsersActivity.getString(R.string.active_time_left, new Object[] { timeLeft }));
                }
                // The remaining data is worked out twice, once for the test and once for the text.
                if (activeUsersActivity.formatRemainingBytes(session) != null) {
                    list.add(activeUsersActivity.getString(R.string.active_data_left, new Object[] { activeUsersActivity.formatRemainingBytes(session) }));
                }
                // The line hides when there is neither time nor data left.
                deviceViewHolder.leftText.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                deviceViewHolder.leftText.setText(TextUtils.join("  \u00b7  ", list));
                // A tap on the row uses action 0 and the disconnect button uses action 1, both
                // carrying the session map.
                holder.itemView.setOnClickListener(new UserActionListener(this, session, (byte)0));
                deviceViewHolder.disconnectButton.setOnClickListener(new UserActionListener(this, session, (byte)1));
                break;
            }
        }
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(final ViewGroup viewGroup) {
        // The inflated layout follows the same kind mapping as the binding, so each holder cast in
        // onBindViewHolder matches.
        switch (this.kind) {
            default: {
                return new SimpleRowViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_simple_row, viewGroup, false));
            }
            case 0: {
                return new DeviceViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_active_user, viewGroup, false));
            }
        }
    }
}

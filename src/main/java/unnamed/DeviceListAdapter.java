package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elrerel.tik.ActiveUsersActivity;
import com.elrerel.tik.HotspotListActivity;
import com.elrerel.tik.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * Shared by two screens, selected by kind: 0 lists ActiveUsersActivity users, and any other value
 * lists HotspotListActivity items. The host must be the matching activity, or the casts throw
 * ClassCastException.
 */
public final class DeviceListAdapter extends AdapterBase {
    public final byte kind;
    public final BaseActivity host;

    public DeviceListAdapter(final BaseActivity host, final byte b) {
        this.kind = b;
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
    public final void onBindViewHolder(final RecyclerViewHolder recyclerViewHolder, int n) {
        final byte kind = this.kind;
        final BaseActivity host = this.host;
        switch (kind) {
            default: {
                final SimpleRowViewHolder simpleRowViewHolder = (SimpleRowViewHolder)recyclerViewHolder;
                final HotspotListActivity hotspotListActivity = (HotspotListActivity)host;
                final Map map = (Map)hotspotListActivity.items.get(n);
                String s2;
                String s;
                // Sites rows are titled by dst-host, then dst-address, then comment, with "*" as
                // the last fallback.
                if (hotspotListActivity.sitesMode) {
                    s = HotspotListActivity.firstNonEmpty((String[])new String[] { (String)map.get("dst-host"), (String)map.get("dst-address"), (String)map.get("comment"), "*" });
                    s2 = HotspotListActivity.firstNonEmpty((String[])new String[] { (String)map.get("action") });
                }
                else {
                    final String firstNonEmpty = HotspotListActivity.firstNonEmpty((String[])new String[] { (String)map.get("mac-address"), (String)map.get("address") });
                    final String s3 = (String)map.get("type");
                    // blocked and bypassed types get localized labels, and other types show as
                    // they are. A non-empty comment is appended after a middle-dot separator.
                    final String string = "blocked".equals(s3) ? hotspotListActivity.getString(R.string.hotspot_device_block) : ("bypassed".equals(s3) ? hotspotListActivity.getString(R.string.hotspot_device_bypass) : HotspotListActivity.firstNonEmpty((String[])new String[] { s3 }));
                    final String s4 = (String)map.get("comment");
                    s2 = s4 != null && !s4.isEmpty() ? string + "  \u00b7  " + s4 : string;
                    s = firstNonEmpty;
                }
                simpleRowViewHolder.primaryText.setText((CharSequence)s);
                simpleRowViewHolder.secondaryText.setText((CharSequence)s2);
                // The action listener receives the same title that is displayed.
                simpleRowViewHolder.actionButton.setOnClickListener(new DialogClickListener2(this, map, s, (byte)4));
                break;
            }
            case 0: {
                final DeviceViewHolder deviceViewHolder = (DeviceViewHolder)recyclerViewHolder;
                final ActiveUsersActivity activeUsersActivity = (ActiveUsersActivity)host;
                final Map map2 = (Map)activeUsersActivity.userList.get(n);
                deviceViewHolder.userText.setText((CharSequence)map2.get("user"));
                final String uptimeProfile = activeUsersActivity.getUptimeProfile(map2);
                // The group comes from the user's profile in userMap. Without one, it shows the
                // trial label for trial logins and "none" otherwise. An uptime profile, when
                // present, overrides both.
                final Map map3 = (Map)activeUsersActivity.userMap.get(map2.get("user"));
                String profile;
                if (map3 != null && map3.get("profile") != null) {
                    profile = (String)map3.get("profile");
                }
                else {
                    profile = activeUsersActivity.getString((ActiveUsersActivity.getLoginTypeLabel((String)map2.get("login-by")) != R.string.active_login_trial) ? R.string.active_group_none : R.string.active_login_trial);
                }
                deviceViewHolder.groupText.setText((CharSequence)activeUsersActivity.getString(R.string.active_group, new Object[] { (uptimeProfile != null) ? DateParser.removeUptimeTag(uptimeProfile) : profile }));
                final String s7 = (String)activeUsersActivity.leaseMap.get(map2.get("mac-address"));
                final String firstNonEmpty2 = ActiveUsersActivity.firstNonEmpty((String)map2.get("address"), "");
                String concat;
                // With a lease entry for the MAC, the line is lease value · address. Otherwise it
                // is address · MAC.
                if (s7 != null) {
                    concat = StringUtil.join(s7, "  \u00b7  ", firstNonEmpty2);
                }
                else {
                    concat = new StringBuilder(firstNonEmpty2).append("  \u00b7  ").append(ActiveUsersActivity.firstNonEmpty((String)map2.get("mac-address"), "")).toString();
                }
                deviceViewHolder.deviceText.setText((CharSequence)concat);
                // bytes-out is passed before bytes-in, following the argument order of
                // active_usage. A missing uptime shows as "0s".
                deviceViewHolder.usageText.setText((CharSequence)activeUsersActivity.getString(R.string.active_usage, new Object[] { ActiveUsersActivity.firstNonEmpty((String)map2.get("uptime"), "0s"), DateParser.formatBytes(ActiveUsersActivity.parseLongSafe((String)map2.get("bytes-out"))), DateParser.formatBytes(ActiveUsersActivity.parseLongSafe((String)map2.get("bytes-in"))) }));
                final ArrayList<String> list = new ArrayList<String>();
                final String s8 = (String)map2.get("session-time-left");
                if (s8 != null && !s8.isEmpty()) {
                    list.add(activeUsersActivity.getString(R.string.active_time_left, new Object[] { s8 }));
                }
                // formatRemainingBytes runs twice: once as the test and once for the text.
                if (activeUsersActivity.formatRemainingBytes(map2) != null) {
                    list.add(activeUsersActivity.getString(R.string.active_data_left, new Object[] { activeUsersActivity.formatRemainingBytes(map2) }));
                }
                // 8 is View.GONE and 0 is View.VISIBLE. The line hides when there is neither time
                // nor data left.
                deviceViewHolder.leftText.setVisibility(list.isEmpty() ? 8 : 0);
                deviceViewHolder.leftText.setText((CharSequence)TextUtils.join("  \u00b7  ", list));
                // The row and the disconnect button share the map and differ only by mode, 0 or 1.
                recyclerViewHolder.itemView.setOnClickListener(new UserActionListener(this, map2, (byte)0));
                deviceViewHolder.disconnectButton.setOnClickListener(new UserActionListener(this, map2, (byte)1));
                break;
            }
        }
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(final ViewGroup viewGroup) {
        // The layout chosen here must match the holder cast in onBindViewHolder for the same kind.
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

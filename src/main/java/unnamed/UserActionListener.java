/*
 * Handles a click on a row in a list of active users, choosing one of two actions by a byte given
 * at construction. For action 0 it gathers the row's session attributes, the activity's lease,
 * profile and user maps, and the parsed plan tag. It builds a multi-line report from these and
 * shows it in a dialog whose positive button starts the disconnect flow through
 * ActiveUserActionListener with action 1. Any other action goes straight to the activity's
 * disconnect dialog. In both cases the owner's host must be an ActiveUsersActivity, or the cast
 * throws.
 */
package unnamed;

import android.text.format.DateUtils;
import android.view.View;

import com.elrerel.tik.ActiveUsersActivity;
import com.elrerel.tik.R;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class UserActionListener implements View.OnClickListener
{
    public final byte action;
    public final DeviceListAdapter owner;
    /**
     * Session attributes keyed by names such as user, address, mac-address, uptime and byte
     * counters; every value read here is cast to String.
     */
    public final Map attributes;

    // action: 0 shows the user's details, any other value disconnects the user
    public UserActionListener(final DeviceListAdapter owner, final Map attributes, final byte action)
    {
        this.action = action;
        this.owner = owner;
        this.attributes = attributes;
    }

    @Override
    public final void onClick(final View view)
    {
        byte action = this.action;
        Map attributes = this.attributes;
        DeviceListAdapter owner = this.owner;
        switch (action)
            {
                case 0:
                    {
                        final ActiveUsersActivity activity = (ActiveUsersActivity) owner.host;
                        final HashMap leases = activity.leaseMap;
                        final HashMap profiles = activity.profileMap;
                        // plan is null when no uptime profile applies, and that selects the
                        // placeholder text below.
                        final String plan = activity.getUptimeProfile(attributes);
                        // The account is looked up by user name; a null result skips the
                        // first-used and expiry lines.
                        final Map account = (Map) activity.userMap.get(attributes.get("user"));
                        StringBuilder report = new StringBuilder();
                        if (plan != null)
                            {
                                // The plan is shown without its tag, while the tag itself is
                                // parsed as JSON to read the price.
                                activity.appendField(report, R.string.detail_plan, DateParser.removeUptimeTag(plan));
                                final JSONObject tag = DateParser.parseJsonTag(plan);
                                double price = 0.0;
                                if (tag != null)
                                    {
                                        // A missing tag or price key yields 0.0, and only a
                                        // positive price is shown, with at most two decimals; for
                                        // example, 3.14159 shows as 3.14.
                                        price = tag.optDouble("price", 0.0);
                                    }
                                if (price > 0.0)
                                    {
                                        final NumberFormat format = NumberFormat.getInstance();
                                        format.setMaximumFractionDigits(2);
                                        activity.appendField(report, R.string.label_price, format.format(price));
                                    }
                                // The profiles map is keyed by the full plan string, tag included,
                                // and its value is shown as the speed.
                                if (profiles.get(plan) != null)
                                    {
                                        activity.appendField(report, R.string.detail_speed, (String) profiles.get(plan));
                                    }
                            }
                        else
                            {
                                activity.appendField(report, R.string.detail_plan, activity.getString(R.string.active_group_none));
                            }
                        // Newlines split the report into plan, connection and traffic sections;
                        // the trim before display drops any leading or trailing whitespace.
                        report.append('\n');
                        // The device name comes from the lease map, keyed by MAC address, and is
                        // shown only when a lease exists.
                        if (leases.get(attributes.get("mac-address")) != null)
                            {
                                activity.appendField(report, R.string.active_detail_device, (String) leases.get(attributes.get("mac-address")));
                            }
                        // A missing address or MAC is shown as an en dash through firstNonEmpty.
                        activity.appendField(report, R.string.active_detail_ip, ActiveUsersActivity.firstNonEmpty((String) attributes.get("address"), "\u2013"));
                        activity.appendField(report, R.string.active_detail_mac, ActiveUsersActivity.firstNonEmpty((String) attributes.get("mac-address"), "\u2013"));
                        // A known login method maps to a string resource. A result of 0 means
                        // none, and then the raw login-by value, or a dash, is shown.
                        final int labelResourceId = ActiveUsersActivity.getLoginTypeLabel((String) attributes.get("login-by"));
                        String loginType;
                        if (labelResourceId != 0)
                            {
                                loginType = activity.getString(labelResourceId);
                            }
                        else
                            {
                                loginType = ActiveUsersActivity.firstNonEmpty((String) attributes.get("login-by"), "\u2013");
                            }
                        activity.appendField(report, R.string.active_detail_login, loginType);
                        if (attributes.get("server") != null)
                            {
                                activity.appendField(report, R.string.active_detail_server, (String) attributes.get("server"));
                            }
                        report.append('\n');
                        // Uptime falls back to 0s. Idle time is shown when present, and time left
                        // only when it is present and non-empty.
                        activity.appendField(report, R.string.active_detail_online, ActiveUsersActivity.firstNonEmpty((String) attributes.get("uptime"), "0s"));
                        if (attributes.get("idle-time") != null)
                            {
                                activity.appendField(report, R.string.active_detail_idle, (String) attributes.get("idle-time"));
                            }
                        if (attributes.get("session-time-left") != null && !((String) attributes.get("session-time-left")).isEmpty())
                            {
                                activity.appendField(report, R.string.active_detail_left, (String) attributes.get("session-time-left"));
                            }
                        // bytes-out is listed as download and bytes-in as upload, each parsed to a
                        // long and then formatted as a size.
                        activity.appendField(report, R.string.active_detail_down, DateParser.formatBytes(ActiveUsersActivity.parseLongSafe((String) attributes.get("bytes-out"))));
                        activity.appendField(report, R.string.active_detail_up, DateParser.formatBytes(ActiveUsersActivity.parseLongSafe((String) attributes.get("bytes-in"))));
                        // formatRemainingBytes is called twice here; a null result hides the
                        // data-left line.
                        if (activity.formatRemainingBytes(attributes) != null)
                            {
                                activity.appendField(report, R.string.active_detail_data_left, activity.formatRemainingBytes(attributes));
                            }
                        if (account != null)
                            {
                                // The creation time comes from a date tag in the account comment;
                                // 0 means none, which hides both date lines.
                                long createdAt = DateParser.parseDateTag((String) account.get("comment"));
                                if (createdAt != 0L)
                                    {
                                        report.append('\n');
                                        activity.appendField(report, R.string.detail_first_used, DateUtils.formatDateTime(activity, createdAt, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH));
                                        long durationMillis = 0L;
                                        if (plan != null)
                                            {
                                                // Validity is read from the plan's -vl: tag, with
                                                // any d- turned into d before parsing to seconds.
                                                // For example, 86400 seconds become 86,400,000 ms,
                                                // and that amount is added to createdAt.
                                                String validity = DateParser.extractTagValue(plan, "-vl:");
                                                if (validity != null)
                                                    {
                                                        validity = validity.replace("d-", "d");
                                                    }
                                                durationMillis = DateParser.parseDurationSeconds(validity) * 1000L;
                                            }
                                        // With no plan, or a duration that is not positive, the
                                        // expiry line is left out.
                                        if (durationMillis > 0L)
                                            {
                                                activity.appendField(report, R.string.active_detail_expires, DateUtils.formatDateTime(activity, createdAt + durationMillis, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH));
                                            }
                                    }
                            }
                        final AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
                        final DialogParams params = dialog.params;
                        // The title is the user name taken from the attributes.
                        params.title = (CharSequence) attributes.get("user");
                        params.message = report.toString().trim();
                        // Close has no listener. Disconnect passes the same attributes to
                        // ActiveUserActionListener with action 1.
                        dialog.setNegativeButton(R.string.action_close, null);
                        dialog.setPositiveButton(R.string.action_disconnect, new ActiveUserActionListener(activity, attributes, (byte) 1));
                        dialog.show();
                        return;
                    }
                default:
                    {
                        // Any nonzero action skips the report and opens the activity's disconnect
                        // dialog for this user.
                        final ActiveUsersActivity activity = (ActiveUsersActivity) owner.host;
                        activity.showDisconnectDialog(attributes);
                        return;
                    }
            }
    }
}

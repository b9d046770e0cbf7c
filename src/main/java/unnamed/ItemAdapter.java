/*
 * Binds RecyclerView rows in one of two layouts: print batches read from a PrintBatchesActivity,
 * or hotspot profiles held in a list the adapter owns. The constructor that runs fixes mode, and
 * mode decides how token is read: as a DateFormat for batch times in mode 0, or as an ArrayList of
 * ConfigEntry in mode 1. getItemCount, onCreateViewHolder and onBindViewHolder each switch on
 * mode, so the holder made for a row matches the cast used when binding it. Profile rows parse
 * tags from the entry's secondary string to show price, limits, behaviour and login type.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrerel.tik.PrintBatchesActivity;
import com.elrerel.tik.ProfileListActivity;
import com.elrerel.tik.R;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public final class ItemAdapter extends AdapterBase {

    // 0 lists print batches, 1 lists hotspot profiles.
    public final byte mode;
    public final BaseActivity data;
    /**
     * Holds a DateFormat in mode 0 and an ArrayList of ConfigEntry in mode 1; every reader casts
     * it by mode, so storing the other type breaks counting and binding.
     */
    public Object token;

    /**
     * Chooses a label from the JSON tag in secondary: a missing tag or any logType other than "UP"
     * gives the PIN label, while "UP" with same true gives the same-credentials label and "UP"
     * otherwise gives user/password.
     */
    public static int loginTypeLabelRes(ConfigEntry configEntry) {
        JSONObject json = DateParser.parseJsonTag(configEntry.secondary);
        return (json == null || !"UP".equals(json.optString("logType"))) ? R.string.login_type_pin : json.optBoolean("same", false) ? R.string.login_type_same : R.string.login_type_user_pass;
    }

    /**
     * Returns null when there is no tag or the price is zero or negative, so callers can hide it;
     * otherwise formats for the default locale with at most two fraction digits, e.g. 3.456 shows
     * as "3.46" in an English locale.
     */
    public static String formatPrice(ConfigEntry configEntry) {
        JSONObject json = DateParser.parseJsonTag(configEntry.secondary);
        double price = 0.0;
        if (json != null) {
            price = json.optDouble("price", 0.0);
        }
        if (price <= 0.0) {
            return null;
        }
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(2);
        return format.format(price);
    }

    public ItemAdapter(PrintBatchesActivity printBatchesActivity) {
        this.mode = 0;
        this.data = printBatchesActivity;
        this.token = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 1:
            default:
                // Mode 1 and any unexpected mode both count the profile list in token.
                return ((ArrayList) this.token).size();
            case 0:
                return ((PrintBatchesActivity) this.data).batches.size();
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerViewHolder recyclerViewHolder, int position) {
        switch (this.mode) {
            case 1:
                ProfileViewHolder profileViewHolder = (ProfileViewHolder) recyclerViewHolder;
                final ConfigEntry configEntry = (ConfigEntry) ((ArrayList) this.token).get(position);
                View view = profileViewHolder.itemView;
                Context context = view.getContext();
                String tags = configEntry.secondary;
                profileViewHolder.profileName.setText(DateParser.removeUptimeTag(tags));
                String price = formatPrice(configEntry);
                TextView priceText = profileViewHolder.price;
                if (price == null) {
                    price = "";
                }
                priceText.setText(price);
                // Collects up to three limit parts in order: time from the -ut: tag, data from the
                // -bt: tag, then quaternary text; parts A and B show as "A  ·  B", and none shows
                // the unlimited label.
                ArrayList limits = new ArrayList();
                String duration = DateParser.formatDuration(DateParser.extractTagValue(tags, "-ut:"));
                String dataLimit = DateParser.formatMegabytes(DateParser.extractTagValue(tags, "-bt:"));
                // limitText is reused below to hold the final joined text.
                String limitText = configEntry.quaternary;
                if (duration != null) {
                    limits.add(duration);
                }
                if (dataLimit != null) {
                    limits.add(dataLimit);
                }
                if (!(limitText == null || limitText.isEmpty())) {
                    limits.add(limitText);
                }
                TextView limitsText = profileViewHolder.limits;
                if (limits.isEmpty()) {
                    limitText = context.getString(R.string.unlimited);
                } else {
                    limitText = TextUtils.join("  \u00b7  ", limits);
                }
                limitsText.setText(limitText);
                String sharedUsers = configEntry.tertiary;
                // A missing tertiary value is shown as one shared user.
                if (sharedUsers == null) {
                    sharedUsers = "1";
                }
                // Builds one line of three parts joined by middle dots: the paused label when the
                // -kt: tag is exactly "true", else elapsed; then the shared-user count; then the
                // login type label.
                profileViewHolder.behaviour.setText((new StringBuilder().append(context.getString("true".equals(DateParser.extractTagValue(configEntry.secondary, "-kt:")) ? R.string.duration_paused : R.string.duration_elapsed))).append("  \u00b7  ").append(context.getString(R.string.profile_shared_users, new Object[]{sharedUsers})).append("  \u00b7  ").append(context.getString(loginTypeLabelRes(configEntry))).toString());
                view.setOnClickListener(new ItemClickListener(profileViewHolder, configEntry, (byte) 6));
                return;
            default:
                BatchViewHolder batchViewHolder = (BatchViewHolder) recyclerViewHolder;
                final PrintBatch printBatch = (PrintBatch) ((PrintBatchesActivity) this.data).batches.get(position);
                int ticketCount = printBatch.users.size();
                // Falls back to the batch id when the batch has no profile name.
                batchViewHolder.titleText.setText(printBatch.profileName != null ? printBatch.profileName : printBatch.batchId);
                TextView summaryText = batchViewHolder.summaryText;
                BaseActivity activity = this.data;
                PrintBatchesActivity batchesActivity = (PrintBatchesActivity) activity;
                // Combines a pluralised ticket count, taken from the size of the batch's user
                // list, with the used count.
                summaryText.setText(activity.getString(R.string.batch_summary, new Object[]{batchesActivity.getResources().getQuantityString(R.plurals.ticket_count, ticketCount, Integer.valueOf(ticketCount)), Integer.valueOf(printBatch.usedCount)}));
                // A createdAt of zero means no time was stored, so the batch id is shown;
                // otherwise token formats it with a medium date and short time.
                batchViewHolder.timeText.setText(printBatch.createdAt != 0 ? ((DateFormat) this.token).format(new Date(printBatch.createdAt)) : printBatch.batchId);
                batchViewHolder.itemView.setOnClickListener(new ItemClickListener(this, printBatch, (byte) 5));
                return;
        }
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        switch (this.mode) {
            case 1:
                return new ProfileViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hotspot_profile, viewGroup, false));
            default:
                return new BatchViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_print_batch, viewGroup, false));
        }
    }

    /**
     * Starts with an empty list in token, so the count stays zero until entries are added to that
     * list.
     */
    public ItemAdapter(ProfileListActivity profileListActivity) {
        this.mode = 1;
        this.data = profileListActivity;
        this.token = new ArrayList();
    }
}

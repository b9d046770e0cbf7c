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
     * Holds a date-time format in mode 0 and the profile list in mode 1; every cast of token below
     * depends on this pairing.
     */
    public Object token;

    /**
     * Returns the PIN label unless the JSON tag has logType "UP"; then "same" true gives the
     * same-credentials label, otherwise the user/password label.
     */
    public static int loginTypeLabelRes(ConfigEntry configEntry) {
        JSONObject json = DateParser.parseJsonTag(configEntry.secondary);
        return (json == null || !"UP".equals(json.optString("logType"))) ? R.string.login_type_pin : json.optBoolean("same", false) ? R.string.login_type_same : R.string.login_type_user_pass;
    }

    /**
     * Returns null when the tag is missing or the price is zero or negative, so callers can show
     * nothing.
     */
    public static String formatPrice(ConfigEntry configEntry) {
        JSONObject json = DateParser.parseJsonTag(configEntry.secondary);
        double d = 0.0;
        if (json != null) {
            d = json.optDouble("price", 0.0);
        }
        if (d <= 0.0) {
            return null;
        }
        NumberFormat instance = NumberFormat.getInstance();
        // Keeps at most two decimals with locale grouping, e.g. 1234.567 prints as "1,234.57" in
        // an English locale.
        instance.setMaximumFractionDigits(2);
        return instance.format(d);
    }

    public ItemAdapter(PrintBatchesActivity printBatchesActivity) {
        this.mode = 0;
        this.data = printBatchesActivity;
        // MEDIUM date style with SHORT time style.
        this.token = DateFormat.getDateTimeInstance(2, 3);
    }

    @Override
    public final int getItemCount() {
        // Any mode other than 0 reads the profile list.
        switch (this.mode) {
            case 1:
            default:
                return ((ArrayList) this.token).size();
            case 0:
                return ((PrintBatchesActivity) this.data).batches.size();
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerViewHolder recyclerViewHolder, int i) {
        switch (this.mode) {
            case 1:
                ProfileViewHolder profileViewHolder = (ProfileViewHolder) recyclerViewHolder;
                final ConfigEntry configEntry = (ConfigEntry) ((ArrayList) this.token).get(i);
                View view = profileViewHolder.itemView;
                Context context = view.getContext();
                String str = configEntry.secondary;
                profileViewHolder.profileName.setText(DateParser.removeUptimeTag(str));
                String formatPrice = formatPrice(configEntry);
                TextView textView = profileViewHolder.price;
                if (formatPrice == null) {
                    formatPrice = "";
                }
                textView.setText(formatPrice);
                ArrayList arrayList = new ArrayList();
                String formatDuration = DateParser.formatDuration(DateParser.extractTagValue(str, "-ut:"));
                String formatMegabytes = DateParser.formatMegabytes(DateParser.extractTagValue(str, "-bt:"));
                String str2 = configEntry.quaternary;
                // Each limit is shown only when present; their order is duration, data, then the
                // extra value.
                if (formatDuration != null) {
                    arrayList.add(formatDuration);
                }
                if (formatMegabytes != null) {
                    arrayList.add(formatMegabytes);
                }
                if (!(str2 == null || str2.isEmpty())) {
                    arrayList.add(str2);
                }
                TextView textView2 = profileViewHolder.limits;
                // With no limit at all the row reads as unlimited instead of staying blank.
                if (arrayList.isEmpty()) {
                    str2 = context.getString(R.string.unlimited);
                } else {
                    str2 = TextUtils.join("  \u00b7  ", arrayList);
                }
                textView2.setText(str2);
                String str3 = configEntry.tertiary;
                // A missing shared-users value is shown as 1.
                if (str3 == null) {
                    str3 = "1";
                }
                // The behaviour line shows paused or elapsed timing from the "-kt:" tag, then
                // shared users, then login type.
                profileViewHolder.behaviour.setText((new StringBuilder().append(context.getString("true".equals(DateParser.extractTagValue(configEntry.secondary, "-kt:")) ? R.string.duration_paused : R.string.duration_elapsed))).append("  \u00b7  ").append(context.getString(R.string.profile_shared_users, new Object[]{str3})).append("  \u00b7  ").append(context.getString(loginTypeLabelRes(configEntry))).toString());
                view.setOnClickListener(new ItemClickListener(profileViewHolder, configEntry, (byte) 6));
                return;
            default:
                BatchViewHolder batchViewHolder = (BatchViewHolder) recyclerViewHolder;
                int i2 = i;
                final PrintBatch printBatch = (PrintBatch) ((PrintBatchesActivity) this.data).batches.get(i2);
                i = printBatch.users.size();
                // Falls back to the label when the batch has no title.
                batchViewHolder.titleText.setText(printBatch.profileName != null ? printBatch.profileName : printBatch.batchId);
                TextView textView3 = batchViewHolder.summaryText;
                BaseActivity printBatchesActivity = this.data;
                PrintBatchesActivity printBatchesActivity2 = (PrintBatchesActivity) printBatchesActivity;
                textView3.setText(printBatchesActivity.getString(R.string.batch_summary, new Object[]{printBatchesActivity2.getResources().getQuantityString(R.plurals.ticket_count, i, Integer.valueOf(i)), Integer.valueOf(printBatch.usedCount)}));
                // A zero timestamp means no time is known, so the label is shown instead.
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

    public ItemAdapter(ProfileListActivity profileListActivity) {
        this.mode = 1;
        this.data = profileListActivity;
        this.token = new ArrayList();
    }
}

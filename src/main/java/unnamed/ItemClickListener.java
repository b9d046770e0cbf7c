/*
 * Opens the screen that a tapped adapter row leads to, and casts holder and item by kind. Kind 6
 * expects a ProfileViewHolder and a ConfigEntry and asks the adapter's ProfileListActivity to show
 * that plan's actions. Every other kind expects an ItemAdapter and a PrintBatch, and starts
 * PrintActivity for that batch.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.elrerel.tik.PrintActivity;
import com.elrerel.tik.ProfileListActivity;

import java.util.ArrayList;

/**
 * Row taps of ItemAdapter: kind 5 opens a print batch for printing, kind 6 opens the action
 * sheet of a plan.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Object holder;
    public final Object item;
    public final byte kind;

    public ItemClickListener(Object holder, Object item, byte kind) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 6: {
                ProfileViewHolder profileViewHolder = (ProfileViewHolder) holder;
                ((ProfileListActivity) profileViewHolder.adapter.data).showPlanActions((ConfigEntry) item);
                return;
            }
            default: {
                ItemAdapter adapter = (ItemAdapter) holder;
                PrintBatch batch = (PrintBatch) item;
                // The batch's users reach PrintActivity through a static field, not the intent.
                // The list is copied, so later additions to batch.users do not show up there.
                PrintActivity.pendingVouchers = new ArrayList<>(batch.users);
                Intent intent = new Intent(adapter.data, PrintActivity.class);
                intent.putExtra("BATCH_ID", batch.batchId);
                // A batch that has passwords prints user and password; any other batch prints the
                // code only.
                intent.putExtra("LOGIN_MODE", batch.hasPassword ? "USER_PASS" : "CODE_ONLY");
                adapter.data.startActivity(intent);
                return;
            }
        }
    }
}

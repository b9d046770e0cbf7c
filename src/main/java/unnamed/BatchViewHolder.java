/*
 * Finds the title, summary and time text views of one batch row by id, once, in the constructor.
 * An id that is missing from the layout leaves its field null.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.elrerel.tik.R;

/**
 * One row of the print batch list.
 */
public final class BatchViewHolder extends RecyclerViewHolder {
    public final TextView titleText;
    public final TextView summaryText;
    public final TextView timeText;

    public BatchViewHolder(View view) {
        super(view);
        this.titleText = view.findViewById(R.id.tvBatchTitle);
        this.summaryText = view.findViewById(R.id.tvBatchSummary);
        this.timeText = view.findViewById(R.id.tvBatchTime);
    }
}

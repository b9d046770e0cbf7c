package unnamed;

import android.view.View;
import android.widget.TextView;

import com.elrerel.tik.R;

/**
 * Row of item_simple_row: a title, a detail line and a delete button.
 */
public final class SimpleRowViewHolder extends RecyclerViewHolder {
    public final TextView primaryText;
    public final TextView secondaryText;
    public final View actionButton;

    public SimpleRowViewHolder(View itemView) {
        super(itemView);
        // Views are looked up once here; each one is null if item_simple_row lacks that id.
        primaryText = itemView.findViewById(R.id.tvPrimary);
        secondaryText = itemView.findViewById(R.id.tvSecondary);
        actionButton = itemView.findViewById(R.id.btnAction);
    }
}

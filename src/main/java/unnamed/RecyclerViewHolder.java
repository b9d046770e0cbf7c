package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The row holder type of the app's adapters. */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}

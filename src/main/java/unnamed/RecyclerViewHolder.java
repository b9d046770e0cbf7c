package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The row holder type of the app's adapters. */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /** State bits as the item animator reads them: 4 invalid, 16 kept attached, 256 detached for now. */
    public int flags;
    /** The RecyclerView this holder is bound in, when it is one of this package's. */
    public unnamed.RecyclerView ownerRecyclerView;
    /** The holders standing for this one during a change animation, and the one it stands for. */
    public RecyclerViewHolder shadowedHolder;
    public RecyclerViewHolder shadowingHolder;

    /**
     * Reads bit 4 of flags only; the bit is set and cleared outside this class.
     */
    public boolean isInvalid() {
        return (flags & 4) != 0;
    }

    public boolean isTmpDetached() {
        return (flags & 256) != 0;
    }

    /**
     * Goes through ViewHolder.setIsRecyclable, which counts nested calls, so each false needs a
     * matching true.
     */
    public void setRecyclable(boolean recyclable) {
        setIsRecyclable(recyclable);
    }
}

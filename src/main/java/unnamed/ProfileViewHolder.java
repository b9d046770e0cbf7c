/*
 * Row holder for a profile list. It looks up its four text views once at construction so that
 * binding code can fill them without repeated findViewById calls, and it keeps the adapter it was
 * given.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.elrerel.tik.R;

public final class ProfileViewHolder extends RecyclerViewHolder {

    public final TextView profileName;

    public final TextView price;

    public final TextView limits;

    public final TextView behaviour;

    public final ItemAdapter adapter;

    public ProfileViewHolder(ItemAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.profileName = view.findViewById(R.id.tvProfileName);
        this.price = view.findViewById(R.id.tvPrice);
        this.limits = view.findViewById(R.id.tvLimits);
        this.behaviour = view.findViewById(R.id.tvBehaviour);
    }
}

/*
 * Holds the views of one device row. The constructor looks each one up from the row layout once,
 * so an adapter can fill the user, group, device, usage and left text and wire the disconnect
 * button with no repeated lookups.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.elrerel.tik.R;

public final class DeviceViewHolder extends RecyclerViewHolder {

    public final TextView userText;
    public final TextView groupText;
    public final TextView deviceText;
    public final TextView usageText;
    public final TextView leftText;
    public final View disconnectButton;

    public DeviceViewHolder(View view) {
        super(view);
        this.userText = view.findViewById(R.id.tvUser);
        this.groupText = view.findViewById(R.id.tvGroup);
        this.deviceText = view.findViewById(R.id.tvDevice);
        this.usageText = view.findViewById(R.id.tvUsage);
        this.leftText = view.findViewById(R.id.tvLeft);
        this.disconnectButton = view.findViewById(R.id.btnDisconnect);
    }
}

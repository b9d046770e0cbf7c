/*
 * Handles taps on the Internet screen. Kind 0 starts the activity's ping test. Any other kind
 * opens a dialog listing the three connection type labels, and the tapped index goes to
 * DialogClickListener3 kind 1 with the same activity.
 */
package unnamed;

import android.view.View;

import com.elrerel.tik.InternetActivity;
import com.elrerel.tik.R;

/**
 * Internet screen: kind 0 is the Test button, kind 1 the connection type row.
 */
public final class InternetClickListener implements View.OnClickListener {
    public final InternetActivity activity;
    public final byte kind;

    public InternetClickListener(InternetActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.runPingTest();
            return;
        }
        String[] types = {activity.typeLabel(0), activity.typeLabel(1), activity.typeLabel(2)};
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(R.string.internet_type);
        builder.setItems(types, new DialogClickListener3(activity, (byte) 1));
        builder.show();
    }
}

package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.elrerel.tik.UpdateActivity;

/**
 * Opens the update link: the Play Store page, or the https download link in a browser.
 */
public final class UpdateDownloadListener implements View.OnClickListener {
    public final UpdateActivity activity;
    public final String link;
    public final boolean onPlay;

    public UpdateDownloadListener(UpdateActivity activity, String link, boolean onPlay) {
        this.activity = activity;
        this.link = link;
        this.onPlay = onPlay;
    }

    @Override
    public final void onClick(View view) {
        UpdateActivity activity = this.activity;
        try {
            // ACTION_VIEW lets the system choose the handler, whether the link is a store link or
            // an https link.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            // Without the Play Store app its web page is opened; without a browser the link is shown.
            if (onPlay) {
                try {
                    // This fallback builds the web page from this app's own package name, not from
                    // link.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                    return;
                } catch (ActivityNotFoundException ignored) { }
            }
            // Last resort: the link is shown so the user can open it by hand.
            Toast.makeText(activity, link, Toast.LENGTH_LONG).show();
        }
    }
}

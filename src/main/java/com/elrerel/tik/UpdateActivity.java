/*
 * Update screen that tells the user a new version is available or required and offers a download.
 * A version is required when the installed version code is below ComponentBase.requiredVersion;
 * that switches the title and message and hides the later button. The message adds the latest
 * version name and the release notes when each is non-empty.
 */
package com.elrerel.tik;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import unnamed.BaseActivity;
import unnamed.ClickActionListener;
import unnamed.ComponentBase;
import unnamed.UpdateDownloadListener;

public class UpdateActivity extends BaseActivity {

    public static final int FLAG_NONE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);

        int currentCode = ComponentBase.currentVersionCode(this);
        boolean required = currentCode < ComponentBase.requiredVersion;
        ((TextView) findViewById(R.id.tvTitle)).setText(required
                ? R.string.update_required_title : R.string.update_available_title);

        StringBuilder message = new StringBuilder(getString(required
                ? R.string.update_required_message : R.string.update_available_message));
        if (!ComponentBase.latestVersionName.isEmpty()) {
            message.append("\n\n").append(getString(
                    R.string.update_version, ComponentBase.latestVersionName));
        }
        if (!ComponentBase.releaseNotes.isEmpty()) {
            message.append("\n\n").append(ComponentBase.releaseNotes);
        }

        boolean onPlay = false;
        // Android R and later read the installer from the install source info, and older versions
        // use getInstallerPackageName. Any exception leaves onPlay false.
        try {
            PackageManager pm = getPackageManager();
            String installer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    ? pm.getInstallSourceInfo(getPackageName()).getInstallingPackageName()
                    : pm.getInstallerPackageName(getPackageName());
            onPlay = "com.android.vending".equals(installer);
        } catch (Exception ignored) { }

        // only https download links are accepted outside the Play Store
        String link = onPlay ? "market://details?id=" + getPackageName()
                : ComponentBase.downloadUrl.regionMatches(true, 0, "https://", 0, 8)
                ? ComponentBase.downloadUrl : "";
        if (link.isEmpty()) {
            message.append("\n\n").append(getString(R.string.update_no_link));
        }
        ((TextView) findViewById(R.id.tvMessage)).setText(message);

        MaterialButton download = findViewById(R.id.btnDownload);
        // Only the button label changes for store installs; the listener also receives onPlay.
        if (onPlay) download.setText(R.string.update_on_play);
        download.setEnabled(!link.isEmpty());
        download.setOnClickListener(new UpdateDownloadListener(this, link, onPlay));

        View later = findViewById(R.id.btnLater);
        later.setVisibility(required ? View.GONE : View.VISIBLE);
        later.setOnClickListener(new ClickActionListener(this, (byte) 10));
    }
}

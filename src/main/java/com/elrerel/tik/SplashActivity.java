/*
 * Startup screen that checks the app license as soon as it is created. checkLicense shows the
 * progress view, hides the retry button, sets the status text to the checking message and passes
 * the stored key to ComponentBase.verifyLicense. The retry button's listener is attached before
 * the first check runs.
 */
package com.elrerel.tik;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import unnamed.BaseActivity;
import unnamed.ClickActionListener;
import unnamed.ComponentBase;
import unnamed.DispatchListener;
import unnamed.LicenseRetryAction;

public class SplashActivity extends BaseActivity {

    public static final int STATUS_NONE = 0;
    public View progressView;
    public View retryButton;
    public TextView statusText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        progressView = findViewById(R.id.progress);
        retryButton = findViewById(R.id.btnRetry);
        statusText = findViewById(R.id.tvStatus);
        retryButton.setOnClickListener(new ClickActionListener(this, (byte) 8));
        checkLicense();
    }

    public final void checkLicense() {
        progressView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        statusText.setText(R.string.license_checking);

        LicenseRetryAction onRetry = new LicenseRetryAction(this, (byte) 21);
        String key = getApplicationContext().getSharedPreferences("SpaceTikLicense", MODE_PRIVATE).getString("key", "");
        // When no key is stored the lookup returns an empty string and the status request is sent;
        // any stored key is sent with the check request.
        ComponentBase.verifyLicense(this, key.isEmpty() ? "status" : "check", key, new DispatchListener(onRetry, (byte) 2));
    }
}

/*
 * Shows the license status and device identifier and handles key activation. allowContinue is
 * fixed in onCreate and combined with the current license state to show the continue button.
 * Tapping the device text triggers DeviceCopyListener with the identifier, and the activate and
 * continue buttons share LicenseClickListener selectors.
 */
package com.elrerel.tik;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import unnamed.BaseActivity;
import unnamed.ComponentBase;
import unnamed.DeviceCopyListener;
import unnamed.LicenseClickListener;

public class LicenseActivity extends BaseActivity {

    public static final int RESERVED;

    static {
        RESERVED = 0;
    }

    public TextInputEditText keyInput;
    public MaterialButton activateButton;
    public ProgressBar progressBar;
    public TextView statusText;
    public View continueButton;
    public boolean allowContinue;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license);

        keyInput = findViewById(R.id.etKey);
        activateButton = findViewById(R.id.btnActivate);
        progressBar = findViewById(R.id.progress);
        statusText = findViewById(R.id.tvStatus);
        continueButton = findViewById(R.id.btnContinue);

        // True when opened with WAY_IN or when unlicensed at creation. It is computed once, so a
        // later activation does not change it.
        allowContinue = getIntent().getBooleanExtra("WAY_IN", false) || !ComponentBase.isLicensed(this);

        String deviceId = ComponentBase.getDeviceId(this);
        TextView deviceText = findViewById(R.id.tvDevice);
        deviceText.setText(getString(R.string.license_device, deviceId));

        deviceText.setOnClickListener(new DeviceCopyListener(this, deviceId, (byte) 1));
        activateButton.setOnClickListener(new LicenseClickListener(this, (byte) 0));
        continueButton.setOnClickListener(new LicenseClickListener(this, (byte) 1));
        refreshExpiryStatus();
    }

    public final void refreshExpiryStatus() {
        long expiry = ComponentBase.getExpiryTime(this);
        // An expiry of 0 means no license was recorded.
        if (expiry == 0) {
            statusText.setText(R.string.license_none);
        } else {
            String date = DateUtils.formatDateTime(this, expiry,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
            // More than 0 days left shows valid until; 0 or fewer shows expired on the same date.
            statusText.setText(getString(ComponentBase.getDaysLeft(this) > 0
                    ? R.string.license_valid_until : R.string.license_expired_on, date));
        }
        // The button appears only when continuing was allowed and a license is now present, so
        // this method must be called again after activation.
        continueButton.setVisibility(allowContinue && ComponentBase.isLicensed(this)
                ? View.VISIBLE : View.GONE);
    }
}

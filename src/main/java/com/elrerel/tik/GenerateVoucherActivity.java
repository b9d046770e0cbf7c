/*
 * Creates hotspot user vouchers on the router. onCreate binds the views and lets a switch toggle
 * the random and manual code boxes. It restores the print choice from the "print_vouchers"
 * preference and wires the quantity presets and create button through VoucherClickListener
 * selectors. It then requests the hotspot server list, while onResume reloads the profiles when
 * profilesPending is set. createVouchers submits one user add at the given index under a progress
 * dialog, and saveVoucherHistory stores the codes with the host and time on DatabaseHelper's
 * executor.
 */
package com.elrerel.tik;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseActivity;
import unnamed.CheckedChangeDispatcher;
import unnamed.DatabaseHelper;
import unnamed.DialogBuilder2;
import unnamed.MikrotikManager;
import unnamed.PrintPrefListener;
import unnamed.SaveHistoryTask;
import unnamed.SlotRegistry;
import unnamed.VoucherClickListener;
import unnamed.VoucherLoadCallback;

public class GenerateVoucherActivity extends BaseActivity {

    public static final int RESERVED;

    static {
        RESERVED = 0;
    }

    public Spinner hotspotServerSpinner;
    public Spinner planSpinner;
    public TextInputEditText quantityInput;
    public MaterialButton createButton;
    public DialogBuilder2 progressDialog;
    public CheckBox printCheckBox;
    public View createPlanButton;
    public MaterialSwitch manualSwitch;
    public TextInputEditText codesInput;
    /**
     * When true, the next onResume clears it and sends one profile request, so each setting causes
     * exactly one reload.
     */
    public boolean profilesPending;

    public final HashMap<String, Map<String, String>> profilesById = new HashMap<>();
    public final ArrayList<String> generatedCodes = new ArrayList<>();
    public final HashMap<String, String> profilesByName = new HashMap<>();

    /**
     * Draws each character uniformly from chars with the given SecureRandom. An n below 1 still
     * yields one character, and an empty chars makes nextInt(0) throw. Example: digits with n 6
     * gives a six-digit code.
     */
    public static String randomString(SecureRandom rng, String chars, int n) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < Math.max(1, n); i++) {
            out.append(chars.charAt(rng.nextInt(chars.length())));
        }
        return out.toString();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_voucher);

        hotspotServerSpinner = findViewById(R.id.spHotspotServer);
        planSpinner = findViewById(R.id.spInternetPlan);
        quantityInput = findViewById(R.id.etQuantity);
        createButton = findViewById(R.id.btnCreate);
        printCheckBox = findViewById(R.id.cbPrint);
        createPlanButton = findViewById(R.id.btnCreatePlan);
        createPlanButton.setOnClickListener(new VoucherClickListener(this, (byte) 1));

        manualSwitch = findViewById(R.id.swManual);
        codesInput = findViewById(R.id.etCodes);
        View boxRandom = findViewById(R.id.boxRandom);
        View boxManual = findViewById(R.id.boxManual);

        // The listener receives both boxes so that the switch state can drive which one is shown.
        manualSwitch.setOnCheckedChangeListener(new CheckedChangeDispatcher(boxRandom, boxManual, (byte) 0));

        SharedPreferences prefs = getSharedPreferences("SpaceTikPrefs", MODE_PRIVATE);
        printCheckBox.setChecked(prefs.getBoolean("print_vouchers", false));
        // Writes checkbox changes back to the same preferences the initial state was read from.
        printCheckBox.setOnCheckedChangeListener(new PrintPrefListener(prefs, (byte) 1));

        findViewById(R.id.btnQty10).setOnClickListener(new VoucherClickListener(this, (byte) 2));
        findViewById(R.id.btnQty50).setOnClickListener(new VoucherClickListener(this, (byte) 3));
        findViewById(R.id.btnQty100).setOnClickListener(new VoucherClickListener(this, (byte) 4));
        findViewById(R.id.btnQty500).setOnClickListener(new VoucherClickListener(this, (byte) 5));

        // The server list is requested only once at creation, unlike the profiles, which onResume
        // reloads.
        MikrotikManager.getInstance().sendCommand("/ip/hotspot/print", new VoucherLoadCallback(this, (byte) 0));

        createButton.setOnClickListener(new VoucherClickListener(this, (byte) 0));
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (profilesPending) {
            profilesPending = false;
            MikrotikManager.getInstance().sendCommand("/ip/hotspot/user/profile/print", new VoucherLoadCallback(this, (byte) 1));
        }
    }

    public final void createVouchers(ArrayList users, ArrayList createdUsers, int index, Runnable onFinished) {
        // Returns silently once the activity is finishing or destroyed, which stops the chain.
        // progressDialog must already be set, because it is used without a null check.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // The index is shown as 1-based, so index 0 of 50 users reads as 1 of 50.
        progressDialog.setMessage(getString(R.string.creating_progress, index + 1, users.size()));
        // The dialog is shown only when hidden, so later steps just update the message.
        if (!progressDialog.dialog.isShowing()) {
            progressDialog.show();
        }
        // One add is sent for users at the given index; SlotRegistry receives the created list,
        // onFinished and users.
        MikrotikManager.getInstance().runCommandAsync("/ip/hotspot/user/add", users, index,
                new SlotRegistry(this, createdUsers, onFinished, users, (byte) 4));
    }

    public final void dismissProgress() {
        // Each guard avoids a failure: the dialog may not exist, may already be hidden, or may
        // belong to a destroyed window.
        if (progressDialog != null && progressDialog.dialog.isShowing() && !isDestroyed()) {
            progressDialog.dismiss();
        }
    }

    public final void saveVoucherHistory(List codes) {
        DatabaseHelper history = DatabaseHelper.getInstance(this);
        String host = MikrotikManager.getInstance().host;
        // Nothing is saved without a connected host or with no codes.
        if (host != null && !codes.isEmpty()) {
            // The codes are copied before the hand-off, so later changes to the caller's list do
            // not affect the background save, and the time is taken now.
            ArrayList copy = new ArrayList<>(codes);
            long now = System.currentTimeMillis();
            DatabaseHelper.executor.execute(new SaveHistoryTask(history, copy, host, now));
        }
    }
}

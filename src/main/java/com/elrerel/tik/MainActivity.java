/*
 * Lets the user enter a router address, username and password, or pick a saved router from a row
 * of chips, and then starts a connection attempt. connect() validates the fields, shows the
 * progress bar and disables the button, then stores the credentials on the shared MikrotikManager
 * and hands a DispatchTask to its executor, with a ConnectCallback carrying the entered values and
 * the remember choice. refreshRouterChips() rebuilds the chips from AppUtils.getSavedRouters, and
 * tapping a chip copies that router into the inputs.
 */
package com.elrerel.tik;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.DispatchTask;
import unnamed.BaseActivity;
import unnamed.ConnectCallback;
import unnamed.MainClickListener;
import unnamed.LongClickHandler;
import unnamed.MikrotikManager;
import unnamed.SavedRouter;

public class MainActivity extends BaseActivity {

    public TextInputEditText ipAddressInput;
    public TextInputEditText usernameInput;
    public TextInputEditText passwordInput;
    public MaterialButton connectButton;
    public MaterialCheckBox rememberCheckBox;
    public ProgressBar progressBar;
    public ChipGroup routerChipGroup;

    public static final int stateCode = 0;

    public boolean connecting;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ipAddressInput = findViewById(R.id.etIpAddress);
        usernameInput = findViewById(R.id.etUsername);
        passwordInput = findViewById(R.id.etPassword);
        connectButton = findViewById(R.id.btnConnect);
        progressBar = findViewById(R.id.progressBar);
        rememberCheckBox = findViewById(R.id.cbRemember);
        routerChipGroup = findViewById(R.id.cgRouters);

        connectButton.setOnClickListener(v -> connect());
        TextInputLayout ipLayout = findViewById(R.id.tilIpAddress);
        ipLayout.setEndIconOnClickListener(new MainClickListener(this, (byte) 1));
        findViewById(R.id.btnSettings).setOnClickListener(new MainClickListener(this, (byte) 2));

        // first router chip becomes the default credential set
        ArrayList<SavedRouter> saved = refreshRouterChips();
        // Only on a fresh start, so recreating the activity does not overwrite text the input
        // views restored themselves.
        if (!saved.isEmpty() && savedInstanceState == null) applyCredentials(saved.get(0));
    }

    public final void connect() {
        // The button is disabled just before dispatching, so repeated taps cannot start a second
        // attempt while one is already in flight.
        if (!connectButton.isEnabled()) return;

        String ip = ipAddressInput.getText() != null ? ipAddressInput.getText().toString().trim() : "";
        String user = usernameInput.getText() != null ? usernameInput.getText().toString().trim() : "";
        // The password is not trimmed, so leading or trailing spaces stay part of it.
        String pass = passwordInput.getText() != null ? passwordInput.getText().toString() : "";

        // An empty password is accepted, but the address and username are both required.
        if (ip.isEmpty() || user.isEmpty()) {
            Toast.makeText(this, R.string.error_ip_user_required, Toast.LENGTH_SHORT).show();
            return;
        }

        boolean remember = rememberCheckBox.isChecked();

        progressBar.setVisibility(View.VISIBLE);
        connectButton.setEnabled(false);

        MikrotikManager manager = MikrotikManager.getInstance();
        ConnectCallback callback = new ConnectCallback(this, remember, ip, user, pass);
        getApplicationContext().getSharedPreferences("SpaceTikCertPins", MODE_PRIVATE);
        // The credentials are written to the singleton before the task is queued, so they are
        // already in place when it runs.
        manager.host = ip;
        manager.username = user;
        manager.password = pass != null ? pass : "";
        manager.executor.execute(new DispatchTask(manager, ip, callback, (byte) 2));
    }

    public final void applyCredentials(SavedRouter router) {
        ipAddressInput.setText(router.ip);
        usernameInput.setText(router.username);
        passwordInput.setText(router.password);
    }

    /** Redraw the chips and return the saved routers. */
    public final ArrayList<SavedRouter> refreshRouterChips() {
        ArrayList<SavedRouter> saved = AppUtils.getSavedRouters(this);
        // Clearing first keeps repeated calls from stacking duplicate chips.
        routerChipGroup.removeAllViews();
        // With no saved routers the whole group is hidden rather than shown empty.
        routerChipGroup.setVisibility(saved.isEmpty() ? View.GONE : View.VISIBLE);
        for (SavedRouter router : saved) {
            Chip chip = new Chip(this);
            chip.setText(router.username + "@" + router.ip);
            // Each lambda captures its own loop router, so every chip applies its own entry.
            chip.setOnClickListener(v -> applyCredentials(router));
            chip.setOnLongClickListener(new LongClickHandler(this, router, (byte) 0));
            routerChipGroup.addView(chip);
        }
        return saved;
    }

}

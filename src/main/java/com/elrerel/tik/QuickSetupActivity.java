/*
 * Configures a hotspot on a router through MikrotikManager commands. onCreate asks for the DNS
 * settings and the interface list, handing the replies to QuickSetupCallback codes 0 and 1. Before
 * setup, fetchExistingEntries sends one print request for the entry at the given index of
 * CREATED_ENTRIES, and checkConflicts either runs the finish task or lists the problems for the
 * user to confirm. startSetup sends the KeyValueRequest steps strictly one after another: each
 * StepCallback success starts the next index, and a failure skips an optional step or stops with
 * an error dialog.
 */
package com.elrerel.tik;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import unnamed.ActiveUsersCallback;
import unnamed.BackgroundTask;
import unnamed.BaseActivity;
import unnamed.ClickActionListener;
import unnamed.DialogBuilder;
import unnamed.DialogBuilder2;
import unnamed.DialogClickListener3;
import unnamed.KeyValueRequest;
import unnamed.MikrotikManager;
import unnamed.QuickSetupCallback;
import unnamed.SetupCheckCallback;

/**
 * Opened after connecting to a router without a hotspot: builds one (bridge, address, pool,
 * DHCP, hotspot, NAT) on the ticked interfaces.
 */
public class QuickSetupActivity extends BaseActivity {
    /**
     * What the setup creates, as {menu path, name}; an existing entry of that name is a conflict.
     */
    public static final String[][] CREATED_ENTRIES = {
            {"/interface/bridge", "hs-bridge"},
            {"/ip/pool", "hs-pool"},
            {"/ip/dhcp-server", "hs-dhcp"},
            {"/ip/hotspot/profile", "hsprof1"},
            {"/ip/hotspot", "hotspot1"}};

    public final HashMap<String, String> interfaceTypes = new HashMap<>();
    /**
     * Interface names compared against checkbox tags in markInUseInterfaces.
     */
    public final HashSet<String> usedInterfaces = new HashSet<>();
    // true when the router already has DNS servers, so the setup leaves them alone
    public boolean hasDnsServers;
    public LinearLayout interfacesContainer;
    public TextInputEditText wifiNameEdit, dnsNameEdit, hotspotIpEdit, ipPoolEdit, dnsServerEdit;
    public TextView stepText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_setup);
        interfacesContainer = findViewById(R.id.interfacesContainer);
        wifiNameEdit = findViewById(R.id.etWifiName);
        dnsNameEdit = findViewById(R.id.etDnsName);
        hotspotIpEdit = findViewById(R.id.etHotspotIp);
        ipPoolEdit = findViewById(R.id.etIpPool);
        dnsServerEdit = findViewById(R.id.etDnsServer);
        stepText = findViewById(R.id.tvStep);
        findViewById(R.id.btnStart).setOnClickListener(new ClickActionListener(this, (byte) 6));
        findViewById(R.id.btnSkip).setOnClickListener(new ClickActionListener(this, (byte) 7));

        MikrotikManager manager = MikrotikManager.getInstance();
        manager.sendCommand("/ip/dns/print", new QuickSetupCallback(this, (byte) 0));
        manager.sendCommand("/interface/print", new QuickSetupCallback(this, (byte) 1));
    }

    /** Checks CREATED_ENTRIES from index i on for names the setup would create, then runs onDone. */
    public final void fetchExistingEntries(int i, ArrayList problems, ArrayList found, Runnable onDone) {
        // An index past the end finishes the walk by running onDone.
        if (i >= CREATED_ENTRIES.length) {
            onDone.run();
            return;
        }
        String path = CREATED_ENTRIES[i][0];
        // Prints the whole menu path; the callback gets the expected name, path, index, both lists
        // and onDone.
        MikrotikManager.getInstance().sendCommand(path + "/print", new SetupCheckCallback(this, CREATED_ENTRIES[i][1], problems, path, found, i, onDone));
    }

    /** Without problems the setup goes on; otherwise they are listed and Continue goes on. */
    public final void checkConflicts(ArrayList problems, ArrayList found, BackgroundTask finish) {
        if (problems.isEmpty()) {
            finish.run();
            return;
        }
        DialogBuilder builder = new DialogBuilder(this);
        builder.setTitle(R.string.setup_problems);
        // Problems are shown one per line; Cancel only closes the dialog, so no step runs.
        builder.params.message = TextUtils.join("\n", problems);
        // Continue runs the finish task through DialogClickListener3 code 5.
        builder.setPositiveButton(R.string.action_continue, new DialogClickListener3(finish, (byte) 5));
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    /** Interfaces that carry the connection to the phone are labelled as in use. */
    public final void markInUseInterfaces() {
        for (int i = 0; i < interfacesContainer.getChildCount(); i++) {
            View child = interfacesContainer.getChildAt(i);
            // Tags hold interface names, so a checkbox is relabelled only when its tag is in
            // usedInterfaces; other children of the container are skipped.
            if (child instanceof MaterialCheckBox && usedInterfaces.contains(child.getTag())) {
                ((MaterialCheckBox) child).setText(getString(R.string.setup_in_use, child.getTag()));
            }
        }
    }

    /** Runs the steps in order with a progress dialog; optional steps may fail. */
    public final void startSetup(ArrayList steps) {
        DialogBuilder2 progress = new DialogBuilder2(this);
        // Not cancelable while commands run; it is dismissed when all steps are done or a required
        // step fails.
        progress.dialog.setCancelable(false);
        progress.show();
        runStep(steps, 0, progress);
    }

    final void runStep(ArrayList steps, int index, DialogBuilder2 progress) {
        // The chain is driven by network callbacks, so it stops quietly when the activity is going
        // away, leaving later steps unsent.
        if (isFinishing() || isDestroyed()) return;
        // Past the last step the progress dialog closes and a non-cancelable success dialog
        // appears, whose OK goes to DialogClickListener3 code 4.
        if (index >= steps.size()) {
            progress.dismiss();
            stepText.setText(R.string.setup_done);
            DialogBuilder builder = new DialogBuilder(this);
            builder.setMessage(R.string.setup_done);
            builder.setCancelable(false);
            builder.setPositiveButton(android.R.string.ok, new DialogClickListener3(this, (byte) 4));
            builder.show();
            return;
        }
        KeyValueRequest step = (KeyValueRequest) steps.get(index);
        // The step's menu path is shown as progress both in the dialog and on the screen.
        progress.setMessage(step.path);
        stepText.setText(step.path);
        // The next step starts only from this step's callback, so steps never overlap and run in
        // list order.
        MikrotikManager.getInstance().sendCommandWithParams(step.command, step.params, new StepCallback(this, steps, index, progress));
    }

    /**
     * Holds one step's index so a success, or a failed optional step, can start index + 1; it is
     * also the OK listener of its own error dialog.
     */
    static final class StepCallback implements ActiveUsersCallback, DialogInterface.OnClickListener {
        final QuickSetupActivity activity;
        final ArrayList steps;
        final int index;
        final DialogBuilder2 progress;

        StepCallback(QuickSetupActivity activity, ArrayList steps, int index, DialogBuilder2 progress) {
            this.activity = activity;
            this.steps = steps;
            this.index = index;
            this.progress = progress;
        }

        @Override
        public void onSuccess(List result) {
            activity.runStep(steps, index + 1, progress);
        }

        @Override
        public void onError(Exception e) {
            KeyValueRequest step = (KeyValueRequest) steps.get(index);
            // An optional step (sent) is skipped; a failed required step stops the setup.
            if (step.sent) {
                activity.runStep(steps, index + 1, progress);
                return;
            }
            progress.dismiss();
            // The progress dialog is closed in every case, but the error dialog appears only while
            // the activity is still alive.
            if (activity.isFinishing() || activity.isDestroyed()) return;
            DialogBuilder builder = new DialogBuilder(activity);
            builder.setTitle(step.path);
            builder.setMessage(activity.getString(R.string.error_action, e.getMessage()));
            builder.setPositiveButton(android.R.string.ok, this);
            builder.show();
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // After OK the setup has stopped at the failed step, so the step text is cleared.
            activity.stepText.setText(null);
        }
    }
}

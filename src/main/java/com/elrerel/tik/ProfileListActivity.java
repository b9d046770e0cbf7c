/*
 * Shows the router's hotspot user profiles in a RecyclerView and offers actions on one. reloadData
 * turns on the refresh spinner and sends the profile print command, whose reply goes to
 * ResultHandler code 11; it runs on every resume and pull-to-refresh goes through DispatchListener
 * code 1. showPlanActions opens an action sheet whose four buttons each get a DialogClickListener2
 * with the sheet and entry, told apart by codes 0 to 3.
 */
package com.elrerel.tik;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import unnamed.ActionSheetDialog;
import unnamed.BaseActivity;
import unnamed.ClickActionListener;
import unnamed.ConfigEntry;
import unnamed.DateParser;
import unnamed.DialogClickListener2;
import unnamed.DispatchListener;
import unnamed.ItemAdapter;
import unnamed.MikrotikManager;
import unnamed.ResultHandler;

/**
 * The plans (hotspot user profiles tagged "-ut:") with price and limits. A row opens Generate,
 * Users, Edit and Delete.
 */
public class ProfileListActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public SwipeRefreshLayout refreshLayout;
    public ItemAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_list);
        refreshLayout = findViewById(R.id.swipeRefresh);
        // The refresh listener and the add button are wired to dispatch classes with fixed codes;
        // the adapter is bound to this activity.
        refreshLayout.setOnRefreshListener(new DispatchListener(this, (byte) 1));
        RecyclerView list = findViewById(R.id.rvProfiles);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ItemAdapter(this);
        list.setAdapter(adapter);
        findViewById(R.id.fabAdd).setOnClickListener(new ClickActionListener(this, (byte) 5));
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadData();
    }

    public final void reloadData() {
        // The spinner is turned on here, before the command, so it also shows on resume and not
        // only when the user pulls.
        refreshLayout.setRefreshing(true);
        MikrotikManager.getInstance().sendCommand("/ip/hotspot/user/profile/print return .id,name,shared-users,rate-limit", new ResultHandler(this, (byte) 11));
    }

    public final void showPlanActions(ConfigEntry entry) {
        ActionSheetDialog sheet = new ActionSheetDialog(this);
        View v = getLayoutInflater().inflate(R.layout.sheet_plan_actions, null);
        ((TextView) v.findViewById(R.id.tvSheetTitle)).setText(DateParser.removeUptimeTag(entry.secondary));
        v.findViewById(R.id.btnGenerate).setOnClickListener(new DialogClickListener2(this, sheet, entry, (byte) 0));
        v.findViewById(R.id.btnUsers).setOnClickListener(new DialogClickListener2(this, sheet, entry, (byte) 1));
        v.findViewById(R.id.btnEdit).setOnClickListener(new DialogClickListener2(this, sheet, entry, (byte) 2));
        v.findViewById(R.id.btnDelete).setOnClickListener(new DialogClickListener2(this, sheet, entry, (byte) 3));
        sheet.setContentView(v);
        sheet.show();
    }
}

/*
 * Lists and adds hotspot entries in one of two modes chosen by the MODE extra: ip-binding devices
 * or walled-garden IP sites. onCreate sets the API path, toolbar title and note for the mode,
 * attaches a DeviceListAdapter to the list, wires the add button, and loads the entries through
 * HotspotCallback.
 */
package com.elrerel.tik;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.Map;

import unnamed.BaseActivity;
import unnamed.ClickActionListener;
import unnamed.DeviceListAdapter;
import unnamed.HotspotCallback;
import unnamed.MikrotikManager;

public class HotspotListActivity extends BaseActivity {

    public static final int RESERVED;

    static {
        RESERVED = 0;
    }

    public boolean sitesMode;
    public String apiPath;
    public TextView emptyText;
    public final ArrayList<Map<String, String>> items = new ArrayList<>();
    public final DeviceListAdapter adapter = new DeviceListAdapter(this, (byte) 1);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotspot_list);

        // Any value other than "DEVICES", including a missing extra, selects sites mode.
        sitesMode = !"DEVICES".equals(getIntent().getStringExtra("MODE"));
        apiPath = sitesMode ? "/ip/hotspot/walled-garden/ip" : "/ip/hotspot/ip-binding";

        ((MaterialToolbar) findViewById(R.id.toolbar))
                .setTitle(sitesMode ? R.string.hotspot_sites : R.string.hotspot_devices);
        ((TextView) findViewById(R.id.tvNote))
                .setText(sitesMode ? R.string.hotspot_sites_note : R.string.hotspot_devices_note);
        emptyText = findViewById(R.id.tvEmpty);
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        findViewById(R.id.fabAdd).setOnClickListener(new ClickActionListener(this, (byte) 3));
        loadList();
    }

    /**
     * Returns the first value that is neither null nor empty, or "" if there is none; for example,
     * null, "" and "a" give "a".
     */
    public static String firstNonEmpty(String... values) {
        for (String value : values) {
            if (value != null && !value.isEmpty()) return value;
        }
        return "";
    }

    public final void loadList() {
        // For example, devices mode sends "/ip/hotspot/ip-binding/print".
        MikrotikManager.getInstance().sendCommand(apiPath + "/print", new HotspotCallback(this, (byte) 0));
    }
}

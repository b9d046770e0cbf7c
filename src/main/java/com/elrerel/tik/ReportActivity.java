/*
 * Shows sales figures for a chosen period. refresh first loads the stored report, then, when
 * MikrotikManager has a host, asks the router for hotspot users and hands the reply to
 * DispatchCallback code 1. loadReport turns the checked chip into a time range, queries
 * DatabaseHelper on its executor thread and posts the ReportStats back to the main thread through
 * DispatchTask2 code 20 with a ReportMenuListener. Toolbar items and chip changes go to a
 * ReportMenuListener with code 2, and the CSV export and import results to ones with codes 0 and
 * 1.
 */
package com.elrerel.tik;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.DatabaseHelper;
import unnamed.DispatchCallback;
import unnamed.DispatchTask2;
import unnamed.MikrotikManager;
import unnamed.ReportMenuListener;
import unnamed.ReportStats;

/**
 * Sales report from the local sales store: revenue, sold and created counts, per-plan and per-day
 * rows for the chosen period. The router's activations are synced in on every refresh.
 */
public class ReportActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public ActivityResultLauncher<String> exportLauncher;
    public ActivityResultLauncher<String[]> importLauncher;

    public TextView revenueText;
    public TextView soldText;
    public TextView createdText;
    public TextView emptyText;
    public TextView plansTitle;
    public TextView daysTitle;
    public LinearLayout plansContainer;
    public LinearLayout daysContainer;
    public ChipGroup periodGroup;
    public NumberFormat amountFormat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // Launchers must be registered before the activity starts; export creates a text/csv
        // document and import opens one, each passing the chosen uri, null when cancelled, to a
        // ReportMenuListener.
        exportLauncher = registerForActivityResult(new ActivityResultContracts.CreateDocument("text/csv"),
                uri -> new ReportMenuListener(this, (byte) 0).onValue(uri));
        importLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(),
                uri -> new ReportMenuListener(this, (byte) 1).onValue(uri));

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_report);
        ReportMenuListener listener = new ReportMenuListener(this, (byte) 2);
        toolbar.setOnMenuItemClickListener(item -> {
            listener.onMenuItemClick(item);
            return true;
        });
        periodGroup = findViewById(R.id.cgPeriod);
        periodGroup.setOnCheckedStateChangeListener((group, ids) -> listener.onChipChanged(group));
        revenueText = findViewById(R.id.tvRevenue);
        soldText = findViewById(R.id.tvSold);
        createdText = findViewById(R.id.tvCreated);
        emptyText = findViewById(R.id.tvEmpty);
        plansTitle = findViewById(R.id.tvPlansTitle);
        daysTitle = findViewById(R.id.tvDaysTitle);
        plansContainer = findViewById(R.id.plansContainer);
        daysContainer = findViewById(R.id.daysContainer);
        // Locale-aware grouping with at most two decimals, e.g. 1234.567 shows as 1,234.57 in an
        // English locale.
        amountFormat = NumberFormat.getInstance();
        amountFormat.setMaximumFractionDigits(2);
        refresh();
    }

    /** Shows the stored report at once, then syncs the router's sales and shows it again. */
    public final void refresh() {
        loadReport();
        MikrotikManager manager = MikrotikManager.getInstance();
        // Without a host only the stored local data is shown.
        if (manager.host != null) {
            manager.sendCommand("/ip/hotspot/user/print return name,profile,comment", new DispatchCallback(this, manager.host, (byte) 1));
        }
    }

    public final void loadReport() {
        DatabaseHelper helper = DatabaseHelper.getInstance(this);
        // The host and the chip range are read here on the main thread and captured for the
        // background query.
        String router = MikrotikManager.getInstance().host;
        long[] range = periodRange(periodGroup.getCheckedChipId());
        ReportMenuListener listener = new ReportMenuListener(this, (byte) 2);
        // The database query runs off the main thread; the result is posted back because views can
        // only change there.
        DatabaseHelper.executor.execute(() -> {
            ReportStats stats = helper.queryStats(router, range[0], range[1]);
            DatabaseHelper.mainHandler.post(new DispatchTask2(listener, stats, (byte) 20));
        });
    }

    /** [from, to) of the chip: today, the last 7 days, this month, or everything. */
    public static long[] periodRange(int chipId) {
        // Uses the device time zone: start is today's midnight and end is tomorrow's midnight,
        // exclusive.
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, 1);
        if (chipId == R.id.chipToday) {
            // from the start of today
        } else if (chipId == R.id.chipWeek) {
            // Six days back plus today gives seven whole days, e.g. on the 10th the range runs
            // from the 4th to the start of the 11th.
            start.add(Calendar.DAY_OF_MONTH, -6);
        } else if (chipId == R.id.chipMonth) {
            // From the first of this month up to the end of today.
            start.set(Calendar.DAY_OF_MONTH, 1);
        } else {
            // Any other chip, or none checked (-1), means all time.
            return new long[]{0, Long.MAX_VALUE};
        }
        return new long[]{start.getTimeInMillis(), end.getTimeInMillis()};
    }

    public final void renderRows(LinearLayout container, List rows) {
        container.removeAllViews();
        // Each row is {label, count, amount}; the amount must parse as a double, or parseDouble
        // throws NumberFormatException.
        for (String[] row : (List<String[]>) rows) {
            View v = getLayoutInflater().inflate(R.layout.item_report_row, container, false);
            ((TextView) v.findViewById(R.id.tvRowLabel)).setText(row[0]);
            ((TextView) v.findViewById(R.id.tvRowCount)).setText(row[1]);
            ((TextView) v.findViewById(R.id.tvRowAmount)).setText(amountFormat.format(Double.parseDouble(row[2])));
            container.addView(v);
        }
    }
}

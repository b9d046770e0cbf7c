/*
 * Shows a router status dashboard with identity, board, uptime, CPU, RAM and disk usage, traffic
 * figures and a list of alerts. onCreate binds the views and wires each button to a shared
 * listener class, using a selector byte to choose the action. onResume requests the router
 * identity and schedules two PollTask runnables on a main-looper Handler. onPause and onDestroy
 * remove those runnables, and onDestroy also queues a disconnect of the shared MikrotikManager.
 * Fields such as plansCount, ticketsCount, clockNotSet, storageFull and pendingDeletions hold
 * state that rebuildAlerts turns into alert rows.
 */
package com.elrerel.tik;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

import unnamed.AlertClickListener;
import unnamed.BaseActivity;
import unnamed.ComponentBase;
import unnamed.DashboardAlertAction;
import unnamed.DashboardClickListener;
import unnamed.DashboardRouterCallback;
import unnamed.DisconnectRunnable;
import unnamed.DispatchTask2;
import unnamed.MikrotikManager;
import unnamed.PollTask;
import unnamed.SwipeRefreshListener;

public class DashboardActivity extends BaseActivity {

    public static final int RESERVED;

    static {
        RESERVED = 0;
    }

    public TextView routerIdentityText;
    public TextView boardNameText;
    public TextView uptimeText;
    public TextView cpuLoadText;
    public TextView ramText;
    public TextView hddText;
    public LinearProgressIndicator cpuLoadIndicator;
    public LinearProgressIndicator ramLoadIndicator;
    public LinearProgressIndicator hddLoadIndicator;
    public TextView activeUsersCountText;
    public TextView totalVouchersCountText;
    public TextView plansCountText;
    public View generateVouchersButton;
    public View voucherListButton;
    public View activeUsersButton;
    public View profilesButton;
    public SwipeRefreshLayout swipeRefresh;
    public Handler handler;

    public PollTask resourcePoller;
    public PollTask trafficPoller;

    public TextView downloadNowText;
    public TextView uploadNowText;
    public TrafficChartView trafficChart;

    public View alertsCard;
    public View trafficCard;
    public LinearLayout alertsContainer;

    /**
     * When this set is empty, fetchTrafficStats hides the traffic card and sends no query.
     */
    public final HashSet<String> trafficInterfaces = new HashSet<>();

    /**
     * Set when an interface query is sent; while it is true, fetchTrafficStats returns without
     * sending another one, so polls cannot stack requests.
     */
    public boolean trafficRequestPending;
    public boolean refreshPending;
    public long previousRxBytes;
    public long previousTxBytes;
    public long lastPollTime;
    /**
     * A non-empty list makes rebuildAlerts add the deleter alert first.
     */
    public final ArrayList<Map<String, String>> pendingDeletions = new ArrayList<>();
    /**
     * Makes fetchIdentity send the identity query only once per activity instance; later calls
     * just stop the swipe spinner.
     */
    public boolean identityRequested = false;

    // -1 until loaded from the router
    public int plansCount = -1;
    /**
     * Uses the same -1 convention as plansCount. Only an exact 0 raises an alert, so an unknown
     * count raises none.
     */
    public int ticketsCount = -1;
    public boolean clockNotSet;
    public boolean storageFull;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        routerIdentityText = findViewById(R.id.tvRouterIdentity);
        boardNameText = findViewById(R.id.tvBoardName);
        uptimeText = findViewById(R.id.tvUptime);
        cpuLoadText = findViewById(R.id.tvCpuLoad);
        ramText = findViewById(R.id.tvRam);
        hddText = findViewById(R.id.tvHdd);
        cpuLoadIndicator = findViewById(R.id.piCpuLoad);
        ramLoadIndicator = findViewById(R.id.piRamLoad);
        hddLoadIndicator = findViewById(R.id.piHddLoad);
        activeUsersCountText = findViewById(R.id.tvActiveUsersCount);
        totalVouchersCountText = findViewById(R.id.tvTotalVouchersCount);
        plansCountText = findViewById(R.id.tvPlansCount);
        generateVouchersButton = findViewById(R.id.btnGenerateVouchers);
        voucherListButton = findViewById(R.id.btnVoucherList);
        activeUsersButton = findViewById(R.id.btnActiveUsers);
        profilesButton = findViewById(R.id.btnProfiles);
        swipeRefresh = findViewById(R.id.swipeRefreshDashboard);
        downloadNowText = findViewById(R.id.tvDownloadNow);
        trafficChart = findViewById(R.id.chartTraffic);
        uploadNowText = findViewById(R.id.tvUploadNow);
        alertsCard = findViewById(R.id.cardAlerts);
        trafficCard = findViewById(R.id.cardTraffic);
        alertsContainer = findViewById(R.id.alerts);

        // The selector byte picks the behaviour inside the shared listener; bytes 0 to 8 map in
        // order to the nine buttons below.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(this, (byte) 0));
        generateVouchersButton.setOnClickListener(new DashboardClickListener(this, (byte) 0));
        voucherListButton.setOnClickListener(new DashboardClickListener(this, (byte) 1));
        activeUsersButton.setOnClickListener(new DashboardClickListener(this, (byte) 2));
        profilesButton.setOnClickListener(new DashboardClickListener(this, (byte) 3));
        findViewById(R.id.btnPrint).setOnClickListener(new DashboardClickListener(this, (byte) 4));
        findViewById(R.id.btnReconnect).setOnClickListener(new DashboardClickListener(this, (byte) 5));
        findViewById(R.id.btnReport).setOnClickListener(new DashboardClickListener(this, (byte) 6));
        findViewById(R.id.btnSettings).setOnClickListener(new DashboardClickListener(this, (byte) 7));
        findViewById(R.id.btnDisconnect).setOnClickListener(new DashboardClickListener(this, (byte) 8));

        // Bound to the main looper, so the posted pollers run on the UI thread and can touch views
        // directly.
        handler = new Handler(Looper.getMainLooper());
        // The two pollers differ only by their selector byte; they are the exact instances that
        // onPause and onDestroy remove from the handler.
        resourcePoller = new PollTask(this, (byte) 0);
        trafficPoller = new PollTask(this, (byte) 1);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pending polls are removed first so no queued poll runs against a destroyed activity.
        handler.removeCallbacks(resourcePoller);
        handler.removeCallbacks(trafficPoller);
        MikrotikManager manager = MikrotikManager.getInstance();
        // The disconnect is handed to the manager's executor, so it runs off the UI thread.
        manager.executor.execute(new DisconnectRunnable(manager, (byte) 13));
    }

    @Override
    public final void onPause() {
        super.onPause();
        handler.removeCallbacks(resourcePoller);
        handler.removeCallbacks(trafficPoller);
        // Resetting to 0 means the next resume starts from no previous poll time.
        lastPollTime = 0L;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The identity request goes out at once. The resource poll starts after 10000 ms and the
        // traffic poll after 2000 ms.
        fetchIdentity();
        handler.postDelayed(resourcePoller, 10000L);
        handler.postDelayed(trafficPoller, 2000L);
    }

    public final void addAlert(String text, Runnable action) {
        // Inflated with attachToRoot false and then added explicitly, so the row gets the
        // container's layout params without being attached twice.
        View row = getLayoutInflater().inflate(R.layout.item_dash_alert, alertsContainer, false);
        ((TextView) row.findViewById(R.id.tvAlert)).setText(text);
        // With a null action the row is made non-clickable and its arrow icon is hidden, so it
        // reads as information only.
        if (action != null) {
            row.setOnClickListener(new AlertClickListener(action, (byte) 1));
        } else {
            row.setClickable(false);
            row.findViewById(R.id.ivAlertGo).setVisibility(View.GONE);
        }
        alertsContainer.addView(row);
    }

    public final void addAlertWithTarget(int textRes, Class<?> target) {
        // Wraps the target activity class in a DispatchTask2 with selector 2; that task becomes
        // the row's click action.
        DispatchTask2 action = new DispatchTask2(this, target, (byte) 2);
        addAlert(getString(textRes), action);
    }

    /**
     * Clears all rows and re-adds them in a fixed order, so repeated calls never duplicate alerts.
     */
    public final void rebuildAlerts() {
        alertsContainer.removeAllViews();
        if (!pendingDeletions.isEmpty()) {
            addAlert(getString(R.string.dash_alert_deleter), new DashboardAlertAction(this, (byte) 0));
        }
        int daysLeft = ComponentBase.getDaysLeft(this);
        // Fires at 5 days left or fewer, including 0 or negative counts, and only while the
        // warning flag is on.
        if (ComponentBase.expiryWarningEnabled && daysLeft <= 5) {
            addAlert(getResources().getQuantityString(R.plurals.license_days_left, daysLeft, daysLeft), new DashboardAlertAction(this, (byte) 1));
        }
        MikrotikManager mgr = MikrotikManager.getInstance();
        // Applies only when a host is set; a null password is treated as empty.
        if (mgr.host != null && (mgr.password == null ? "" : mgr.password).isEmpty()) {
            addAlertWithTarget(R.string.dash_alert_no_password, RouterSettingsActivity.class);
        }
        if (clockNotSet) {
            addAlertWithTarget(R.string.dash_alert_clock, RouterSettingsActivity.class);
        }
        // This is an else-if, so the no-tickets alert is shown only when plansCount is not 0. For
        // example, plansCount -1 with ticketsCount 0 still shows it.
        if (plansCount == 0) {
            addAlertWithTarget(R.string.dash_alert_no_plans, CreatePlanActivity.class);
        } else if (ticketsCount == 0) {
            addAlertWithTarget(R.string.dash_alert_no_tickets, GenerateVoucherActivity.class);
        }
        if (storageFull) {
            addAlert(getString(R.string.dash_alert_storage), null);
        }
        // The card is hidden whenever no alert was added.
        alertsCard.setVisibility(alertsContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Every key is optional. Missing memory or disk keys parse to 0, which skips those sections,
     * and the call also hides the offline banner.
     */
    public final void applyResourceStats(Map<String, String> resource) {
        setOfflineBannerVisible(false);
        if (resource.containsKey("board-name")) {
            boardNameText.setText(getString(R.string.dashboard_board, resource.get("board-name")));
        }
        if (resource.containsKey("uptime")) {
            uptimeText.setText(resource.get("uptime"));
        }
        if (resource.containsKey("cpu-load")) {
            String cpuLoad = resource.get("cpu-load");
            cpuLoadText.setText(cpuLoad + "%");
            // A non-numeric cpu-load leaves the indicator unchanged while the text still shows the
            // raw value with a %.
            try {
                cpuLoadIndicator.setProgress(Integer.parseInt(cpuLoad));
            } catch (Exception ignored) {
            }
        }
        long freeMemory = parseLongOrZero(resource.get("free-memory"));
        long totalMemory = parseLongOrZero(resource.get("total-memory"));
        long usedMemory = totalMemory - freeMemory;

        if (totalMemory > 0 && ramLoadIndicator != null) {
            // Multiplying in long before dividing keeps precision. Example: total 268435456 and
            // free 67108864 give used 201326592 and 75%, shown as 192.0 of 256.0 MB.
            int percentRam = (int) ((usedMemory * 100) / totalMemory);
            ramLoadIndicator.setProgress(percentRam);
            ramText.setText(getString(R.string.dash_used_of, percentRam, formatMegabytes(usedMemory), formatMegabytes(totalMemory)));
        }
        long freeHdd = parseLongOrZero(resource.get("free-hdd-space"));
        long totalHdd = parseLongOrZero(resource.get("total-hdd-space"));
        if (totalHdd > 0) {
            long usedHdd = totalHdd - freeHdd;
            int percentHdd = (int) ((usedHdd * 100) / totalHdd);
            hddLoadIndicator.setProgress(percentHdd);
            // The threshold is 95%. rebuildAlerts runs only when the flag changes, not on every
            // poll.
            boolean full = percentHdd >= 95;
            if (storageFull != full) {
                storageFull = full;
                rebuildAlerts();
            }
            hddText.setText(getString(R.string.dash_used_of, percentHdd, formatMegabytes(usedHdd), formatMegabytes(totalHdd)));
        }
    }

    public static String formatMegabytes(long bytes) {
        // Divides by 1048576 and keeps one decimal, so 1572864 bytes becomes "1.5". The default
        // locale may use a comma as the separator.
        return String.format(Locale.getDefault(), "%.1f", bytes / 1048576.0);
    }

    /**
     * Returns 0 for both null and non-numeric input, so callers can subtract and compare without
     * checks.
     */
    public static long parseLongOrZero(String value) {
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException ignored) {
            return 0L;
        }
    }

    public final void fetchTrafficStats() {
        if (trafficInterfaces.isEmpty()) {
            trafficCard.setVisibility(View.GONE);
            return;
        }
        if (trafficRequestPending) {
            return;
        }
        trafficRequestPending = true;
        HashMap<String, String> args = new HashMap<>();
        // The .proplist limits the reply to each interface's name and byte counters.
        args.put(".proplist", "name,rx-byte,tx-byte");
        MikrotikManager.getInstance().sendCommandWithParams("/interface/print", args, new DashboardRouterCallback(this, (byte) 3));
    }

    public final void setOfflineBannerVisible(boolean visible) {
        // Looks up the banner on every call rather than caching it.
        findViewById(R.id.bannerOffline).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void fetchIdentity() {
        if (identityRequested) {
            swipeRefresh.setRefreshing(false);
            return;
        }
        identityRequested = true;
        MikrotikManager.getInstance().sendCommand("/system/identity/print", new DashboardRouterCallback(this, (byte) 5));
    }
}

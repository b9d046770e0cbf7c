/*
 * Runs the dashboard refresh as a chain of router requests: each instance's mode decides what to
 * do with one reply and which instance to create for the next request. A successful identity reply
 * (mode 5) leads to resource data (6), the active-session count (7), the hotspot users (8), the
 * plan profiles (9), the clock (1) and the hotspot interfaces (2), after which the activity
 * fetches traffic statistics handled in mode 3. Failures in modes 1, 2, 7, 8 and 9 still go on to
 * the next step. All state lives on the shared DashboardActivity, whose fields these steps read
 * and write.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.elrerel.tik.CreatePlanActivity;
import com.elrerel.tik.DashboardActivity;
import com.elrerel.tik.R;
import com.elrerel.tik.RouterSettingsActivity;
import com.elrerel.tik.TrafficChartView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class DashboardRouterCallback implements ProgressListener, ActiveUsersCallback, ListResultCallback {
    // The on-login script of every plan profile; CreatePlanActivity sets it when saving a plan.
    public static final String LOGIN_SCRIPT = "#SpaceTik-login-3\n:local sysDate [/system clock get date];:local sysTime [/system clock get time];:local uRec [/ip hotspot user find name=$user];:if (([:len $uRec] > 0) && ([:typeof [:find [:tostr $sysDate] \"1970\"]] = \"nil\")) do={  :local uProf [/ip hotspot user get $uRec profile];  :local uCom \"\";  :do { :set uCom [/ip hotspot user get $uRec comment] } on-error={};  :if ([:typeof [:find $uCom \"SpaceTik\"]] != \"nil\") do={    :if ([:typeof [:find $uCom \"-da:\"]] = \"nil\") do={      /ip hotspot user set $uRec comment=($uCom . \"-da:\" . $sysDate . \"_\" . $sysTime);      :if ([:typeof [:find $uProf \"-ml:true\"]] != \"nil\") do={ /ip hotspot user set $uRec mac-address=$\"mac-address\" };      :local isPaused true;      :local ktIdx [:find $uProf \"-kt:\"];      :if ([:typeof $ktIdx] != \"nil\") do={        :local kEnd [:find $uProf \"-\" ($ktIdx + 4)];        :if ([:typeof $kEnd] = \"nil\") do={ :set kEnd [:len $uProf] };        :if ([:pick $uProf ($ktIdx + 4) $kEnd] = \"false\") do={ :set isPaused false };      };      :if (!$isPaused) do={        :local vlIdx [:find $uProf \"-vl:\"];        :if ([:typeof $vlIdx] != \"nil\") do={          :local vEnd [:find $uProf \"-m\" ($vlIdx + 4)];          :if ([:typeof $vEnd] = \"nil\") do={ :set vEnd [:len $uProf] };          :local valTime [:pick $uProf ($vlIdx + 4) $vEnd];          :if ($valTime != \"00:00:00\") do={            :local dashIdx [:find $valTime \"-\"];            :if ([:typeof $dashIdx] != \"nil\") do={              :set valTime ([:pick $valTime 0 $dashIdx] . [:pick $valTime ($dashIdx + 1) [:len $valTime]]);            };            :local schedName (\"exp_\" . $user);            :if ([:len [/system scheduler find name=$schedName]] = 0) do={              /system scheduler add name=$schedName start-time=$sysTime start-date=$sysDate interval=$valTime on-event=(\"/ip hotspot user disable [find name=\\\"\" . $user . \"\\\"]; /ip hotspot active remove [find user=\\\"\" . $user . \"\\\"]; /system scheduler remove [find name=\\\"\" . $schedName . \"\\\"]\");              :do {                :delay 2s;                :local sId [/system scheduler find name=$schedName];                :local nr [:tostr [/system scheduler get $sId next-run]];                :local sp [:find $nr \" \"];                :if ([:typeof $sp] != \"nil\") do={                  /system scheduler set $sId start-date=[:pick $nr 0 $sp] start-time=[:pick $nr ($sp + 1) [:len $nr]] interval=1m comment=\"SpaceTik\";                }              } on-error={};            }          }        }      }    }  }}";

    /**
     * Selects the branch taken in onError and onResult. Values 1 to 9 have their own cases; any
     * other value, such as the 10 used by the plan step, falls to the default branch, which in
     * onResult reads the scheduler list.
     */
    public final byte mode;
    /**
     * Activity whose views and refresh fields every branch updates; each follow-up request gets a
     * new instance bound to this same activity.
     */
    public final DashboardActivity activity;

    public DashboardRouterCallback(DashboardActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Handles a failed request for the current mode. The middle steps start the next request
     * anyway, while modes 3 to 6 and the default only reset flags, the banner or the spinner.
     */
    @Override
    public final void onError(Exception e) {
        switch (mode) {
            case 1:
                // The clock could not be read; ask for the hotspot interfaces anyway
                DashboardActivity dash = activity;
                // The interface query is sent even on failure so the chain goes on; clockNotSet
                // keeps its previous value, since only a successful clock reply resets it.
                MikrotikManager.getInstance().sendCommand("/ip/hotspot/print return interface",
                        new DashboardRouterCallback(dash, (byte) 2));
                break;
            case 2:
                // The interface list could not be read; go on with the interfaces known
                DashboardActivity act2 = activity;
                // Same clean-up as a successful mode 2 reply, but trafficInterfaces is not
                // cleared, so the traffic filter keeps the set from the last good reply.
                act2.identityRequested = false;
                act2.swipeRefresh.setRefreshing(false);
                act2.rebuildAlerts();
                act2.fetchTrafficStats();
                break;
            case 3:
                // The statistics request failed; clear the flag
                activity.trafficRequestPending = false;
                break;
            case 4:
                // Show the offline warning
                activity.identityRequested = false;
                activity.setOfflineBannerVisible(true);
                break;
            case 5:
                // The router identity could not be read
                activity.identityRequested = false;
                activity.setOfflineBannerVisible(true);
                activity.swipeRefresh.setRefreshing(false);
                break;
            case 6:
                // The resource data could not be read
                DashboardActivity act6 = activity;
                // Also ends the chain; an identity name shown by mode 5 stays on screen.
                act6.identityRequested = false;
                act6.setOfflineBannerVisible(true);
                act6.swipeRefresh.setRefreshing(false);
                break;
            case 7:
                // Counting the active users failed -> go on to the user list
                DashboardActivity act7 = activity;
                // A dash marks the count as unknown instead of leaving a stale number; the user
                // request that follows is the same one onCountChanged sends.
                act7.activeUsersCountText.setText("-");
                Map<String, String> params = new HashMap<>();
                params.put(".proplist", "name,profile,comment");
                MikrotikManager.getInstance().sendCommandWithParams("/ip/hotspot/user/print", params,
                        new DashboardRouterCallback(act7, (byte) 8));
                break;
            case 8:
                // The user list failed -> go on to the plan list
                DashboardActivity act8 = activity;
                act8.totalVouchersCountText.setText("-");
                Map<String, String> profileParams = new HashMap<>();
                profileParams.put(".proplist", ".id,name,on-login");
                MikrotikManager.getInstance().sendCommandWithParams("/ip/hotspot/user/profile/print", profileParams,
                        new DashboardRouterCallback(act8, (byte) 9));
                break;
            case 9:
                // The plan list failed -> go on to the clock
                DashboardActivity act9 = activity;
                // Going on to the clock step means the interface list and traffic still refresh
                // when the plan list fails, but the auto-clean and scheduler scan started by a
                // successful mode 9 reply are skipped.
                act9.plansCountText.setText("-");
                MikrotikManager.getInstance().sendCommand("/system/clock/print",
                        new DashboardRouterCallback(act9, (byte) 1));
                break;
            default:
                DashboardActivity defaultAct = activity;
                // Covers mode 10 and any other value: the scheduler scan failed, so refreshPending
                // is cleared and a later plan reply may start the auto-clean and scheduler scan
                // again.
                defaultAct.refreshPending = false;
                break;
        }

    }

    /**
     * Empties pendingDeletions and clears refreshPending, so the next plan reply may rescan. It
     * then rebuilds the alerts and shows the deleter_done message.
     */
    @Override
    public final void onStart() {
        DashboardActivity activity = this.activity;

        activity.pendingDeletions.clear();

        activity.refreshPending = false;
        activity.rebuildAlerts();

        Toast.makeText(activity, R.string.deleter_done, Toast.LENGTH_LONG).show();
    }

    /**
     * Progress updates are ignored, so nothing is shown while a batch runs.
     */
    @Override
    public final void onProgress(int processed, int total) {
    }

    /**
     * Reports one failed item with a toast of its exception message; the index is not shown and
     * each failure gets its own toast.
     */
    @Override
    public final void onError(int index, Exception e) {
        Object[] formatArgs = {e.getMessage()};
        Context ctx = activity;
        Toast.makeText(ctx, ctx.getString(R.string.error_action, formatArgs), Toast.LENGTH_LONG).show();
    }

    /**
     * Receives the active-session count from the mode 6 countItems call, shows it, and starts the
     * hotspot-user request handled by mode 8.
     */
    @Override
    public final void onCountChanged(int count) {
        DashboardActivity act = activity;

        act.activeUsersCountText.setText(String.valueOf(count));

        Map<String, String> params = new HashMap<>();
        params.put(".proplist", "name,profile,comment");
        MikrotikManager.getInstance().sendCommandWithParams("/ip/hotspot/user/print", params,
                new DashboardRouterCallback(act, (byte) 8));
    }

    /**
     * Handles a successful reply. The list holds one map of string fields per router record and
     * may be null, which every branch treats like an empty reply.
     */
    @Override
    public final void onResult(List list) {
        switch (mode) {
            case 1:
                // Check the clock and ask for the hotspot interfaces
                DashboardActivity dash = activity;
                // Reset before parsing, so an empty or null reply counts as a set clock and an
                // earlier warning does not stay on screen.
                dash.clockNotSet = false;
                if (list != null && !list.isEmpty()) {
                    Map<String, String> config = (Map) list.get(0);
                    // Only the first record is passed to isClockSkewed.
                    dash.clockNotSet = RouterSettingsActivity.isClockSkewed(config);
                }
                MikrotikManager.getInstance().sendCommand("/ip/hotspot/print return interface",
                        new DashboardRouterCallback(dash, (byte) 2));
                break;
            case 2:
                // Collect the hotspot interfaces for the chart
                DashboardActivity act2 = activity;
                HashSet<String> interfaces = act2.trafficInterfaces;
                // Cleared first so interfaces no longer listed drop out of the traffic sum;
                // records without an interface field are skipped.
                interfaces.clear();
                if (list != null) {
                    for (Map<String, String> entry : (List<Map<String, String>>) list) {
                        if (entry.get("interface") != null) {
                            interfaces.add(entry.get("interface"));
                        }
                    }
                }
                // Last step of the chained refresh: the spinner stops, the alerts are rebuilt from
                // the state the earlier steps gathered, and the traffic poll is started.
                act2.identityRequested = false;
                act2.swipeRefresh.setRefreshing(false);
                act2.rebuildAlerts();
                act2.fetchTrafficStats();
                break;
            case 3:
                // The statistics request is done; lower the flag
                DashboardActivity act3 = activity;
                act3.trafficRequestPending = false;
                if (list != null) {
                    long rx = 0;
                    long tx = 0;
                    boolean matched = false;

                    for (Map<String, String> entry : (List<Map<String, String>>) list) {
                        // If the interface is one of the hotspot interfaces, add up its byte counters
                        if (act3.trafficInterfaces.contains(entry.get("name")) && entry.get("rx-byte") != null) {
                            // rx and tx are summed over every hotspot interface, so the rate
                            // covers the hotspot as a whole; interfaces without an rx-byte field
                            // add nothing.
                            rx += DashboardActivity.parseLongOrZero(entry.get("rx-byte"));
                            tx += DashboardActivity.parseLongOrZero(entry.get("tx-byte"));
                            matched = true;
                        }
                    }

                    // When no hotspot interface matched, nothing is stored or shown: the old
                    // baseline is kept and the card keeps its previous visibility.
                    if (matched) {
                        long now = SystemClock.elapsedRealtime();
                        // A rate needs a previous sample (lastPollTime > 0), a positive interval
                        // so the division is defined, and counters that did not go down, since a
                        // counter reset would give a negative rate. When any of these fails, only
                        // the new baseline is recorded.
                        if (act3.lastPollTime > 0 && now > act3.lastPollTime && rx >= act3.previousRxBytes && tx >= act3.previousTxBytes) {
                            // For example, rx rising from 1,000,000 to 1,250,000 bytes over 2000
                            // ms gives 250,000 × 8 / 2.0 = 1,000,000 bits per second.
                            double durationSec = (now - act3.lastPollTime) / 1000.0;
                            // The speed is worked out in bits per second
                            double upRate = (tx - act3.previousTxBytes) * 8L / durationSec;
                            double downRate = (rx - act3.previousRxBytes) * 8L / durationSec;

                            act3.downloadNowText.setText(TrafficChartView.formatRate(act3, upRate));
                            act3.uploadNowText.setText(TrafficChartView.formatRate(act3, downRate));

                            TrafficChartView chart = act3.trafficChart;
                            float[] downloadArray = chart.downloadSamples;
                            float[] uploadArray = chart.uploadSamples;

                            // When the arrays are full, the curves move one step to the left
                            if (chart.sampleCount == 60) {
                                // Shifting 59 entries drops the oldest sample at index 0, and the
                                // decrement makes the new sample land at index 59, so each array
                                // holds at most 60 points.
                                System.arraycopy(uploadArray, 1, uploadArray, 0, 59);
                                System.arraycopy(downloadArray, 1, downloadArray, 0, 59);
                                chart.sampleCount--;
                            }
                            // Samples are clamped to 0 or more before invalidate requests a
                            // redraw.
                            uploadArray[chart.sampleCount] = (float) Math.max(0.0, upRate);
                            downloadArray[chart.sampleCount] = (float) Math.max(0.0, downRate);
                            chart.sampleCount++;
                            chart.invalidate();
                        }
                        // The baseline is updated on every matched reply, including the first one
                        // and any after a counter reset, so the next rate covers only the latest
                        // interval.
                        act3.previousRxBytes = rx;
                        act3.previousTxBytes = tx;
                        act3.lastPollTime = now;
                        // The traffic card appears only after the first reply that matched a
                        // hotspot interface.
                        act3.trafficCard.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 4:
                // Apply the resource data and count the active sessions
                DashboardActivity act4 = activity;
                if (list != null && !list.isEmpty()) {
                    act4.applyResourceStats((Map) list.get(0));
                }
                // Unlike mode 6, the count goes to a Dispatcher with mode 17 rather than to a new
                // instance of this class.
                MikrotikManager.getInstance().countItems("/ip/hotspot/active", new Dispatcher(this, (byte) 17));
                break;
            case 5:
                // Show the router identity and ask for the resource data
                DashboardActivity act5 = activity;
                if (list != null && !list.isEmpty()) {
                    Map<String, String> resource = (Map) list.get(0);
                    // Only the name field of the first record is shown; an empty reply leaves the
                    // old identity text and still goes on to the resource data.
                    act5.routerIdentityText.setText(resource.get("name"));
                }
                MikrotikManager.getInstance().sendCommand("/system/resource/print",
                        new DashboardRouterCallback(act5, (byte) 6));
                break;
            case 6:
                // Apply the resource data and have the active users counted
                DashboardActivity act6 = activity;
                if (list != null && !list.isEmpty()) {
                    act6.applyResourceStats((Map) list.get(0));
                }
                // The count arrives through onCountChanged on this mode 7 instance, which also
                // handles a failed count in onError.
                MikrotikManager.getInstance().countItems("/ip/hotspot/active",
                        new DashboardRouterCallback(act6, (byte) 7));
                break;
            case 8: {
                // Handle all hotspot users (the vouchers)
                DashboardActivity act8 = activity;
                // totalTickets counts users whose comment has either marker; freshTickets counts
                // those among them for which DateParser.parseDateTag returns 0. For example, three
                // marked users, one of which parses to 0, show 3 and set ticketsCount to 1.
                int totalTickets = 0;
                int freshTickets = 0;
                if (list != null) {
                    for (Map<String, String> entry : (List<Map<String, String>>) list) {
                        String comment = entry.get("comment");
                        // Users with no comment, or with neither marker, are left out of both
                        // counts.
                        if (comment != null && (comment.contains("SpaceTik") || comment.contains("Mikroticket"))) {
                            totalTickets++;
                            if (DateParser.parseDateTag(comment) == 0L) {
                                freshTickets++;
                            }
                        }
                    }
                }
                act8.totalVouchersCountText.setText(String.valueOf(totalTickets));
                act8.ticketsCount = freshTickets;
                // The whole reply, including users without a marker, is passed to syncSales
                // together with the current router host.
                DatabaseHelper.getInstance(act8).syncSales(MikrotikManager.getInstance().host, list, null);
                // Fetch the plan (profile) list
                Map<String, String> params = new HashMap<>();
                params.put(".proplist", ".id,name,on-login");
                MikrotikManager.getInstance().sendCommandWithParams("/ip/hotspot/user/profile/print", params,
                        new DashboardRouterCallback(act8, (byte) 9));
                break;
            }
            case 9: {
                // Filter the plan (profile) list and apply its count
                DashboardActivity act9 = activity;
                // Collects one {.id, on-login} change for each plan profile that lacks the current
                // script, so all profiles are brought up to date in one batch.
                ArrayList<Map<String, String>> profileUpdates = new ArrayList();
                int plansCount = 0;
                if (list != null) {
                    for (Map<String, String> entry : (List<Map<String, String>>) list) {
                        String profileName = entry.get("name");
                        // Only profiles whose name contains -ut: count as plans; others are
                        // neither counted nor updated.
                        if (profileName != null && profileName.contains("-ut:")) {
                            plansCount++;
                            String loginScript = entry.get("on-login");
                            // The marker checked here is the first line of LOGIN_SCRIPT, so a
                            // profile that already has this script is skipped and repeated
                            // refreshes send no update. A plan without .id is counted but not
                            // updated.
                            if (entry.get(".id") != null && (loginScript == null || !loginScript.contains("SpaceTik-login-3"))) {
                                Map<String, String> update = new HashMap<>();
                                update.put(".id", entry.get(".id"));
                                // The on-login script that sets up the expiry scheduler at the first login
                                // The router script stamps "-da:" with the date and time of the
                                // first login into the user comment. It binds the MAC when the
                                // profile has "-ml:true". Unless "-kt:false" is set it does
                                // nothing more. Otherwise it creates an "exp_<user>" scheduler
                                // that disables the user after the "-vl:" time, then moves that
                                // scheduler to its next run with a 1m interval and the SpaceTik
                                // comment. It does nothing while the router date still contains
                                // 1970.
                                update.put("on-login", LOGIN_SCRIPT);
                                profileUpdates.add(update);
                            }
                        }
                    }
                }
                act9.plansCountText.setText(String.valueOf(plansCount));
                act9.plansCount = plansCount;
                // No batch is sent when every plan already carries the script.
                if (!profileUpdates.isEmpty()) {
                    MikrotikManager.getInstance().runCommandAsync("/ip/hotspot/user/profile/set",
                            profileUpdates, 0, new BatchResultCallback((byte) 8));
                }
                // The auto-clean and the scheduler check run only once
                if (!act9.refreshPending) {
                    // The flag is set before the requests go out, so another plan reply in the
                    // meantime does not start a second scan; onStart and the default onError
                    // branch clear it again.
                    act9.refreshPending = true;
                    SharedPreferences prefs = act9.getSharedPreferences("SpaceTikPrefs", Context.MODE_PRIVATE);
                    // A missing or zero AUTO_CLEAN_DAYS turns the auto-clean off, and negative
                    // values skip it too.
                    int daysLimit = prefs.getInt("AUTO_CLEAN_DAYS", 0);

                    if (daysLimit > 0) {
                        // The 86400000L literal makes the product a long, so large day counts do
                        // not overflow int; for example, 7 days gives a threshold 604,800,000 ms
                        // before now.
                        long thresholdMillis = System.currentTimeMillis() - (daysLimit * 86400000L);

                        Check onCleanupCallback = new Check((byte) 22);
                        Map<String, String> printParams = new HashMap<>();
                        printParams.put(".proplist", ".id,comment,profile,disabled,uptime,limit-uptime,limit-bytes-total,bytes-in,bytes-out");

                        // UserCleanupCallback receives the threshold and a Check callback with
                        // mode 22, and handles the user list this print returns.
                        UserCleanupCallback filterCallback = new UserCleanupCallback(0L, thresholdMillis, onCleanupCallback);
                        MikrotikManager.getInstance().sendCommandWithParams("/ip/hotspot/user/print", printParams, filterCallback);
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put(".proplist", ".id,name,comment,next-run,on-event,disabled,interval");
                    // The scheduler list comes back to the default branch of onResult as mode 10.
                    MikrotikManager.getInstance().sendCommandWithParams("/system/scheduler/print", params,
                            new DashboardRouterCallback(act9, (byte) 10));
                }
                // Saat bilgisini iste
                MikrotikManager.getInstance().sendCommand("/system/clock/print", new DashboardRouterCallback(act9, (byte) 1));
                break;
            }
            default: {
                // Set the expiry schedulers to a 1-minute interval
                DashboardActivity act10 = activity;
                // Brings expiry schedulers into the form the login script leaves them in: interval
                // 1m, comment SpaceTik and start moved to the next run.
                ArrayList<Map<String, String>> schedulerUpdates = new ArrayList();
                if (list != null) {
                    for (Map<String, String> entry : (List<Map<String, String>>) list) {
                        String name = entry.get("name");
                        String nextRun = entry.get("next-run");
                        String onEvent = entry.get("on-event");
                        
                        // Only schedulers named exp_ whose on-event disables a hotspot user are
                        // touched, and each must carry .id and next-run; every other entry is
                        // skipped.
                        if (entry.get(".id") == null || name == null || !name.startsWith("exp_") || onEvent == null || !onEvent.contains("/ip hotspot user disable") || nextRun == null) {
                            continue;
                        }
                        
                        // Entries already marked SpaceTik only get their interval corrected, and
                        // only when it is not 1m already; their start is never moved.
                        if ("SpaceTik".equals(entry.get("comment"))) {
                            if (!"1m".equals(entry.get("interval"))) {
                                Map<String, String> update = new HashMap<>();
                                update.put(".id", entry.get(".id"));
                                update.put("interval", "1m");
                                schedulerUpdates.add(update);
                            }
                            continue;
                        }
                        // next-run must split on its one space into exactly two parts, a date part
                        // and a time part, which become start-date and start-time; a value with no
                        // space or more parts is skipped.
                        String[] datePartsTime = nextRun.trim().split(" ");
                        if (datePartsTime.length != 2) {
                            continue;
                        }
                        Map<String, String> update = new HashMap<>();
                        update.put(".id", entry.get(".id"));
                        update.put("start-date", datePartsTime[0]);
                        update.put("start-time", datePartsTime[1]);
                        update.put("interval", "1m");
                        update.put("comment", "SpaceTik");
                        schedulerUpdates.add(update);
                    }
                }
                if (!schedulerUpdates.isEmpty()) {
                    MikrotikManager.getInstance().runCommandAsync("/system/scheduler/set", schedulerUpdates, 0,
                            new BatchResultCallback((byte) 8));
                }
                // The script step receives the whole scheduler reply, not only the updated
                // entries, and gets an empty list when the reply is null.
                List validScheduledUsers = list == null ? new ArrayList() : list;
                Map<String, String> params = new HashMap<>();
                params.put(".proplist", "name,source");
                MikrotikManager.getInstance().sendCommandWithParams("/system/script/print", params,
                        new ScriptListCallback(act10, validScheduledUsers, (byte) 12));
                break;
            }
        }


    }
}

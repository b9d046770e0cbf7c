/*
 * One callback object serves many roles: the kind byte picks the behavior, and target is cast to
 * the type that kind expects, so a mismatched pair fails with ClassCastException. onResults turns
 * rows of string maps into screen data for portal plans, vouchers, print batches, the login host
 * field or profile lists. onFailure reports the matching error, and other kinds hand rows or the
 * error to a LoadCallback. The remaining methods handle swipe dismissal, profile installer logging
 * and cancellation, each casting target to its own type.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.elrerel.tik.PortalActivity;
import com.elrerel.tik.PrintActivity;
import com.elrerel.tik.PrintBatchesActivity;
import com.elrerel.tik.PrintSettingsActivity;
import com.elrerel.tik.ProfileListActivity;
import com.elrerel.tik.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public final class ResultHandler implements RequestCallback, ActiveUsersCallback, DismissCommand, InstallDiagnostics, CancelListener {
    /**
     * Chooses the branch in onResults and onFailure; kinds not listed there fall to the
     * LoadCallback default.
     */
    public final byte kind;
    /**
     * The receiver of results. Its expected type depends on kind and on which interface method is
     * called.
     */
    public Object target;

    /**
     * Leaves target null, so target must be assigned before any callback uses it.
     */
    public ResultHandler(byte kind) {
        this.kind = kind;
    }

    public ResultHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResults(List list) {
        switch (this.kind) {
            // Reads the count from the first row's ret field. A null list, an empty list, a
            // missing field or non-numeric text all yield 0; for example, "12" gives 12 and "abc"
            // gives 0.
            case 2: {
                UserCountListener listener = (UserCountListener) this.target;
                int count = 0;
                if (list != null && !list.isEmpty() && ((Map<String, String>) list.get(0)).get("ret") != null) {
                    try {
                        count = Integer.parseInt(((Map<String, String>) list.get(0)).get("ret"));
                    } catch (NumberFormatException e) {
                        count = 0;
                    }
                }
                listener.onCount(count);
                return;
            }
            case 5: {
                PortalActivity portalActivity = (PortalActivity) this.target;
                ArrayList plans = portalActivity.plans;
                // Cleared first, so a null list leaves the screen with no plans rather than stale
                // ones.
                plans.clear();
                if (list != null) {
                    NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
                    numberFormat.setMaximumFractionDigits(2);
                    PrintSettings settings = PrintSettings.load(portalActivity);
                    String currency = settings.currency.trim();
                    LinkedHashMap planPrices = new LinkedHashMap();
                    for (Map<String, String> row : (List<Map<String, String>>) list) {
                        String name = row.get("name");
                        // Only rows whose name carries an -ut: tag and whose JSON tag gives a
                        // positive price become plans.
                        if (name != null && name.contains("-ut:")) {
                            JSONObject meta = DateParser.parseJsonTag(name);
                            double price = meta != null ? meta.optDouble("price", 0.0d) : 0.0d;
                            if (price > 0.0d) {
                                ArrayList details = new ArrayList();
                                String timeText = DateParser.formatDuration(DateParser.extractTagValue(name, "-ut:"));
                                String dataText = DateParser.formatMegabytes(DateParser.extractTagValue(name, "-bt:"));
                                if (timeText != null) {
                                    details.add(timeText);
                                }
                                if (dataText != null) {
                                    details.add(dataText);
                                }
                                // Each plan is three strings. The first is the name with the
                                // uptime tag removed and underscores turned into spaces. The
                                // second is the time and data details joined by a dot. The third
                                // is the price in US format with at most two decimals plus the
                                // trimmed currency, so 1500.5 with currency X gives "1,500.5 X".
                                // The array key uses identity hashing, so plans with equal names
                                // never merge.
                                planPrices.put(new String[]{DateParser.removeUptimeTag(name).replace('_', ' '), TextUtils.join(" · ", details), numberFormat.format(price) + (currency.isEmpty() ? "" : " " + currency)}, Double.valueOf(price));
                            }
                        }
                    }
                    // The map pairs each plan with its price. The entries are sorted by
                    // UserComparator kind 1, and only the string arrays are kept.
                    ArrayList entries = new ArrayList(planPrices.entrySet());
                    entries.sort(new UserComparator((byte) 1));
                    Iterator it = entries.iterator();
                    while (it.hasNext()) {
                        plans.add((String[]) ((Map.Entry) it.next()).getKey());
                    }
                }
                // Runs even for a null list, so the screen reflects the cleared plans.
                portalActivity.refreshPlanChecks();
                portalActivity.updatePreview();
                return;
            }
            case 6: {
                PrintActivity printActivity = (PrintActivity) this.target;
                ArrayList vouchers = printActivity.vouchers;
                vouchers.clear();
                if (list != null) {
                    for (Map<String, String> row : (List<Map<String, String>>) list) {
                        String name = row.get("name");
                        String comment = row.get("comment") != null ? row.get("comment") : "";
                        boolean hasUsername = !printActivity.username.isEmpty();
                        String batchId = printActivity.batchId;
                        // With a username set, only the row with exactly that name is kept.
                        // Otherwise, only rows whose comment tag equals batchId are kept.
                        if (hasUsername ? !printActivity.username.equals(name) : !batchId.equals(DateParser.extractEmailTag(comment))) {
                            // not part of the requested voucher or batch
                        } else {
                            HotspotUser hotspotUser = new HotspotUser();
                            hotspotUser.id = row.get(".id");
                            hotspotUser.name = name;
                            hotspotUser.password = row.get("password") != null ? row.get("password") : "";
                            hotspotUser.setComment(comment);
                            hotspotUser.profile = row.get("profile");
                            hotspotUser.profileName = DateParser.removeUptimeTag(row.get("profile"));
                            vouchers.add(hotspotUser);
                        }
                    }
                }
                printActivity.updateUi();
                return;
            }
            case 7: {
                PrintBatchesActivity printBatchesActivity = (PrintBatchesActivity) this.target;
                // Stops the refresh indicator before grouping, so it also stops when the list is
                // null.
                printBatchesActivity.refreshLayout.setRefreshing(false);
                LinkedHashMap batches = new LinkedHashMap();
                if (list != null) {
                    for (Map<String, String> row : (List<Map<String, String>>) list) {
                        String comment = row.get("comment");
                        String batchId = DateParser.extractEmailTag(comment);
                        // Rows without a batch tag in their comment, or without a name, are
                        // skipped.
                        if (batchId != null && row.get("name") != null) {
                            PrintBatch batch = (PrintBatch) batches.get(batchId);
                            // The first row seen for a batch fixes its profile name and its
                            // creation time, parsed from the batch id. Later rows only add users.
                            if (batch == null) {
                                batch = new PrintBatch();
                                batch.batchId = batchId;
                                batch.profileName = DateParser.removeUptimeTag(row.get("profile"));
                                batch.createdAt = DateParser.parseDateMillis(batchId);
                                batches.put(batchId, batch);
                            }
                            HotspotUser hotspotUser = new HotspotUser();
                            hotspotUser.id = row.get(".id");
                            hotspotUser.name = row.get("name");
                            hotspotUser.password = row.get("password") != null ? row.get("password") : "";
                            hotspotUser.setComment(comment);
                            hotspotUser.profile = row.get("profile");
                            hotspotUser.profileName = batch.profileName;
                            batch.users.add(hotspotUser);
                            // A nonzero date tag in the comment counts that voucher as used.
                            if (DateParser.parseDateTag(comment) != 0) {
                                batch.usedCount++;
                            }
                            if (!hotspotUser.password.isEmpty()) {
                                // Set once any user in the batch has a non-empty password, and
                                // never cleared afterwards.
                                batch.hasPassword = true;
                            }
                        }
                    }
                }
                ArrayList batchList = new ArrayList(batches.values());
                // Batches leave the map in first-seen order and are then sorted by UserComparator
                // kind 2.
                batchList.sort(new UserComparator((byte) 2));
                printBatchesActivity.showBatches(batchList);
                return;
            }
            case 8: {
                PrintSettingsActivity printSettingsActivity = (PrintSettingsActivity) this.target;
                // Ignored when the list is null or the activity is destroyed. The host field is
                // only filled when the user left it empty.
                if (list != null && !printSettingsActivity.isDestroyed()) {
                    if (!PrintSettingsActivity.getTrimmedText(printSettingsActivity.loginHostEdit).isEmpty()) {
                        return;
                    }
                    Iterator<Map<String, String>> rows = ((List<Map<String, String>>) list).iterator();
                    String host = null;
                    while (rows.hasNext()) {
                        Map<String, String> row = rows.next();
                        String dnsName = row.get("dns-name");
                        if (dnsName != null && !dnsName.isEmpty()) {
                            host = dnsName;
                            break;
                        }
                        String hotspotAddress = row.get("hotspot-address");
                        if (!TextUtils.isEmpty(hotspotAddress) && !hotspotAddress.equals("0.0.0.0")) {
                            host = hotspotAddress;
                        }
                    }
                    if (host != null) {
                        printSettingsActivity.loginHostEdit.setText(host);
                    }
                    return;
                }
                return;
            }
            case 11: {
                ProfileListActivity profileListActivity = (ProfileListActivity) this.target;
                profileListActivity.refreshLayout.setRefreshing(false);
                ArrayList profiles = new ArrayList();
                if (list != null) {
                    for (Map<String, String> row : (List<Map<String, String>>) list) {
                        String name = row.get("name");
                        // Only profiles whose name carries an -ut: tag are listed. The id, name,
                        // shared-users and rate-limit values fill the entry's four slots in that
                        // order.
                        if (name != null && name.contains("-ut:")) {
                            ConfigEntry profile = new ConfigEntry();
                            profile.primary = row.get(".id");
                            profile.secondary = name;
                            profile.tertiary = row.get("shared-users");
                            profile.quaternary = row.get("rate-limit");
                            profiles.add(profile);
                        }
                    }
                }
                ItemAdapter adapter = profileListActivity.adapter;
                // Replaces the adapter's data wholesale and redraws the list.
                adapter.token = profiles;
                adapter.notifyDataSetChanged();
                return;
            }
            default:
                ((LoadCallback) this.target).onLoaded(list == null ? new ArrayList<>() : list, null);
                return;
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (this.kind) {
            case 2:
                ((UserCountListener) this.target).onError(exc);
                return;
            // Only refreshes the checks; the plans list keeps whatever it held before.
            case 5: {
                PortalActivity portalActivity = (PortalActivity) this.target;
                portalActivity.refreshPlanChecks();
                return;
            }
            case 6: {
                Context context = (PrintActivity) this.target;
                Toast.makeText(context, context.getString(R.string.error_fetch_vouchers, exc.getMessage()), Toast.LENGTH_SHORT).show();
                return;
            }
            case 7: {
                PrintBatchesActivity printBatchesActivity = (PrintBatchesActivity) this.target;
                printBatchesActivity.refreshLayout.setRefreshing(false);
                Toast.makeText(printBatchesActivity, printBatchesActivity.getString(R.string.error_fetch_vouchers, exc.getMessage()), Toast.LENGTH_SHORT).show();
                // After a failure the screen shows an empty batch list rather than the old one.
                printBatchesActivity.showBatches(new ArrayList<>());
                return;
            }
            // Errors while looking up the login host are ignored, so the field stays as it was.
            case 8:
                break;
            case 11: {
                ProfileListActivity profileListActivity = (ProfileListActivity) this.target;
                profileListActivity.refreshLayout.setRefreshing(false);
                Toast.makeText(profileListActivity, profileListActivity.getString(R.string.error_load_plans, exc.getMessage()), Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                ((LoadCallback) this.target).onLoaded(null, exc);
                return;
        }
    }

    private void handleError(Exception exc) {
    }

    // Library role (CallbackDispatcher); never reached by the app.
    public final void deliverResult(RequestResult result) {
    }

    @Override
    public final boolean dismissView(View view) {
        // Here target must be the swipe shell, unlike in the request branches.
        SwipeDismissShell swipeDismissBehavior = (SwipeDismissShell) this.target;
        if (!swipeDismissBehavior.canSwipeDismiss()) {
            return false;
        }
        boolean towardsStart = false;
        boolean isRtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int direction = swipeDismissBehavior.swipeDirection;
        // Direction 0 under RTL, or 1 under LTR, moves the view left by its width; every other
        // case moves it right. For example, width 300 under LTR with direction 1 gives an offset
        // of -300.
        if ((direction == 0 && isRtl) || (direction == 1 && !isRtl)) {
            towardsStart = true;
        }
        int width = view.getWidth();
        if (towardsStart) {
            width = -width;
        }
        view.offsetLeftAndRight(width);
        // The view is hidden after the shift, and the method returns true once it has moved.
        view.setAlpha(0.0f);
        return true;
    }

    @Override
    public final void logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final void onResult(int code, Object data) {
        String str;
        // Code 9, or any code not listed, maps to an empty message.
        switch (code) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }
        // Codes 6 to 8 are logged as errors with data cast to Throwable, so data must be a
        // Throwable or null for them.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", str, (Throwable) data);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(code);
    }

    @Override
    public final void onCancel() {
        // Forwards the cancellation to the target operation.
        CancellableOperation operation = (CancellableOperation) this.target;
        operation.cancel();
    }
}

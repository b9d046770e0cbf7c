package com.elrerel.tik;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActionStepCallback;
import unnamed.AlertDialogBuilder;
import unnamed.BaseActivity;
import unnamed.ForgetRouterAction;
import unnamed.Dispatcher;
import unnamed.InternetClickListener;
import unnamed.MikrotikManager;
import unnamed.ProgressDialogCallback;
import unnamed.RouterResponseHandler;
import unnamed.StringPairMap;

public class InternetActivity extends BaseActivity {

    public static final int RESERVED;

    static {
        RESERVED = 0;
    }

    /**
     * The type codes used by selectedType, typeLabel and buildDisableActions.
     */
    private static final int TYPE_AUTO = 0;
    private static final int TYPE_PPPOE = 1;
    private static final int TYPE_FIXED = 2;

    /**
     * Only the literal "true" counts as disabled, so a missing key counts as enabled.
     */
    public static boolean isEnabled(Map<String, String> entry) {
        return !"true".equals(entry.get("disabled"));
    }

    /**
     * Both null and empty fall back.
     */
    public static String pickNonEmpty(String primary, String fallback) {
        return (primary == null || primary.isEmpty()) ? fallback : primary;
    }

    // The name the ping result (Dispatcher kind 27) uses.
    public static String formatOrDefault(String primary, String fallback) {
        return pickNonEmpty(primary, fallback);
    }

    public final MikrotikManager apiClient = MikrotikManager.getInstance();

    public TextView typeText;
    public TextView addressText;
    public TextView gatewayText;
    public TextView dnsText;
    public TextView testResultText;
    public View progressView;

    public final ArrayList<Map<String, String>> pppoeClients = new ArrayList<>();
    public final ArrayList<Map<String, String>> dhcpClients = new ArrayList<>();
    public final ArrayList<Map<String, String>> wanAddresses = new ArrayList<>();
    public final ArrayList<Map<String, String>> wanRoutes = new ArrayList<>();
    public final ArrayList<Map<String, String>> pendingChanges = new ArrayList<>();

    /**
     * -1 means no type is selected yet. typeLabel maps any value other than 1 or 2 to the
     * automatic label.
     */
    public int selectedType = -1;

    public final ArrayList<Object> extraEntries = new ArrayList<>();
    public String pendingInterface;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet);

        progressView = findViewById(R.id.progress);
        typeText = findViewById(R.id.tvType);
        addressText = findViewById(R.id.tvAddress);
        gatewayText = findViewById(R.id.tvGateway);
        dnsText = findViewById(R.id.tvDns);
        testResultText = findViewById(R.id.tvTest);
        findViewById(R.id.btnTest).setOnClickListener(new InternetClickListener(this, (byte) 0));
        findViewById(R.id.rowType).setOnClickListener(new InternetClickListener(this, (byte) 1));
        refreshStatus(true);
    }

    public final void refreshStatus(boolean initialLoad) {
        progressView.setVisibility(View.VISIBLE);
        // The initialLoad flag is carried into the handler for the first query.
        queryRouter("/interface/pppoe-client/print", new RouterResponseHandler(this, initialLoad, (byte) 4));
    }

    public final String typeLabel(int type) {
        return getString(type == TYPE_PPPOE ? R.string.internet_type_pppoe
                : (type == TYPE_FIXED ? R.string.internet_type_fixed
                : R.string.internet_type_automatic));
    }

    public final void queryRouter(String command, RouterResponseHandler callbackHandler, String... proplist) {
        HashMap<String, String> params = new HashMap<>();
        // Only the first proplist value is used; with none, the params are sent empty.
        if (proplist.length > 0) params.put(".proplist", proplist[0]);
        ProgressDialogCallback callback = new ProgressDialogCallback(this, callbackHandler, (byte) 22);
        apiClient.sendCommandWithParams(command, params, callback);
    }

    /**
     * Turns off every other connection type before switching to keepType. PPPoE clients are
     * disabled unless PPPoE is kept, and DHCP clients on keepInterface are disabled unless
     * automatic is kept. Addresses and routes tagged "SpaceTik WAN" are always removed, and
     * entries without an .id are skipped. Example: fixed type with one enabled PPPoE client, one
     * matching DHCP client and one tagged address gives three actions.
     */
    public final ArrayList<StringPairMap> buildDisableActions(String keepInterface, int keepType) {
        ArrayList<StringPairMap> actions = new ArrayList<>();
        if (keepType != TYPE_PPPOE) {
            for (Map<String, String> client : pppoeClients) {
                if (isEnabled(client) && client.get(".id") != null) {
                    actions.add(new StringPairMap(
                            "/interface/pppoe-client/set",
                            ".id",
                            client.get(".id"),
                            "disabled",
                            "yes"
                    ));
                }
            }
        }
        if (keepType != TYPE_AUTO) {
            for (Map<String, String> client : dhcpClients) {
                // keepInterface is dereferenced here, so it must be non-null when a non-automatic
                // type is kept and DHCP clients exist.
                if (isEnabled(client) && keepInterface.equals(client.get("interface")) && client.get(".id") != null) {
                    actions.add(new StringPairMap(
                            "/ip/dhcp-client/set",
                            ".id",
                            client.get(".id"),
                            "disabled",
                            "yes"
                    ));
                }
            }
        }
        for (Map<String, String> address : wanAddresses) {
            if ("SpaceTik WAN".equals(address.get("comment")) && address.get(".id") != null) {
                actions.add(new StringPairMap("/ip/address/remove", ".id", address.get(".id")));
            }
        }
        for (Map<String, String> route : wanRoutes) {
            if ("SpaceTik WAN".equals(route.get("comment")) && route.get(".id") != null) {
                actions.add(new StringPairMap("/ip/route/remove", ".id", route.get(".id")));
            }
        }
        return actions;
    }

    public final void confirmChange(String title, ArrayList actions) {
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.params.title = title;
        builder.setMessage(R.string.internet_change_warning);
        // Only Continue runs the action list through ForgetRouterAction; Cancel closes without
        // sending anything.
        builder.setPositiveButton(R.string.action_continue, new ForgetRouterAction(this, actions, (byte) 3));
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    // Runs the queued router commands one after another, then reloads the status
    public final void runActionsSequentially(ArrayList actions, int index, ProgressDialogCallback progress) {
        // With an empty list this dismisses the progress and reloads at once. The reload is
        // skipped if the activity is going away.
        if (index >= actions.size()) {
            progress.dismiss();
            if (!isFinishing() && !isDestroyed()) {
                refreshStatus(true);
            }
            return;
        }
        StringPairMap action = (StringPairMap) actions.get(index);
        String command = action.command;
        HashMap params = action.params;
        // The step callback receives the list, the index and the shared progress, so it can
        // continue from this point.
        ActionStepCallback callback = new ActionStepCallback(this, actions, index, progress);
        apiClient.sendCommandWithParams(command, params, callback);
    }

    public final void runPingTest() {
        testResultText.setText(R.string.internet_testing);
        HashMap<String, String> params = new HashMap<>();
        params.put("address", "8.8.8.8");
        // count 3 sends three echo requests.
        params.put("count", "3");
        Dispatcher callback = new Dispatcher(this, (byte) 27);
        apiClient.sendCommandWithParams("/ping", params, callback);
    }
}

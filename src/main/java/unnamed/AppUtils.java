/*
 * Loads, saves and edits the saved router list, and forwards RouterUi's request, message and
 * progress helpers. getSavedRouters and saveRouters use the same preferences file and key, so a
 * list that is read, changed with removeRouter and saved back replaces the whole stored array. The
 * forwarding methods add no logic of their own.
 */
package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The saved routers live in the "SpaceTikPrefs" preferences under "ROUTERS",
 * a JSON array of {ip, username, password}, most recently used first.
 */
public final class AppUtils {
    public static final String PREFS = "SpaceTikPrefs";
    public static final String KEY_ROUTERS = "ROUTERS";

    public static ArrayList<SavedRouter> getSavedRouters(Context context) {
        ArrayList<SavedRouter> routers = new ArrayList<>();
        // A missing key yields "[]", which gives an empty list.
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ROUTERS, "[]");
        // On malformed JSON the catch returns the entries parsed before the bad one.
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // optString does not throw on an absent field, so an entry that lacks a key still
                // loads.
                routers.add(new SavedRouter(o.optString("ip"), o.optString("username"), o.optString("password")));
            }
        } catch (JSONException ignored) {
        }
        return routers;
    }

    public static void saveRouters(Context context, ArrayList<SavedRouter> routers) {
        JSONArray array = new JSONArray();
        try {
            for (SavedRouter r : routers) {
                array.put(new JSONObject().put("ip", r.ip).put("username", r.username).put("password", r.password));
            }
        } catch (JSONException ignored) {
        }
        // apply() writes asynchronously and replaces the stored array as a whole, keeping the
        // order of routers.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_ROUTERS, array.toString()).apply();
    }

    /** Removes every entry with the same address and user; the list holds fresh copies. */
    public static void removeRouter(ArrayList<SavedRouter> routers, SavedRouter router) {
        for (Iterator<SavedRouter> it = routers.iterator(); it.hasNext(); ) {
            SavedRouter r = it.next();
            // Only ip and username are matched, so entries that differ just in password are
            // removed too. Removing through the iterator avoids ConcurrentModificationException.
            if (r.ip.equals(router.ip) && r.username.equals(router.username)) it.remove();
        }
    }

    // The remote access helpers of RouterUi, under the names RouterVersionCheckCallback uses.
    public static void callApi(String path, java.util.Map params, LoadCallback callback) {
        RouterUi.request(path, params, callback);
    }

    public static java.util.HashMap<String, String> paramsOf(String... kv) {
        return RouterUi.params(kv);
    }

    public static void showMessage(Context context, String message) {
        RouterUi.showMessage(context, message);
    }

    public static void finishProgress(int requestId, ProgressIndicator progress, com.elrerel.tik.RouterSettingsActivity activity) {
        RouterUi.finishProgress(requestId, progress, activity);
    }
}

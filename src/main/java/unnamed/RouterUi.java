/*
 * Sends router commands through the shared MikrotikManager, wrapping each LoadCallback in a
 * ResultHandler, and builds the dialogs of the remote access flow. finishProgress starts that flow
 * by listing the back-to-home users and handing the reply, along with the progress and request id,
 * to RouterCallbackHandler. showClientConfig shows either a WireGuard config text, with share and
 * copy buttons, or a status message.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.elrerel.tik.R;
import com.elrerel.tik.RouterSettingsActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Router requests with a LoadCallback reply, and the dialogs of the remote access flow.
 */
public final class RouterUi {
    public static void request(String path, Map params, LoadCallback callback) {
        MikrotikManager.getInstance().sendCommandWithParams(path, params, new ResultHandler(callback, (byte) 0));
    }

    public static HashMap<String, String> params(String... kv) {
        return RouterSettingsActivity.params(kv);
    }

    /** Removes the hotspot users in one request; the callback's onError gets null on success. */
    public static void refreshAll(List ids, TicketRangeCallback callback) {
        // All ids go into one comma-joined .id value, so removal takes a single request whatever
        // the list size.
        request("/ip/hotspot/user/remove", params(".id", TextUtils.join(",", ids)), new TicketRangeReply(callback));
    }

    /** The WireGuard text of a show-client-config reply, or null when there is none. */
    public static String extractText(List list) {
        // Rows are maps; the first string value in row order that contains "[Interface]" is
        // returned.
        if (list == null) return null;
        for (Object row : list) {
            for (Object value : ((Map) row).values()) {
                if (value instanceof String && ((String) value).contains("[Interface]")) return (String) value;
            }
        }
        return null;
    }

    public static void showClientConfig(RouterSettingsActivity activity, ProgressHandle progress, int requestId, String text, String status) {
        progress.dismiss();
        // The progress is dismissed first so it never stays up. No dialog is built on an activity
        // that is finishing or already destroyed.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(R.string.remote_title);
        // The message falls back from config text to status to the plain remote-on string.
        builder.params.message = text != null ? text : status != null ? status : activity.getString(R.string.remote_on);
        // Share and copy make sense only for a config text, so a status gets just the close
        // button.
        if (text != null) {
            builder.setPositiveButton(R.string.action_share, new ShareOrCopyListener(text, activity));
            builder.setNeutralButton(R.string.action_copy, new ShareOrCopyListener(activity, text));
        }
        builder.setNegativeButton(R.string.action_close, null);
        builder.show();
    }

    public static void showError(RouterSettingsActivity activity, String message) {
        showMessage(activity, message);
    }

    public static void showMessage(Context context, String message) {
        DialogBuilder builder = new DialogBuilder(context);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
    }

    /** Back-to-home is on: the phone's user is looked up (or added) and its client config shown. */
    public static void finishProgress(int requestId, ProgressIndicator progress, RouterSettingsActivity activity) {
        // params() is empty, so the request lists every back-to-home user. "SpaceTik" is passed on
        // to the handler.
        request("/ip/cloud/back-to-home-users/print", params(), new RouterCallbackHandler(activity, progress, requestId, "SpaceTik"));
    }

    static final class TicketRangeReply implements LoadCallback {
        final TicketRangeCallback callback;

        TicketRangeReply(TicketRangeCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onLoaded(List items, Exception error) {
            // The items are ignored, and onError is called for every reply, success included.
            callback.onError(error);
        }
    }
}

/*
 * Looks up a router account by name in a user list and then changes one field on that account.
 * onSuccess finds the account's ".id" and sends "/user/set" with that id and the key/value pair,
 * passing every stored field on to an AccountSetCallback. Both the not-found case and onError go
 * through showError. showError closes the progress dialog and shows a long toast.
 */
package unnamed;

import android.widget.Toast;

import com.elrerel.tik.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AccountLookupCallback implements ActiveUsersCallback {

    /**
     * Name compared against each entry's "name" value. If it is null, no entry matches and the
     * not-found error is shown.
     */
    public final String accountName;
    public final BaseActivity context;
    public final String fieldKey;
    public final String fieldValue;
    public final MikrotikManager api;
    public final DialogBuilder2 progressDialog;
    public final Runnable onSuccess;

    public AccountLookupCallback(String accountName, BaseActivity activity, String key, String value, MikrotikManager manager, DialogBuilder2 progress, Runnable callback) {
        this.accountName = accountName;
        this.context = activity;
        this.fieldKey = key;
        this.fieldValue = value;
        this.api = manager;
        this.progressDialog = progress;
        this.onSuccess = callback;
    }

    /**
     * Dismisses the progress dialog before the toast, so the user is never left with a spinner
     * after a failure. The exception message is put into the error_action format string.
     */
    public final void showError(Exception e) {
        progressDialog.dismiss();
        var msg = e.getMessage();
        var activity = context;
        var action = activity.getString(R.string.error_action, msg);
        Toast.makeText(context, action, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onSuccess(List users) {
        String id = null;
        if (users != null) {
            for (Object user : users) {
                var map = (Map) user;
                String name = accountName;
                if (name != null && name.equals(map.get("name"))) {
                    id = (String) map.get(".id");
                }
            }
        }

        if (id != null) {
            String key = fieldKey;
            String value = fieldValue;
            MikrotikManager manager = api;
            BaseActivity activity = context;
            DialogBuilder2 dialog = progressDialog;
            Runnable callback = onSuccess;
            String name = accountName;
            var path = "/user/set";
            // The request carries two parameters: ".id" selects the account and fieldKey names the
            // property set to fieldValue.
            var params = new HashMap();
            params.put(".id", id);
            params.put(key, value);
            AccountSetCallback setCallback = new AccountSetCallback(this, key, value, name, manager, activity, dialog, callback);
            manager.sendCommandWithParams(path, params, setCallback);
        } else {
            // A missing account is reported through the same error path as a failed request, with
            // a localized "not found" message.
            Exception exception = new Exception(context.getString(R.string.router_account_not_found));
            showError(exception);
        }
    }

    @Override
    public final void onError(Exception e) {
        showError(e);
    }
}

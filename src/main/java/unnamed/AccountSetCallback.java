package unnamed;

import android.widget.Toast;

import com.elrerel.tik.R;

import java.util.List;

/**
 * Reply to /user/set for the logged-in router user: the new name or password becomes the one the
 * app logs in with.
 */
public final class AccountSetCallback implements ActiveUsersCallback {
    public final AccountLookupCallback lookup;
    public final String key, value, name;
    public final MikrotikManager manager;
    public final BaseActivity activity;
    public final DialogBuilder2 progress;
    public final Runnable callback;

    public AccountSetCallback(AccountLookupCallback lookup, String key, String value, String name, MikrotikManager manager, BaseActivity activity, DialogBuilder2 progress, Runnable callback) {
        this.lookup = lookup;
        this.key = key;
        this.value = value;
        this.name = name;
        this.manager = manager;
        this.activity = activity;
        this.progress = progress;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List users) {
        // The old name is kept before it changes, because saved entries are matched by it.
        String oldName = manager.username;
        // Any key other than "name" is taken as the password.
        if ("name".equals(key)) manager.username = value;
        else manager.password = value;
        // A saved entry of this router and user keeps working with the new name or password.
        java.util.ArrayList<SavedRouter> routers = AppUtils.getSavedRouters(activity);
        for (int i = 0; i < routers.size(); i++) {
            SavedRouter r = routers.get(i);
            // Every entry matching host and old name is replaced. A rename keeps its stored
            // password, and a password change stores the new value.
            if (r.ip.equals(manager.host) && r.username.equals(oldName)) routers.set(i, new SavedRouter(r.ip, manager.username, "name".equals(key) ? r.password : value));
        }
        AppUtils.saveRouters(activity, routers);
        // Progress closes before the follow-up runs and the toast shows.
        progress.dismiss();
        if (callback != null) callback.run();
        Toast.makeText(activity, R.string.saved, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Exception e) {
        // On error the manager's name and password stay as they were.
        lookup.showError(e);
    }
}

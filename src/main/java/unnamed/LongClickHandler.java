package unnamed;

import android.content.Context;
import android.view.View;

import com.elrerel.tik.MainActivity;
import com.elrerel.tik.R;
import com.elrerel.tik.UserListActivity;

/**
 * kind 0 expects (MainActivity, SavedRouter); any other kind expects (ActivityHolder,
 * HotspotUser). Other argument types throw ClassCastException.
 */
public final class LongClickHandler implements View.OnLongClickListener {
    public final Object first;
    public final Object second;
    public final byte kind;

    public LongClickHandler(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (kind) {
            case 0:
                Context context = (MainActivity) first;
                SavedRouter router = (SavedRouter) second;
                DialogBuilder builder = new DialogBuilder(context);
                builder.setTitle(R.string.forget_router_title);
                int msgResId = R.string.forget_router_message;
                Object[] formatArgs = new Object[1];

                String address = router.ip;

                // A user u and host h are shown as "u@h".
                formatArgs[0] = router.username + "@" + address;
                String message = context.getString(msgResId, formatArgs);
                ((DialogParams) builder.params).message = message;
                // Confirming hands the activity and entry to ForgetRouterAction kind 5. Cancel has no
                // listener and only closes the dialog.
                builder.setPositiveButton(R.string.action_forget, new ForgetRouterAction(context, router, (byte) 5));
                builder.setNegativeButton(android.R.string.cancel, null);
                builder.show();
                // Returning true consumes the long click, so no normal click follows.
                return true;
            default:
                ActivityHolder holder = (ActivityHolder) first;
                HotspotUser user = (HotspotUser) second;
                UserListActivity activity = holder.owner.activity;
                // Selection mode is entered only when the activity is not already in it.
                if (!activity.selectionMode) {
                    activity.setSelectionMode(true);
                }
                activity.toggleSelection(user);
                return true;
        }
    }

}

package unnamed;

import java.util.ArrayList;

/**
 * Runs on the main thread after a successful login: stores the router when Remember is ticked,
 * then counts the hotspot servers; Dispatcher's MainActivity branch opens the next screen.
 */
public final class NotifyTask implements Runnable {
    public final ConnectCallback state;
    public final byte kind;

    public NotifyTask(ConnectCallback state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Nothing is saved when Remember is unticked, but the count below still runs.
        if (state.remember) {
            ArrayList<SavedRouter> routers = AppUtils.getSavedRouters(state.activity);
            SavedRouter router = new SavedRouter(state.address, state.username, state.password);
            // The router just used goes first, so it is the one filled in next time.
            AppUtils.removeRouter(routers, router);
            routers.add(0, router);
            AppUtils.saveRouters(state.activity, routers);
        }
        // Runs in either case; Dispatcher kind 0 handles the count result.
        MikrotikManager.getInstance().countItems("/ip/hotspot", new Dispatcher(state.activity, (byte) 0));
    }
}

/*
 * Adapts a HostActivity to the owner, lifecycle and host interfaces a fragment manager needs,
 * passing view lookup, decor checks, the state registry, the view-model store and the lifecycle
 * straight through to that activity.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.Window;

public final class ActivityHostDelegate extends LauncherBase implements ModelStoreOwner, LifecycleProvider, ModuleHost, AttachListener
{
    public final FragmentManagerRef dispatcher;
    public final HostActivity activity;
    /**
     * activity, owner and host all hold the same instance passed to the constructor.
     */
    public final HostActivity owner;
    public final HostActivity host;
    public final Handler handler;

    public ActivityHostDelegate(final HostActivity hostActivity) {
        this.activity = hostActivity;
        // The no-argument Handler binds to the calling thread's Looper, so the delegate must be
        // built on a thread that has one.
        final Handler handler = new Handler();
        this.dispatcher = new FragmentManagerRef();
        this.owner = hostActivity;
        this.host = hostActivity;
        this.handler = handler;
    }

    @Override
    public final View findViewById(final int id) {
        return this.activity.findViewById(id);
    }

    @Override
    public final boolean hasDecorView() {
        final Window window = this.activity.getWindow();
        // peekDecorView does not create the decor, so this stays false until the window has built
        // it.
        return window != null && window.peekDecorView() != null;
    }

    @Override
    public final StateRegistry getComponent() {
        return this.activity.stateController.registry;
    }

    @Override
    public final void onDispatchChange() {
    }

    @Override
    public final ModelStore getViewModelStore() {
        return this.activity.getViewModelStore();
    }

    @Override
    public final androidx.lifecycle.a getLifecycle() {
        return this.activity.lifecycleRegistry;
    }
}

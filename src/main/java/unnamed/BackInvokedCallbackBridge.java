/*
 * Turns the platform's predictive-back callbacks into MenuViewCallbacks calls. Start and progress
 * wrap the BackEvent in a MenuItemSnapshot and go to onItemAdded and onItemRemoved; cancel goes to
 * onHide and invoke goes to onShow.
 */
package unnamed;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

/**
 * Platform back callback that forwards start, progress, cancel and invoke to MenuViewCallbacks.
 */
public final class BackInvokedCallbackBridge implements OnBackAnimationCallback {
    public final BackCallbackHelper helper;
    public final MenuViewCallbacks callbacks;

    public BackInvokedCallbackBridge(BackCallbackHelper helper, MenuViewCallbacks callbacks) {
        this.helper = helper;
        this.callbacks = callbacks;
    }

    @Override
    public void onBackStarted(BackEvent backEvent) {
        callbacks.onItemAdded(new MenuItemSnapshot(backEvent));
    }

    @Override
    public void onBackProgressed(BackEvent backEvent) {
        // This runs for each progress update, with a fresh snapshot every time.
        callbacks.onItemRemoved(new MenuItemSnapshot(backEvent));
    }

    @Override
    public void onBackCancelled() {
        callbacks.onHide();
    }

    @Override
    public void onBackInvoked() {
        callbacks.onShow();
    }
}

/*
 * Subclasses must implement onStateChanged; the attach and detach hooks do nothing by default.
 */
package unnamed;

import android.view.View;

public abstract class ViewStateCallback {

    public abstract void onStateChanged(View v, int newState);

    public void onViewDetached(View v) {
    }

    public void onViewAttached(View v) {
    }
}

package unnamed;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The two AppCompatDelegate steps AppCompatRegistrar runs around the restored "androidx:appcompat"
 * state: the view factory first, then the delegate's creation.
 */
public final class DelegateSteps {
    public final AppCompatDelegate delegate;

    public DelegateSteps(AppCompatDelegate delegate) {
        this.delegate = delegate;
    }

    public void onPreCreate() {
        // Must run before any layout is inflated for the view factory to take effect.
        delegate.installViewFactory();
    }

    public void onPostCreate() {
        // null: no saved state is handed to the delegate here.
        delegate.onCreate(null);
    }
}

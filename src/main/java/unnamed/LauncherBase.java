package unnamed;

import android.view.View;

/**
 * Where a host looks up views for the parts it hosts (ActivityHostDelegate).
 */
public abstract class LauncherBase {
    /**
     * Ids are looked up in the host's views.
     */
    public abstract View findViewById(int id);

    /** Whether the host's window has its decor view yet. */
    public abstract boolean hasDecorView();
}

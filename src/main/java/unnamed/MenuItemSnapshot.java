/*
 * Wraps the platform BackEvent in its compat form once, at construction, so every reader gets the
 * same event object.
 */
package unnamed;

import android.window.BackEvent;
import androidx.activity.BackEventCompat;

/**
 * One back-gesture event handed to MenuViewCallbacks.
 */
public final class MenuItemSnapshot {
    public final BackEventCompat event;

    public MenuItemSnapshot(BackEvent backEvent) {
        this.event = new BackEventCompat(backEvent);
    }
}

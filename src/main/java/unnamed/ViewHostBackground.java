/*
 * A View that, on every configuration change, reads its parent's background color. When that color
 * differs from the one cached on its BackgroundColorHost, it updates the cache and notifies the
 * host's listeners.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class ViewHostBackground extends View {
    public final BackgroundColorHost owner;
    public final ViewGroup parent;

    public ViewHostBackground(final BackgroundColorHost owner, final Context context, final ViewGroup parent) {
        super(context);
        this.owner = owner;
        this.parent = parent;
    }

    /** Notifies the owner's listeners, newest first, when the parent's background color changed. */
    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        final var owner = this.owner;
        final ArrayList listeners = owner.listeners;
        final Drawable background = parent.getBackground();
        // A null or non-ColorDrawable background counts as 0, so switching from a color to an
        // image background reports 0.
        final int currentColor = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;
        // Unchanged colors trigger no callbacks. The cache is written before notifying, so a
        // listener reading owner.color sees the new value.
        if (owner.color != currentColor) {
            owner.color = currentColor;
            // Walking down from the last index means a listener that removes itself during its
            // callback causes no lower-index listener to be skipped.
            for (int i = listeners.size() - 1; i >= 0; i--) {
                ((ColorChangeListener) listeners.get(i)).onBackgroundColorChanged(currentColor);
            }
        }
    }
}

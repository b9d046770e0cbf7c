/*
 * A Runnable that sets a stored drawable as a MaterialButton's icon when run; both mode branches
 * make the same setIcon call.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.google.android.material.button.MaterialButton;

public final class IconUpdateTask implements Runnable {
    public final MaterialButton button;
    public final Drawable icon;
    public final byte mode;

    public IconUpdateTask(MaterialButton button, Drawable drawable, byte mode) {
        this.mode = mode;
        this.button = button;
        icon = drawable;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                button.setIcon(icon);
                return;
            }
            default: {
                button.setIcon(icon);
            }
        }
    }
}

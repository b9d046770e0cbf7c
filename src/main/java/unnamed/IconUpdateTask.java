package unnamed;

import android.graphics.drawable.Drawable;

import com.google.android.material.button.MaterialButton;

/**
 * Sets the button icon on a later run; both modes do the same.
 */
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
                Drawable drawable = icon;
                MaterialButton target = button;
                // The state array is read but not used.
                target.setIcon(drawable);
                return;
            }
            default: {
                Drawable drawable = icon;
                MaterialButton target = button;
                target.setIcon(drawable);
            }
        }
    }
}

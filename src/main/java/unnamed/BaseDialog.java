package unnamed;

import android.content.Context;
import android.view.View;

import androidx.activity.ComponentDialog;
import androidx.activity.ViewTreeOnBackPressedDispatcherOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

/** Lifecycle-aware dialog base of ThemedDialog. */
public class BaseDialog extends ComponentDialog {
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** Sets this dialog as the lifecycle, back-press and saved-state owner of its decor view before content goes in. */
    public final void ensureContent() {
        // getDecorView creates the decor when needed, so this works before any setContentView.
        View decor = getWindow().getDecorView();
        // The owners go on the decor before content is added, so views inside can find the
        // lifecycle, back dispatcher and saved-state registry.
        ViewTreeLifecycleOwner.set(decor, this);
        ViewTreeOnBackPressedDispatcherOwner.set(decor, this);
        ViewTreeSavedStateRegistryOwner.set(decor, this);
    }
}

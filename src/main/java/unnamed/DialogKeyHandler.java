package unnamed;

import android.content.DialogInterface;

/**
 * Key listener of a DialogHelper dialog.
 */
public interface DialogKeyHandler extends DialogInterface.OnKeyListener {
}

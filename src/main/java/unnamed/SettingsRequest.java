package unnamed;

import android.text.Editable;
import android.view.inputmethod.InputConnection;
import androidx.emoji2.text.EmojiCompat;

/**
 * Deletes whole emoji when text around the cursor is deleted.
 */
public final class SettingsRequest {
    /**
     * Returns true only when EmojiCompat handled the deletion; otherwise the caller must delete as
     * usual.
     */
    public static boolean handleDeleteSurroundingText(InputConnection connection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        return EmojiCompat.handleDeleteSurroundingText(connection, editable, beforeLength, afterLength, inCodePoints);
    }
}

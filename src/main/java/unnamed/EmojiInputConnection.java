/*
 * Wraps an editor's input connection so the input method is told which emoji metadata version is
 * in use, and routes surrounding-text deletes through a helper first, falling back to the wrapped
 * connection only when the helper returns false.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiInputConnection extends InputConnectionWrapper
{
    public final TextView editor;

    public EmojiInputConnection(final EditorInfo editorInfo, final InputConnection inputConnection, final TextView editor) {
        // false makes the wrapped target fixed, so it cannot be swapped later with setTarget.
        super(inputConnection, false);
        this.editor = editor;
        // Extras are written only when emoji support exists, has finished loading successfully and
        // editorInfo is non-null.
        if (EmojiSupport.instance != null) {
            final EmojiSupport emoji = EmojiSupport.get();
            if (emoji.getLoadState() != EmojiCompat.LOAD_STATE_SUCCEEDED) {
                return;
            }
            if (editorInfo == null) {
                return;
            }
            if (editorInfo.extras == null) {
                editorInfo.extras = new Bundle();
            }
            final EmojiInternal internal = emoji.internal;
            final BaseBundle extras = editorInfo.extras;
            final FlatTable metadata = (MetadataList) internal.repo.metadataList;
            // An offset of 0 means the version field is absent from the metadata table, so 0 is
            // sent as the version.
            final int offset = metadata.offset(4);
            extras.putInt("android.support.text.emoji.emojiCompat_metadataVersion",
                    offset != 0 ? metadata.buffer.getInt(offset + metadata.position) : 0);
            editorInfo.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
        }
    }

    @Override
    public final boolean deleteSurroundingText(final int beforeLength, final int afterLength) {
        return SettingsRequest.handleDeleteSurroundingText(this, this.editor.getEditableText(), beforeLength, afterLength, false) || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(final int beforeLength, final int afterLength) {
        // Same as the delete above, but the final true has the helper count lengths in code
        // points.
        return SettingsRequest.handleDeleteSurroundingText(this, this.editor.getEditableText(), beforeLength, afterLength, true) || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}

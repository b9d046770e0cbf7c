/*
 * Keeps emoji processing in step with an EditText. As characters are inserted, the changed range
 * is processed once the processor is ready. While it is loading, or still in its default state, a
 * ReprocessCallback is registered instead. reformatText processes the whole text later and then
 * restores the cursor or selection.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

public final class EditTextWatcher implements TextWatcher {
    public final EditText editText;
    public boolean enabled;
    public ReprocessCallback formatter;

    public EditTextWatcher(EditText editText) {
        this.editText = editText;
        this.enabled = true;
    }

    public static void reformatText(EditText editText, int loadState) {
        // Works only after a successful load and on a view that is attached to a window.
        if (loadState == EmojiCompat.LOAD_STATE_SUCCEEDED && editText != null && editText.isAttachedToWindow()) {
            Editable text = editText.getEditableText();
            // The selection is read before processing so it can be put back afterwards.
            int selectionStart = Selection.getSelectionStart(text);
            int selectionEnd = Selection.getSelectionEnd(text);
            TextProcessor processor = TextProcessor.get();
            int length = 0;
            if (text != null) {
                length = text.length();
            }
            processor.process(text, 0, length);
            boolean hasEnd = true;
            boolean hasStart = selectionStart >= 0;
            if (selectionEnd < 0) {
                hasEnd = false;
            }
            // Both ends valid restores the range. Only one valid end places the cursor there.
            // Neither leaves the selection untouched.
            if (!hasStart || !hasEnd) {
                if (hasStart) {
                    Selection.setSelection(text, selectionStart);
                    return;
                } else if (hasEnd) {
                    Selection.setSelection(text, selectionEnd);
                    return;
                } else {
                    return;
                }
            }
            Selection.setSelection(text, selectionStart, selectionEnd);
        }
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        EditText editText = this.editText;
        // Skipped in the layout editor, when disabled, with no processor instance, for pure
        // deletions (before greater than count), or for non-Spannable text.
        if (!editText.isInEditMode() && this.enabled && TextProcessor.instance != null && before <= count && (charSequence instanceof Spannable)) {
            int loadState = TextProcessor.get().getLoadState();
            // Loading and default states fall through to registration; any other unsuccessful
            // state returns.
            if (loadState != EmojiCompat.LOAD_STATE_LOADING) {
                if (loadState != EmojiCompat.LOAD_STATE_SUCCEEDED) {
                    if (loadState != EmojiCompat.LOAD_STATE_DEFAULT) {
                        return;
                    }
                } else {
                    Spannable spannable = (Spannable) charSequence;
                    // Only the inserted span is processed, for example start 5 and count 3 covers
                    // 5 to 8.
                    TextProcessor.get().process(spannable, start, count + start);
                    return;
                }
            }
            TextProcessor processor = TextProcessor.get();
            // Created once per watcher and reused for later registrations.
            if (this.formatter == null) {
                this.formatter = new ReprocessCallback(editText);
            }
            processor.registerCallback(this.formatter);
        }
    }
}

package unnamed;

import android.text.Editable;
import android.widget.EditText;
import androidx.emoji2.text.EmojiCompat;

/**
 * Once EmojiCompat has loaded, processes the text already in the edit field.
 */
public final class ReprocessCallback extends EmojiCompat.InitCallback {
    public final EditText editText;

    public ReprocessCallback(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onInitialized() {
        // Text typed before EmojiCompat loaded went unprocessed, so the whole range from 0 to
        // length runs now; with no text, nothing happens.
        Editable text = editText.getEditableText();
        if (text != null) {
            TextProcessor.get().process(text, 0, text.length());
        }
    }
}

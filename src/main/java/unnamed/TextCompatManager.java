package unnamed;

import androidx.emoji2.text.EmojiCompat;

/**
 * Access to the app's EmojiCompat: its load state, init callbacks and text processing.
 */
public final class TextCompatManager {
    public static final TextCompatManager INSTANCE = new TextCompatManager();

    public static TextCompatManager getInstance() {
        return INSTANCE;
    }

    /** EmojiCompat's load state, or LOAD_STATE_DEFAULT when EmojiCompat is not configured. */
    public int getLoadState() {
        return EmojiCompat.isConfigured() ? EmojiCompat.get().getLoadState() : EmojiCompat.LOAD_STATE_DEFAULT;
    }

    public void registerInitCallback(TextFilterDelegate callback) {
        // Without a configured EmojiCompat the callback is never registered, so it never fires.
        if (EmojiCompat.isConfigured()) {
            EmojiCompat.get().registerInitCallback(callback);
        }
    }

    public CharSequence process(CharSequence text, int start, int end) {
        // Call only once EmojiCompat is configured; EmojiCompat.get() throws otherwise.
        return EmojiCompat.get().process(text, start, end);
    }
}

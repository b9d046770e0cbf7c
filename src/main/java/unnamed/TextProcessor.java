package unnamed;

import androidx.emoji2.text.EmojiCompat;

/**
 * Emoji processing for edited text, through the app's EmojiCompat.
 */
public final class TextProcessor {
    public static final TextProcessor instance = new TextProcessor();

    public static TextProcessor get() {
        return instance;
    }

    /** EmojiCompat's load state, or LOAD_STATE_DEFAULT when EmojiCompat is not configured. */
    public int getLoadState() {
        return EmojiCompat.isConfigured() ? EmojiCompat.get().getLoadState() : EmojiCompat.LOAD_STATE_DEFAULT;
    }

    public CharSequence process(CharSequence text, int start, int end) {
        // An unconfigured EmojiCompat leaves the text as it is instead of failing.
        return EmojiCompat.isConfigured() ? EmojiCompat.get().process(text, start, end) : text;
    }

    public void registerCallback(ReprocessCallback callback) {
        // Without EmojiCompat the callback is dropped and never runs.
        if (EmojiCompat.isConfigured()) {
            EmojiCompat.get().registerInitCallback(callback);
        }
    }
}

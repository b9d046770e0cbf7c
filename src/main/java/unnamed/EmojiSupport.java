package unnamed;

import androidx.emoji2.text.EmojiCompat;

/**
 * The app's emoji support once it has been set up (instance stays null until get() is first
 * called with EmojiCompat configured).
 */
public final class EmojiSupport {
    public static EmojiSupport instance;
    public final EmojiInternal internal = new EmojiInternal();

    /**
     * Synchronized so two threads cannot create two instances. Returns null until EmojiCompat is
     * configured, so callers must check.
     */
    public static synchronized EmojiSupport get() {
        if (instance == null && EmojiCompat.isConfigured()) {
            instance = new EmojiSupport();
        }
        return instance;
    }

    /** EmojiCompat's load state (1 = loaded). */
    public int getLoadState() {
        // Only reached through an instance, which exists only once EmojiCompat is configured.
        return EmojiCompat.get().getLoadState();
    }
}

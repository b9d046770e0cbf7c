package unnamed;

import com.elrerel.tik.R;

/**
 * Attribute sets read by text views: EmojiTextHelper reads index 14 as emojiCompatEnabled.
 */
public final class AttrStyleables {
    /**
     * Slot 14 must stay emojiCompatEnabled, because EmojiTextHelper reads it by position.
     */
    public static final int[] textViewAttrs = ThemeAttrs.attrSetWith(14, R.attr.emojiCompatEnabled);
}

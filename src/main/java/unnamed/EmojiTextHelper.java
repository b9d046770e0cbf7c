/*
 * Wraps a TextView with a Dispatcher whose target is cast to BaseEditText, and forwards input
 * filtering, all-caps and the emoji enable flag to that target. loadAttributes reads the flag from
 * the view's styled attributes and applies it through setEmojiEnabled.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

public final class EmojiTextHelper {
    public final TextView textView;
    public final Dispatcher emojiHelper;

    public EmojiTextHelper(TextView textView) {
        this.textView = textView;
        this.emojiHelper = new Dispatcher(textView);
    }

    public final InputFilter[] filterInputs(InputFilter[] filters) {
        // Returns the filter array that the target builds from the given filters. The cast throws
        // ClassCastException if the dispatcher's target is not a BaseEditText.
        return ((BaseEditText) this.emojiHelper.target).getEmojiFilters(filters);
    }

    public final void loadAttributes(AttributeSet attributeSet, int defStyleAttr) {
        boolean enabled;
        TypedArray attributes = this.textView.getContext().obtainStyledAttributes(attributeSet, AttrStyleables.textViewAttrs, defStyleAttr, 0);
        try {
            // Attribute 14 toggles emoji support; enabled when absent.
            if (attributes.hasValue(14)) {
                enabled = attributes.getBoolean(14, true);
            } else {
                enabled = true;
            }
        } finally {
            // Recycling inside finally releases the TypedArray even if reading it throws, and it
            // happens before the flag is applied.
            attributes.recycle();
        }
        setEmojiEnabled(enabled);
    }

    public final void setAllCaps(boolean allCaps) {
        ((BaseEditText) this.emojiHelper.target).setEmojiAllCaps(allCaps);
    }

    public final void setEmojiEnabled(boolean enabled) {
        ((BaseEditText) this.emojiHelper.target).setEmojiEnabled(enabled);
    }
}

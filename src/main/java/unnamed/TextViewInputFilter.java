/*
 * Runs text entered into a TextView through TextCompatManager's processing once loading has
 * succeeded. Until then, input passes through unchanged and a delegate is registered to be
 * notified when loading finishes.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;
import androidx.emoji2.text.EmojiCompat;

public final class TextViewInputFilter implements InputFilter {
    public TextFilterDelegate cachedFilter;
    public final TextView textView;

    public TextViewInputFilter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        TextView textView = this.textView;
        // In the layout editor preview, the raw text is returned unprocessed.
        if (textView.isInEditMode()) {
            return source;
        } else {
            int loadState = TextCompatManager.getInstance().getLoadState();

            if (loadState == EmojiCompat.LOAD_STATE_LOADING || loadState == EmojiCompat.LOAD_STATE_DEFAULT) {
                TextCompatManager textCompatManager = TextCompatManager.getInstance();
                TextFilterDelegate delegate = this.cachedFilter;
                // The delegate is created once and reused, so repeated calls while loading
                // register the same object.
                if (delegate == null) {
                    delegate = new TextFilterDelegate(textView, this);
                    this.cachedFilter = delegate;
                }

                textCompatManager.registerInitCallback(delegate);
            } else if (loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
                // Processing is skipped only when the view's own text is set into an empty field
                // at 0..0; any other edit is cut to start..end and processed, and the result
                // replaces the range.
                if ((dend != 0 || dstart != 0 || dest.length() != 0 || source != textView.getText()) && source != null) {
                    if (start != 0 || end != source.length()) {
                        source = source.subSequence(start, end);
                    }

                    return TextCompatManager.getInstance().process(source, 0, source.length());
                }
            }

            return source;
        }
    }
}

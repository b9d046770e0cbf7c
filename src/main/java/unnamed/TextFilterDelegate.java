/*
 * An EmojiCompat init callback that, once loading finishes, passes the view's whole current text
 * through TextCompatManager.process.
 */
package unnamed;

import android.text.Spannable;
import android.widget.TextView;
import androidx.emoji2.text.EmojiCompat;

/**
 * Once EmojiCompat has loaded, runs the text view's current text through its filter again.
 */
public final class TextFilterDelegate extends EmojiCompat.InitCallback {
    public final TextView textView;
    public final TextViewInputFilter filter;

    public TextFilterDelegate(TextView textView, TextViewInputFilter filter) {
        this.textView = textView;
        this.filter = filter;
    }

    @Override
    public void onInitialized() {
        CharSequence text = textView.getText();
        CharSequence processed = TextCompatManager.getInstance().process(text, 0, text.length());
        // Compared by identity: setText runs only when process returned a different object, which
        // avoids a redundant reset of the text.
        if (processed != text) {
            textView.setText(processed);
        }
    }
}

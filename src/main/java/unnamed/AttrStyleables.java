package unnamed;

import com.elrerel.tik.R;

/**
 * Attribute sets read by text views.
 */
public final class AttrStyleables {
    public static final int[] textViewAttrs = R.styleable.AppCompatTextView;
}

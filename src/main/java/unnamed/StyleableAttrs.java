package unnamed;

import com.elrerel.tik.R;

/**
 * Attribute sets read from text appearances.
 */
public final class StyleableAttrs {
    /**
     * Indices into arrays read with this set are the R.styleable.MaterialTextAppearance constants.
     */
    public static final int[] TEXT_APPEARANCE = R.styleable.MaterialTextAppearance;
}

package unnamed;

import com.google.android.material.internal.CheckableImageButton;

/**
 * A text field's end icon holder, whose icon gets its description as tooltip.
 */
public abstract class EndIconLayout {
    /**
     * Null until a subclass assigns the button.
     */
    public CheckableImageButton endIconView;
}

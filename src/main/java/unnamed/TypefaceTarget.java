package unnamed;

import android.graphics.Typeface;

/** Receiver of a loaded typeface (DispatchTask2 case 15). */
public interface TypefaceTarget {
    /**
     * Takes the loaded typeface; where it is applied is up to the implementation.
     */
    void applyTypeface(Typeface typeface);
}

package unnamed;

import android.graphics.Rect;
import java.util.ArrayList;
import java.util.List;

/**
 * Window insets by type (type is one bit: 1, 2, 4 ... 512): their values and the bounding rects
 * of the areas that cause them.
 */
public class WindowInsetsCompatHolder {
    public final Impl impl = new Impl();

    /** The bottom inset of the system bars (type mask 519, as the bottom sheet asks for). */
    public int getBottomInset() {
        // 519 is the bits 1, 2, 4 and 512 together. With this Impl the result is always 0.
        return impl.getInsets(519).bottom;
    }

    /** The insets of a window without cutouts or bars: all zero and no rects. */
    public static class Impl extends InsetsImpl {
        @Override
        public InsetValues getInsets(int typeMask) {
            // A new zero object is returned on each call.
            return new InsetValues(0, 0, 0, 0);
        }

        @Override
        public InsetValues getInsetsIgnoringVisibility(int typeMask) {
            return new InsetValues(0, 0, 0, 0);
        }

        public List<Rect> rectsFor(int type) {
            // A fresh empty list on each call, so a caller may change it freely.
            return new ArrayList<>();
        }

        public List<Rect> secondaryRectsFor(int type) {
            return new ArrayList<>();
        }

        /**
         * The shared NONE value, whatever the type.
         */
        public InsetsValues valuesFor(int type) {
            return InsetsValues.NONE;
        }
    }
}

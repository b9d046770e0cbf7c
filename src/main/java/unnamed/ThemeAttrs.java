package unnamed;

import com.elrerel.tik.R;

/**
 * Attribute sets checked against a theme. ThemeUtils reads index 117 as windowActionBar (the
 * AppCompat theme marker); the entries before it are framework attributes, which keeps the set
 * in ascending id order as obtainStyledAttributes expects.
 */
public final class ThemeAttrs {
    /**
     * Index 117 must match where ThemeUtils reads windowActionBar.
     */
    public static final int[] APPCOMPAT_ATTRS = attrSetWith(117, R.attr.windowActionBar);

    /** A sorted attribute set whose entry at index is attr, preceded by framework attributes. */
    public static int[] attrSetWith(int index, int attr) {
        int[] attrs = new int[index + 1];
        for (int i = 0; i < index; i++) {
            // Consecutive ids from 0x01010000: index 3 gives 0x01010000 to 0x01010002, then attr.
            attrs[i] = 0x01010000 + i;
        }
        attrs[index] = attr;
        return attrs;
    }
}

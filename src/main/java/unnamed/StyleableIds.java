/*
 * Holds two constant arrays of integer attribute resource ids.
 */
package unnamed;

public abstract class StyleableIds {
    public static final int[] firstAttrIds = {2130903743, 2130904212};
    public static final int[] secondAttrIds = {16842931, 2130903758, 2130903759, 2130903760, 2130903809, 2130903819, 2130903820};
}

/*
 * Holds one shared array of attribute resource ids that other code reads by index.
 */
package unnamed;

public abstract class AttrIds {
    public static final int[] attributeIds = {16843071, 16843072, 2130903200, 2130903201, 2130903202, 2130903204, 2130903205,
            2130903206, 2130903393, 2130903394, 2130903396, 2130903397, 2130903399};
}

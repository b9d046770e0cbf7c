/*
 * Gives a set of int arrays by delegating to SetFactory.
 */
package unnamed;

import java.util.Set;

public abstract class IntArraySets {

    public static Set<int[]> emptyIntArraySet() {
        return SetFactory.intArraySet();
    }
}

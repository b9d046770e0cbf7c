/*
 * Hands out one shared, immutable empty set of int arrays.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

/**
 * Set helpers.
 */
public final class SetFactory {
    public static Set<int[]> intArraySet() {
        return Collections.emptySet();
    }
}

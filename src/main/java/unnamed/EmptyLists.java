/*
 * Holds one shared, immutable empty list; adding to it throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Shared empty list.
 */
public final class EmptyLists {
    public static final List EMPTY = Collections.emptyList();
}

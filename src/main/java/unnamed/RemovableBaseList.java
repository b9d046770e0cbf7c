/*
 * Abstract list whose size and index-based removal come from elementCount and removeAt, which
 * subclasses supply. Both overrides are final.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMutableList;
import java.util.AbstractList;
import java.util.List;

/**
 * An AbstractList base that hands size() and remove(int) to abstract methods.
 */
public abstract class RemovableBaseList extends AbstractList implements List, KMutableList {

    public RemovableBaseList() {}

    @Override
    public final int size() {
        return elementCount();
    }

    @Override
    public final Object remove(int index) {
        return removeAt(index);
    }

    public abstract int elementCount();

    public abstract Object removeAt(int index);

    /**
     * The int argument is ignored, so this constructor behaves like the no-argument one.
     */
    public RemovableBaseList(int i) {}
}

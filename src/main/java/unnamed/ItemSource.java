/*
 * Supplies a non-null raw Iterator over its items.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Iterator;

public interface ItemSource {
    @NonNull
    Iterator iterator();
}

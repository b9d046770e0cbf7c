package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The two lists a diff compares, read by the item comparisons and by DiffComputer.
 */
public class ListPair {
    public final List oldList;
    public final ArrayList newList;

    public ListPair(List oldList, ArrayList newList) {
        // Both lists are kept as given.
        this.oldList = oldList;
        this.newList = newList;
    }
}

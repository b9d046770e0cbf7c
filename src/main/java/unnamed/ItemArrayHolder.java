/*
 * Holds a fixed array of GroupItem values as an ItemGroup, keeping the given array reference as it
 * is.
 */
package unnamed;

public final class ItemArrayHolder implements ItemGroup {
    public final GroupItem[] items;

    public ItemArrayHolder(GroupItem[] items) {
        this.items = items;
    }
}

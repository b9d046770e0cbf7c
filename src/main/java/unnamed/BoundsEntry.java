/*
 * Mutable holder pairing four edge coordinates with their owning RecyclerViewHolder.
 */
package unnamed;

public final class BoundsEntry {
	public int left, top, right, bottom;
	public RecyclerViewHolder owner;
}

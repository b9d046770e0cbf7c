package unnamed;

/**
 * A value that can be shifted by an offset.
 */
public interface Offsettable {
}

package unnamed;

/**
 * The emoji metadata table (its field 0 is the metadata version).
 */
public class MetadataList extends FlatTable {
}

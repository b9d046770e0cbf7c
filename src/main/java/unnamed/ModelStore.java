package unnamed;

/**
 * The store of a host's retained models (ModelStoreOwner).
 */
public class ModelStore {
}

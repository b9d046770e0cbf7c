package unnamed;

/**
 * Owns a ModelStore.
 */
public interface ModelStoreOwner {
    /**
     * Returns the store that holds this owner's retained models.
     */
    ModelStore getViewModelStore();
}

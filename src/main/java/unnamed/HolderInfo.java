package unnamed;

/** Where an item view was before or after a layout, as handed to ItemAnimatorBase.animateChange. */
public class HolderInfo {
}

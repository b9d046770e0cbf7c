package unnamed;

/** Item click listener of an action menu view (library shell). */
public interface ActionMenuItemClickListener {
}

package unnamed;

/**
 * The layout state of a RecyclerView pass: structureChanged is set when the adapter's data
 * changed as a whole, state is the library's own state for the pass (null outside a pass).
 */
public class RecyclerState {
    /**
     * Nothing in this class clears the flag once it is set.
     */
    public boolean structureChanged;
    public androidx.recyclerview.widget.RecyclerView.State state;
}

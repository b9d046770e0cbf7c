package unnamed;

/**
 * BaseActivity.controller: told when a configuration change or a new intent arrives
 * (ReceiverCallback). FragmentActivity already marks its fragment state as not saved on both
 * itself, so noting the change needs nothing more here.
 */
public final class FragmentNotes {
    /**
     * Empty on purpose; the class comment explains why.
     */
    public void noteChange() {
    }
}

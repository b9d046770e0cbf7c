package unnamed;

/** Cancel role of ResultHandler (library shell). */
public interface CancelListener {
    void onCancel();
}

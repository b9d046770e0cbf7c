package unnamed;

/** Something ResultHandler's cancel role can cancel (library shell). */
public interface CancellableOperation {
    void cancel();
}

package unnamed;

/**
 * Status of a QueueHolder; FINISHED once it completes.
 */
public final class NodeStatus {
    /**
     * The only shown instance, so compare against it with ==.
     */
    public static final NodeStatus FINISHED = new NodeStatus();
}

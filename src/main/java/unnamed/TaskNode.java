package unnamed;

/**
 * A task in the dependency graph, with its start and end links and its duration.
 */
public abstract class TaskNode {
    public TaskLink prevLink;
    public TaskLink nextLink;

    /**
     * Each subclass reports its own duration; the links hold none.
     */
    public abstract long getDuration();
}

package unnamed;

import java.util.ArrayList;

/**
 * One end of a task in the dependency graph: the task it belongs to, the links that observe it
 * and the delay (margin) between them.
 */
public class TaskLink implements Observer {
    public TaskNode node;
    public final ArrayList observers = new ArrayList();
    public int delay;

    /**
     * Does nothing: a link ignores notifications.
     */
    @Override
    public void notifyChanged(Observer observer) {
    }
}

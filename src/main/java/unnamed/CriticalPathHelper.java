/*
 * Two recursive walks over TaskNode and TaskLink graphs that spread a time value from one link to
 * its neighbours. Each walk ends when it reaches a RootNode. computeLatest adds link delays,
 * subtracts node durations and keeps the smallest value it meets. computeEarliest mirrors it,
 * keeping the largest.
 */
package unnamed;

import java.util.ArrayList;

public final class CriticalPathHelper {
    public ArrayList entries;
    public TaskNode rootNode;

    public static long computeLatest(TaskLink taskLink, long latest) {
        TaskNode node = taskLink.node;
        ArrayList observers = taskLink.observers;
        // A RootNode ends the recursion and returns the time it was given unchanged.
        if (node instanceof RootNode) {
            return latest;
        }
        long minimum = latest;
        int size = observers.size();
        for (int i = 0; i < size; i++) {
            Observer entry = (Observer) observers.get(i);
            if (entry instanceof TaskLink) {
                TaskLink link = (TaskLink) entry;
                // Links that point back at this same node are skipped so the walk does not revisit
                // it.
                if (link.node != node) {
                    minimum = Math.min(minimum, computeLatest(link, latest + link.delay));
                }
            }
        }
        TaskLink nextLink = node.nextLink;
        TaskLink prevLink = node.prevLink;
        // The walk crosses the node to its prevLink only when it entered through nextLink. For
        // example, latest 100 and duration 30 give latestStart 70, and a prevLink delay of 5 gives
        // the candidate 65.
        if (taskLink == nextLink) {
            long latestStart = latest - node.getDuration();
            long previousLatest = computeLatest(prevLink, latestStart);
            minimum = Math.min(Math.min(minimum, previousLatest), latestStart - prevLink.delay);
        }
        return minimum;
    }
    public static long computeEarliest(TaskLink taskLink, long earliest) {
        TaskNode node           = taskLink.node;
        ArrayList     observers      = taskLink.observers;
        if (node instanceof RootNode) {
            return earliest;
        } else {
            long accumulated       = earliest;
            int  size              = observers.size();

            int  index             = 0;
            while (index < size) {
                Observer entry = (Observer)observers.get(index);
                if (entry instanceof TaskLink) {
                    TaskLink                link       = (TaskLink) entry;
                    // Each observer link to another node is visited with the current time plus
                    // that link's delay, and the largest result is kept.
                    if (link.node != node) {
                        long result     = link.delay + earliest;
                        accumulated = Math.max(accumulated, computeEarliest(link, result));
                    }
                }
                index++;
            }

            TaskLink prevLink  = node.prevLink;
            TaskLink nextLink  = node.nextLink;

            // Entering through prevLink crosses to nextLink. For example, earliest 10 and duration
            // 5 give candidate 15, and a nextLink delay of 2 puts 13 into the maximum.
            if (taskLink == prevLink) {

            long candidate               = node.getDuration() + earliest;

            long previousEarliest        = computeEarliest(nextLink, candidate);
            long minimumWithNextLink     = candidate - nextLink.delay;

            accumulated                  = Math.max(Math.max(accumulated, previousEarliest), minimumWithNextLink);
            }

            return accumulated;
        }
    }
}

package unnamed;

import java.util.List;

/**
 * One router call run on the manager's executor; returns the reply rows.
 */
public interface RouterCommand {
    /**
     * Runs off the main thread, so it may block; any exception it throws is the call's failure.
     */
    List run() throws Exception;
}

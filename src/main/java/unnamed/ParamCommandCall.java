/*
 * Defers a router command. It stores the manager, the command path and the parameter map, and only
 * run sends them through executeCommand, returning the result list and passing on any exception.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Runs command with its parameter map through MikrotikManager.executeCommand.
 */
public final class ParamCommandCall implements RouterCommand {
    public final MikrotikManager manager;
    public final Map params;
    public final String command;

    public ParamCommandCall(MikrotikManager manager, Map params, String command) {
        this.manager = manager;
        this.params = params;
        this.command = command;
    }

    @Override
    public final List run() throws Exception {
        return manager.executeCommand(command, params);
    }
}

/*
 * Handles one link in a chain that walks the interfaces list by index. Each reply records the
 * created rule's id on the connection, then asks it to add the rule for index + 1, passing closed
 * and onDone along unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reply to one "hotspot closed" raw rule add: keeps the new rule id and adds the next interface's.
 */
public final class HotspotRuleCallback implements ApiCallback {
    public final RouterConnection connection;
    public final ArrayList interfaces;
    public final int index;
    public final boolean closed;
    public final Runnable onDone;

    public HotspotRuleCallback(RouterConnection connection, ArrayList interfaces, int index, boolean closed, Runnable onDone) {
        this.connection = connection;
        this.interfaces = interfaces;
        this.index = index;
        this.closed = closed;
        this.onDone = onDone;
    }

    @Override
    public void onResult(List result) {
        // The id is read from the first row's "ret" field; an empty reply, or one without it,
        // records nothing, but the chain still moves on.
        if (!result.isEmpty() && ((Map) result.get(0)).get("ret") != null) {
            connection.closedInterfaces.add(((Map) result.get(0)).get("ret"));
        }
        connection.addHotspotRules(interfaces, index + 1, closed, onDone);
    }
}

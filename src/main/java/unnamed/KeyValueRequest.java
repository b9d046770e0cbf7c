/*
 * Holds a command, a path and ordered parameters built from alternating key and value arguments,
 * plus a sent flag.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class KeyValueRequest {
    
    public final String command;
    public final String path;
    public final LinkedHashMap params = new LinkedHashMap();
    public boolean sent;

    public KeyValueRequest(String command, String path, String... params) {
        this.command = command;
        this.path = path;
        int i = 0;
        // Arguments are read in pairs. An odd trailing key is dropped, so ("a","1","b") gives
        // {a=1}. A repeated key keeps its first position but takes the later value.
        while (i + 1 < params.length) {
            this.params.put(params[i], params[i + 1]);
            i += 2;
        }
    }
}

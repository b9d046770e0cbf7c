package unnamed;

import java.util.HashMap;

public final class StringPairMap {
    public final String name;
    public final HashMap pairs = new HashMap();
    // the names InternetActivity reads them by
    public final String command;
    public final HashMap params = pairs;

    // Arguments are taken as key/value pairs; an unpaired last one is ignored
    public StringPairMap(String name, String... pairs) {
        this.name = name;
        this.command = name;
        int index = 0;
        // Pre-increment reads pairs at index-1 and index, so for five arguments pairs (0,1) and
        // (2,3) are stored and the fifth is skipped.
        while (++index < pairs.length) {
            // A repeated key keeps the last value.
            this.pairs.put(pairs[index-1], pairs[index]);
            index++;
        }
    }
}

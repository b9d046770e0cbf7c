/*
 * A MapWrapper whose map starts as a copy of another wrapper's entries.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class HeaderMap extends MapWrapper {

    /**
     * The int argument is ignored; the map is seeded from MapUtils.DEFAULT.
     */
    public HeaderMap(int unused) {
        this(MapUtils.DEFAULT);
    }
    
    public HeaderMap(@NonNull MapWrapper src) {
        super();
        // putAll copies the entries, so later puts on this map leave src.map unchanged.
        this.map.putAll(src.map);
    }
}

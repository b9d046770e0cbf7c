package unnamed;

import java.util.function.Supplier;

/**
 * A value computed by its initializer on first use and kept afterwards.
 */
public final class LazyValue {
    public Supplier<Object> initializer;
    public Object value;
    public boolean initialized;

    public LazyValue(Supplier<Object> initializer) {
        this.initializer = initializer;
    }

    public synchronized Object getValue() {
        if (!initialized) {
            value = initializer.get();
            initialized = true;
            initializer = null;
        }
        return value;
    }
}

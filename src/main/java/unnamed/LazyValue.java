package unnamed;

import java.util.function.Supplier;

/**
 * A value computed by its initializer on first use and kept afterwards. The initializer is a
 * Supplier giving the value, or a Runnable that only has to run once (the value stays null).
 */
public final class LazyValue {
    public Object initializer;
    public Object value;
    public boolean initialized;

    public LazyValue(Object initializer) {
        this.initializer = initializer;
    }

    /**
     * synchronized, so two threads never both run the initializer.
     */
    public synchronized Object getValue() {
        if (!initialized) {
            if (initializer instanceof Supplier) {
                value = ((Supplier) initializer).get();
            } else if (initializer instanceof Runnable) {
                ((Runnable) initializer).run();
            }
            initialized = true;
            // The initializer is dropped after use. If it throws, initialized stays false and it
            // runs again on the next call.
            initializer = null;
        }
        return value;
    }
}

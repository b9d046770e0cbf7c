/*
 * Builds, once at class load, a table that maps each LifecycleEvent ordinal to a case number from
 * 1 to 3.
 */
package unnamed;

public abstract class LifecycleSwitchMap {
    // Ordinal lookup table for switches over LifecycleEvent.
    public static final int[] $SwitchMap$unnamed$LifecycleEvent;

    static {
        // Any constant not listed stays 0. A constant that is missing only skips its own entry.
        int[] map = new int[LifecycleEvent.values().length];
        try {
            map[LifecycleEvent.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_DESTROY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$LifecycleEvent = map;
    }
}

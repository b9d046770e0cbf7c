package unnamed;

/** Flags read by AccessibilityAction2 while it builds its action table. */
public final class CompatFlags {
    public static int flags;
}

package unnamed;

/**
 * A system bar's style as WindowStyler receives it (it reads nothing from it).
 */
public final class BarStyle {
}

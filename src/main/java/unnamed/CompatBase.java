package unnamed;

/**
 * Empty base that AbstractBase builds on.
 */
public abstract class CompatBase {
}

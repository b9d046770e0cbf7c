package unnamed;

/**
 * Hooks a ResourceManager uses when tinting.
 */
public class ColorFilterFactory {
}

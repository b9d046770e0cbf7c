/*
 * Single-method contract turning one object into another.
 */
package unnamed;

public interface Transformer {
    Object transform(Object receiver);
}

/*
 * Pairs any value with a byte tag; both are fixed at construction.
 */
package unnamed;

public final class TaggedValue {
    public final Object value;
    public final byte tag;

    public TaggedValue(final Object value, final byte tag) {
        this.tag = tag;
        this.value = value;
    }
}

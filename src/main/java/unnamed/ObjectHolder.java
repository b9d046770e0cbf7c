/*
 * Keeps three untyped values in public mutable fields; callers cast each one back to the type they
 * stored.
 */
package unnamed;

/**
 * Three values kept together.
 */
public class ObjectHolder {
    public Object first;
    public Object second;
    public Object third;

    public ObjectHolder(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}

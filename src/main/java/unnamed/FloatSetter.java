package unnamed;

/**
 * Sets a keyed float value on its target.
 */
public abstract class FloatSetter {
    public final Object target;

    public FloatSetter(Object target) {
        this.target = target;
    }

    /**
     * The key's meaning is set by each subclass.
     */
    public abstract void setFloatValue(int key, float value);
}

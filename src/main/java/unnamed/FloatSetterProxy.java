/*
 * Routes each keyed float write to the static FloatStore.setFloat, passing the store this proxy
 * was built with.
 */
package unnamed;

public final class FloatSetterProxy extends FloatSetter
{
    public final FloatStore store;

    public FloatSetterProxy(FloatStore store)
    {
        super(store);
        this.store = store;
    }

    @Override
    public final void setFloatValue(int key, float value)
    {
        FloatStore.setFloat(this.store, key, value);
    }
}

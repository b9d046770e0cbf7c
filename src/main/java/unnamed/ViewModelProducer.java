package unnamed;

import java.util.function.Supplier;

/**
 * Supplies the holder's SavedStateViewModel when it is first needed.
 */
public final class ViewModelProducer implements Supplier<Object> {
    public final ViewModelStoreHolder holder;

    public ViewModelProducer(ViewModelStoreHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object get() {
        // The field is final, so every call returns the same instance.
        return holder.savedStateViewModel;
    }
}

/*
 * Builds the saved-state bundle for a component, starting from any restored bundle and then
 * reading the handle map of a view model that is produced lazily. saveState clears the restored
 * flag before returning the bundle.
 */
package unnamed;

import android.os.Bundle;

import java.util.Iterator;
import java.util.Map;

public final class SavedStateProvider implements Saveable {
    public final ComponentScope owner;
    public final LazyValue viewModel;
    public boolean restored;
    public Bundle restoredState;

    public SavedStateProvider
            (ComponentScope owner, ViewModelStoreHolder viewModelFactory) {
        // Calling getClass forces a NullPointerException when owner is null.
        owner.getClass();
        this.owner = owner;
        // The view model is created on the first getValue call, not in this constructor.
        this.viewModel = new LazyValue(new ViewModelProducer(viewModelFactory));
    }

    @Override
    public final Bundle saveState() {
        Bundle bundle = new Bundle();
        Bundle restoredState = this.restoredState;
        if (restoredState != null) {
            // Keys from the restored bundle are copied into the new bundle first.
            bundle.putAll(restoredState);
        }
        SavedStateViewModel savedStateViewModel = (SavedStateViewModel) this.viewModel.getValue();
        Iterator it = savedStateViewModel.handles.entrySet().iterator();
        if (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            ((StateHandle) entry.getValue()).getClass();
            throw null;
        }
        this.restored = false;
        return bundle;
    }
}

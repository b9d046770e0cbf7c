package unnamed;

/**
 * Owner of the view model that keeps saved-state handles.
 */
public class ViewModelStoreHolder {
    /**
     * Created along with the holder: one instance per holder, even if it is never asked for.
     */
    public final SavedStateViewModel savedStateViewModel = new SavedStateViewModel();
}

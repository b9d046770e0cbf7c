package unnamed;

/**
 * One saved-state handle kept by a SavedStateViewModel.
 */
public class StateHandle {
}

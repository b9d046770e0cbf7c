package unnamed;

/**
 * The empty saved state that stands for "no super state".
 */
public final class SavedStateBase extends SuperStateSavedState {
}

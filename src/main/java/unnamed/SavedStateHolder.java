/*
 * Reads the registry from its owner once, at construction, and keeps that same registry
 * afterwards.
 */
package unnamed;

import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

/**
 * Holds an activity's saved-state registry (BaseActivity.savedStateHolder).
 */
public final class SavedStateHolder {
    public final SavedStateRegistry registry;

    public SavedStateHolder(SavedStateRegistryOwner owner) {
        registry = owner.getSavedStateRegistry();
    }
}

package unnamed;

import com.google.android.material.chip.ChipGroup;

/**
 * Told when the checked chip of a group changes.
 */
public interface ChipGroupListener {
    void onChipChanged(ChipGroup group);
}

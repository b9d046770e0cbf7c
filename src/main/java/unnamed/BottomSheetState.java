package unnamed;

/**
 * An edge treatment with a flag, as kept for a bottom sheet, and the sheet's behaviour once known.
 */
public class BottomSheetState {
    public final EdgeTreatment edge;
    public final boolean flag;
    public Object behavior;
    /** Whether the sheet also takes the gesture insets (set from its behaviour's settings). */
    public boolean handleGestureInsets;

    /**
     * behavior starts null and handleGestureInsets starts false until they are set.
     */
    public BottomSheetState(EdgeTreatment edge, boolean flag) {
        this.edge = edge;
        this.flag = flag;
    }
}

package unnamed;

import android.view.ViewGroup;

/** Layout params of a coordinator child: its behavior (library shell). */
public class CoordinatorLayoutParams extends ViewGroup.LayoutParams {
    /**
     * Held as Object, so whatever reads it casts it to the behaviour type.
     */
    public Object behavior;

    public CoordinatorLayoutParams(int width, int height) {
        super(width, height);
    }
}

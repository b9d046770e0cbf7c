package unnamed;

import android.content.Context;
import android.view.View;

/** A smooth scroller to targetPosition at the default speed; it needs no action once the target is laid out. */
public class PositionScroller extends SmoothScrollerBase {

    public PositionScroller(Context context) {
        super(context);
    }

    @Override
    public void onTargetFound(View view, SmoothScrollAction action) {
    }
}

package unnamed;

import android.os.Build;

import androidx.core.widget.NestedScrollView;

/**
 * Holds the scroll feedback implementation chosen by the device's API level.
 */
public final class EdgeEffectHolder {

    /** The scroll feedback implementation for this API level. */
    public final ScrollFeedbackListener scrollHelper;

    public EdgeEffectHolder(NestedScrollView scrollView) {
        ScrollFeedbackListener helper;
        // API level 35 and above uses the adapter backed by the scroll view; lower levels use the
        // no-op StubHandler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            helper = new ScrollFeedbackAdapter(scrollView);
        } else {
            helper = new StubHandler((byte) 28);
        }
        this.scrollHelper = helper;
    }
}

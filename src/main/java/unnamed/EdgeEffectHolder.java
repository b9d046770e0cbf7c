package unnamed;

import android.os.Build;

import androidx.core.widget.NestedScrollView;

/**
 * Android API レベルに応じてスクロールフィードバックの実装を切り替えるホルダー。
 */
public final class EdgeEffectHolder {

    /** API レベルに応じたスクロールフィードバック実装 */
    public final ScrollFeedbackListener scrollHelper;

    public EdgeEffectHolder(NestedScrollView scrollView) {
        ScrollFeedbackListener helper;
        // API level 35 and above uses the adapter backed by the scroll view; lower levels use the
        // stub.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            helper = new ScrollFeedbackAdapter(scrollView);
        } else {
            helper = new StubHandler((byte) 28);
        }
        this.scrollHelper = helper;
    }
}

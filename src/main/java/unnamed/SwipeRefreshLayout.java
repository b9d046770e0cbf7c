package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A swipe-to-refresh layout whose spinner positions are open to RefreshAnimation: x is the spinner's
 * end offset, w its original top offset, v the top it animates from, t the spinner view and z the
 * progress drawable whose ring RefreshAnimation scales.
 */
public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {
    public int x;
    public int w;
    public int v;
    public View t;
    public ProgressDrawable z;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library adds its spinner as the first child while it is constructed.
        t = getChildAt(0);
        z = new ProgressDrawable(context);
        w = getProgressViewStartOffset();
        x = getProgressViewEndOffset();
        v = w;
    }

    @Override
    public void setProgressViewOffset(boolean scale, int start, int end) {
        super.setProgressViewOffset(scale, start, end);
        w = start;
        x = end;
    }

    @Override
    public void setProgressViewEndTarget(boolean scale, int end) {
        super.setProgressViewEndTarget(scale, end);
        x = end;
    }

    /** Scales the spinner view; 0 hides it, 1 is full size. */
    public void setAnimationProgress(float progress) {
        t.setScaleX(progress);
        t.setScaleY(progress);
    }

    /** Moves the spinner view down by offset pixels (up when negative). */
    public void setTargetOffsetTopAndBottom(int offset) {
        t.bringToFront();
        t.offsetTopAndBottom(offset);
    }

    /** Moves the spinner from v back towards its original top w as f goes from 0 to 1. */
    public void k(float f) {
        int targetTop = v + (int) ((w - v) * f);
        setTargetOffsetTopAndBottom(targetTop - t.getTop());
    }
}

package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A swipe-to-refresh layout whose spinner positions are open to RefreshAnimation: spinnerEndOffset is
 * the spinner's end offset, originalTop its original top offset, fromTop the top it animates from,
 * spinnerView the spinner view and progressDrawable the progress drawable whose ring
 * RefreshAnimation scales.
 */
public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {
    public int spinnerEndOffset;
    public int originalTop;
    public int fromTop;
    public View spinnerView;
    public ProgressDrawable progressDrawable;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library adds its spinner as the first child while it is constructed.
        spinnerView = getChildAt(0);
        // A separate drawable created here, not taken from the library's spinner.
        progressDrawable = new ProgressDrawable(context);
        originalTop = getProgressViewStartOffset();
        spinnerEndOffset = getProgressViewEndOffset();
        // fromTop starts equal to originalTop, so moveTowardsOriginalTop moves nothing until
        // fromTop changes.
        fromTop = originalTop;
    }

    @Override
    public void setProgressViewOffset(boolean scale, int start, int end) {
        super.setProgressViewOffset(scale, start, end);
        // These overrides keep the cached offsets in step with the library's own, since
        // RefreshAnimation reads the cached ones.
        originalTop = start;
        spinnerEndOffset = end;
    }

    @Override
    public void setProgressViewEndTarget(boolean scale, int end) {
        super.setProgressViewEndTarget(scale, end);
        spinnerEndOffset = end;
    }

    /** Scales the spinner view; 0 hides it, 1 is full size. */
    public void setAnimationProgress(float progress) {
        // Scaling is about the view's pivot, by default its centre.
        spinnerView.setScaleX(progress);
        spinnerView.setScaleY(progress);
    }

    /** Moves the spinner view down by offset pixels (up when negative). */
    public void setTargetOffsetTopAndBottom(int offset) {
        // bringToFront keeps the spinner drawn above its siblings while it moves.
        spinnerView.bringToFront();
        spinnerView.offsetTopAndBottom(offset);
    }

    /** Moves the spinner from fromTop back towards originalTop as f goes from 0 to 1. */
    public void moveTowardsOriginalTop(float f) {
        // Example: fromTop 100, originalTop 20, f 0.5 give targetTop 60; the offset passed is
        // relative to the spinner's current top.
        int targetTop = fromTop + (int) ((originalTop - fromTop) * f);
        setTargetOffsetTopAndBottom(targetTop - spinnerView.getTop());
    }
}

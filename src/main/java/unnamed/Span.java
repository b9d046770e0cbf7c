package unnamed;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

/**
 * cachedStart and cachedEnd use Integer.MIN_VALUE to mean "not computed yet".
 */
public final class Span {
    public final int index;
    public final ArrayList views;
    public final StaggeredGridLayoutManager layoutManager;
    public int cachedStart;
    public int cachedEnd;
    public int deletedSize;

    public Span(StaggeredGridLayoutManager sglm, int index) {
        views = new ArrayList();
        cachedStart = Integer.MIN_VALUE;
        cachedEnd = Integer.MIN_VALUE;
        deletedSize = 0;
        layoutManager = sglm;
        this.index = index;
    }

    /**
     * Requires a non-empty views list, otherwise get throws.
     */
    public final void updateCachedEnd() {
        ArrayList arrayList = views;
        View end = (View) arrayList.get(arrayList.size() - 1);
        cachedEnd = primary().getDecoratedEnd(end);
    }

    public final void clear() {
        views.clear();
        // Resetting to MIN_VALUE makes the next getter recompute from the views.
        cachedStart = Integer.MIN_VALUE;
        cachedEnd = Integer.MIN_VALUE;
        deletedSize = 0;
    }

    public final int findFirstVisibleItemPosition() {
        // When getReverseLayout() is set, the list is read from the other end, so first and last swap
        // their scan direction.
        return layoutManager.getReverseLayout() ? findOneVisiblePosition(views.size() - 1, -1) : findOneVisiblePosition(0, views.size());
    }

    public final int findLastVisibleItemPosition() {
        return layoutManager.getReverseLayout() ? findOneVisiblePosition(0, views.size()) : findOneVisiblePosition(views.size() - 1, -1);
    }

    // Returns the position of the first view in the range that overlaps the visible area, wholly or in part.
    public final int findOneVisiblePosition(int fromIndex, int toIndex) {
        StaggeredGridLayoutManager sglm = layoutManager;
        int boundsStart = primary().getStartAfterPadding();
        int boundsEnd = primary().getEndAfterPadding();
        int step = toIndex > fromIndex ? 1 : -1;
        for (int i = fromIndex; i != toIndex; i += step) {
            View view = (View) views.get(i);
            int start = primary().getDecoratedStart(view);
            int end = primary().getDecoratedEnd(view);
            boolean startInside = start <= boundsEnd;
            boolean endInside = end >= boundsStart;
            // Only views wholly outside the bounds are skipped. With boundsStart 0 and boundsEnd
            // 100, views spanning 80..120 and 10..50 match and one spanning 110..150 does not.
            // Returns -1 if none matches.
            if (startInside && endInside) {
                return LayoutManagerHelper.getPosition(view);
            }
        }
        return -1;
    }

    /**
     * Returns the end coordinate of the last view, computing and caching it when needed.
     *
     * @param def The default value to return if there are no children.
     */
    public final int getCachedEnd(int def) {
        // Because MIN_VALUE is the sentinel, a real end equal to MIN_VALUE would be recomputed on
        // every call.
        if (cachedEnd != Integer.MIN_VALUE) {
            return cachedEnd;
        } else if (views.size() == 0) {
            return def;
        }
        updateCachedEnd();
        return cachedEnd;
    }

    /**
     * Walks from one end and keeps the last focusable view seen before reaching position i or a
     * non-focusable view. Returns null if the first view checked stops the walk. A direction of -1
     * walks from the front.
     */
    public final View findFocusableView(int i, int direction) {
        View view = null;
        StaggeredGridLayoutManager sglm = layoutManager;
        ArrayList arrayList = views;
        if (direction == -1) {
            int limit = arrayList.size();
            int j = 0;
            while (j < limit) {
                View newView = (View) arrayList.get(j);
                if ((sglm.getReverseLayout() && LayoutManagerHelper.getPosition(newView) <= i) || (!sglm.getReverseLayout() && LayoutManagerHelper.getPosition(newView) >= i)) {
                    break;
                }
                if (!newView.hasFocusable()) {
                    break;
                }
                j++;
                view = newView;
            }
        } else {
            int j = arrayList.size() - 1;
            while (j >= 0) {
                View candidate = (View) arrayList.get(j);
                if ((sglm.getReverseLayout() && LayoutManagerHelper.getPosition(candidate) >= i) || (!sglm.getReverseLayout() && LayoutManagerHelper.getPosition(candidate) <= i)) {
                    break;
                }
                if (!candidate.hasFocusable()) {
                    break;
                }
                j--;
                view = candidate;
            }
        }
        return view;
    }

    /**
     * Same caching as getCachedEnd, but uses the start of the first view.
     */
    public final int getCachedStart(int def) {
        if (cachedStart != Integer.MIN_VALUE) {
            return cachedStart;
        } else if (views.size() == 0) {
            return def;
        }
        View start = (View) views.get(0);
        cachedStart = primary().getDecoratedStart(start);
        return cachedStart;
    }

    /** The layout manager's helper for its primary (scrolling) orientation. */
    public final OrientationHelper primary() {
        return OrientationHelper.createOrientationHelper(layoutManager, layoutManager.getOrientation());
    }
}

package unnamed;

import android.view.ViewTreeObserver;

/**
 * Layout listener a drop-down popup registers on its anchor's view tree.
 */
public interface PopupLayoutListener extends ViewTreeObserver.OnGlobalLayoutListener {
}

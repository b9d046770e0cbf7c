package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

/**
 * The popup menu of wide screens. It lists the items like StandardPopup; hoverHandler and
 * showingMenus are what Dispatcher's hover role reads.
 */
public class CascadingPopup extends StandardPopup {
    /**
     * Bound to the main looper, so posted hover work runs on the UI thread whatever thread posts
     * it.
     */
    public final Handler hoverHandler = new Handler(Looper.getMainLooper());
    public final ArrayList<ShowingMenuInfo> showingMenus = new ArrayList<>();

    public CascadingPopup(Context context, View anchorView, int defStyleAttr, int defStyleRes, boolean overflowOnly) {
        super(defStyleAttr, defStyleRes, null, context, anchorView, overflowOnly);
    }
}

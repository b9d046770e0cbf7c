package unnamed;

import android.view.View;

/** The view a ScrollerLayoutManager scrolls in; anchor gives the size of one page of extra layout. */
public class ScrollHost {
    public View anchor;

    /**
     * anchor is not final and may be replaced later.
     */
    public ScrollHost(View anchor) {
        this.anchor = anchor;
    }
}

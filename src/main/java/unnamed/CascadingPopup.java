package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/** Target of Dispatcher's hover role (library shell). */
public class CascadingPopup {
    public final Handler hoverHandler = new Handler(Looper.getMainLooper());
    public final ArrayList<ShowingMenuInfo> showingMenus = new ArrayList<>();
}

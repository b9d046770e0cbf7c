package unnamed;

import android.view.View;

/** Swipe-dismiss role of ResultHandler (library shell). */
public interface DismissCommand {
    /**
     * Takes the swiped view; the returned flag is defined by implementations.
     */
    boolean dismissView(View view);
}

/*
 * Declares one test that decides whether a given view matches.
 */
package unnamed;

import android.view.View;

public interface ViewMatcher {
    boolean matchesView(View v);
}

/*
 * Looks up views inside a fragment by delegating to the fragment's current view.
 */
package unnamed;

import android.view.View;

public final class
FragmentViewAccess extends BaseEditText {

    public final AppFragment fragment;


    public FragmentViewAccess(AppFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final View findViewById(int id) {
        View view = fragment.view;
        if (view != null) {
            return view.findViewById(id);
        }

        // Reports that the fragment has no view yet
        InsetsAction.fail(fragment, " does not have a view", "Fragment ");
        // null is reached only if InsetsAction.fail returns instead of throwing.
        return null;
    }

    @Override
    public final boolean hasView() {
        return (fragment.view != null);
    }

}

package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Holds the fragment whose view a ViewAttachListener waits for.
 */
public class FragmentHolder {
    public final Fragment host;

    /**
     * The fragment is fixed for this holder's life.
     */
    public FragmentHolder(Fragment host) {
        this.host = host;
    }
}

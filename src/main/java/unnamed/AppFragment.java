package unnamed;

import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;

/**
 * A fragment with its root view and the container it sits in exposed.
 */
public class AppFragment extends Fragment {
    /**
     * Both fields stay null until code assigns them; Fragment never fills them.
     */
    public View view;
    public ViewGroup container;
}

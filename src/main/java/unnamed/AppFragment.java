package unnamed;

import android.view.View;
import androidx.fragment.app.Fragment;

/**
 * A fragment with its root view exposed.
 */
public class AppFragment extends Fragment {
    public View view;
}

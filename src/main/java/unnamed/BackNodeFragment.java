package unnamed;

import java.util.LinkedHashSet;

/**
 * A fragment that passes back events on to its child nodes.
 */
public class BackNodeFragment extends AppFragment {
    /**
     * Insertion order is kept and each node is held once.
     */
    public final LinkedHashSet backNodes = new LinkedHashSet();
}

package unnamed;

import androidx.activity.result.contract.ActivityResultContract;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The registry ContractLauncher launches through: b maps a key to its request code, d holds the
 * keys launched and still waiting for a result.
 */
public abstract class ActivityResultRegistry extends ResultRegistry {
    public final Map<String, Integer> b = new HashMap<>();
    public final ArrayList<String> d = new ArrayList<>();

    /** Starts the request for requestCode with the contract's input. */
    public abstract void b(int requestCode, ActivityResultContract contract, Serializable input);
}

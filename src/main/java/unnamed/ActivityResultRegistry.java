package unnamed;

import androidx.activity.result.contract.ActivityResultContract;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The registry ContractLauncher launches through: requestCodes maps a key to its request code,
 * launchedKeys holds the keys launched and still waiting for a result.
 */
public abstract class ActivityResultRegistry extends ResultRegistry {
    /**
     * Each key has at most one request code.
     */
    public final Map<String, Integer> requestCodes = new HashMap<>();
    /**
     * A list, so a key launched twice is held twice.
     */
    public final ArrayList<String> launchedKeys = new ArrayList<>();

    /** Starts the request for requestCode with the contract's input. */
    public abstract void onLaunch(int requestCode, ActivityResultContract contract, Serializable input);
}

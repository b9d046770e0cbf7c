package unnamed;

import androidx.activity.result.contract.ActivityResultContract;

import java.io.Serializable;

public final class ContractLauncher extends XrayConfigActivity {

    public final ActivityResultContract contract;
    public final ActivityResultRegistry registry;
    public final String key;

    public ContractLauncher(ActivityResultRegistry activityResultRegistry, String launchKey, ActivityResultContract activityResultContract) {
        registry = activityResultRegistry;
        key = launchKey;
        contract = activityResultContract;
    }

    /**
     * Uses the request code registered under key in requestCodes; an unregistered key throws
     * IllegalStateException. The key is added to launchedKeys before launching and removed if the launch
     * throws, including a ClassCastException when the input is not Serializable. The exception is
     * then rethrown.
     */
    public final void launch(Object input) {
        ActivityResultRegistry activityResultRegistry = registry;
        ActivityResultContract activityResultContract = contract;
        String launchKey = key;
        Object registeredCode = activityResultRegistry.requestCodes.get(launchKey);
        if (registeredCode != null) {
            int requestCode = ((Number) registeredCode).intValue();
            activityResultRegistry.launchedKeys.add(launchKey);
            try {
                activityResultRegistry.onLaunch(requestCode, activityResultContract, (Serializable) input);
                return;
            } catch (Exception e) {
                activityResultRegistry.launchedKeys.remove(launchKey);
                throw e;
            }
        }
        throw new IllegalStateException(("Attempting to launch an unregistered ActivityResultLauncher with contract " + activityResultContract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().").toString());
    }
}

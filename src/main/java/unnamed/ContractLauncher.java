package unnamed;

import androidx.activity.result.contract.ActivityResultContract;

import java.io.Serializable;

public final class ContractLauncher extends XrayConfigActivity {

    public final ActivityResultContract contract;
    public final ActivityResultRegistry registry;
    public final String key;

    public ContractLauncher(ActivityResultRegistry activityResultRegistry, String str, ActivityResultContract activityResultContract) {
        registry = activityResultRegistry;
        key = str;
        contract = activityResultContract;
    }

    /**
     * Uses the request code registered under key in b; an unregistered key throws
     * IllegalStateException. The key is added to d before launching and removed if the launch
     * throws, including a ClassCastException when the input is not Serializable. The exception is
     * then rethrown.
     */
    public final void launch2(Object obj) {
        ActivityResultRegistry activityResultRegistry = registry;
        ActivityResultContract activityResultContract = contract;
        String str = key;
        Object obj2 = activityResultRegistry.b.get(str);
        if (obj2 != null) {
            int iIntValue = ((Number) obj2).intValue();
            activityResultRegistry.d.add(str);
            try {
                activityResultRegistry.b(iIntValue, activityResultContract, (Serializable) obj);
                return;
            } catch (Exception e) {
                activityResultRegistry.d.remove(str);
                throw e;
            }
        }
        throw new IllegalStateException(("Attempting to launch an unregistered ActivityResultLauncher with contract " + activityResultContract + " and input " + obj + ". You must ensure the ActivityResultLauncher is registered before calling launch().").toString());
    }
}

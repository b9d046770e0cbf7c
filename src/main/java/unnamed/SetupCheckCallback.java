/*
 * One step in a chain of checks run before quick setup. It scans the rows returned for itemPath,
 * collects problem messages and found names, then asks the activity for step stepIndex + 1 with
 * the same lists and completion Runnable. An error skips straight to the next step without adding
 * anything, so one failed lookup does not stop the chain.
 */
package unnamed;

import com.elrerel.tik.QuickSetupActivity;
import com.elrerel.tik.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SetupCheckCallback implements ActiveUsersCallback {
    public final String itemPath;
    public final int stepIndex;
    public final ArrayList existingNames;
    public final QuickSetupActivity activity;
    public final ArrayList foundNames;
    public final String itemName;
    public final Runnable onDone;

    public SetupCheckCallback(QuickSetupActivity activity, String itemName, ArrayList existingNames, String itemPath, ArrayList foundNames, int stepIndex, Runnable onDone) {
        this.itemName = itemName;
        this.existingNames = existingNames;
        this.itemPath = itemPath;
        this.foundNames = foundNames;
        this.stepIndex = stepIndex;
        this.onDone = onDone;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(List list) {
        ArrayList foundNames = this.foundNames;
        QuickSetupActivity activity = this.activity;
        ArrayList existingNames = this.existingNames;
        // A null list is treated like an empty one and goes straight to the next step.
        if (list != null) {
            for (Map map : (List<Map>) list) {
                Object nameValue = map.get("name");
                String itemName = this.itemName;
                // Called on the item name, so a row with no name never matches.
                boolean matches = itemName.equals(nameValue);
                String itemPath = this.itemPath;
                if (matches) {
                    // A row with the item's name becomes a setup_problem_exists message with name
                    // and path, and is not also recorded as a found name.
                    existingNames.add(activity.getString(R.string.setup_problem_exists, itemName, itemPath));
                    continue;
                }
                // Only hotspot listings record other names, and rows without a name are skipped.
                if (itemPath.equals("/ip/hotspot") && map.get("name") != null) {
                    foundNames.add((String) map.get("name"));
                }
            }
        }
        int next = this.stepIndex + 1;
        activity.fetchExistingEntries(next, existingNames, foundNames, this.onDone);
    }

    @Override
    public final void onError(Exception exception) {
        int next = this.stepIndex + 1;
        this.activity.fetchExistingEntries(next, this.existingNames, this.foundNames, this.onDone);
    }
}

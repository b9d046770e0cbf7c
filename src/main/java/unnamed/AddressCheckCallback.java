/*
 * Receives the router's list of address entries during quick setup and records a problem message
 * for each entry whose address equals the address being set up, naming that entry's interface.
 * Success and error both continue to the owner activity's fetchExistingEntries with the same
 * problems and extras lists, so the setup checks go on in sequence and keep filling the shared
 * lists. The only difference is the mode byte given to the next QuickSetupRunnable: 0 after
 * success and 1 after error.
 */
package unnamed;

import com.elrerel.tik.QuickSetupActivity;
import com.elrerel.tik.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AddressCheckCallback implements ActiveUsersCallback {
    public final SetupRunnable setup;
    public final ArrayList problems;
    public final ArrayList extras;
    public final BackgroundTask finish;
    public final String address;

    public AddressCheckCallback(SetupRunnable setup, String address, ArrayList problems, ArrayList extras, BackgroundTask finish) {
        this.address = address;
        this.problems = problems;
        this.extras = extras;
        this.finish = finish;
        this.setup = setup;
    }

    @Override // unnamed.ActiveUsersCallback
    public final void onError(Exception e) {
        QuickSetupActivity quickSetupActivity = this.setup.owner;
        quickSetupActivity.fetchExistingEntries(0, this.problems, this.extras, new QuickSetupRunnable(this, this.problems, this.extras, this.finish, (byte) 1));
    }

    @Override // unnamed.ActiveUsersCallback
    public final void onSuccess(List list) {
        QuickSetupActivity quickSetupActivity = this.setup.owner;
        ArrayList problems = this.problems;
        // A null list counts as no matches, so the chain still continues.
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Map entry = (Map) it.next();
                // Calling equals on this.address means a missing "address" key simply fails to
                // match. Each matching entry adds its own message, so a repeated address produces
                // several messages.
                if (this.address.equals(entry.get("address"))) {
                    problems.add(quickSetupActivity.getString(R.string.setup_problem_address, new Object[]{this.address, entry.get("interface")}));
                }
            }
        }
        quickSetupActivity.fetchExistingEntries(0, problems, this.extras, new QuickSetupRunnable(this, problems, this.extras, this.finish, (byte) 0));
    }
}

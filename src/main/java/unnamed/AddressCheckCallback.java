package unnamed;

import com.elrerel.tik.QuickSetupActivity;
import com.elrerel.tik.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Adds one setup problem for each entry whose "address" equals this address. Either way, it then
 * continues through fetchExistingEntries.
 */
public final class AddressCheckCallback implements ActiveUsersCallback {
    public final SetupRunnable colorFilterFactory;
    public final ArrayList problems;
    public final ArrayList extras;
    public final BackgroundTask callbackHelper;
    public final String address;

    public AddressCheckCallback(SetupRunnable colorFilterFactory, String str, ArrayList arrayList, ArrayList arrayList2, BackgroundTask callbackHelper) {
        this.address = str;
        this.problems = arrayList;
        this.extras = arrayList2;
        this.callbackHelper = callbackHelper;
        this.colorFilterFactory = colorFilterFactory;
    }

    @Override // unnamed.ActiveUsersCallback
    public final void onError(Exception exc) {
        QuickSetupActivity quickSetupActivity = (QuickSetupActivity) this.colorFilterFactory.owner;
        // An error adds no problems. The follow-up runnable gets mode 1 here, where success passes
        // 0.
        quickSetupActivity.fetchExistingEntries(0, this.problems, this.extras, new QuickSetupRunnable(this, this.problems, this.extras, this.callbackHelper, (byte) 1));
    }

    @Override // unnamed.ActiveUsersCallback
    public final void onSuccess(List list) {
        QuickSetupActivity quickSetupActivity = (QuickSetupActivity) this.colorFilterFactory.owner;
        ArrayList arrayList = this.problems;
        // A null list counts as no matching entries, and the follow-up still runs.
        if (list != null) {
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                Map map = (Map) it2.next();
                // An entry without an "address" key gives null and does not match.
                if (this.address.equals(map.get("address"))) {
                    arrayList.add(quickSetupActivity.getString(R.string.setup_problem_address, new Object[]{this.address, map.get("interface")}));
                }
            }
        }
        quickSetupActivity.fetchExistingEntries(0, arrayList, this.extras, new QuickSetupRunnable(this, arrayList, this.extras, this.callbackHelper, (byte) 0));
    }
}

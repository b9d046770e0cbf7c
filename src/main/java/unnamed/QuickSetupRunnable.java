/*
 * Runnable that hands two lists and a finishing task to QuickSetupActivity's checkConflicts. It
 * reaches the activity through owner.setup.owner. The kind byte is stored, but every value takes
 * the same path.
 */
package unnamed;

import com.elrerel.tik.QuickSetupActivity;

import java.util.ArrayList;

/**
 * Wrapper for the several kinds of Runnable that QuickSetupActivity uses.
 */
public final class QuickSetupRunnable implements Runnable {

    /** Which kind of Runnable this is */
    public final byte kind;

    public final AddressCheckCallback owner;
    public final ArrayList firstList;
    public final ArrayList secondList;
    public final BackgroundTask onFinish;

    /**
     * All fields are stored exactly as given. run reads them again on each call.
     */
    public QuickSetupRunnable(AddressCheckCallback owner, ArrayList firstList, ArrayList secondList, BackgroundTask onFinish, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.firstList = firstList;
        this.secondList = secondList;
        this.onFinish = onFinish;
    }

    @Override
    public final void run() {
        byte type = this.kind;
        BackgroundTask finish = this.onFinish;
        ArrayList secondArgs = this.secondList;
        ArrayList firstArgs = this.firstList;
        AddressCheckCallback owner = this.owner;

        switch (type) {
            case 0:
            default:
                // Every kind hands on to QuickSetupActivity's checkConflicts
                QuickSetupActivity activity = (QuickSetupActivity) owner.setup.owner;
                activity.checkConflicts(firstArgs, secondArgs, finish);
        }
    }
}

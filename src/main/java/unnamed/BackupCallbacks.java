/*
 * A ProgressIndicator subclass that only forwards its two constructors.
 */
package unnamed;

import android.content.Context;

public class BackupCallbacks extends ProgressIndicator {

    public BackupCallbacks(Context context) {
        super(context);
    }

    protected BackupCallbacks() {
    }
}

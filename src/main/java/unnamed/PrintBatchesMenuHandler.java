/*
 * Handles the print batches screen's pull-to-refresh and menu clicks. A refresh shows the spinner
 * and sends a command through the shared manager instance, whose reply goes to a ResultHandler
 * bound to the activity. Any menu item opens the print settings screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import com.elrerel.tik.PrintBatchesActivity;
import com.elrerel.tik.PrintSettingsActivity;

public final class PrintBatchesMenuHandler implements MenuItemClickHandler, RefreshListener {
    public final PrintBatchesActivity activity;

    public PrintBatchesMenuHandler(PrintBatchesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        PrintBatchesActivity printBatchesActivity = this.activity;
        // The spinner turns on before the command is sent and is not turned off here.
        printBatchesActivity.refreshLayout.setRefreshing(true);
        // The command asks only for the id, name, password, profile and comment fields of each
        // hotspot user.
        MikrotikManager.getInstance().sendCommand("/ip/hotspot/user/print return .id,name,password,profile,comment", new ResultHandler(printBatchesActivity, (byte) 7));
    }

    @Override
    public void onMenuItemClick(MenuItem item) {
        Context context = this.activity;
        // The item is not inspected, so every item on this menu leads to the same screen.
        context.startActivity(new Intent(context, PrintSettingsActivity.class));
    }
}

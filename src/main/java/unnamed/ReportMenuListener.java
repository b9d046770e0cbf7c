/*
 * Serves the report screen as file-picker result callback, chip-group listener and menu click
 * handler. Menu clicks open an export or import picker, and the Uri it returns comes back through
 * onValue. There the mode chosen at construction selects between export and import work, both run
 * off the calling thread.
 */
package unnamed;

import android.net.Uri;
import android.view.MenuItem;

import com.google.android.material.chip.ChipGroup;
import com.elrerel.tik.R;
import com.elrerel.tik.ReportActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ReportMenuListener implements ValueCallback, MenuItemClickHandler, ChipGroupListener {
    /**
     * 0 selects export in onValue; every other value selects import.
     */
    public final byte mode;
    public final ReportActivity activity;

    public ReportMenuListener(ReportActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onValue(Object result) {
        byte mode = this.mode;
        ReportActivity reportActivity = this.activity;
        Uri uri = (Uri) result;
        // Mode 0 exports the sales to the picked file through the database executor; any other
        // mode imports sales on a separate thread.
        switch (mode) {
            case 0:
                // A null Uri, as a picker returns when dismissed, ends the call without doing any
                // work.
                if (uri != null) {
                    DatabaseHelper runner = DatabaseHelper.getInstance(reportActivity);
                    BackupUploader worker = new BackupUploader(reportActivity, uri, (byte) 4);
                    DatabaseHelper.executor.execute(new DispatchTask2(runner, worker, (byte) 18));
                    return;
                }
                return;
            default:
                if (uri != null) {
                    new Thread(new DispatchTask2(reportActivity, uri, (byte) 13), "sales-import").start();
                    return;
                }
                return;
        }
    }

    @Override
    public void onChipChanged(ChipGroup group) {
        // Every chip change reloads the whole report.
        this.activity.loadReport();
    }

    @Override
    public void onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        ReportActivity reportActivity = this.activity;
        if (itemId == R.id.action_export) {
            // Locale.US keeps the date digits and separators fixed whatever the device locale is,
            // so the suggested file name stays predictable.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            reportActivity.exportLauncher.launch("spacetik-sales-" + simpleDateFormat.format(new Date()) + ".csv");
            return;
        }
        // Any item other than export reaches this line, and the MIME list lets the picker offer
        // CSV files labelled as text, generic binary or the spreadsheet type.
        reportActivity.importLauncher.launch(new String[]{"text/*", "application/octet-stream", "application/vnd.ms-excel"});
    }
}

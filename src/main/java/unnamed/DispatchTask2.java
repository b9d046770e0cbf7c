/*
 * Runs one of about twenty small actions chosen by the type byte. first and second are the
 * arguments of the chosen action and are cast back to its types in each case. Several cases chain
 * on to further work. Case 13 reads and parses a chosen file, then posts the result to the UI
 * thread as a DispatchTask in mode 4. Case 18 reads all sales rows and posts mode 19 to the main
 * handler, and mode 19 starts a thread that exports them. Any type outside 0–20 falls through to
 * the user-deletion case.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.elrerel.tik.DashboardActivity;
import com.elrerel.tik.MainActivity;
import com.elrerel.tik.PrintActivity;
import com.elrerel.tik.R;
import com.elrerel.tik.ReportActivity;
import com.elrerel.tik.UserListActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class DispatchTask2 implements Runnable {
    /**
     * A first or second that does not match the chosen case's casts throws ClassCastException when
     * run.
     */
    public final byte type;
    public final Object first;
    public final Object second;

    public DispatchTask2(Object first, Object second, byte type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Only case 13 uses this constant.
        String byteOrderMark = "\ufeff";
        switch (type) {
            case 0: {
                SyncLock lock = (SyncLock) this.first;
                Runnable runnable = (Runnable) this.second;
                // The lock is released even if the runnable throws, and the exception still leaves
                // run.
                try {
                    runnable.run();
                } finally {
                    lock.release();
                }
                return;
            }
            case 1: {
                BaseActivity activity = (BaseActivity) this.first;
                BackPressRegistry registry = (BackPressRegistry) this.second;
                // The registry update is posted to the activity's dispatcher and is not run here.
                activity.dispatcher.post(new RegistryUpdate(registry, activity));
                return;
            }
            case 2: {
                DashboardActivity activity = (DashboardActivity) this.first;
                Class activityClass = (Class) this.second;
                activity.startActivity(new Intent(activity, activityClass));
                return;
            }
            case 3: {
                DateTextWatcher watcher = (DateTextWatcher) this.first;
                String pattern = (String) this.second;
                TextInputLayout textInputLayout = watcher.layout;
                DateFormat dateFormat = watcher.formatter;
                Context context = textInputLayout.getContext();
                String invalidFormat = context.getString(R.string.mtrl_picker_invalid_format);
                String useFormat = context.getString(R.string.mtrl_picker_invalid_format_use);
                // Non-breaking spaces keep the pattern and the example date from wrapping inside
                // the three-line error.
                Object unbrokenPattern = pattern.replace(' ', '\u00a0');
                Object useLine = String.format(useFormat, unbrokenPattern);
                String exampleFormat = context.getString(R.string.mtrl_picker_invalid_format_example);
                // The example is today's date, formatted with the watcher's own DateFormat.
                Object today = dateFormat.format(new Date(CalendarUtils.currentCalendar().getTimeInMillis())).replace(' ', '\u00a0');
                Object example = String.format(exampleFormat, today);
                textInputLayout.setError(invalidFormat + "\n" + useLine + "\n" + example);
                watcher.clearSelection();
                return;
            }
            case 4: {
                VoucherLoadCallback host = (VoucherLoadCallback) this.first;
                // The given list becomes the spinner's items, with the standard spinner layouts.
                ArrayAdapter arrayAdapter = new ArrayAdapter(host.activity, android.R.layout.simple_spinner_item, (ArrayList) this.second);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                host.activity.hotspotServerSpinner.setAdapter(arrayAdapter);
                return;
            }
            case 5: {
                VoucherLoadCallback host = (VoucherLoadCallback) this.first;
                Exception e = (Exception) this.second;
                Context context = host.activity;
                // The exception's message fills the error_load_plans string.
                Toast.makeText(context, context.getString(R.string.error_load_plans, e.getMessage()), Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            case 6: {
                ButtonShell button = (ButtonShell) this.first;
                Runnable runnable = (Runnable) this.second;
                runnable.run();
                LinearLayout.LayoutParams params = button.savedLayoutParams;
                // Params are restored only when some were saved; button.savedLayoutParams is then cleared so a
                // second run only requests layout.
                if (params != null) {
                    button.setLayoutParams(params);
                    button.savedLayoutParams = null;
                    button.savedWidth = -2.1474836E9F;
                }
                // Layout is requested whether or not saved params were restored.
                button.requestLayout();
                return;
            }
            case 7: {
                ConnectCallback state = (ConnectCallback) this.first;
                Exception e = (Exception) this.second;
                MainActivity activity = state.activity;
                // The progress bar and connect button are reset before either outcome is handled.
                activity.progressBar.setVisibility(View.GONE);
                activity.connectButton.setEnabled(true);
                if (e instanceof CertChangedException) {
                    String address = state.address;
                    // The trust dialog is shown only while the activity is alive. Other errors get
                    // a long toast instead.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                        builder.setTitle(R.string.cert_changed_title);
                        String message = activity.getString(R.string.cert_changed_message, address);
                        ((AlertParams) builder.params).message = message;
                        // The positive button passes the address on to ForgetRouterAction mode 7.
                        builder.setPositiveButton(R.string.action_trust_cert, new ForgetRouterAction(activity, address, (byte) 7));
                        builder.setNegativeButton(android.R.string.cancel, null);
                        builder.show();
                    }
                } else {
                    Toast.makeText(activity, activity.getString(R.string.error_connection_failed, e.getMessage()), Toast.LENGTH_LONG)
                            .show();
                }
                return;
            }
            case 8: {
                ((ActiveUsersCallback) this.first).onSuccess(((List) this.second));
                return;
            }
            case 9: {
                ((ActiveUsersCallback) this.first).onError(((Exception) this.second));
                return;
            }
            case 10: {
                ((DialogBuilder2) this.first).showError(((IOException) this.second).getMessage());
                return;
            }
            case 11: {
                PrintActivity activity = (PrintActivity) this.first;
                String error = (String) this.second;
                // Nothing is shown once the activity is finishing or destroyed, and the busy state
                // is cleared first.
                if ((!activity.isFinishing()) && (!activity.isDestroyed())) {
                    activity.setBusy(false, null);
                    // A null error means the print succeeded; any other value is the error text shown
                    // in the dialog.
                    if (error == null) {
                        Toast.makeText(activity, R.string.printed, Toast.LENGTH_SHORT).show();
                    } else {
                        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                        builder.setTitle(R.string.title_print);
                        ((AlertParams) builder.params).message = activity.getString(R.string.error_print, error);
                        builder.setPositiveButton(android.R.string.ok, null);
                        builder.show();
                    }
                }
                return;
            }
            case 12: {
                PrintActivity activity = (PrintActivity) this.first;
                Runnable runnable = (Runnable) this.second;
                // The runnable is passed to selectPrinter.
                activity.selectPrinter(runnable);
                return;
            }
            case 13: {
                ReportActivity activity = (ReportActivity) this.first;
                Uri uri = (Uri) this.second;
                // After the try, rows is null and error is set if opening, reading or closing
                // fails with IOException or SecurityException. Both values go to DispatchTask mode
                // 4 on the UI thread.
                Object rows = null;
                String error = null;
                try {
                    InputStream stream = activity.getContentResolver().openInputStream(uri);
                    try {
                        if (stream == null) {
                            // A null stream from the resolver is treated as a read failure.
                            throw new IOException("no access");
                        }

                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                        byte[] buffer = new byte[8192];

                        // The whole stream is buffered in memory, 8192 bytes at a time, until read
                        // returns -1 at the end.
                        while (true) {
                            int read = stream.read(buffer);
                            if (read > 0) {
                                output.write(buffer, 0, read);
                            } else {
                                break;
                            }
                        }

                        // The collected bytes are decoded as UTF-8 before parsing.
                        String content = new String(output.toByteArray(), StandardCharsets.UTF_8);
                        // drop a leading byte order mark
                        rows = ImportParser.parseSales(content.startsWith(byteOrderMark) ? content.substring(1) : content);
                    } catch (Throwable e) {
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (Throwable e2) {
                                e.addSuppressed(e2);
                            }
                        }
                        throw e;
                    }

                    // On success the stream is closed here instead.
                    stream.close();
                } catch (IOException | SecurityException e) {
                    // a failure while closing still hands over the parsed rows
                    error = String.valueOf(e.getMessage());
                }

                activity.runOnUiThread(new DispatchTask(activity, error, rows, ((byte) 4)));
                return;
            }
            case 14: {
                ReportActivity reportActivity = (ReportActivity) this.first;
                List rows = (List) this.second;
                // The toast shows the imported row count even when the activity is finishing, but
                // the refresh waits for a live activity.
                Toast.makeText(reportActivity, reportActivity.getString(R.string.report_imported, rows.size()), Toast.LENGTH_LONG)
                        .show();
                if (!reportActivity.isFinishing() && !reportActivity.isDestroyed()) {
                    reportActivity.refresh();
                }
                return;
            }
            case 15: {
                ((TypefaceTarget) this.first).applyTypeface((Typeface) this.second);
                return;
            }
            case 16: {
                BackupUploader uploader = (BackupUploader) this.first;
                ArrayList routers = (ArrayList) this.second;
                // The uploader's two slots carry the activity and its progress dialog here.
                MainActivity activity = (MainActivity) uploader.first;
                DialogBuilder2 dialog = (DialogBuilder2) uploader.second;
                // The connecting flag is cleared and the dialog closed before the activity's state
                // is checked.
                activity.connecting = false;
                dialog.close();
                if ((activity.isFinishing() == false) && (activity.isDestroyed() == false)) {
                    if (routers.isEmpty()) {
                        AlertDialogBuilder alert = new AlertDialogBuilder(activity);
                        alert.setTitle(R.string.discover_none_title);
                        alert.setMessage(R.string.discover_none_message);
                        alert.setPositiveButton(android.R.string.ok, null);
                        alert.show();
                    } else {
                        int size = routers.size();
                        String[] items = new String[size];
                        for (int index = 0; index < size; index++) {
                            PortalText portal = (PortalText) routers.get(index);
                            String name = portal.text;
                            // Each item is the subtitle, or the discover_unnamed text if the
                            // subtitle is empty, then a newline and the text. The footer is
                            // appended after a dot separator when present, so text "A" and footer
                            // "B" give "A  ·  B" on the second line.
                            if (!portal.footer.isEmpty()) {
                                name = name + "  \u00b7  " + portal.footer;
                            }
                            items[index] = (portal.subtitle.isEmpty() ? activity.getString(R.string.discover_unnamed) : portal.subtitle) + "\n" + name;
                        }
                        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                        builder.setTitle(R.string.discover_title);
                        // The list goes to ForgetRouterAction mode 6 with the routers, so a picked
                        // index can be matched back to its router.
                        builder.setItems(items, new ForgetRouterAction(activity, routers, (byte) 6));
                        builder.setNegativeButton(android.R.string.cancel, null);
                        builder.show();
                    }
                }
                return;
            }
            case 17: {
                RouterConnection routerService = (RouterConnection) this.first;
                SettingsUpdateTask task = (SettingsUpdateTask) this.second;
                // The views are filled before the task, on the same thread.
                routerService.updateViews();
                task.run();
                return;
            }
            case 18: {
                DatabaseHelper databaseHelper = (DatabaseHelper) this.first;
                BackupUploader callback = (BackupUploader) this.second;
                ArrayList rows = new ArrayList();
                // The query runs on the calling thread and returns the seven sales columns in a
                // fixed order, oldest created_at first.
                Cursor cursor = databaseHelper.getReadableDatabase()
                        .rawQuery("SELECT router, name, batch, plan, price, created_at, activated_at FROM sales ORDER BY created_at",
                                null);
                try {
                    while (cursor.moveToNext()) {
                        String[] row = new String[7];
                        for (int i = 0; i < 7; i++) {
                            // Null columns become empty strings, so every row has seven non-null
                            // values.
                            row[i] = cursor.isNull(i) ? "" : cursor.getString(i);
                        }
                        rows.add(row);
                    }
                } catch (Throwable e) {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Throwable e2) {
                            e.addSuppressed(e2);
                        }
                    }
                    throw e;
                }
                cursor.close();
                // The rows are handed to case 19 through the main handler.
                DatabaseHelper.mainHandler.post(new DispatchTask2(callback, rows, (byte) 19));
                return;
            }
            case 19: {
                BackupUploader callback = (BackupUploader) this.first;
                ArrayList rows = (ArrayList) this.second;
                ReportActivity reportActivity = (ReportActivity) callback.first;
                Uri target = (Uri) callback.second;
                // The export runs as DispatchTask mode 5 on a new thread named sales-export, with
                // the activity and target Uri taken from the callback.
                new Thread(new DispatchTask(reportActivity, target, rows, ((byte) 5)), "sales-export").start();
                return;
            }
            case 20: {
                ReportMenuListener callback = (ReportMenuListener) this.first;
                ReportStats stats = (ReportStats) this.second;
                ReportActivity activity = callback.activity;
                if ((activity.isFinishing() == false) && (activity.isDestroyed() == false)) {
                    activity.revenueText.setText(activity.amountFormat.format(stats.revenue));
                    activity.soldText.setText(activity.getString(R.string.report_sold_count, Integer.valueOf(stats.soldCount)));
                    activity.createdText.setText(activity.getString(R.string.report_created_count, Integer.valueOf(stats.createdCount)));
                    // The empty state depends only on soldCount. A report that has created items
                    // but no sales still counts as empty.
                    boolean empty = stats.soldCount == 0;
                    activity.emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
                    activity.plansTitle.setVisibility(empty ? View.GONE : View.VISIBLE);
                    activity.daysTitle.setVisibility(empty ? View.GONE : View.VISIBLE);
                    activity.renderRows(activity.plansContainer, stats.planRows);
                    activity.renderRows(activity.daysContainer, stats.dayRows);
                }
                return;
            }
            default: {
                // The toast is shown and the users are removed from the activity's list.
                UserListActivity userListActivity = (UserListActivity) this.first;
                List users = (List) this.second;
                Toast.makeText(userListActivity, R.string.user_deleted, Toast.LENGTH_SHORT).show();
                userListActivity.removeUsers(users);
                return;
            }
        }
    }
}

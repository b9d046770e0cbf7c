/*
 * Each instance carries up to four untyped values and a kind, and run casts those values to
 * whatever that kind needs, so the constructor call and the kind must agree or a
 * ClassCastException follows. Kind 3 builds a PDF and then queues a kind 4 instance on the UI
 * thread to report the result, while kinds 1, 2 and 6 hand their results back through a Handler.
 * The other kinds update the database, start activities, show dialogs or serve pages over a local
 * socket.
 */
package unnamed;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.elrerel.tik.GenerateVoucherActivity;
import com.elrerel.tik.PrintActivity;
import com.elrerel.tik.QuickSetupActivity;
import com.elrerel.tik.R;
import com.elrerel.tik.UserListActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Runs one of several background or UI-thread tasks, selected by kind.
public final class BackgroundTask implements Runnable
{
    /**
     * The three Object slots have no fixed meaning; depending on kind they hold lists, a Uri, a
     * path, a Handler, a callback or SQL arguments.
     */
    public final byte kind;
    public final Object context;
    public final Object list;
    public final String name;
    public final Object extra;

    /**
     * The overloads differ only in parameter order and static types, so the argument types at the
     * call site decide which field each value lands in.
     */
    public BackgroundTask(final BaseActivity context, final ArrayList list, final Object extra, final String name, final byte kind) {
        this.kind = kind;
        this.context = context;
        this.list = list;
        this.extra = extra;
        this.name = name;
    }

    public BackgroundTask(final Object context, final Object extra, final String name, final Object list, final byte kind) {
        this.kind = kind;
        this.context = context;
        this.extra = extra;
        this.name = name;
        this.list = list;
    }

    /**
     * A String second argument resolves here: kind 3 builds its kind 4 follow-up this way, so the
     * error goes to name, the Uri to extra and the path to list.
     */
    public BackgroundTask(final Object context, final String name, final Object extra, final Object list, final byte kind) {
        this.kind = kind;
        this.context = context;
        this.name = name;
        this.extra = extra;
        this.list = list;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Every kind without its own case lands here. It renames one sale row for the router
            // in extra from the old name in list to name; with UPDATE OR IGNORE, SQLite skips a
            // row whose change would break a constraint instead of failing.
            default: {
                final DatabaseHelper databaseHelper = (DatabaseHelper)this.context;
                final Object[] args = { this.name, (String)this.extra, (String)this.list };
                databaseHelper.getWritableDatabase().execSQL("UPDATE OR IGNORE sales SET name = ? WHERE router = ? AND name = ?", args);
                return;
            }
            case 6: {
                final DatabaseHelper helper = (DatabaseHelper)this.context;
                final List list = (List)this.extra;
                final String router = this.name;
                final Runnable runnable = (Runnable)this.list;
                final SQLiteDatabase db = helper.getWritableDatabase();
                final HashMap profileCache = new HashMap<>();
                // All rows go in one transaction: if any insert or update throws,
                // setTransactionSuccessful is skipped, endTransaction rolls the whole batch back,
                // and the exception leaves run before the runnable is posted.
                db.beginTransaction();
                try {
                    for (final Map map : (List<Map>)list) {
                        final String comment = (String)map.get("comment");
                        final String userName = (String)map.get("name");
                        // Only rows that have a name and a comment containing SpaceTik are
                        // imported, and a comment whose date tag parses to 0 is skipped.
                        if (userName != null && comment != null && comment.contains("SpaceTik")) {
                            final long dateTag = DateParser.parseDateTag(comment);
                            if (dateTag == 0L) {
                                continue;
                            }
                            final String profile = (String)map.get("profile");
                            final Object[] args = new Object[3];
                            final String cleanProfile = DateParser.removeUptimeTag(profile);
                            // profileCache lives only for this batch and is passed to every
                            // planPrice call in it.
                            DatabaseHelper.insertSale(db, router, userName, DateParser.extractEmailTag(comment), cleanProfile, DatabaseHelper.planPrice(profile, profileCache), dateTag);
                            args[0] = dateTag;
                            args[1] = router;
                            args[2] = userName;
                            // activated_at IS NULL keeps any activation time already stored; only
                            // an unset one takes the date tag.
                            db.execSQL("UPDATE sales SET activated_at = ? WHERE router = ? AND name = ? AND activated_at IS NULL", args);
                        }
                    }
                    db.setTransactionSuccessful();
                }
                finally {
                    db.endTransaction();
                }
                // The runnable is posted only after the transaction has ended, so the caller sees
                // the imported rows.
                if (runnable != null) {
                    DatabaseHelper.mainHandler.post(runnable);
                }
                return;
            }
            case 5: {
                final QuickSetupActivity quickSetupActivity = (QuickSetupActivity)this.context;
                final ArrayList steps = (ArrayList)this.list;
                final ArrayList extra = (ArrayList)this.extra;
                final String routerName = this.name;
                // When the extra list is not empty, the user must confirm first. For example,
                // items a and b show as "a, b" in the message; Continue runs ForgetRouterAction
                // with the steps and Cancel does nothing.
                if (!extra.isEmpty()) {
                    final DialogBuilder builder = new DialogBuilder(quickSetupActivity);
                    builder.setTitle(R.string.setup_disconnect_title);
                    final String message = quickSetupActivity.getString(R.string.setup_disconnect_message, TextUtils.join(", ", extra), routerName);
                    builder.params.message = message;
                    builder.setPositiveButton(R.string.action_continue, new ForgetRouterAction(quickSetupActivity, steps, (byte)9));
                    builder.setNegativeButton(android.R.string.cancel, null);
                    builder.show();
                }
                else {
                    quickSetupActivity.startSetup(steps);
                }
                return;
            }
            case 4: {
                final PrintActivity printActivity = (PrintActivity)this.context;
                final String error = this.name;
                final Uri uri = (Uri)this.extra;
                final String savedPath = (String)this.list;
                // This kind runs on the UI thread; a finishing or destroyed activity gets no toast
                // and no dialog.
                if (!printActivity.isFinishing() && !printActivity.isDestroyed()) {
                    printActivity.setBusy(false, null);
                    if (error != null) {
                        Toast.makeText(printActivity, printActivity.getString(R.string.error_pdf, error), Toast.LENGTH_LONG).show();
                        return;
                    }
                    final DialogBuilder builder = new DialogBuilder(printActivity);
                    final DialogParams params = builder.params;
                    builder.setTitle(R.string.pdf_saved_title);
                    params.message = savedPath;
                    builder.setNegativeButton(R.string.action_close, null);
                    // Open and Share appear only when there is a Uri, which kind 3 supplies on API
                    // 29 and above; older devices see just the path and Close.
                    if (uri != null) {
                        final UriActionClickListener openListener = new UriActionClickListener(printActivity, uri, (byte)0);
                        params.positiveButtonText = params.context.getText(R.string.action_open);
                        params.positiveButtonListener = openListener;
                        final UriActionClickListener shareListener = new UriActionClickListener(printActivity, uri, (byte)1);
                        params.neutralButtonText = params.context.getText(R.string.action_share);
                        params.neutralButtonListener = shareListener;
                    }
                    builder.show();
                }
                return;
            }
            case 3: {
                final PrintActivity activity = (PrintActivity)this.context;
                final ArrayList vouchers = (ArrayList)this.list;
                final PrintSettings printSettings = (PrintSettings)this.extra;
                final String fileName = this.name;
                final PdfDocument pdfDocument = new PdfDocument();
                Uri savedUri = null;
                String savedPath;
                String message;
                try {
                    SpaceTikCompat.writePdf(pdfDocument, vouchers, printSettings);
                    // API 29 and above save through savePdfToDownloads, which yields a Uri, and
                    // the shown path is built from the file name; older versions get only the path
                    // returned by savePdfToStorage.
                    if (Build.VERSION.SDK_INT >= 29) {
                        savedUri = activity.savePdfToDownloads(pdfDocument, fileName);
                        savedPath = "Downloads/SpaceTik/".concat(fileName);
                    }
                    else {
                        savedPath = activity.savePdfToStorage(pdfDocument, fileName);
                        savedUri = null;
                    }
                    message = null;
                }
                catch (Exception ex) {
                    // The message falls back to the exception's simple class name, so an
                    // IOException with no message reports IOException and kind 4 still sees a
                    // non-null error.
                    message = ex.getMessage() != null ? ex.getMessage() : ex.getClass().getSimpleName();
                    savedPath = null;
                }
                finally {
                    pdfDocument.close();
                }
                // The result always returns through runOnUiThread, on success or failure, so kind
                // 4 clears the busy state either way.
                activity.runOnUiThread(new BackgroundTask(activity, message, savedUri, savedPath, (byte)4));
                return;
            }
            case 2: {
                final Handler handler = (Handler)this.context;
                final DialogBuilder2 serverCallback = (DialogBuilder2)this.extra;
                final String pageName = this.name;
                final LinkedHashMap pages = (LinkedHashMap)this.list;
                ServerSocket serverSocket = null;
                String hostAddress;
                try {
                    // Port 0 lets the system pick a free port, which getLocalPort later reads to
                    // build the URL.
                    serverSocket = new ServerSocket(0);
                    final String host = MikrotikManager.getInstance().host;
                    // A connected UDP socket reveals the local address that faces the router.
                    try (DatagramSocket datagramSocket = new DatagramSocket()) {
                        // Connecting a UDP socket sends no packet; port 9 only gives connect a
                        // target. If the host can't be resolved, UnknownHostException, an
                        // IOException, is handled below.
                        datagramSocket.connect(InetAddress.getByName(host), 9);
                        hostAddress = datagramSocket.getLocalAddress().getHostAddress();
                    }
                }
                catch (IOException e) {
                    // On setup failure the socket already opened is closed, the callback gets the
                    // error on the handler's thread, and no accept loop runs.
                    if (serverSocket != null) {
                        try {
                            serverSocket.close();
                        }
                        catch (IOException ignored) {
                        }
                    }
                    handler.post(new DispatchTask2(serverCallback, e, (byte)10));
                    return;
                }
                final String url = "http://" + hostAddress + ":" + serverSocket.getLocalPort() + "/";
                // The server socket and URL go to the handler's thread before the first accept.
                handler.post(new InsetsApplier(serverSocket, pageName, url, pages, serverCallback, (byte)1));
                // The loop ends only once the socket is closed from elsewhere: accept then throws,
                // the catch swallows it, and the isClosed check exits. Requests are served one at
                // a time on this thread.
                while (!serverSocket.isClosed()) {
                    try (Socket client = serverSocket.accept()) {
                        // A client that sends nothing for 10 seconds makes readLine throw, which
                        // drops only that connection.
                        client.setSoTimeout(10000);
                        final BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.US_ASCII));
                        final String line = reader.readLine();
                        String header;
                        // Headers are read and discarded up to the blank line; only the request
                        // line is used.
                        do {
                            header = reader.readLine();
                        } while (header != null && !header.isEmpty());
                        String path = "";
                        if (line != null) {
                            final String[] split = line.split(" ");
                            if (split.length > 1) {
                                // The path is the second token without its leading slash or query:
                                // GET /list?x=1 HTTP/1.1 looks up list, and GET / looks up the
                                // empty string.
                                path = split[1].replaceFirst("^/", "").replaceFirst("\\?.*$", "");
                            }
                        }
                        final String page = (String)pages.get(path);
                        final OutputStream outputStream = client.getOutputStream();
                        if (page == null) {
                            // Unknown paths get an empty 404; HTTP/1.0 with Connection: close
                            // matches the socket being closed after each response.
                            outputStream.write("HTTP/1.0 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                        }
                        else {
                            // Content-Length is the UTF-8 byte count, which is larger than the
                            // character count for non-ASCII text.
                            final byte[] bytes = page.getBytes(StandardCharsets.UTF_8);
                            outputStream.write(("HTTP/1.0 200 OK\r\nContent-Type: text/html; charset=utf-8\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                            outputStream.write(bytes);
                        }
                        outputStream.flush();
                    }
                    catch (IOException e) {
                        // a failed client connection does not stop the server
                    }
                }
                return;
            }
            case 1: {
                final MikrotikManager manager = (MikrotikManager)this.context;
                final String commandName = this.name;
                final RouterCommand command = (RouterCommand)this.extra;
                final ActiveUsersCallback activeUsersCallback = (ActiveUsersCallback)this.list;
                final Handler mainHandler = manager.mainHandler;
                // Catching Throwable means any failure, whether in connecting or in the command,
                // is turned into an Exception by toCommandError and posted as kind 9; success
                // posts the rows as kind 8.
                try {
                    manager.ensureConnected();
                    Log.d("MikrotikManager", "Executing: ".concat(commandName));
                    final List rows = command.run();
                    // A null result is logged as size 0 and is still posted as null.
                    Log.d("MikrotikManager", new StringBuilder("Result size: ").append(rows != null ? rows.size() : 0).toString());
                    // With no callback, both rows and errors are dropped.
                    if (activeUsersCallback != null) {
                        mainHandler.post(new DispatchTask2(activeUsersCallback, rows, (byte)8));
                    }
                }
                catch (Throwable t) {
                    final Exception commandError = manager.toCommandError(commandName, t);
                    if (activeUsersCallback != null) {
                        mainHandler.post(new DispatchTask2(activeUsersCallback, commandError, (byte)9));
                    }
                }
                return;
            }
            case 0: {
                final VoucherCodeGenerator voucherCodeGenerator = (VoucherCodeGenerator)this.context;
                final String batchId = this.name;
                final VoucherOptions options = (VoucherOptions)this.extra;
                final ArrayList vouchers = (ArrayList)this.list;
                final GenerateVoucherActivity activity = (GenerateVoucherActivity)voucherCodeGenerator.activity;
                // When the print box is unchecked, the user list opens filtered by this batch id
                // and the generator screen finishes.
                if (!activity.printCheckBox.isChecked()) {
                    final Intent intent = new Intent(activity, UserListActivity.class);
                    intent.putExtra("FILTER_BATCH", batchId);
                    activity.startActivity(intent);
                    activity.finish();
                }
                else {
                    // Vouchers pass through a static field rather than the Intent, as a copy, so
                    // later changes to the caller's list do not reach PrintActivity.
                    PrintActivity.pendingVouchers = new ArrayList<>(vouchers);
                    final Intent intent2 = new Intent(activity, PrintActivity.class);
                    intent2.putExtra("BATCH_ID", batchId);
                    String loginMode;
                    if (options.pinOnly) {
                        loginMode = "CODE_ONLY";
                    }
                    else {
                        loginMode = "USER_PASS";
                    }
                    intent2.putExtra("LOGIN_MODE", loginMode);
                    activity.startActivity(intent2);
                    activity.finish();
                }
                return;
            }
        }
    }
}

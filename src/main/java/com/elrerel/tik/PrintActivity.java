/*
 * Sends a list of hotspot users to a Bluetooth printer as the bytes VoucherTicket.escPos builds,
 * or hands them to a background task that writes a PDF. onCreate takes the list from the static
 * pendingVouchers handoff when it is set; otherwise it asks the router for all hotspot users and
 * leaves the reply to a ResultHandler. The exporting flag, set only through setBusy, makes print
 * and savePdf refuse a second job while one runs, and it keeps the buttons disabled. The chosen
 * printer lives in PrintSettings, so print, selectPrinter and updateUi each reload it instead of
 * keeping a copy.
 */
package com.elrerel.tik;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;

import unnamed.AlertDialogBuilder;
import unnamed.BackgroundTask;
import unnamed.BaseActivity;
import unnamed.DispatchListener;
import unnamed.DispatchTask2;
import unnamed.HotspotUser;
import unnamed.MikrotikManager;
import unnamed.PrintClickListener;
import unnamed.PrintProgressUpdater;
import unnamed.PrintSettings;
import unnamed.ResultHandler;
import unnamed.VoucherTicket;

/**
 * Prints a batch of vouchers (or one voucher) to the chosen Bluetooth thermal printer, or saves
 * them as a PDF in Downloads.
 */
public class PrintActivity extends BaseActivity {

    /** Serial port profile of Bluetooth Classic printers. */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /** Vouchers handed over by the opening screen; read once in onCreate. */
    public static ArrayList pendingVouchers;

    /**
     * Filled once in onCreate or by the router reply; print copies it before starting its thread,
     * so later changes on the UI thread don't reach a running job.
     */
    public final ArrayList vouchers = new ArrayList();
    public String username = "";
    public String batchId = "";
    public String loginMode;
    /**
     * True while a print or PDF job runs; print and savePdf return early while it is set, and
     * updateUi keeps the Print and PDF buttons disabled.
     */
    public boolean exporting;

    public MaterialButton printButton;
    public MaterialButton choosePrinterButton;
    public MaterialButton pdfButton;
    public TextView summaryText;
    public TextView printerText;
    public View progress;

    public ActivityResultLauncher<String> permissionLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print);
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_print);
        // Only the PDF item is handled here; every other item goes to a new DispatchListener with
        // code 1.
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_pdf) {
                savePdf();
            } else {
                new DispatchListener(this, (byte) 1).onMenuItemClick(item);
            }
            return true;
        });
        summaryText = findViewById(R.id.tvSummary);
        printerText = findViewById(R.id.tvPrinter);
        printButton = findViewById(R.id.btnPrint);
        choosePrinterButton = findViewById(R.id.btnChoosePrinter);
        pdfButton = findViewById(R.id.btnPdf);
        progress = findViewById(R.id.progress);
        printButton.setOnClickListener(new PrintClickListener(this, (byte) 0));
        choosePrinterButton.setOnClickListener(new PrintClickListener(this, (byte) 1));
        pdfButton.setOnClickListener(v -> savePdf());
        // registerForActivityResult must run before the activity is started, so the launcher is
        // created here; a granted permission runs the same DispatchTask2 code 12 that
        // choosePrinter runs when the permission is already held.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
            if (granted) new DispatchTask2(this, null, (byte) 12).run();
        });

        // getStringExtra gives null for a missing extra; the voucher filter needs "".
        String user = getIntent().getStringExtra("USERNAME");
        username = user != null ? user : "";
        String batch = getIntent().getStringExtra("BATCH_ID");
        batchId = batch != null ? batch : "";
        loginMode = getIntent().getStringExtra("LOGIN_MODE");

        // The static handoff is cleared after copying, so a later opening without it asks the
        // router instead of reusing this list.
        if (pendingVouchers != null) {
            vouchers.addAll(pendingVouchers);
            pendingVouchers = null;
            updateUi();
        } else {
            // updateUi runs first so the screen shows zero tickets with disabled buttons until the
            // reply, handled by ResultHandler code 6, arrives.
            updateUi();
            MikrotikManager.getInstance().sendCommand("/ip/hotspot/user/print return .id,name,password,profile,comment", new ResultHandler(this, (byte) 6));
        }
    }

    /**
     * Reloads PrintSettings on each call; the printer line prefers the saved name, then the MAC,
     * then the no-printer text, e.g. an empty name with a saved MAC shows the MAC.
     */
    public final void updateUi() {
        summaryText.setText(getResources().getQuantityString(R.plurals.ticket_count, vouchers.size(), vouchers.size()));
        PrintSettings settings = PrintSettings.load(this);
        printerText.setText(settings.printerMac.isEmpty() ? getString(R.string.no_printer)
                : (settings.printerName.isEmpty() ? settings.printerMac : settings.printerName));
        printButton.setEnabled(!exporting && !vouchers.isEmpty());
        pdfButton.setEnabled(!exporting && !vouchers.isEmpty());
    }

    /**
     * Keeps exporting and the controls in step; when not busy, or when text is null as savePdf
     * passes, the button shows the plain Print label.
     */
    public final void setBusy(boolean busy, String text) {
        exporting = busy;
        progress.setVisibility(busy ? View.VISIBLE : View.GONE);
        choosePrinterButton.setEnabled(!busy);
        printButton.setEnabled(!busy && !vouchers.isEmpty());
        pdfButton.setEnabled(!busy && !vouchers.isEmpty());
        printButton.setText(busy && text != null ? text : getString(R.string.action_print));
    }

    /** Prints every voucher; a null device means the saved printer (asked for when none). */
    public final void print(BluetoothDevice device) {
        if (exporting || vouchers.isEmpty()) return;
        PrintSettings settings = PrintSettings.load(this);
        // With no device and no saved MAC, the picker opens with a callback that calls print(null)
        // again, which then finds the MAC just saved.
        if (device == null) {
            if (settings.printerMac.isEmpty()) {
                selectPrinter(() -> print(null));
                return;
            }
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // getDefaultAdapter returns null on a device without Bluetooth.
            if (adapter == null) {
                Toast.makeText(this, R.string.no_printer, Toast.LENGTH_SHORT).show();
                return;
            }
            device = adapter.getRemoteDevice(settings.printerMac);
        }
        // The thread iterates this copy, so the loop bound and the progress total stay fixed even
        // if vouchers changes on the UI thread.
        ArrayList<HotspotUser> list = new ArrayList<>(vouchers);
        setBusy(true, getString(R.string.print_progress, 0, list.size()));
        // An effectively final copy for the lambda, since device may be reassigned above.
        BluetoothDevice target = device;
        new Thread(() -> {
            String error = null;
            BluetoothSocket socket = null;
            try {
                // An RFCOMM socket on the serial port UUID; connect blocks, which is why the whole
                // job runs on its own thread.
                socket = target.createRfcommSocketToServiceRecord(SPP_UUID);
                socket.connect();
                OutputStream out = socket.getOutputStream();
                for (int i = 0; i < list.size(); i++) {
                    HotspotUser u = list.get(i);
                    // Tickets are numbered from 1, e.g. the third voucher gets 3; each ticket is
                    // flushed before its progress update is posted.
                    out.write(VoucherTicket.escPos(u, settings, VoucherTicket.codeOnly(u, loginMode), i + 1));
                    out.flush();
                    // View updates must go back to the main thread.
                    runOnUiThread(new PrintProgressUpdater(this, i + 1, list.size()));
                }
            } catch (IOException | SecurityException e) {
                // SecurityException covers a missing BLUETOOTH_CONNECT permission on Android 12
                // and later; the message, or the class name when it is null, becomes the error.
                error = e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
            } finally {
                // The socket is closed on success and failure alike; a failing close is dropped so
                // it can't replace the real error.
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            // Posts the error, null on success, to DispatchTask2 code 11 on the UI thread once the
            // loop or the failure is over.
            runOnUiThread(new DispatchTask2(this, error, (byte) 11));
        }, "bt-print").start();
    }

    /** Asks for the Bluetooth permission where needed, then lists the paired printers. */
    public final void choosePrinter() {
        // The runtime BLUETOOTH_CONNECT permission exists only from Android 12; earlier versions
        // go straight to the list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(Manifest.permission.BLUETOOTH_CONNECT);
            return;
        }
        new DispatchTask2(this, null, (byte) 12).run();
    }

    /** A list of the bonded devices; the choice is saved, then after runs (when not null). */
    public final void selectPrinter(Runnable after) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> bonded = null;
        // getBondedDevices needs BLUETOOTH_CONNECT on Android 12 and later; when it throws, the
        // flow returns to choosePrinter to request it.
        try {
            bonded = adapter != null ? adapter.getBondedDevices() : null;
        } catch (SecurityException e) {
            choosePrinter();
            return;
        }
        if (bonded == null || bonded.isEmpty()) {
            Toast.makeText(this, R.string.no_printer, Toast.LENGTH_LONG).show();
            return;
        }
        ArrayList<BluetoothDevice> devices = new ArrayList<>(bonded);
        String[] names = new String[devices.size()];
        for (int i = 0; i < names.length; i++) {
            String name = devices.get(i).getName();
            // Each row shows the name, then the address on a second line; a device without a name
            // gets an empty first line.
            names[i] = (name != null ? name : "") + "\n" + devices.get(i).getAddress();
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setTitle(R.string.action_choose_printer);
        // which indexes devices, built in the same order as names, so the tapped row maps to its
        // device.
        builder.setItems(names, (dialog, which) -> {
            BluetoothDevice device = devices.get(which);
            // Settings are reloaded right before saving so the other stored fields are kept as
            // they are.
            PrintSettings settings = PrintSettings.load(this);
            settings.printerMac = device.getAddress();
            settings.printerName = device.getName() != null ? device.getName() : "";
            settings.save(this);
            updateUi();
            if (after != null) after.run();
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    public final void savePdf() {
        if (exporting || vouchers.isEmpty()) return;
        // File name base is the username, else the batch id, else the current millis; anything
        // outside letters, digits, underscore and hyphen becomes a hyphen, e.g. user a.b@x gives
        // SpaceTik-a-b-x.pdf.
        String base = !username.isEmpty() ? username : (!batchId.isEmpty() ? batchId : String.valueOf(System.currentTimeMillis()));
        setBusy(true, null);
        // The PDF is built on a new thread by BackgroundTask code 3, given the vouchers list,
        // freshly loaded settings and the file name.
        new Thread(new BackgroundTask(this, vouchers, PrintSettings.load(this), "SpaceTik-" + base.replaceAll("[^A-Za-z0-9_-]", "-") + ".pdf", (byte) 3)).start();
    }

    /**
     * Inserts a Downloads row whose RELATIVE_PATH places the file under Download/SpaceTik;
     * MediaStore.Downloads and RELATIVE_PATH need Android 10 or later. A null row or null stream
     * becomes an IOException so callers see every failure the same way.
     */
    public final Uri savePdfToDownloads(PdfDocument document, String name) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Download/SpaceTik");
        Uri uri = getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        if (uri == null) throw new IOException("MediaStore insert failed");
        try (OutputStream out = getContentResolver().openOutputStream(uri)) {
            if (out == null) throw new IOException("no access");
            document.writeTo(out);
        }
        return uri;
    }

    /**
     * Writes straight into the public Downloads/SpaceTik folder, creating it when missing; a file
     * of the same name is overwritten by FileOutputStream.
     */
    public final String savePdfToStorage(PdfDocument document, String name) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "SpaceTik");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            document.writeTo(out);
        }
        return file.getAbsolutePath();
    }

    /**
     * ACTION_VIEW gets the uri as data, any other action gets it as EXTRA_STREAM; the read grant
     * lets the receiving app open the content uri.
     */
    public final void openPdfIntent(Uri uri, String action) {
        Intent intent = new Intent(action);
        if (Intent.ACTION_VIEW.equals(action)) {
            intent.setDataAndType(uri, "application/pdf");
        } else {
            intent.setType("application/pdf");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, null));
    }
}

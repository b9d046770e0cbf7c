/*
 * Robolectric tests that drive the plan, voucher, printing, print-settings and report screens
 * against a local test router. Each test seeds router rows, builds an activity and polls with
 * waitUntil until replies arrive on other threads, then asserts on views, router rows, the sales
 * database, toasts or dialogs. setUp seeds the one tagged profile PLAN and resets DatabaseHelper's
 * static instance so no helper carries over between tests. tearDown disconnects the shared
 * MikrotikManager before closing the router. Vouchers are tied to PLAN and to a batch through
 * their profile and comment fields.
 */
package com.elrerel.tik;

import static com.elrerel.tik.TestSupport.waitUntil;
import static com.elrerel.tik.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.routeros.RouterStandIn;
import unnamed.DatabaseHelper;
import unnamed.HotspotUser;
import unnamed.MikrotikManager;
import unnamed.PrintSettings;
import unnamed.ReportMenuListener;

/**
 * Plans, vouchers, print batches, printing, print settings and the sales report, on the
 * RouterOS stand-in. The screens are started directly by the test (a plain Application, so the
 * licence routing of SpaceTikApp is not in play); the router login is what MainActivity stores.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlansTest {
    // "Day Pass", 1 day, 100 MB, elapsed, 1 day validity, price 50, PIN codes of 6 digits
    static final String PLAN = "Day_Pass-ut:1d-00:00:00-bt:100-kt:false-vl:1d-00:00:00-ml:false-mt:"
            + "eyJwcmljZSI6NTAsInByZWZpeCI6IiIsImxvZ1R5cGUiOiJQSU4iLCJ1TGVuIjo2LCJ1TnVtIjp0cnVlfQ";
    /**
     * One router per test, shared by setUp, the tests and tearDown.
     */
    private RouterStandIn router;

    @Before
    public void setUp() throws Exception {
        router = TestSupport.startRouter(null);
        DatabaseHelper.instance = null;
        // Besides the name, the profile carries shared-users, a rate limit and an on-login marker;
        // the create test expects new plans to get the same on-login marker.
        router.add("/ip/hotspot/user/profile", row("name", PLAN, "shared-users", "1", "rate-limit", "512k/2M",
                "on-login", "#SpaceTik-login-3"));
    }

    @After
    public void tearDown() {
        // Disconnecting first means no connection outlives the router it points to.
        MikrotikManager.getInstance().disconnect();
        router.close();
    }

    private void addVoucher(String name, String batch) {
        // The comment's batch suffix is what print batches group by and what the generate test
        // checks against FILTER_BATCH.
        router.add("/ip/hotspot/user", row("name", name, "profile", PLAN, "comment", "SpaceTik-em:" + batch));
    }

    /**
     * Builds a voucher locally for the print tests without adding it to the router; its empty
     * password makes VoucherTicket.codeOnly true, so tickets show the code alone and the QR link
     * repeats it as the password.
     */
    private static HotspotUser voucher(String name) {
        HotspotUser u = new HotspotUser();
        u.name = name;
        u.password = "";
        u.profile = PLAN;
        u.profileName = "Day Pass";
        return u;
    }

    @Test
    public void planListShowsPlansAndDeleteRemovesPlanWithItsVouchers() throws Exception {
        addVoucher("111111", "2026-01-02_10:00:00");
        router.add("/ip/hotspot/user", row("name", "other", "profile", "default"));
        ProfileListActivity a = Robolectric.buildActivity(ProfileListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rvProfiles);
        // One item even though another profile survives the delete below: only the tagged plan is
        // listed.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // Measure and layout create the view holders that findViewHolderForAdapterPosition
        // returns.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView price = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvPrice);
        // The price comes from the plan's JSON tag and shows without decimals.
        assertEquals("50", price.getText().toString());

        // Tapping the row opens the plan dialog; Delete then asks for confirmation, which the
        // positive button gives.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The profile count falls to one once the plan is gone.
        waitUntil(() -> router.rows("/ip/hotspot/user/profile").size() == 1);
        // The plan's voucher goes with it, but "other", on a different profile, stays, leaving one
        // user.
        assertEquals(1, router.rows("/ip/hotspot/user").size());
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void createPlanEncodesTheSettingsAndAddsTheProfile() throws Exception {
        CreatePlanActivity a = Robolectric.buildActivity(CreatePlanActivity.class).setup().get();
        a.nameInput.setText("Week Pass");
        a.priceInput.setText("120");
        a.findViewById(R.id.rowTime).performClick();
        // The time choices are the dialog's children in display order.
        LinearLayout choices = ShadowDialog.getLatestDialog().findViewById(R.id.choices);
        choices.getChildAt(8).performClick();          // 1 week
        a.findViewById(R.id.rowData).performClick();
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.choices)).getChildAt(4).performClick();
        assertEquals("5 GB", a.dataValue.getText().toString());
        a.saveButton.performClick();
        waitUntil(a::isFinishing);
        // Index 2: the new profile follows the two rows that existed before it.
        Map<String, String> p = router.rows("/ip/hotspot/user/profile").get(2);
        // The space in the name becomes an underscore, 7 days becomes the uptime tag, 5 GB becomes
        // 5120 MB, and validity stays empty before the JSON tag; the message shows the actual name
        // on failure.
        assertTrue(p.get("name"), p.get("name").startsWith("Week_Pass-ut:7d-00:00:00-bt:5120-kt:false-vl:00:00:00-ml:false-mt:"));
        assertTrue(p.get("on-login").startsWith("#SpaceTik-login-3"));
        // A new plan gets "0/0" rather than copying the seeded profile's limit.
        assertEquals("0/0", p.get("rate-limit"));
        // The price is read back through the same tag parser the tickets use.
        assertEquals(120.0, unnamed.DateParser.parseJsonTag(p.get("name")).getDouble("price"), 0);
        assertEquals(a.getString(R.string.plan_created, "Week Pass"), ShadowToast.getTextOfLatestToast());

        // Edit mode with a PLAN variant whose data tag is 2048 must show "2 GB", so the tag is
        // read as MB and shown in GB.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), CreatePlanActivity.class).putExtra("EDIT_PROFILE_ID", "*2")
                .putExtra("EDIT_PROFILE_NAME", PLAN.replace("-bt:100", "-bt:2048"));
        CreatePlanActivity e = Robolectric.buildActivity(CreatePlanActivity.class, edit).setup().get();
        assertEquals("2 GB", e.dataValue.getText().toString());
    }

    @Test
    public void generateVouchersAddsUsersStoresTheBatchAndOpensIt() throws Exception {
        // The PLAN extra preselects the plan by its display name.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), GenerateVoucherActivity.class).putExtra("PLAN", "Day Pass");
        GenerateVoucherActivity a = Robolectric.buildActivity(GenerateVoucherActivity.class, start).setup().get();
        // Waits until the profile reply has filled the spinner with the single tagged plan.
        waitUntil(() -> a.planSpinner.getAdapter() != null && a.planSpinner.getCount() == 1);
        // With printing off, creating vouchers opens the user list instead of printing.
        a.printCheckBox.setChecked(false);
        a.quantityInput.setText("5");
        a.createButton.performClick();
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        List<Map<String, String>> users = router.rows("/ip/hotspot/user");
        assertEquals(5, users.size());
        // Codes are six characters drawn from the digits 2 to 9.
        assertTrue(users.get(0).get("name").matches("[2-9]{6}"));
        // The "-ut:1d-00:00:00" tag is written as days joined to the time.
        assertEquals("1d00:00:00", users.get(0).get("limit-uptime"));
        // 100 MB in bytes: 100 x 1048576 = 104857600.
        assertEquals(String.valueOf(100 * 1048576L), users.get(0).get("limit-bytes-total"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(UserListActivity.class.getName(), next.getComponent().getClassName());
        // The batch id passed to the user list is the comment tag without its prefix.
        assertEquals(users.get(0).get("comment"), "SpaceTik-em:" + next.getStringExtra("FILTER_BATCH"));
        // Polls because the five sale rows, each at the plan's name and price, can land after the
        // activity switch.
        waitUntil(() -> count("SELECT COUNT(*) FROM sales WHERE plan = 'Day Pass' AND price = 50") == 5);
    }

    @Test
    public void manualCodesThatExistGetTheClashDialog() throws Exception {
        addVoucher("taken1", "2026-01-02_10:00:00");
        GenerateVoucherActivity a = Robolectric.buildActivity(GenerateVoucherActivity.class).setup().get();
        waitUntil(() -> a.planSpinner.getAdapter() != null && a.planSpinner.getCount() == 1);
        a.manualSwitch.setChecked(true);
        // One new code and one that already exists on the router.
        a.codesInput.setText("fresh1\ntaken1\n");
        a.createButton.performClick();
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView message = d != null ? d.findViewById(android.R.id.message) : null;
            // The clash dialog's message ends with the clashing codes after a colon.
            return message != null && message.getText().toString().endsWith(": taken1");
        });
        // Still one user: the clash stops the whole batch, the fresh code included.
        assertEquals(1, router.rows("/ip/hotspot/user").size());
    }

    private int count(String sql) {
        // COUNT queries always return one row, so moving to the first row and reading column 0 is
        // enough.
        android.database.Cursor c = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    @Test
    public void printBatchesAreGroupedNewestFirstAndOpenForPrinting() throws Exception {
        // Two batches, the later one holding two vouchers.
        addVoucher("111111", "2026-01-02_10:00:00");
        addVoucher("222222", "2026-03-04_10:00:00");
        addVoucher("333333", "2026-03-04_10:00:00");
        // Logging "222222" in marks one voucher of the later batch as used.
        router.simulateLogin("222222", null, null);
        PrintBatchesActivity a = Robolectric.buildActivity(PrintBatchesActivity.class).setup().get();
        waitUntil(() -> a.batches.size() == 2);
        RecyclerView list = a.findViewById(R.id.rvBatches);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Position 0 is the newer batch: newest batches come first.
        TextView summary = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvBatchSummary);
        assertEquals("2 tickets, 1 used", summary.getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // Opening a batch passes its id to the print screen.
        assertEquals("2026-03-04_10:00:00", next.getStringExtra("BATCH_ID"));
        // The vouchers reach PrintActivity through its static pendingVouchers, not through the
        // intent.
        assertEquals(2, PrintActivity.pendingVouchers.size());
    }

    @Test
    public void printSendsTheTicketsToTheBluetoothPrinter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without BLUETOOTH_CONNECT the bonded devices cannot be listed.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice printer = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        // One bonded device, so the chooser list has one entry.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(printer));
        BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(PrintActivity.SPP_UUID);
        // The shadow's output sink collects the bytes written to this socket.
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        PrintActivity.pendingVouchers = new ArrayList<>(List.of(voucher("482913"), voucher("735268")));
        // CODE_ONLY makes each ticket print the code alone.
        Intent start = new Intent(app, PrintActivity.class).putExtra("BATCH_ID", "b").putExtra("LOGIN_MODE", "CODE_ONLY");
        PrintActivity a = Robolectric.buildActivity(PrintActivity.class, start).setup().get();

        a.printButton.performClick();                                   // no printer yet: the list opens
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picking the first entry saves its address as printerMac and starts the print.
        shadowOf(choose.getListView()).performItemClick(0);
        assertEquals("00:11:22:33:44:55", PrintSettings.load(app).printerMac);

        ByteArrayOutputStream got = new ByteArrayOutputStream();
        // The sink is drained on every poll until the "printed" toast appears, so all bytes are
        // collected before the asserts.
        waitUntil(() -> {
            try {
                while (sink.available() > 0) got.write(sink.read());
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            return app.getString(R.string.printed).equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
        });
        String sent = new String(got.toByteArray(), StandardCharsets.UTF_8);
        assertTrue(sent, sent.contains("482913") && sent.contains("735268") && sent.contains("Day Pass"));
        // The stream opens with ESC @, the reset escPos writes first.
        assertTrue(sent.startsWith("\u001b@"));
    }

    @Test
    @Config(shadows = standin.host.PdfWriterStandIn.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pdfIsWrittenToDownloads() throws Exception {
        // 16 vouchers: with the QR codes the default layout holds 9 a page (3 columns x 3 rows)
        PrintSettings settings = PrintSettings.load(RuntimeEnvironment.getApplication());
        // A QR code needs both showQr and a non-blank host.
        settings.showQr = true;
        settings.loginHost = "login.net";
        settings.save(RuntimeEnvironment.getApplication());
        PrintActivity.pendingVouchers = new ArrayList<>();
        // Sixteen vouchers numbered from 482900 to 482915.
        for (int i = 0; i < 16; i++) PrintActivity.pendingVouchers.add(voucher(String.valueOf(482900 + i)));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PrintActivity.class).putExtra("BATCH_ID", "2026-03-04_10:00:00");
        PrintActivity a = Robolectric.buildActivity(PrintActivity.class, start).setup().get();
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        // The stream is registered for the first Downloads insert URI, so the export's bytes land
        // in pdf.
        shadowOf(a.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/1"), pdf);
        a.findViewById(R.id.btnPdf).performClick();
        // exporting clears once the file is written.
        waitUntil(() -> !a.exporting);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(done);
        TextView message = done.findViewById(android.R.id.message);
        // The file name is built from the batch id with colons turned into hyphens.
        assertEquals("Downloads/SpaceTik/SpaceTik-2026-03-04_10-00-00.pdf", message.getText().toString());
        android.content.ContentValues v = shadowOf(a.getContentResolver()).getInsertStatements().get(0).getContentValues();
        // MediaStore is given the "Download" folder, while the dialog calls it "Downloads".
        assertEquals("Download/SpaceTik", v.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals("application/pdf", v.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        try (PDDocument written = Loader.loadPDF(pdf.toByteArray())) {
            // 16 vouchers at 9 a page give 2 pages.
            assertEquals(2, written.getNumberOfPages());
            // 144 DPI is 2 px per point, so the 24 pt margin is 48 px.
            BufferedImage image = new PDFRenderer(written).renderImageWithDPI(0, 144, ImageType.RGB);
            int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
            RGBLuminanceSource page = new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels);
            // each of the page's 9 cards (a third of 547 pt wide, 230 pt tall, 2 px a point) holds its voucher's link
            for (int i = 0; i < 9; i++) {
                // Cell i lies in column i % 3 and row i / 3: card 4 starts at (48 + 364, 48 + 460)
                // = (412, 508).
                BinaryBitmap card = new BinaryBitmap(new HybridBinarizer(page.crop(48 + (i % 3) * 364, 48 + (i / 3) * 460, 364, 460)));
                // Code-only vouchers repeat the code as the password in the link.
                assertEquals("http://login.net/login?username=" + (482900 + i) + "&password=" + (482900 + i), new QRCodeReader().decode(card).getText());
            }
        }
    }

    @Test
    public void printSettingsAreSavedAndTheHostComesFromTheRouter() throws Exception {
        PrintSettingsActivity a = Robolectric.buildActivity(PrintSettingsActivity.class).setup().get();
        // The host field stays hidden until QR is turned on.
        assertEquals(android.view.View.GONE, a.findViewById(R.id.tilLoginHost).getVisibility());
        a.shopNameEdit.setText("Cafe Net");
        a.qrSwitch.setChecked(true);
        // Turning QR on fetches the hotspot host from the router; the test polls until it fills
        // the field, which then becomes visible.
        waitUntil(() -> "login.net".equals(a.loginHostEdit.getText().toString()));
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.tilLoginHost).getVisibility());
        // 80 mm paper and 4 PDF columns, both read back after saving.
        a.paperGroup.check(R.id.rb80);
        a.columnsGroup.check(R.id.chip4);
        a.findViewById(R.id.btnSave).performClick();
        PrintSettings s = PrintSettings.load(a);
        assertEquals("Cafe Net", s.shopName);
        assertEquals("login.net", s.loginHost);
        assertTrue(s.showQr);
        assertEquals(80, s.paperWidth);
        assertEquals(4, s.pdfColumns);
    }

    @Test
    public void reportSyncsSalesShowsTotalsAndExportsAndImportsCsv() throws Exception {
        addVoucher("111111", "2026-01-02_10:00:00");
        addVoucher("222222", "2026-01-02_10:00:00");
        // One of the two vouchers logs in, so exactly one counts as sold.
        router.simulateLogin("111111", null, null);
        ReportActivity a = Robolectric.buildActivity(ReportActivity.class).setup().get();
        waitUntil(() -> a.soldText.getText().toString().equals("1 sold"));
        // Revenue is the one sale at the plan's price of 50.
        assertEquals("50", a.revenueText.getText().toString());
        assertEquals(1, a.plansContainer.getChildCount());

        Uri out = Uri.parse("content://test/sales.csv");
        ByteArrayOutputStream csv = new ByteArrayOutputStream();
        shadowOf(a.getContentResolver()).registerOutputStream(out, csv);
        // Kind 0 exports the sales to the given URI, and its toast reports one row.
        new ReportMenuListener(a, (byte) 0).onValue(out);
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).equals(a.getString(R.string.report_exported, 1)));
        String text = new String(csv.toByteArray(), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("111111") && text.contains("Day Pass"));

        // With another router address in the CSV, the import adds its row instead of matching the
        // existing one, as the count below shows.
        String other = text.replace(router.address(), "10.0.0.1");
        Uri in = Uri.parse("content://test/other.csv");
        shadowOf(a.getContentResolver()).registerInputStream(in, new ByteArrayInputStream(other.getBytes(StandardCharsets.UTF_8)));
        new ReportMenuListener(a, (byte) 1).onValue(in);
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).equals(a.getString(R.string.report_imported, 1)));
        // Two activated sales: the synced one and the imported copy.
        assertEquals(2, count("SELECT COUNT(*) FROM sales WHERE activated_at IS NOT NULL"));
    }
}

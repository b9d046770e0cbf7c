/*
 * Builds the printed form of vouchers from a HotspotUser and PrintSettings. escPos returns one
 * ticket as printer command bytes mixed with UTF-8 text lines, and drawPdf lays a list of vouchers
 * out as bordered cards on A4 pages. Both use codeOnly to choose between one code line and
 * separate username and password lines, details for the price, time, data and validity lines read
 * from the profile's tags, and loginUrl for the QR payload. A QR code appears only when showQr is
 * on and loginHost is not blank: the printer renders it from the stored text, while the PDF draws
 * ZXing's module matrix as filled squares.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONObject;

/**
 * The content of one printed voucher, as ESC/POS bytes for a thermal printer or drawn into a PDF
 * page. Each part is gated by its PrintSettings switch.
 */
public final class VoucherTicket {

    /** Code only when the batch is PIN-only or the voucher has no separate password. */
    public static boolean codeOnly(HotspotUser u, String loginMode) {
        // A null or empty password, or one equal to the name, also counts as code-only, so such a
        // voucher prints one code line and its login link repeats the name as the password.
        return "CODE_ONLY".equals(loginMode) || u.password == null || u.password.isEmpty() || u.password.equals(u.name);
    }

    /** Price, time, data and validity lines, from the plan's tags. */
    public static List<String> details(HotspotUser u, PrintSettings s) {
        List<String> lines = new ArrayList<>();
        String profile = u.profile;
        if (s.showPrice) {
            JSONObject meta = DateParser.parseJsonTag(profile);
            // A missing JSON tag or a missing price field gives 0.0, and no price line is printed
            // for zero or negative prices.
            double price = meta != null ? meta.optDouble("price", 0.0) : 0.0;
            if (price > 0) {
                // Locale formatting capped at two decimals: with an English locale 50.0 prints as
                // "50", 12.5 as "12.5" and 1500 as "1,500".
                NumberFormat format = NumberFormat.getInstance();
                format.setMaximumFractionDigits(2);
                String currency = s.currency.trim();
                // The currency follows after one space only when it is not blank.
                lines.add(format.format(price) + (currency.isEmpty() ? "" : " " + currency));
            }
        }
        if (s.showTime) {
            String time = DateParser.formatDuration(DateParser.extractTagValue(profile, "-ut:"));
            // A null from formatDuration leaves the time line out.
            if (time != null) lines.add(time);
        }
        if (s.showData) {
            String data = DateParser.formatMegabytes(DateParser.extractTagValue(profile, "-bt:"));
            if (data != null) lines.add(data);
        }
        if (s.showValidity) {
            String validity = DateParser.extractTagValue(profile, "-vl:");
            // A validity of "00:00:00" is skipped outright, a check the time and data lines do not
            // make.
            if (validity != null && !validity.equals("00:00:00")) {
                String text = DateParser.formatDuration(validity);
                if (text != null) lines.add(text);
            }
        }
        return lines;
    }

    /** The hotspot login link with the voucher's credentials (needs HTTP PAP on the router). */
    public static String loginUrl(HotspotUser u, PrintSettings s, boolean codeOnly) {
        // In code-only mode the name is sent as the password as well, matching how codeOnly treats
        // a blank or repeated password.
        return "http://" + s.loginHost.trim() + "/login?username=" + u.name + "&password=" + (codeOnly ? u.name : u.password);
    }

    public static byte[] escPos(HotspotUser u, PrintSettings s, boolean codeOnly, int number) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 80 mm paper gets 48 characters a line and anything narrower gets 32; the width only
        // sizes the dash rules.
        int width = s.paperWidth >= 80 ? 48 : 32;
        // Resetting first keeps styles from an earlier job from carrying into this ticket;
        // everything below prints centred.
        write(out, new byte[]{0x1B, 0x40, 0x1B, 0x61, 0x01});            // reset, centre
        if (!s.shopName.trim().isEmpty()) {
            write(out, new byte[]{0x1B, 0x45, 0x01, 0x1D, 0x21, 0x11});  // bold, double size
            text(out, s.shopName.trim());
            // Normal weight and size come back right after the shop name, so only that line is
            // enlarged.
            write(out, new byte[]{0x1B, 0x45, 0x00, 0x1D, 0x21, 0x00});
        }
        if (u.profileName != null) text(out, u.profileName);
        text(out, repeat('-', width));
        write(out, new byte[]{0x1B, 0x45, 0x01, 0x1D, 0x21, 0x01});      // bold, double height
        // Code-only tickets print one line; others print labelled username and password lines.
        if (codeOnly) {
            text(out, u.name);
        } else {
            text(out, "U: " + u.name);
            text(out, "P: " + u.password);
        }
        write(out, new byte[]{0x1B, 0x45, 0x00, 0x1D, 0x21, 0x00});
        text(out, repeat('-', width));
        for (String line : details(u, s)) text(out, line);
        // The link needs the host, so a blank loginHost suppresses the QR code even with showQr
        // on.
        if (s.showQr && !s.loginHost.trim().isEmpty()) {
            qr(out, loginUrl(u, s, codeOnly));
        }
        if (s.showDomain && !s.loginHost.trim().isEmpty()) text(out, s.loginHost.trim());
        // The number is whatever the caller passes; escPos does not count tickets itself.
        if (s.showNumber) text(out, "#" + number);
        if (!s.footer.trim().isEmpty()) text(out, s.footer.trim());
        write(out, new byte[]{0x1B, 0x64, 0x03});                         // feed 3 lines
        return out.toByteArray();
    }

    /** The printer draws the QR code itself (GS ( k, model 2). */
    private static void qr(ByteArrayOutputStream out, String data) {
        byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
        // The store command's length counts the data plus its three fixed bytes (cn, fn, m), sent
        // low byte first: a 40-byte link gives 43, sent as 0x2B 0x00.
        int len = bytes.length + 3;
        // The symbol is set up before the data is stored: model first, then module size, then
        // error-correction level.
        write(out, new byte[]{0x1D, 0x28, 0x6B, 0x04, 0x00, 0x31, 0x41, 0x32, 0x00});
        write(out, new byte[]{0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43, 0x06});
        write(out, new byte[]{0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x45, 0x31});
        // Stores the link in the printer's symbol buffer; nothing prints yet.
        write(out, new byte[]{0x1D, 0x28, 0x6B, (byte) (len & 0xFF), (byte) (len >> 8), 0x31, 0x50, 0x30});
        write(out, bytes);
        // Prints the stored symbol, then feeds one line.
        write(out, new byte[]{0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30, 0x0A});
    }

    private static void text(ByteArrayOutputStream out, String line) {
        // Each text line ends in a newline, which also advances the printer to the next line.
        write(out, (line + "\n").getBytes(StandardCharsets.UTF_8));
    }

    private static void write(ByteArrayOutputStream out, byte[] bytes) {
        out.write(bytes, 0, bytes.length);
    }

    /**
     * Builds n copies of c; zero or a negative n gives an empty string.
     */
    private static String repeat(char c, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(c);
        return sb.toString();
    }

    /** Side of a PDF ticket's QR code in points, its quiet zone included. */
    private static final float QR_SIDE = 80f;

    /**
     * A4 pages (595 x 842 pt) holding a grid of pdfColumns cards. A QR-enabled ticket draws the
     * login link's QR code below its details, in a taller card.
     */
    public static void drawPdf(PdfDocument doc, ArrayList<HotspotUser> vouchers, PrintSettings s) {
        // At least one column, so a zero or negative pdfColumns cannot cause a division by zero.
        int columns = Math.max(1, s.pdfColumns);
        float margin = 24f;
        // 547 pt of usable width is split evenly: 3 columns give about 182.3 pt each.
        float cardWidth = (595f - 2 * margin) / columns;
        boolean qr = s.showQr && !s.loginHost.trim().isEmpty();
        // A QR code adds its full side to the card, making it 230 pt tall instead of 150 pt.
        float cardHeight = qr ? 150f + QR_SIDE : 150f;
        // Only whole rows fit: 794 / 230 is 3.45, so 3 rows (9 cards a page with 3 columns);
        // without QR, 794 / 150 gives 5 rows.
        int rows = (int) ((842f - 2 * margin) / cardHeight);
        int perPage = rows * columns;
        Paint border = new Paint();
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(0.5f);
        Paint bold = new Paint(Paint.ANTI_ALIAS_FLAG);
        bold.setTypeface(Typeface.DEFAULT_BOLD);
        bold.setTextAlign(Paint.Align.CENTER);
        Paint plain = new Paint(Paint.ANTI_ALIAS_FLAG);
        plain.setTextAlign(Paint.Align.CENTER);
        // One page per perPage vouchers, numbered from 1: 16 vouchers at 9 a page fill one page
        // with indices 0 to 8 and another with 9 to 15. An empty list starts no page.
        for (int start = 0, pageNo = 1; start < vouchers.size(); start += perPage, pageNo++) {
            PdfDocument.Page page = doc.startPage(new PdfDocument.PageInfo.Builder(595, 842, pageNo).create());
            Canvas canvas = page.getCanvas();
            for (int i = start; i < Math.min(vouchers.size(), start + perPage); i++) {
                HotspotUser u = vouchers.get(i);
                // With a null login mode, a PDF card is code-only purely from its voucher's
                // password.
                boolean codeOnly = codeOnly(u, null);
                int cell = i - start;
                float left = margin + (cell % columns) * cardWidth;
                // The cell picks column cell % columns and row cell / columns: with 3 columns,
                // cell 4 sits at left 24 + 182.3 and top 24 + 230.
                float top = margin + (cell / columns) * cardHeight;
                // The border is inset 2 pt on each side, so neighbouring cards' borders do not
                // overlap.
                canvas.drawRect(left + 2, top + 2, left + cardWidth - 2, top + cardHeight - 2, border);
                // x is the card's centre line; both paints centre text on it.
                float x = left + cardWidth / 2;
                float y = top + 16;
                List<String> lines = new ArrayList<>();
                if (!s.shopName.trim().isEmpty()) lines.add(s.shopName.trim());
                if (u.profileName != null) lines.add(u.profileName);
                // Sizes are reset for every card because bold is raised to 14 pt for the code
                // lines below.
                bold.setTextSize(11f);
                plain.setTextSize(9f);
                for (String line : lines) {
                    canvas.drawText(line, x, y, bold);
                    y += 13;
                }
                bold.setTextSize(14f);
                if (codeOnly) {
                    canvas.drawText(u.name, x, y + 4, bold);
                    y += 20;
                } else {
                    canvas.drawText("U: " + u.name, x, y + 4, bold);
                    canvas.drawText("P: " + u.password, x, y + 22, bold);
                    // Two code lines move the baseline 38 pt, against 20 pt for a single code
                    // line.
                    y += 38;
                }
                for (String line : details(u, s)) {
                    canvas.drawText(line, x, y, plain);
                    y += 11;
                }
                if (qr) {
                    // The QR square is centred on x and begins 8 pt above the current baseline; y
                    // then moves down 76 pt, so the next baseline sits 4 pt below the square's
                    // bottom edge.
                    drawQr(canvas, loginUrl(u, s, codeOnly), x - QR_SIDE / 2, y - 8);
                    y += QR_SIDE - 4;
                }
                List<String> more = new ArrayList<>();
                if (s.showDomain && !s.loginHost.trim().isEmpty()) more.add(s.loginHost.trim());
                // The number is the voucher's 1-based position in the whole list, not its place on
                // the page.
                if (s.showNumber) more.add("#" + (i + 1));
                if (!s.footer.trim().isEmpty()) more.add(s.footer.trim());
                for (String line : more) {
                    canvas.drawText(line, x, y, plain);
                    y += 11;
                }
            }
            // Each page must be finished before the next startPage.
            doc.finishPage(page);
        }
    }

    /** The QR code of data as dark squares in a QR_SIDE square at (left, top). */
    private static void drawQr(Canvas canvas, String data, float left, float top) {
        BitMatrix matrix;
        try {
            // A width and height of 0 make ZXing return its smallest matrix, one cell per module
            // including the quiet zone, so the matrix width equals the module count.
            matrix = new QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, 0, 0);
        } catch (WriterException e) {
            // The QR code is left out, and the rest of the card still draws.
            return;     // more than a QR code holds
        }
        // A 29-module matrix (21 plus a quiet zone of 4 on each side) gives about 2.76 pt per
        // module.
        float module = QR_SIDE / matrix.getWidth();
        // A default Paint fills in black.
        Paint ink = new Paint();
        for (int row = 0; row < matrix.getHeight(); row++) {
            for (int col = 0; col < matrix.getWidth(); col++) {
                // BitMatrix.get takes the column first and then the row.
                if (matrix.get(col, row)) {
                    canvas.drawRect(left + col * module, top + row * module, left + (col + 1) * module, top + (row + 1) * module, ink);
                }
            }
        }
    }
}

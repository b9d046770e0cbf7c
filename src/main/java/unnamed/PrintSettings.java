/*
 * Holds print and printer options mirrored in one private preferences file. load builds an
 * instance from stored values or defaults, and save writes every field back under the same keys.
 * Both methods must use identical key strings, or saved values are never read back. Nothing is
 * cached: each load rereads the preferences, and changes to an instance stay local until save is
 * called.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrintSettings {
    public String shopName;
    public String footer;
    public String currency;
    public String loginHost;
    public boolean showPrice;
    public boolean showTime;
    public boolean showData;
    public boolean showValidity;
    public boolean showQr;
    public boolean showDomain;
    public boolean showNumber;
    public int paperWidth;
    public int pdfColumns;
    public String printerMac;
    public String printerName;

    /**
     * Defaults apply per key when it is absent. Strings default to empty. Price, time, data and
     * validity default to shown, while QR, domain and number default to hidden. Paper width
     * defaults to 58 and PDF columns to 3.
     */
    public static PrintSettings load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("SpaceTikPrefs", Context.MODE_PRIVATE);
        PrintSettings settings = new PrintSettings();
        settings.shopName = prefs.getString("PRINT_SHOP_NAME", "");
        settings.footer = prefs.getString("PRINT_FOOTER", "");
        settings.currency = prefs.getString("PRINT_CURRENCY", "");
        settings.loginHost = prefs.getString("PRINT_LOGIN_HOST", "");
        settings.showPrice = prefs.getBoolean("PRINT_SHOW_PRICE", true);
        settings.showTime = prefs.getBoolean("PRINT_SHOW_TIME", true);
        settings.showData = prefs.getBoolean("PRINT_SHOW_DATA", true);
        settings.showValidity = prefs.getBoolean("PRINT_SHOW_VALIDITY", true);
        settings.showQr = prefs.getBoolean("PRINT_SHOW_QR", false);
        settings.showDomain = prefs.getBoolean("PRINT_SHOW_DOMAIN", false);
        settings.showNumber = prefs.getBoolean("PRINT_SHOW_NUMBER", false);
        settings.paperWidth = prefs.getInt("PRINT_PAPER_WIDTH", 58);
        settings.pdfColumns = prefs.getInt("PRINT_PDF_COLUMNS", 3);
        settings.printerMac = prefs.getString("PRINTER_MAC", "");
        settings.printerName = prefs.getString("PRINTER_NAME", "");
        return settings;
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background. A null
     * string field removes its key, so the next load returns an empty string for it.
     */
    public final void save(Context context) {
        context.getSharedPreferences("SpaceTikPrefs", Context.MODE_PRIVATE).edit()
                .putString("PRINT_SHOP_NAME", shopName)
                .putString("PRINT_FOOTER", footer)
                .putString("PRINT_CURRENCY", currency)
                .putString("PRINT_LOGIN_HOST", loginHost)
                .putBoolean("PRINT_SHOW_PRICE", showPrice)
                .putBoolean("PRINT_SHOW_TIME", showTime)
                .putBoolean("PRINT_SHOW_DATA", showData)
                .putBoolean("PRINT_SHOW_VALIDITY", showValidity)
                .putBoolean("PRINT_SHOW_QR", showQr)
                .putBoolean("PRINT_SHOW_DOMAIN", showDomain)
                .putBoolean("PRINT_SHOW_NUMBER", showNumber)
                .putInt("PRINT_PAPER_WIDTH", paperWidth)
                .putInt("PRINT_PDF_COLUMNS", pdfColumns)
                .putString("PRINTER_MAC", printerMac)
                .putString("PRINTER_NAME", printerName)
                .apply();
    }
}

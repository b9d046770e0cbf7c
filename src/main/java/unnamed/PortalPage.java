/*
 * Builds the HTML of a hotspot's captive-portal pages (login, status, logged-out and connected)
 * from the shop settings held in its fields, and saves those settings to shared preferences. Each
 * page method starts with pageHead, which opens the document, styles and header, then appends its
 * cards and closes the body itself. In live mode the markup carries $(...) markers and $(if
 * ...)/$(endif) blocks for the serving side to substitute. With preview set, those markers are
 * swapped for demo values and the forms do not submit. User-entered text goes through escapeHtml
 * before it is inserted.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;

public final class PortalPage {
    /**
     * Six accent colours; colorIndex picks one, clamped to indices 0 to 5 in pageHead.
     */
    public static final String[] PALETTE = {"#4F46E5", "#2563EB", "#059669", "#EA580C", "#DC2626", "#111827"};

    public String shopName;
    public String welcomeText;
    public String thanksText;
    public String infoText;
    /**
     * With 0 the page shows voucher and account tabs, with 1 only a code field plus an empty
     * hidden password, and with 2 a username and password form; see loginPage.
     */
    public int loginMode;
    public int colorIndex;
    public boolean burmese;
    public boolean showPrices;
    /**
     * Names of remote plans to leave out of the price table, matched against the first element of
     * each plan in visiblePlans.
     */
    public HashSet<String> hiddenPlans;
    /**
     * Owner-added price rows, each an array of name, subtitle and price. They are appended after
     * the remote plans and stored as JSON by saveSettings.
     */
    public ArrayList<String[]> customPrices;

    /**
     * Returns "" for null; otherwise it trims the text and escapes the characters that would break
     * out of element text or a double-quoted attribute. The last step puts a space into every
     * "$(", so owner text such as "$(ip)" cannot form one of the $(...) markers the templates use.
     * Example: "Tea & $(cake)" becomes "Tea &amp; $ (cake)".
     */
    public static String escapeHtml(String s) {
        if (s == null) {
            return "";
        }
        // The ampersand is replaced first; doing it later would turn the "&lt;" produced by the
        // next step into "&amp;lt;".
        return s.trim().replace(
                "&",
                "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace(new String(new char[]{'$', '('}), new String(new char[]{'$', ' ', '('}));
    }

    /**
     * Emits one two-column row, using the demo value in preview and the live marker otherwise.
     * Neither the label nor the value is escaped, so callers pass fixed text.
     */
    public static String tableRow(String label, String liveValue, String demoValue, boolean preview) {
        String value = preview ? demoValue : liveValue;
        StringBuilder b = new StringBuilder();
        b.append("<tr><td>")
                .append(label)
                .append("</td><td class=\"p\">")
                .append(value)
                .append("</td></tr>");
        return b.toString();
    }

    /**
     * Returns the opening of every page: the doctype, no-cache meta tags, the given extraHead
     * markup, the title, the stylesheet with the accent colour inserted, and a header with the
     * shop name and an optional welcome line. The body and the div with class wrap are left open,
     * and each page method closes them in its final markup. shopName and welcomeText must be
     * non-null because both are trimmed.
     */
    public final String pageHead(String extraHead) {
        StringBuilder b = new StringBuilder();

        // Clamps any stored index to a valid palette slot: 9 becomes 5 and -2 becomes 0.
        int slot = Math.max(0, Math.min(5, this.colorIndex));
        String accent = PALETTE[slot];

        // A blank or all-space shop name falls back to the title "WiFi"; the same value is reused
        // for the h1 below.
        String title = this.shopName.trim().isEmpty() ? "WiFi" : PortalPage.escapeHtml(this.shopName);

        b.append("<!doctype html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><meta http-equiv=\"pragma\" content=\"no-cache\"><meta http-equiv=\"expires\" content=\"-1\">");
        // extraHead goes in unescaped so callers can add a refresh meta tag, which is how
        // statusPage and connectedPage use it.
        b.append(extraHead)
                .append("<title>");
        b.append(title);
        b.append("</title><style>*{box-sizing:border-box}body{margin:0;font-family:system-ui,-apple-system,'Segoe UI',Roboto,'Noto Sans Myanmar',sans-serif;background:#f1f5f9;color:#0f172a}.top{background:");
        b.append(accent);
        b.append(";color:#fff;padding:32px 20px 60px;text-align:center}.top h1{margin:0;font-size:24px}.top p{margin:8px 0 0;opacity:.92;font-size:15px}.wrap{padding:0 16px}.card{background:#fff;max-width:420px;margin:0 auto 16px;border-radius:16px;padding:20px;box-shadow:0 4px 16px rgba(15,23,42,.10)}.card.first{margin-top:-40px}.tabs{display:flex;background:#f1f5f9;border-radius:10px;padding:4px}.tabs a{flex:1;text-align:center;padding:10px 4px;border-radius:8px;font-weight:700;font-size:15px;color:#475569;cursor:pointer}.tabs a.on{background:#fff;color:");
        b.append(accent);
        b.append(";box-shadow:0 1px 3px rgba(15,23,42,.15)}label{display:block;font-size:13px;color:#475569;margin:12px 0 4px}input[type=text],input[type=password]{width:100%;padding:14px;font-size:18px;border:1px solid #cbd5e1;border-radius:10px}button,.btn{display:block;width:100%;margin-top:16px;padding:14px;font-size:17px;font-weight:700;color:#fff;background:");
        b.append(accent);
        b.append(";border:0;border-radius:10px;text-align:center;text-decoration:none;font-family:inherit}.btn.alt,button.alt{background:#fff;color:");
        b.append(accent)
                .append(";border:1px solid ")
                .append(accent);
        b.append("}.err{background:#fee2e2;color:#991b1b;padding:10px;border-radius:8px;font-size:14px;margin-bottom:12px}h2{font-size:15px;margin:0 0 8px}table{width:100%;border-collapse:collapse;font-size:15px}td{padding:9px 0;border-top:1px solid #e2e8f0}tr:first-child td{border-top:0}td small{display:block;color:#64748b}td.p{text-align:right;font-weight:700;white-space:nowrap}.info{white-space:pre-line;font-size:14px;color:#334155;line-height:1.5}.ok{text-align:center;font-size:18px;font-weight:700;margin-bottom:8px}.ok span{display:block;font-size:44px;color:");
        b.append(accent);
        b.append("}.wm{text-align:center;font-size:12px;color:#94a3b8;padding:4px 0 28px}</style></head><body><div class=\"top\"><h1>");
        b.append(title)
                .append("</h1>");
        // When the welcome text is blank, the paragraph is left out entirely instead of rendering
        // an empty p element.
        b.append(this.welcomeText.trim().isEmpty() ? ""
                : new StringBuilder().append("<p>")
                .append(PortalPage.escapeHtml(this.welcomeText))
                .append("</p>").toString());
        b.append("</div><div class=\"wrap\">");

        return b.toString();
    }

    /**
     * Builds the login page, with loginMode deciding the layout. With 0, both tabs appear, the
     * code label shows first and the password block stays hidden until the Account tab is picked.
     * With 1, only a code field is shown. With 2, the form opens as username and password. The
     * plans list must hold String[] entries of name, subtitle and price, as visiblePlans returns,
     * and is read only when showPrices is set.
     */
    public final String loginPage(ArrayList plans, boolean preview) {
        // Only mode 0 gets tabs; startVoucher picks the initial field label and is true for every
        // mode except 2.
        boolean tabbed = this.loginMode == 0;
        boolean startVoucher = this.loginMode != 2;

        String lbWifi = this.burmese ? "WiFi ကုဒ်" : "WiFi code";
        String lbAcct = this.burmese ? "အသုံးပြုသူအမည်" : "Username";

        StringBuilder b = new StringBuilder();
        b.append(pageHead(""));

        b.append("<div class=\"card first\">");

        // Live only: adds the error box and, inside $(if chap-id), a hidden "sendin" form plus
        // doLogin. doLogin copies the username and submits hexMD5 of chap-id, the typed password
        // and chap-challenge in place of the typed password. Without chap-id the visible form
        // posts directly.
        if (preview == false) {
            b.append("$(if error)<div class=\"err\">$(error)</div>$(endif)$(if chap-id)<form name=\"sendin\" action=\"$(link-login-only)\" method=\"post\" style=\"display:none\"><input type=\"hidden\" name=\"username\"><input type=\"hidden\" name=\"password\"><input type=\"hidden\" name=\"dst\" value=\"$(link-orig)\"><input type=\"hidden\" name=\"popup\" value=\"true\"></form><script src=\"/md5.js\"></script><script>function doLogin(){document.sendin.username.value=document.login.username.value;document.sendin.password.value=hexMD5('$(chap-id)'+document.login.password.value+'$(chap-challenge)');document.sendin.submit();return false}</script>$(endif)");
        }

        if (tabbed) {
            b.append("<div class=\"tabs\"><a id=\"tv\" class=\"on\" onclick=\"mode(0)\">");
            b.append(this.burmese ? "လက်မှတ်" : "Voucher");
            b.append("</a><a id=\"ta\" onclick=\"mode(1)\">");
            b.append(this.burmese ? "အကောင့်" : "Account");
            b.append("</a></div>");
        }

        // The preview form cancels its own submit, so tapping Connect in the preview does nothing.
        // The live form posts to $(link-login-only) and carries dst and popup as hidden fields.
        if (preview) {
            b.append("<form name=\"login\" onsubmit=\"return false\">");
        } else {
            b.append("<form name=\"login\" action=\"$(link-login-only)\" method=\"post\" $(if chap-id)onsubmit=\"return doLogin()\"$(endif)><input type=\"hidden\" name=\"dst\" value=\"$(link-orig)\"><input type=\"hidden\" name=\"popup\" value=\"true\">");
        }

        b.append("<label id=\"lu\">");
        b.append(startVoucher ? lbWifi : lbAcct);
        b.append("</label>");
        b.append("<input type=\"text\" name=\"username\" value=\"");
        // Live pages prefill the username from $(username); the preview leaves it blank.
        b.append(preview ? "" : "$(username)");
        b.append("\" autocapitalize=\"none\" autocomplete=\"off\" autocorrect=\"off\">");

        // Mode 1 sends an empty hidden password. Every other mode shows the password block with id
        // pw, which the tab script toggles.
        if (this.loginMode == 1) {
            b.append("<input type=\"hidden\" name=\"password\" value=\"\">");
        } else {
            b.append("<div id=\"pw\"");
            // In tabbed mode the block starts hidden, matching the Voucher tab that is selected
            // first.
            b.append(tabbed ? " style=\"display:none\"" : "");
            b.append("><label>");
            b.append(this.burmese ? "စကားဝှက်" : "Password");
            b.append("</label><input type=\"password\" name=\"password\"></div>");
        }

        b.append("<button type=\"submit\">");
        b.append(this.burmese ? "ချိတ်ဆက်မည်" : "Connect");
        b.append("</button></form>");

        if (tabbed) {
            // mode(a) switches between voucher (0) and account (1). It shows or hides the password
            // block, swaps the field label using the same two label strings, moves the "on" class
            // between the tabs and clears the password when returning to voucher. The choice is
            // kept under the sessionStorage key "m" and reapplied on load; each access is wrapped
            // in try so the page still runs where storage is blocked.
            b.append("<script>function mode(a){document.getElementById('pw').style.display=a?'block':'none';document.getElementById('lu').innerHTML=a?'");
            b.append(lbAcct);
            b.append("':'");
            b.append(lbWifi);
            b.append("';document.getElementById('tv').className=a?'':'on';document.getElementById('ta').className=a?'on':'';if(!a)document.login.password.value='';try{sessionStorage.setItem('m',a?'1':'0')}catch(e){}}try{if(sessionStorage.getItem('m')=='1')mode(1)}catch(e){}</script>");
        }

        // Live only: inside $(if trial == 'yes'), a free-trial button logs in with username "T-"
        // followed by the escaped MAC address. The & is written as &amp; because it sits inside an
        // attribute.
        if (preview == false) {
            b.append("$(if trial == 'yes')<a class=\"btn alt\" href=\"$(link-login-only)?dst=$(link-orig-esc)&amp;username=T-$(mac-esc)\">");
            b.append(this.burmese ? "အခမဲ့ စမ်းသုံးမည်" : "Try for free");
            b.append("</a>$(endif)");
        }

        b.append("</div>");

        // The price card is skipped when prices are turned off or the list is empty.
        if (this.showPrices && plans.isEmpty() == false) {
            b.append("<div class=\"card\"><h2>");
            b.append(this.burmese ? "ဈေးနှုန်းများ" : "Prices");
            b.append("</h2><table>");
            Iterator it = plans.iterator();
            while (it.hasNext()) {
                String[] plan = (String[]) it.next();
                b.append("<tr><td>");
                b.append(PortalPage.escapeHtml(plan[0]));
                // The subtitle is optional, and a blank plan[1] adds no small element. Every cell
                // is escaped.
                if (plan[1].trim().isEmpty() == false) {
                    b.append("<small>");
                    b.append(PortalPage.escapeHtml(plan[1]));
                    b.append("</small>");
                }
                b.append("</td><td class=\"p\">");
                b.append(PortalPage.escapeHtml(plan[2]));
                b.append("</td></tr>");
            }
            b.append("</table></div>");
        }

        // The info card appears only for non-blank infoText. escapeHtml keeps the inner line
        // breaks, and the info class displays them through pre-line.
        if (this.infoText.trim().isEmpty() == false) {
            b.append("<div class=\"card\"><div class=\"info\">");
            b.append(PortalPage.escapeHtml(this.infoText));
            b.append("</div></div>");
        }

        // Closes the wrap div and the body opened by pageHead. The script replaces the current
        // history entry with the same URL, inside try so a missing History API is ignored.
        b.append("<div class=\"wm\">Powered by SpaceTik</div></div><script>try{history.replaceState(null,'',location.href)}catch(e){}</script></body></html>");
        return b.toString();
    }

    /**
     * Builds the status page for a logged-in client: a connection table, a Log out button and the
     * info card if one is set. Live pages refresh after $(refresh-timeout-secs) when
     * refresh-timeout is set.
     */
    public final String statusPage(boolean preview) {
        StringBuilder b = new StringBuilder();
        String refresh = preview ? "" : "$(if refresh-timeout)<meta http-equiv=\"refresh\" content=\"$(refresh-timeout-secs)\">$(endif)";
        b.append(pageHead(refresh));

        b.append("<div class=\"card first\"><h2>");
        b.append(this.burmese ? "သင့်ချိတ်ဆက်မှု" : "Your connection");
        b.append("</h2>");
        b.append(statusTable(preview));
        if (preview) {
            b.append("<form onsubmit=\"return false\">");
        } else {
            // Live only: the logout form opens inside $(if login-by-mac != 'yes'), so clients
            // logged in by MAC get no logout button. The form sends erase-cookie as "on".
            b.append("$(if login-by-mac != 'yes')<form action=\"$(link-logout)\" name=\"logout\" method=\"post\"><input type=\"hidden\" name=\"erase-cookie\" value=\"on\">");
        }
        b.append("<button type=\"submit\" class=\"alt\">");
        b.append(this.burmese ? "ထွက်မည်" : "Log out");
        b.append("</button></form>");

        // Closes the conditional opened above, placed after the closing form tag so the whole form
        // sits inside it.
        if (preview == false) {
            b.append("$(endif)");
        }
        b.append("</div>");

        if (this.infoText.trim().isEmpty() == false) {
            b.append("<div class=\"card\"><div class=\"info\">");
            b.append(PortalPage.escapeHtml(this.infoText));
            b.append("</div></div>");
        }

        b.append("<div class=\"wm\">Powered by SpaceTik</div></div><script>try{history.replaceState(null,'',location.href)}catch(e){}</script></body></html>");
        return b.toString();
    }

    /**
     * Builds a table of user, IP, time used, time left, download and upload. Preview shows fixed
     * demo values, and live pages show the template markers.
     */
    public final String statusTable(boolean preview) {
        StringBuilder b = new StringBuilder();
        b.append("<table>");
        b.append(tableRow(this.burmese ? "အသုံးပြုသူ" : "User", "$(username)", "vip7k3m9", preview));
        b.append(tableRow(this.burmese ? "IP လိပ်စာ" : "IP address", "$(ip)", "10.50.50.12", preview));
        b.append(tableRow(this.burmese ? "သုံးပြီးချိန်" : "Time used", "$(uptime)", "25m10s", preview));
        // Live pages show the Time left row only when session-time-left is set; preview always
        // shows it.
        if (preview == false) {
            b.append("$(if session-time-left)");
        }
        b.append(tableRow(this.burmese ? "ကျန်ချိန်" : "Time left", "$(session-time-left)", "34m50s", preview));
        if (preview == false) {
            b.append("$(endif)");
        }
        // The Download and Upload labels stay in English even when burmese is set.
        b.append(tableRow("Download", "$(bytes-out-nice)", "120.4 MiB", preview));
        b.append(tableRow("Upload", "$(bytes-in-nice)", "8.1 MiB", preview));
        b.append("</table>");
        return b.toString();
    }

    /**
     * Builds the page shown after logout: a confirmation, the optional thanks text, the final
     * usage table and a link back to $(link-login), or to "#" in preview. It closes the wrap div,
     * the body and the html element itself.
     */
    public final String loggedOutPage(boolean preview) {
        StringBuilder b = new StringBuilder();
        b.append(pageHead(""));
        b.append("<div class=\"card first\"><div class=\"ok\">");
        b.append(this.burmese ? "ထွက်ပြီးပါပြီ" : "You are logged out");
        b.append("</div>");
        if (this.thanksText.trim().isEmpty() == false) {
            b.append("<div class=\"info\" style=\"text-align:center;margin-bottom:12px\">");
            b.append(PortalPage.escapeHtml(this.thanksText));
            b.append("</div>");
        }
        b.append(statusTable(preview));
        String action = preview ? "#" : "$(link-login)";
        b.append("<a class=\"btn\" href=\"")
                .append(action)
                .append("\">");
        b.append(this.burmese ? "ပြန်ဝင်မည်" : "Log in again");
        b.append("</a></div><div class=\"wm\">Powered by SpaceTik</div></div><script>try{history.replaceState(null,'',location.href)}catch(e){}</script></body></html>");
        return b.toString();
    }

    /**
     * Builds the page shown right after login: a check mark, optional thanks text, a Continue link
     * to $(link-redirect) and a My usage link to $(link-status). In preview every link is "#".
     */
    public final String connectedPage(boolean preview) {
        StringBuilder b = new StringBuilder();
        // Live pages also move on to $(link-redirect) on their own after 4 seconds.
        String refresh = preview ? "" : "<meta http-equiv=\"refresh\" content=\"4; url=$(link-redirect)\">";
        b.append(pageHead(refresh));
        b.append("<div class=\"card first\"><div class=\"ok\"><span>&#10003;</span>");
        b.append(this.burmese ? "ချိတ်ဆက်ပြီးပါပြီ" : "You are connected");
        b.append("</div>");
        if (this.thanksText.trim().isEmpty() == false) {
            b.append("<div class=\"info\" style=\"text-align:center\">");
            b.append(PortalPage.escapeHtml(this.thanksText));
            b.append("</div>");
        }
        String redirectTarget = preview ? "#" : "$(link-redirect)";
        b.append("<a class=\"btn\" href=\"")
                .append(redirectTarget)
                .append("\">");
        b.append(this.burmese ? "ဆက်သွားမည်" : "Continue");
        b.append("</a>");
        String statusTarget = preview ? "#" : "$(link-status)";
        b.append("<a class=\"btn alt\" href=\"")
                .append(statusTarget)
                .append("\">");
        b.append(this.burmese ? "ကျွန်ုပ်၏ အသုံးပြုမှု" : "My usage");
        b.append("</a></div><div class=\"wm\">Powered by SpaceTik</div></div><script>try{history.replaceState(null,'',location.href)}catch(e){}</script></body></html>");
        return b.toString();
    }

    /**
     * Returns the plans to show: remote plans whose name (element 0) is not in hiddenPlans, in
     * their original order, followed by every custom price. A null remote list gives only the
     * custom prices, and custom rows are never filtered. Example: remote [A, B], hidden {B} and
     * custom [C] give [A, C].
     */
    public final ArrayList visiblePlans(ArrayList remote) {
        ArrayList out = new ArrayList();
        if (remote != null) {
            Iterator it = remote.iterator();
            while (it.hasNext()) {
                String[] plan = (String[]) it.next();
                if (this.hiddenPlans.contains(plan[0]) == false) {
                    out.add(plan);
                }
            }
        }
        out.addAll(this.customPrices);
        return out;
    }

    /**
     * Writes every portal setting to private shared preferences under PORTAL_* keys. apply()
     * updates the in-memory values at once but writes to disk asynchronously.
     */
    public final void saveSettings(Context ctx) {
        JSONArray pricesJson = new JSONArray();
        Iterator it = this.customPrices.iterator();
        while (it.hasNext()) {
            String[] price = (String[]) it.next();
            // Each custom price becomes a three-element JSON array, giving a string like
            // [["name","sub","price"],...]. Every entry must have at least three elements.
            pricesJson.put(new JSONArray().put(price[0]).put(price[1]).put(price[2]));
        }
        SharedPreferences prefs = ctx.getSharedPreferences("SpaceTikPrefs", Context.MODE_PRIVATE);
        // hiddenPlans is passed as a fresh copy, so later changes to the field do not alter the
        // set handed to the editor.
        prefs.edit()
                .putString("PORTAL_SHOP", this.shopName)
                .putString("PORTAL_WELCOME", this.welcomeText)
                .putString("PORTAL_THANKS", this.thanksText)
                .putString("PORTAL_INFO", this.infoText)
                .putInt("PORTAL_LOGIN_MODE", this.loginMode)
                .putInt("PORTAL_COLOR", this.colorIndex)
                .putBoolean("PORTAL_BURMESE", this.burmese)
                .putBoolean("PORTAL_PRICES", this.showPrices)
                .putStringSet("PORTAL_HIDDEN_PLANS", new HashSet(this.hiddenPlans))
                .putString("PORTAL_CUSTOM_PRICES", pricesJson.toString())
                .apply();
    }
}

/*
 * Edits the hotspot login portal: fields, swatches and radio groups are seeded from the
 * SpaceTikPrefs preferences into a PortalPage, and every later change runs updatePreview().
 * updatePreview() copies the form back into that PortalPage and renders the selected page as HTML
 * in the WebView. The plans and hotspotNumbers lists back refreshPlanChecks() and restoreHtml(),
 * and the two router queries at the end of onCreate hand this activity to their handlers. Settings
 * are written back through PortalPage.saveSettings on every pause.
 */
package com.elrerel.tik;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.BaseActivity;
import unnamed.CommandCallback;
import unnamed.DialogHelper;
import unnamed.MikrotikManager;
import unnamed.PortalClickListener;
import unnamed.PortalPage;
import unnamed.ResultHandler;
import unnamed.SearchWatcher;

public class PortalActivity extends BaseActivity {

    public EditText shopNameInput, welcomeInput, thanksInput, infoInput;
    public MaterialSwitch pricesSwitch;
    public View priceOptionsView;
    public LinearLayout planChecksLayout, customRowsLayout;
    public ChipGroup colorChipGroup, previewChipGroup;
    public RadioGroup languageRadioGroup, loginModeRadioGroup;
    public WebView previewWebView;

    public PortalPage portalPage;
    public final ArrayList<String[]> plans = new ArrayList<>();
    public String htmlDirectory = "hotspot";
    public final ArrayList<String> hotspotNumbers = new ArrayList<>();
    /**
     * This is a second name for the same list object as hotspotNumbers, not a copy, so a change
     * made through either name shows in both.
     */
    public final ArrayList<String> hotspots = hotspotNumbers;
    /**
     * The array length fixes the swatch count at six, and PortalPage.PALETTE is read at indexes 0
     * to 5.
     */
    public final int[] colorChipIds = new int[6];
    public boolean loading; // seeding the form must not trigger previews

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_portal);

        shopNameInput = findViewById(R.id.etShop);
        welcomeInput = findViewById(R.id.etWelcome);
        thanksInput = findViewById(R.id.etThanks);
        infoInput = findViewById(R.id.etInfo);
        pricesSwitch = findViewById(R.id.swPrices);
        priceOptionsView = findViewById(R.id.priceOptions);
        planChecksLayout = findViewById(R.id.planChecks);
        customRowsLayout = findViewById(R.id.customRows);
        colorChipGroup = findViewById(R.id.cgColor);
        previewChipGroup = findViewById(R.id.cgPreview);
        languageRadioGroup = findViewById(R.id.rgLanguage);
        loginModeRadioGroup = findViewById(R.id.rgLoginMode);
        previewWebView = findViewById(R.id.webPreview);
        previewWebView.getSettings().setJavaScriptEnabled(true);

        // the shop name falls back to the one saved for printing
        SharedPreferences prefs = getSharedPreferences("SpaceTikPrefs", MODE_PRIVATE);
        portalPage = new PortalPage();
        // Both collections are created before the preference reads, so the JSON loop below has a
        // list to add to.
        portalPage.hiddenPlans = new HashSet<>();
        portalPage.customPrices = new ArrayList<>();
        portalPage.shopName = prefs.getString("PORTAL_SHOP",
                prefs.getString("PRINT_SHOP_NAME", ""));
        portalPage.welcomeText = prefs.getString("PORTAL_WELCOME", "");
        portalPage.thanksText = prefs.getString("PORTAL_THANKS", "");
        portalPage.infoText = prefs.getString("PORTAL_INFO", "");
        portalPage.loginMode = prefs.getInt("PORTAL_LOGIN_MODE", 0);
        portalPage.colorIndex = prefs.getInt("PORTAL_COLOR", 0);
        // When nothing has been saved, Burmese is chosen only if the device's first locale has the
        // language code my.
        portalPage.burmese = prefs.getBoolean("PORTAL_BURMESE",
                getResources().getConfiguration().getLocales().get(0).getLanguage().equals("my"));
        portalPage.showPrices = prefs.getBoolean("PORTAL_PRICES", true);
        // The stored set is copied into a new HashSet, because refreshPlanChecks later adds to and
        // removes from it.
        portalPage.hiddenPlans = new HashSet<>(prefs.getStringSet("PORTAL_HIDDEN_PLANS", new HashSet<>()));
        // Each row holds three strings, and optString fills a missing position with an empty
        // string, so ["1h",""] becomes {"1h","",""}. Malformed JSON stops the parse, but rows
        // added before the error are kept.
        try {
            JSONArray arr = new JSONArray(prefs.getString("PORTAL_CUSTOM_PRICES", "[]"));
            for (int i = 0; i < arr.length(); i++) {
                JSONArray row = arr.getJSONArray(i);
                portalPage.customPrices.add(new String[]{row.optString(0), row.optString(1), row.optString(2)});
            }
        } catch (JSONException ignored) {
        }

        loading = true;
        // On recreation the views restore their own state, so they are seeded only on a fresh
        // start.
        if (savedInstanceState == null) {
            shopNameInput.setText(portalPage.shopName);
            welcomeInput.setText(portalPage.welcomeText);
            thanksInput.setText(portalPage.thanksText);
            infoInput.setText(portalPage.infoText);
            pricesSwitch.setChecked(portalPage.showPrices);
            languageRadioGroup.check(portalPage.burmese ? R.id.rbPortalMyanmar : R.id.rbPortalEnglish);
            // A login mode of 1 selects voucher and 2 selects account; any other stored value
            // selects the both option.
            loginModeRadioGroup.check(portalPage.loginMode == 1 ? R.id.rbModeVoucher
                    : portalPage.loginMode == 2 ? R.id.rbModeAccount : R.id.rbModeBoth);
        }
        // one swatch chip per palette colour
        for (int i = 0; i < colorChipIds.length; i++) {
            Chip chip = new Chip(this);
            int id = View.generateViewId();
            colorChipIds[i] = id;
            chip.setId(id);
            chip.setCheckable(true);
            // The blank text gives the chip a width, so it shows as a colour swatch.
            chip.setText("      ");
            chip.setChipBackgroundColor(ColorStateList.valueOf(Color.parseColor(PortalPage.PALETTE[i])));
            chip.setCheckedIconResource(R.drawable.ic_check);
            chip.setCheckedIconVisible(true);
            chip.setCheckedIconTint(ColorStateList.valueOf(Color.WHITE));
            colorChipGroup.addView(chip);
        }
        // The stored index is clamped to the swatch range, so 9 becomes 5 and -1 becomes 0.
        int colorIndex = Math.max(0, Math.min(colorChipIds.length - 1, portalPage.colorIndex));
        colorChipGroup.check(colorChipIds[colorIndex]);
        loading = false;

        // The change listeners are attached only after loading is cleared, so the seeding above
        // never triggers them.
        android.text.TextWatcher textWatcher = new SearchWatcher(this, (byte) 1);
        shopNameInput.addTextChangedListener(textWatcher);
        welcomeInput.addTextChangedListener(textWatcher);
        thanksInput.addTextChangedListener(textWatcher);
        infoInput.addTextChangedListener(textWatcher);
        pricesSwitch.setOnCheckedChangeListener((button, on) -> updatePreview());
        colorChipGroup.setOnCheckedStateChangeListener((chips, ids) -> updatePreview());
        previewChipGroup.setOnCheckedStateChangeListener((chips, ids) -> updatePreview());
        languageRadioGroup.setOnCheckedChangeListener((group, id) -> updatePreview());
        loginModeRadioGroup.setOnCheckedChangeListener((group, id) -> updatePreview());
        findViewById(R.id.btnAddPrice).setOnClickListener(new PortalClickListener(this, (byte) 0));
        findViewById(R.id.btnApply).setOnClickListener(new PortalClickListener(this, (byte) 1));
        findViewById(R.id.btnRestore).setOnClickListener(new PortalClickListener(this, (byte) 2));

        // This draws the custom price rows and then the first preview, because seeding ran while
        // previews were suppressed.
        refreshCustomRows();
        updatePreview();

        MikrotikManager mikrotik = MikrotikManager.getInstance();
        mikrotik.sendCommand("/ip/hotspot/user/profile/print", new ResultHandler(this, (byte) 5));
        mikrotik.sendCommand("/ip/hotspot/print", new CommandCallback(this, mikrotik, (byte) 24));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Saving on every pause keeps edits even when the user leaves without applying them.
        portalPage.saveSettings(this);
    }

    public static String textOf(EditText editText) {
        // A null Editable is read as an empty string, so the PortalPage text fields are never
        // null.
        return editText.getText() != null ? editText.getText().toString() : "";
    }

    public final void updatePreview() {
        if (loading) return;
        portalPage.shopName = textOf(shopNameInput);
        portalPage.welcomeText = textOf(welcomeInput);
        portalPage.thanksText = textOf(thanksInput);
        portalPage.infoText = textOf(infoInput);
        portalPage.showPrices = pricesSwitch.isChecked();
        portalPage.burmese = languageRadioGroup.getCheckedRadioButtonId() == R.id.rbPortalMyanmar;
        int login = loginModeRadioGroup.getCheckedRadioButtonId();
        portalPage.loginMode = login == R.id.rbModeVoucher ? 1
                : login == R.id.rbModeAccount ? 2 : 0;
        for (int i = 0; i < colorChipIds.length; i++) {
            // If no swatch is checked, the group reports View.NO_ID, nothing matches, and
            // colorIndex keeps its previous value.
            if (colorChipIds[i] == colorChipGroup.getCheckedChipId()) portalPage.colorIndex = i;
        }
        // The price options are hidden together with the prices on the portal.
        priceOptionsView.setVisibility(portalPage.showPrices ? View.VISIBLE : View.GONE);

        int previewChip = previewChipGroup.getCheckedChipId();
        String html;
        if (previewChip == R.id.chipPreviewAfter) {
            html = portalPage.connectedPage(true);
        } else if (previewChip == R.id.chipPreviewStatus) {
            html = portalPage.statusPage(true);
        } else if (previewChip == R.id.chipPreviewLogout) {
            html = portalPage.loggedOutPage(true);
        } else {
            // Any chip other than the three above, or no chip at all, previews the login page with
            // only the plans that visiblePlans lets through.
            html = portalPage.loginPage(portalPage.visiblePlans(plans), true);
        }
        previewWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * Restores one hotspot per call. The DialogHelper receives the index and, once the reset
     * succeeds, calls this again with the next one. Once the index passes the end, a toast
     * reports either that no hotspot exists or that the restore is complete.
     */
    public final void restoreHtml(int index) {
        // With two hotspots, calls 0 and 1 each send a reset and call 2 reports the restore as
        // complete. With none, the first call reports that no hotspot exists.
        if (index >= hotspotNumbers.size()) {
            Toast.makeText(this, hotspotNumbers.isEmpty() ? R.string.portal_no_hotspot
                    : R.string.portal_restored, Toast.LENGTH_LONG).show();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // Each call resets only the hotspot at this index.
        params.put("numbers", hotspotNumbers.get(index));
        MikrotikManager.getInstance().sendCommandWithParams("/ip/hotspot/reset-html", params,
                new DialogHelper(this, index));
    }

    public final void refreshCustomRows() {
        customRowsLayout.removeAllViews();
        // 8 dp is converted to pixels, for example 16 px at density 2.0.
        int dp8 = (int) (8 * getResources().getDisplayMetrics().density);
        for (String[] custom : portalPage.customPrices) {
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView text = new TextView(this);
            // The middle field appears in parentheses only when it is non-empty, so
            // {"1h","","500"} shows as "1h  —  500".
            text.setText(custom[1].isEmpty()
                    ? custom[0] + "  —  " + custom[2]
                    : custom[0] + " (" + custom[1] + ")  —  " + custom[2]);
            text.setTextSize(15);
            text.setPadding(dp8, dp8, dp8, dp8);
            // A zero width with weight 1 lets the text take the spare width, which pushes the
            // delete button to the end of the row.
            row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            ImageButton delete = new ImageButton(this);
            delete.setImageResource(R.drawable.ic_delete);
            delete.setBackground(null);
            delete.setContentDescription(getString(R.string.action_delete));
            delete.setOnClickListener(v -> {
                // Arrays compare by identity, so this removes exactly this row even when another
                // row holds equal strings. Rebuilding the rows and the preview then keeps both in
                // step with the list.
                portalPage.customPrices.remove(custom);
                refreshCustomRows();
                updatePreview();
            });
            row.addView(delete);
            customRowsLayout.addView(row);
        }
    }

    /** Rebuild the per-plan checkboxes from the router's current plan list. */
    public final void refreshPlanChecks() {
        planChecksLayout.removeAllViews();
        for (String[] plan : plans) {
            MaterialCheckBox box = new MaterialCheckBox(this);
            box.setText(plan[1].isEmpty() ? plan[0] + "  —  " + plan[2]
                    : plan[0] + " (" + plan[1] + ")  —  " + plan[2]);
            // unchecked = the plan is hidden
            box.setChecked(!portalPage.hiddenPlans.contains(plan[0]));
            // The listener is attached after setChecked, so the initial check does not change
            // hiddenPlans. The plan's first field is the key in the hidden set.
            box.setOnCheckedChangeListener((b, on) -> {
                if (on) portalPage.hiddenPlans.remove(plan[0]);
                else portalPage.hiddenPlans.add(plan[0]);
                updatePreview();
            });
            planChecksLayout.addView(box);
        }
        // The empty-list message shows only when the plan list has no entries.
        findViewById(R.id.tvNoPlans).setVisibility(plans.isEmpty() ? View.VISIBLE : View.GONE);
    }

}

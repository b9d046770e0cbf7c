/*
 * Edits the stored PrintSettings for voucher output. onCreate fills the text fields, switches,
 * paper radio group and column chips from the saved values; Save reloads the settings, writes
 * every edited field into them, saves and closes the screen. The login host row is shown only
 * while the QR or domain switch is on, and one shared CheckedChangeDispatcher keeps it in step as
 * either switch changes. Leaving without Save keeps the stored values unchanged.
 */
package com.elrerel.tik;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.google.android.material.chip.ChipGroup;

import unnamed.BaseActivity;
import unnamed.CheckedChangeDispatcher;
import unnamed.PrintSettings;

/**
 * What a printed voucher shows: shop name, footer, currency, login host, the show switches, the
 * paper width and the PDF columns.
 */
public class PrintSettingsActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public EditText shopNameEdit;
    public EditText footerEdit;
    public EditText currencyEdit;
    public EditText loginHostEdit;
    public CompoundButton priceSwitch;
    public CompoundButton timeSwitch;
    public CompoundButton dataSwitch;
    public CompoundButton validitySwitch;
    public CompoundButton qrSwitch;
    public CompoundButton domainSwitch;
    public CompoundButton numberSwitch;
    public RadioGroup paperGroup;
    public ChipGroup columnsGroup;

    /**
     * Null text gives an empty string; otherwise surrounding whitespace is dropped, so a field of
     * only spaces saves as empty.
     */
    public static String getTrimmedText(EditText e) {
        return (e.getText() != null) ? e.getText().toString().trim() : "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_settings);
        shopNameEdit = findViewById(R.id.etShopName);
        footerEdit = findViewById(R.id.etFooter);
        currencyEdit = findViewById(R.id.etCurrency);
        loginHostEdit = findViewById(R.id.etLoginHost);
        priceSwitch = findViewById(R.id.swShowPrice);
        timeSwitch = findViewById(R.id.swShowTime);
        dataSwitch = findViewById(R.id.swShowData);
        validitySwitch = findViewById(R.id.swShowValidity);
        qrSwitch = findViewById(R.id.swShowQr);
        domainSwitch = findViewById(R.id.swShowDomain);
        numberSwitch = findViewById(R.id.swShowNumber);
        paperGroup = findViewById(R.id.rgPaper);
        columnsGroup = findViewById(R.id.cgColumns);
        View hostRow = findViewById(R.id.tilLoginHost);

        PrintSettings current = PrintSettings.load(this);
        shopNameEdit.setText(current.shopName);
        footerEdit.setText(current.footer);
        currencyEdit.setText(current.currency);
        loginHostEdit.setText(current.loginHost);
        priceSwitch.setChecked(current.showPrice);
        timeSwitch.setChecked(current.showTime);
        dataSwitch.setChecked(current.showData);
        validitySwitch.setChecked(current.showValidity);
        qrSwitch.setChecked(current.showQr);
        domainSwitch.setChecked(current.showDomain);
        numberSwitch.setChecked(current.showNumber);
        // Any stored width of 80 or more selects 80 mm; anything else selects 58 mm.
        paperGroup.check(current.paperWidth >= 80 ? R.id.rb80 : R.id.rb58);
        // Stored column counts are clamped to the three chips: 2 or less picks 2, 4 or more picks
        // 4, else 3, e.g. a stored 5 shows as 4.
        columnsGroup.check(current.pdfColumns <= 2 ? R.id.chip2 : (current.pdfColumns >= 4 ? R.id.chip4 : R.id.chip3));

        // Sets the starting visibility before the listeners are attached, since setChecked above
        // fires no listener yet.
        hostRow.setVisibility(current.showQr || current.showDomain ? View.VISIBLE : View.GONE);
        CheckedChangeDispatcher hostToggle = new CheckedChangeDispatcher(this, hostRow);
        qrSwitch.setOnCheckedChangeListener(hostToggle);
        domainSwitch.setOnCheckedChangeListener(hostToggle);

        findViewById(R.id.btnSave).setOnClickListener(v -> {
            // Loading again before editing keeps the fields this screen doesn't show, such as the
            // saved printer MAC and name.
            PrintSettings settings = PrintSettings.load(this);
            settings.shopName = getTrimmedText(shopNameEdit);
            settings.footer = getTrimmedText(footerEdit);
            settings.currency = getTrimmedText(currencyEdit);
            settings.loginHost = getTrimmedText(loginHostEdit);
            settings.showPrice = priceSwitch.isChecked();
            settings.showTime = timeSwitch.isChecked();
            settings.showData = dataSwitch.isChecked();
            settings.showValidity = validitySwitch.isChecked();
            settings.showQr = qrSwitch.isChecked();
            settings.showDomain = domainSwitch.isChecked();
            settings.showNumber = numberSwitch.isChecked();
            // Only the two paper sizes are written back; with no radio checked 58 is saved.
            settings.paperWidth = paperGroup.getCheckedRadioButtonId() == R.id.rb80 ? 80 : 58;
            int chip = columnsGroup.getCheckedChipId();
            // With no chip checked the id is View.NO_ID, which falls to 3.
            settings.pdfColumns = chip == R.id.chip2 ? 2 : (chip == R.id.chip4 ? 4 : 3);
            settings.save(this);
            finish();
        });
    }
}

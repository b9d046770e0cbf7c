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

        PrintSettings s = PrintSettings.load(this);
        shopNameEdit.setText(s.shopName);
        footerEdit.setText(s.footer);
        currencyEdit.setText(s.currency);
        loginHostEdit.setText(s.loginHost);
        priceSwitch.setChecked(s.showPrice);
        timeSwitch.setChecked(s.showTime);
        dataSwitch.setChecked(s.showData);
        validitySwitch.setChecked(s.showValidity);
        qrSwitch.setChecked(s.showQr);
        domainSwitch.setChecked(s.showDomain);
        numberSwitch.setChecked(s.showNumber);
        paperGroup.check(s.paperWidth >= 80 ? R.id.rb80 : R.id.rb58);
        columnsGroup.check(s.pdfColumns <= 2 ? R.id.chip2 : (s.pdfColumns >= 4 ? R.id.chip4 : R.id.chip3));

        hostRow.setVisibility(s.showQr || s.showDomain ? View.VISIBLE : View.GONE);
        CheckedChangeDispatcher hostToggle = new CheckedChangeDispatcher(this, hostRow);
        qrSwitch.setOnCheckedChangeListener(hostToggle);
        domainSwitch.setOnCheckedChangeListener(hostToggle);

        findViewById(R.id.btnSave).setOnClickListener(v -> {
            PrintSettings p = PrintSettings.load(this);
            p.shopName = getTrimmedText(shopNameEdit);
            p.footer = getTrimmedText(footerEdit);
            p.currency = getTrimmedText(currencyEdit);
            p.loginHost = getTrimmedText(loginHostEdit);
            p.showPrice = priceSwitch.isChecked();
            p.showTime = timeSwitch.isChecked();
            p.showData = dataSwitch.isChecked();
            p.showValidity = validitySwitch.isChecked();
            p.showQr = qrSwitch.isChecked();
            p.showDomain = domainSwitch.isChecked();
            p.showNumber = numberSwitch.isChecked();
            p.paperWidth = paperGroup.getCheckedRadioButtonId() == R.id.rb80 ? 80 : 58;
            int chip = columnsGroup.getCheckedChipId();
            p.pdfColumns = chip == R.id.chip2 ? 2 : (chip == R.id.chip4 ? 4 : 3);
            p.save(this);
            finish();
        });
    }
}

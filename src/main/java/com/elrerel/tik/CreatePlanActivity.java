/*
 * A form for creating or editing a hotspot plan. In edit mode it decodes intent extras: a tagged
 * profile name read through DateParser (an embedded JSON tag plus -ml:, -ut:, -kt:, -vl: and -bt:
 * values), a shared-users count, and an "upload/download" rate limit. After a configuration change
 * it instead restores the numeric fields from two arrays saved in onSaveInstanceState, whose
 * indices must stay in step. Row taps go to PlanRowAction; choice sheets and the custom-amount
 * dialog hand picked values back through AmountCallback. updateSummary re-renders the rows, the
 * conditional visibility and a sample code from the current fields.
 */
package com.elrerel.tik;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.radiobutton.MaterialRadioButton;

import java.util.Locale;

import org.json.JSONObject;

import unnamed.AmountCallback;
import unnamed.AmountFormatter;
import unnamed.BaseActivity;
import unnamed.ChoiceClickListener;
import unnamed.ChoiceSheetDialog;
import unnamed.CustomAmountConfirm;
import unnamed.CustomChoiceClick;
import unnamed.DateParser;
import unnamed.DialogBuilder;
import unnamed.PeriodChangeListener;
import unnamed.PlanClickListener;
import unnamed.PlanRowAction;
import unnamed.RowClickListener;
import unnamed.SearchWatcher;
import unnamed.SwitchChangeListener;

/**
 * Form for creating or editing a hotspot plan. Limits are held in minutes, megabytes (data) and k (speeds), and
 * updateSummary redraws every row from those fields.
 */
public class CreatePlanActivity extends BaseActivity {

    /**
     * formatDuration renders 0 as the unlimited label. Every other entry divides evenly into days
     * or hours, so 1440 shows as 1 day and 720 as 12 hours.
     */
    public static final long[] UPTIME_LIMITS_MINUTES = {
            0,                  // Unlimited
            30,                 // 30 min
            60,                 // 1 hour
            120,                // 2 hours
            180,                // 3 hours
            360,                // 6 hours
            720,                // 12 hours
            1440,               // 1 day
            10080,              // 1 week
            43200               // 30 days
    };

    /**
     * Validity of 0 is rendered with the plan_never label in updateSummary, not the unlimited
     * label used for uptime.
     */
    public static final long[] VALIDITY_MINUTES = {
            0,                  // Never
            1440,               // 1 day
            4320,               // 3 days
            10080,              // 1 week
            21600,              // 15 days
            43200               // 30 days
    };

    /**
     * Amount choices. For the data limit they are megabytes: 1024 means 1 GB and 20480 means 20 GB, and 500 is 500 MB.
     */
    public static final long[] DATA_LIMIT_AMOUNTS = {
            0, 500, 1024, 2048, 5120, 10240, 20480
    };

    /**
     * formatAmount shows multiples of 1024 with the second speed label, so 1024 shows as 1 and
     * 20480 as 20. 0 shows as unlimited.
     */
    public static final long[] SPEED_AMOUNTS = {
            0, 1024, 2048, 5120, 10240, 20480
    };

    public static final long[] SMALL_COUNT_OPTIONS = {1, 2, 3, 4, 5};

    /**
     * Same 4 to 12 range that user and password lengths are clamped to when read from the JSON
     * tag.
     */
    public static final long[] LENGTH_OPTIONS = {4, 5, 6, 7, 8, 9, 10, 11, 12};

    /**
     * Codes follow updateSummary's mapping: 1 is PIN login, 0 separate user and password, 2
     * password equal to the user name.
     */
    public static final long[] LOGIN_TYPE_CODES = {1, 0, 2};

    public static final int[] TIME_UNIT_LABELS =
            {R.string.unit_minutes, R.string.unit_hours, R.string.unit_days};
    /**
     * Minutes per unit, index-matched to TIME_UNIT_LABELS. For example, 2 in the hours unit is 2 ×
     * 60 = 120 minutes.
     */
    public static final long[] TIME_UNIT_MINUTES = {1, 60, 1440};

    public static final int[] DATA_UNIT_LABELS =
            {R.string.unit_mb, R.string.unit_gb};

    public static final int[] SPEED_UNIT_LABELS =
            {R.string.unit_kbps, R.string.unit_mbps};

    /**
     * Multipliers for the MB and GB chips (k and M for speeds) into the held amount. Each index matches DATA_UNIT_LABELS.
     */
    public static final long[] DATA_UNIT_FACTORS = {1, 1024};

    public static final int[] EMPTY_LABELS = {};
    public static final long[] SINGLE_FACTOR = {1};

    public EditText nameInput;
    public EditText priceInput;
    public EditText prefixInput;
    public MaterialSwitch macLockSwitch;
    public MaterialSwitch userNumericSwitch;
    public MaterialSwitch passNumericSwitch;
    public TextView timeValue;
    public TextView expiryValue;
    public TextView dataValue;
    public TextView downloadValue;
    public TextView uploadValue;
    public TextView usersValue;
    public TextView codeTypeValue;
    public TextView userLengthValue;
    public TextView passLengthValue;
    public TextView codeExample;
    public TextView periodNote;
    public View passLengthRow;
    public View expiryRow;
    public RadioGroup periodGroup;
    public MaterialButton saveButton;

    /**
     * Defaults for a new plan: 60 minutes of uptime. The zero-valued limits below mean never or
     * unlimited in updateSummary.
     */
    public long uptimeMinutes = 60;
    public long validityMinutes;
    public long dataLimit;
    public long downloadLimit;
    public long uploadLimit;
    public int userCount = 1;
    public int userLength = 7;
    public int passLength = 7;
    public boolean paused;
    /**
     * samePassword only has meaning when pinLogin is false. The JSON loading path enforces this,
     * and updateSummary checks pinLogin first.
     */
    public boolean pinLogin = true;
    public boolean samePassword;

    /**
     * Null means create mode. A non-null id switches the toolbar title and save button text to
     * their update strings.
     */
    public String editProfileId = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_plan);

        // Get views
        nameInput = findViewById(R.id.etName);
        priceInput = findViewById(R.id.etPrice);
        prefixInput = findViewById(R.id.etPrefix);
        macLockSwitch = findViewById(R.id.swMacLock);
        userNumericSwitch = findViewById(R.id.swUserNumeric);
        passNumericSwitch = findViewById(R.id.swPassNumeric);
        codeExample = findViewById(R.id.tvCodeExample);
        passLengthRow = findViewById(R.id.rowPassLength);
        expiryRow = findViewById(R.id.rowExpiry);
        periodGroup = findViewById(R.id.rgPeriod);
        periodNote = findViewById(R.id.tvPeriodNote);
        saveButton = findViewById(R.id.btnSave);

        // Bind rows
        timeValue = bindRow(R.id.rowTime, R.string.plan_time_label, new PlanRowAction(this, (byte) 0));
        expiryValue = bindRow(R.id.rowExpiry, R.string.plan_validity, new PlanRowAction(this, (byte) 8));
        dataValue = bindRow(R.id.rowData, R.string.label_data_limit, new PlanRowAction(this, (byte) 9));
        downloadValue = bindRow(R.id.rowDownload, R.string.plan_download_speed, new PlanRowAction(this, (byte) 10));
        uploadValue = bindRow(R.id.rowUpload, R.string.plan_upload_speed, new PlanRowAction(this, (byte) 11));
        usersValue = bindRow(R.id.rowUsers, R.string.label_users_per_ticket, new PlanRowAction(this, (byte) 12));
        codeTypeValue = bindRow(R.id.rowCodeType, R.string.plan_code_type, new PlanRowAction(this, (byte) 1));
        userLengthValue = bindRow(R.id.rowUserLength, R.string.label_user_length, new PlanRowAction(this, (byte) 2));
        passLengthValue = bindRow(R.id.rowPassLength, R.string.label_password_length, new PlanRowAction(this, (byte) 3));

        // Restore state or load from intent
        if (savedInstanceState != null) {
            // The id is read from the intent in both branches because onSaveInstanceState does not
            // store it.
            editProfileId = getIntent().getStringExtra("EDIT_PROFILE_ID");

            long[] amounts = savedInstanceState.getLongArray("AMOUNTS");
            int[] counts = savedInstanceState.getIntArray("COUNTS");

            // Saved values are applied only when both arrays have their exact expected lengths.
            // Otherwise the field defaults stay, and the intent's profile data is not re-parsed on
            // restore.
            if (amounts != null && amounts.length == 5 && counts != null && counts.length == 3) {
                uptimeMinutes = amounts[0];
                validityMinutes = amounts[1];
                dataLimit = amounts[2];
                downloadLimit = amounts[3];
                uploadLimit = amounts[4];
                userCount = counts[0];
                userLength = counts[1];
                passLength = counts[2];
                pinLogin = savedInstanceState.getBoolean("PIN", true);
                samePassword = savedInstanceState.getBoolean("SAME_PASSWORD", false);
                paused = savedInstanceState.getBoolean("PAUSED", false);
            }
        } else {
            editProfileId = getIntent().getStringExtra("EDIT_PROFILE_ID");

            if (editProfileId != null) {
                String encodedName = getIntent().getStringExtra("EDIT_PROFILE_NAME");
                String sharedUsers = getIntent().getStringExtra("EDIT_PROFILE_SHARED");
                String rateLimit = getIntent().getStringExtra("EDIT_PROFILE_RATE");

                // The name field shows the profile name with its uptime tag stripped by
                // DateParser.
                nameInput.setText(DateParser.removeUptimeTag(encodedName));

                if (sharedUsers != null) {
                    try {
                        // Values below 1 become 1, so "0" gives one user. Text that will not parse
                        // leaves the default of 1.
                        userCount = Math.max(1, Integer.parseInt(sharedUsers.trim()));
                    } catch (NumberFormatException e) {
                    }
                }

                if (rateLimit != null && rateLimit.contains("/")) {
                    // Upper-casing lets a lowercase "m" suffix match the "M" check in
                    // parseLimitValue. The first part is upload and the second is download, so
                    // "2M/5M" gives upload 2048 and download 5120. Any other number of parts is
                    // ignored.
                    String upper = rateLimit.toUpperCase(Locale.US);
                    String[] parts = upper.split("/");
                    if (parts.length == 2) {
                        uploadLimit = parseLimitValue(parts[0]);
                        downloadLimit = parseLimitValue(parts[1]);
                    }
                }

                JSONObject json = DateParser.parseJsonTag(encodedName);
                if (json != null) {
                    double price = json.optDouble("price", 0.0);
                    if (price > 0) {
                        // Whole prices drop the decimal, so 50.0 shows "50" while 12.5 stays
                        // "12.5". A price of 0 or less, or none, leaves the field empty.
                        if (price == Math.rint(price)) {
                            priceInput.setText(String.valueOf((long) price));
                        } else {
                            priceInput.setText(String.valueOf(price));
                        }
                    }
                    prefixInput.setText(json.optString("prefix", ""));
                    String logType = json.optString("logType");
                    // A missing or unrecognised logType means PIN login. Only "UP" selects user
                    // and password, and only then can "same" turn samePassword on.
                    pinLogin = !"UP".equals(logType);
                    samePassword = !pinLogin && json.optBoolean("same", false);
                    // Clamped to 4..12, so a stored 20 becomes 12. A pLen of 0 or absent keeps the
                    // default password length of 7.
                    userLength = Math.max(4, Math.min(12, json.optInt("uLen", 7)));
                    int storedPassLength = json.optInt("pLen", 0);
                    if (storedPassLength > 0) passLength = Math.max(4, Math.min(12, storedPassLength));
                    userNumericSwitch.setChecked(json.optBoolean("uNum", false));
                    passNumericSwitch.setChecked(json.optBoolean("pNum", false));
                }

                // Tag values are read from the raw encoded name. The flags count as set only for
                // the exact text "true", and a missing uptime or validity parses to 0.
                macLockSwitch.setChecked("true".equals(DateParser.extractTagValue(encodedName, "-ml:")));
                uptimeMinutes = parseUptime(DateParser.extractTagValue(encodedName, "-ut:"));
                paused = "true".equals(DateParser.extractTagValue(encodedName, "-kt:"));
                validityMinutes = parseUptime(DateParser.extractTagValue(encodedName, "-vl:"));
                String rawBytes = DateParser.extractTagValue(encodedName, "-bt:");
                // The literal text "null" is treated like a missing tag. Negative values clamp to
                // 0, and unparseable text keeps dataLimit at 0.
                if (rawBytes != null && !rawBytes.equals("null")) {
                    try {
                        dataLimit = Math.max(0, Long.parseLong(rawBytes));
                    } catch (NumberFormatException e) {
                    }
                }
            }
        }

        // Set period group
        periodGroup.check(paused ? R.id.rbPaused : R.id.rbElapsed);

        // Listeners
        periodGroup.setOnCheckedChangeListener(new PeriodChangeListener(this, (byte) 1));

        if (editProfileId != null) {
            MaterialToolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle(R.string.title_edit_plan);
            saveButton.setText(R.string.action_update_plan);
        }

        findViewById(R.id.btnMacLockHelp).setOnClickListener(new PlanClickListener(this, (byte) 0));

        userNumericSwitch.setOnCheckedChangeListener(new SwitchChangeListener(this, (byte) 0));
        passNumericSwitch.setOnCheckedChangeListener(new SwitchChangeListener(this, (byte) 1));
        prefixInput.addTextChangedListener(new SearchWatcher(this, (byte) 0));
        saveButton.setOnClickListener(new PlanClickListener(this, (byte) 1));

        // Update summary
        updateSummary();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Index order here must match the reads in onCreate: uptime, validity, data, download,
        // upload, then user count, user length, password length.
        outState.putLongArray("AMOUNTS", new long[]{uptimeMinutes, validityMinutes, dataLimit, downloadLimit, uploadLimit});
        outState.putIntArray("COUNTS", new int[]{userCount, userLength, passLength});
        outState.putBoolean("PIN", pinLogin);
        outState.putBoolean("SAME_PASSWORD", samePassword);
        outState.putBoolean("PAUSED", paused);
    }

    /**
     * Sets the row's label, routes clicks on the whole row through RowClickListener to the given
     * action, and returns the value TextView that updateSummary writes into.
     */
    public final TextView bindRow(int rowId, int labelRes, Runnable onClick) {
        View row = findViewById(rowId);
        ((TextView) row.findViewById(R.id.tvLabel)).setText(labelRes);
        row.setOnClickListener(new RowClickListener(onClick, (byte) 0));
        return row.findViewById(R.id.tvValue);
    }

    /**
     * Reads "Nd-HH:MM" with any seconds ignored. For example, "1d-02:30:00" gives 1440 + 120 + 30
     * = 1590, and "02:30" gives 150. The d > 0 test means a leading "d-" is not taken as days, and
     * any unparseable number gives 0.
     */
    public static long parseUptime(String raw) {
        if (raw == null || raw.isEmpty()) return 0;
        try {
            long days = 0;
            String time = raw;
            int d = raw.indexOf("d-");
            if (d > 0) {
                days = Long.parseLong(raw.substring(0, d));
                time = raw.substring(d + 2);
            }
            String[] parts = time.split(":");
            long h = Long.parseLong(parts[0]);
            long min = (parts.length > 1) ? Long.parseLong(parts[1]) : 0;
            return days * 1440 + h * 60 + min;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long parseLimitValue(String raw) {
        // All non-digit characters are removed before parsing. For example, "5M" becomes 5 × 1024
        // = 5120 and "512K" stays 512; text with no digits gives 0.
        String digits = raw.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) return 0;
        long value = Long.parseLong(digits);
        return raw.contains("M") ? value * 1024L : value;
    }

    /**
     * Inverse of parseUptime for whole minutes. For example, 1590 gives "1d-02:30:00" and 90 gives
     * "01:30:00", with the day part only when at least one day is present.
     */
    public static String formatUptime(long minutes) {
        long days = minutes / 1440;
        long remaining = minutes % 1440;
        String time = String.format(Locale.US, "%02d:%02d:00", remaining / 60, remaining % 60);
        return (days > 0) ? days + "d-" + time : time;
    }

    /**
     * Uses the largest unit that divides exactly. For example, 2880 shows as 2 days, 180 as 3
     * hours and 90 as 90 minutes, while 0 or less shows the supplied label. Counts are cast to int
     * for the plural lookup.
     */
    public final String formatDuration(int unlimitedRes, long minutes) {
        if (minutes <= 0) return getString(unlimitedRes);
        if (minutes % 1440 == 0) {
            return getResources().getQuantityString(R.plurals.plan_days, (int) (minutes / 1440), (int) (minutes / 1440));
        }
        if (minutes % 60 == 0) {
            return getResources().getQuantityString(R.plurals.plan_hours, (int) (minutes / 60), (int) (minutes / 60));
        }
        return getResources().getQuantityString(R.plurals.plan_minutes, (int) minutes, (int) minutes);
    }

    public static String formatDataLimit(long kb) {
        if (kb <= 0) return "0";
        // For example, 2048 gives "2M" and 1500 gives "1500k"; 0 or less gives "0".
        return (kb % 1024 == 0) ? (kb / 1024) + "M" : kb + "k";
    }

    public static String textOf(EditText e) {
        // Returns the trimmed text, or an empty string when the EditText holds no Editable.
        return (e.getText() != null) ? e.getText().toString().trim() : "";
    }

    public final String formatAmount(long kb, int[] unitLabels) {
        if (kb <= 0) return getString(R.string.unlimited);
        // A multiple of 1024 picks label index 1, so 20480 with DATA_UNIT_LABELS shows as 20 plus
        // the GB label, and 500 shows as 500 plus the MB label. unitLabels therefore needs two
        // entries for such amounts.
        int i = (kb % 1024 == 0) ? 1 : 0;
        long v = (i == 1) ? kb / 1024 : kb;
        return v + " " + getString(unitLabels[i]);
    }

    public final void showCustomAmountDialog(int titleRes, int[] unitLabels, long[] unitFactors, int defaultIdx, long currentValue, AmountCallback listener) {
        View v = getLayoutInflater().inflate(R.layout.dialog_plan_custom, null);
        EditText amountInput = v.findViewById(R.id.etAmount);
        ChipGroup units = v.findViewById(R.id.cgUnits);

        // Prefills with the largest factor that divides the current value. With factors {1, 1024},
        // 3072 selects index 1 and shows "3", while 1500 falls back to index 0 and shows "1500". A
        // value of 0 or less keeps the caller's defaultIdx and leaves the input empty.
        if (currentValue > 0) {
            int idx = unitFactors.length - 1;
            while (idx > 0 && currentValue % unitFactors[idx] != 0) idx--;
            defaultIdx = idx;
            amountInput.setText(String.valueOf(currentValue / unitFactors[idx]));
        }
        for (int i = 0; i < unitLabels.length; i++) {
            Chip chip = (Chip) getLayoutInflater().inflate(R.layout.item_unit_chip, units, false);
            // Generated ids let ChipGroup.check target each inflated chip, because the shared chip
            // layout would otherwise give them the same id.
            chip.setId(View.generateViewId());
            chip.setText(unitLabels[i]);
            units.addView(chip);
            if (i == defaultIdx) units.check(chip.getId());
        }
        DialogBuilder builder = new DialogBuilder(this);
        builder.setTitle(titleRes);
        builder.params.view = v;
        // CustomAmountConfirm receives the factors, the chip group and the input, so it can
        // multiply the typed number by the selected unit's factor before calling the listener.
        builder.setPositiveButton(android.R.string.ok, new CustomAmountConfirm(this, unitFactors, units, listener, amountInput, (byte) 0));
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
        // Focus is requested after show so the amount field is ready for typing once the dialog is
        // up.
        amountInput.requestFocus();
    }

    public final void showChoiceSheet(int titleRes, long[] values, long current, AmountFormatter fmt, AmountCallback listener, Runnable morePicker) {
        ChoiceSheetDialog sheet = new ChoiceSheetDialog(this);
        View v = getLayoutInflater().inflate(R.layout.bottom_sheet_choice, null);
        ((TextView) v.findViewById(R.id.tvSheetTitle)).setText(titleRes);
        LinearLayout container = v.findViewById(R.id.choices);

        // One radio button per value, checked only where it equals the current value. A custom
        // value that is not in the list therefore leaves every button unchecked.
        for (long val : values) {
            MaterialRadioButton rb = (MaterialRadioButton) getLayoutInflater().inflate(R.layout.item_choice, container, false);
            rb.setText(fmt.format(val));
            rb.setChecked(val == current);
            rb.setOnClickListener(new ChoiceClickListener(this, sheet, listener, val));
            container.addView(rb);
        }
        View btnCustom = v.findViewById(R.id.btnCustom);
        // A null morePicker hides the custom button together with its divider, so the sheet offers
        // only the fixed values.
        if (morePicker == null) {
            btnCustom.setVisibility(View.GONE);
            v.findViewById(R.id.customDivider).setVisibility(View.GONE);
        } else {
            btnCustom.setOnClickListener(new CustomChoiceClick(sheet, morePicker, (byte) 0));
        }
        sheet.setContentView(v);
        sheet.show();
    }

    public final void updateSummary() {
        timeValue.setText(formatDuration(R.string.unlimited, uptimeMinutes));
        expiryValue.setText(formatDuration(R.string.plan_never, validityMinutes));
        dataValue.setText(formatAmount(dataLimit, DATA_UNIT_LABELS));
        downloadValue.setText(formatAmount(downloadLimit, SPEED_UNIT_LABELS));
        uploadValue.setText(formatAmount(uploadLimit, SPEED_UNIT_LABELS));
        usersValue.setText(String.valueOf(userCount));
        // Same coding as LOGIN_TYPE_CODES. pinLogin is tested first, so samePassword is ignored
        // while PIN login is on.
        long code = pinLogin ? 1 : (samePassword ? 2 : 0);
        codeTypeValue.setText(getString(code == 1 ? R.string.login_type_pin : (code == 2 ? R.string.login_type_same : R.string.login_type_user_pass)));
        userLengthValue.setText(String.valueOf(userLength));
        passLengthValue.setText(String.valueOf(passLength));

        // The expiry row is hidden in paused mode, and the note text switches with it.
        expiryRow.setVisibility(paused ? View.GONE : View.VISIBLE);
        periodNote.setText(paused ? R.string.plan_paused_note : R.string.plan_elapsed_note);

        // The password length row and the numeric switch for passwords only apply when user and
        // password are separate codes.
        boolean showPass = !pinLogin && !samePassword;
        passLengthRow.setVisibility(showPass ? View.VISIBLE : View.GONE);
        passNumericSwitch.setVisibility(showPass ? View.VISIBLE : View.GONE);

        String prefix = textOf(prefixInput);
        boolean userNumeric = userNumericSwitch.isChecked();
        // The generated part fills whatever the prefix leaves of userLength, but is never shorter
        // than 1. For example, prefix "ab" with length 7 adds 5 characters, while a prefix of 7 or
        // more still adds 1, making the sample longer than userLength.
        String user = prefix + generateCode(Math.max(1, userLength - prefix.length()), userNumeric);
        // PIN login shows just the user. The same-password option repeats the user after a
        // separator; otherwise a separate password of passLength characters is shown.
        String example = pinLogin ? user : user + "  /  " + (samePassword ? user : generateCode(passLength, passNumericSwitch.isChecked()));
        codeExample.setText(example);
    }

    /**
     * Builds a fixed, repeatable sample for the preview by cycling through the chosen pool,
     * restarting at its first character after the last. A length of 0 gives an empty string.
     */
    public static String generateCode(int length, boolean numeric) {
        String pool = numeric ? "738295462738" : "k7m3x9p2h5w8";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(pool.charAt(i % pool.length()));
        return sb.toString();
    }
}

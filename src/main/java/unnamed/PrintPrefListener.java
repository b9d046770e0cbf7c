/*
 * Writes each change of the box to the shared preferences under one fixed key, saved in the
 * background with apply, so a later visit reads the last state.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

/**
 * Keeps the "print" box of the voucher screen for later visits.
 */
public final class PrintPrefListener implements CompoundButton.OnCheckedChangeListener {
    public final SharedPreferences prefs;
    public final byte kind;

    public PrintPrefListener(SharedPreferences prefs, byte kind) {
        this.kind = kind;
        this.prefs = prefs;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        prefs.edit().putBoolean("print_vouchers", checked).apply();
    }
}

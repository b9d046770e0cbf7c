package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.elrerel.tik.CreatePlanActivity;
import com.google.android.material.chip.ChipGroup;

/**
 * OK of the custom-amount dialog: the typed number times the factor of the checked unit chip.
 * Empty or bad input is ignored.
 */
public final class CustomAmountConfirm implements DialogInterface.OnClickListener {
    public final CreatePlanActivity activity;
    /**
     * factors[i] belongs to the i-th chip in units.
     */
    public final long[] factors;
    public final ChipGroup units;
    public final AmountCallback callback;
    public final EditText amount;
    public final byte kind;

    public CustomAmountConfirm(CreatePlanActivity activity, long[] factors, ChipGroup units, AmountCallback callback, EditText amount, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.factors = factors;
        this.units = units;
        this.callback = callback;
        this.amount = amount;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        long n;
        try {
            // Empty, non-numeric or out-of-long-range text throws NumberFormatException and
            // returns without calling back.
            n = Long.parseLong(CreatePlanActivity.textOf(amount));
        } catch (NumberFormatException e) {
            return;
        }
        // The unit is the position of the checked chip; no chip (no unit labels) means the first
        // factor.
        int idx = units.indexOfChild(units.findViewById(units.getCheckedChipId()));
        if (idx < 0 || idx >= factors.length) idx = 0;
        // For example, 3 typed with a factor of 60 gives 180. The product is passed on without a
        // range check.
        callback.onAmount(n * factors[idx]);
    }
}

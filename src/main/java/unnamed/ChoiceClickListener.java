package unnamed;

import android.view.View;

import com.elrerel.tik.CreatePlanActivity;

/**
 * One row of a choice sheet: closes the sheet and hands the row's value on.
 */
public final class ChoiceClickListener implements View.OnClickListener {
    public final CreatePlanActivity activity;
    public final ChoiceSheetDialog sheet;
    public final AmountCallback callback;
    public final long value;

    public ChoiceClickListener(CreatePlanActivity activity, ChoiceSheetDialog sheet, AmountCallback callback, long value) {
        this.activity = activity;
        this.sheet = sheet;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        // The sheet is dismissed first, then the row's value is handed to the callback.
        sheet.dismiss();
        callback.onAmount(value);
    }
}

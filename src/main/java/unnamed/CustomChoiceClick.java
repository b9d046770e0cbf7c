package unnamed;

import android.view.View;

/**
 * The "custom" button of a choice sheet: closes the sheet, then opens the custom-value picker.
 */
public final class CustomChoiceClick implements View.OnClickListener {
    public final ChoiceSheetDialog sheet;
    public final Runnable picker;
    public final byte kind;

    public CustomChoiceClick(ChoiceSheetDialog sheet, Runnable picker, byte kind) {
        this.kind = kind;
        this.sheet = sheet;
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        // Dismissed first, so only the picker is left on screen once it opens.
        sheet.dismiss();
        picker.run();
    }
}

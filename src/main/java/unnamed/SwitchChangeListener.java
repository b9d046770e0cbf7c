package unnamed;

import android.widget.CompoundButton;

import com.elrerel.tik.CreatePlanActivity;

/**
 * The numeric-code switches of the plan form; both only redraw the example code.
 */
public final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CreatePlanActivity activity;
    public final byte kind;

    public SwitchChangeListener(CreatePlanActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // kind and the new checked state are not read; updateSummary runs for either switch.
        activity.updateSummary();
    }
}

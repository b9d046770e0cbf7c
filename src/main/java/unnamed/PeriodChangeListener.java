/*
 * Tracks the plan form's radio choice. Checking rbPaused sets the activity's paused flag, any
 * other button clears it, and the summary is redrawn right away.
 */
package unnamed;

import android.widget.RadioGroup;

import com.elrerel.tik.CreatePlanActivity;
import com.elrerel.tik.R;

/**
 * The paused/elapsed choice of the plan form.
 */
public final class PeriodChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final CreatePlanActivity activity;
    public final byte kind;

    public PeriodChangeListener(CreatePlanActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // This flag ends up in the saved plan name as the -kt: tag built by
        // PlanClickListener.encodeName.
        activity.paused = checkedId == R.id.rbPaused;
        activity.updateSummary();
    }
}

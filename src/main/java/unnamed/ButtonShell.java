package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/** A material button as DispatchTask2 case 6 reads it: its state set, saved layout params and saved width (library shell). */
public class ButtonShell extends View {
    /**
     * Static, so it is shared by every instance; it starts as an empty state set.
     */
    public static int[] stateSet = new int[0];
    public LinearLayout.LayoutParams savedLayoutParams;
    public float savedWidth;

    public ButtonShell(Context context) {
        super(context);
    }
}

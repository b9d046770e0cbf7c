package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/** A material button as DispatchTask2 case 6 reads it: O = state set, D = saved params, A = saved width (library shell). */
public class ButtonShell extends View {
    public static int[] O = new int[0];
    public LinearLayout.LayoutParams D;
    public float A;

    public ButtonShell(Context context) {
        super(context);
    }
}

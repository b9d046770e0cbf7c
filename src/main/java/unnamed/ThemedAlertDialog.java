package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatDialog;

/**
 * The dialog DialogHelper.create() builds: its parts are set on the controller before it shows.
 */
public class ThemedAlertDialog extends AppCompatDialog {
    public final DialogController controller;

    public ThemedAlertDialog(Context context, int themeResId) {
        // resolveTheme is static because it must run before super() themes the dialog.
        super(context, resolveTheme(context, themeResId));
        controller = new DialogController(this);
    }

    /** A theme id of 0 means the context's alertDialogTheme. */
    public static int resolveTheme(Context context, int themeResId) {
        if (themeResId != 0) return themeResId;
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(com.elrerel.tik.R.attr.alertDialogTheme, value, true);
        // resourceId stays 0 when the theme has no alertDialogTheme.
        return value.resourceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so parts set on the controller before showing are installed
        // here.
        controller.install();
    }
}

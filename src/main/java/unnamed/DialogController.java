/*
 * Holds a ThemedAlertDialog's content and builds its view. Callers fill the public fields and the
 * setButton slots. install() then stacks the title (or custom title), message, list, custom view
 * and any set buttons top to bottom in one vertical LinearLayout and makes it the dialog's
 * content. Fields changed after install() do not reach the layout.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The parts of a ThemedAlertDialog (title, icon, message, list, custom view, buttons), laid out
 * in one column when the dialog is created.
 */
public final class DialogController {
    public final ThemedAlertDialog dialog;
    public final Window window;
    public View customTitleView, view;
    public CharSequence title, message;
    public TextView titleView, messageView;
    public Drawable icon;
    public ImageView iconView;
    public ListAdapter adapter;
    public ListView listView;
    /**
     * -1 means no item is checked; install() marks a row only when this is 0 or more.
     */
    public int checkedItem = -1;
    public boolean viewSpacingSpecified;
    public final int listLayout = com.elrerel.tik.R.layout.abc_select_dialog_material;
    public final int listItemLayout = android.R.layout.select_dialog_item;
    public final int singleChoiceItemLayout = android.R.layout.select_dialog_singlechoice;
    private final CharSequence[] buttonText = new CharSequence[3];
    private final DialogInterface.OnClickListener[] buttonListener = new DialogInterface.OnClickListener[3];

    public DialogController(ThemedAlertDialog dialog) {
        this.dialog = dialog;
        this.window = dialog.getWindow();
    }

    /** whichButton is DialogInterface.BUTTON_POSITIVE, _NEGATIVE or _NEUTRAL (-1, -2, -3). */
    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        // -whichButton - 1 maps -1, -2 and -3 to slots 0, 1 and 2, so positive comes first. Any
        // other value, such as 0, which gives index -1, throws ArrayIndexOutOfBoundsException.
        buttonText[-whichButton - 1] = text;
        buttonListener[-whichButton - 1] = listener;
    }

    void install() {
        LinearLayout column = new LinearLayout(dialog.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        // A custom title view replaces the text title, so title is skipped even when it is set.
        if (customTitleView != null) {
            column.addView(customTitleView);
        } else if (title != null) {
            titleView = new TextView(dialog.getContext());
            titleView.setText(title);
            column.addView(titleView);
        }
        if (message != null) {
            messageView = new TextView(dialog.getContext());
            messageView.setText(message);
            column.addView(messageView);
        }
        // The list is added only when a ListView was supplied; an adapter alone shows nothing.
        if (listView != null) {
            listView.setAdapter(adapter);
            if (checkedItem >= 0) listView.setItemChecked(checkedItem, true);
            column.addView(listView);
        }
        if (view != null) column.addView(view);
        for (int i = 0; i < 3; i++) {
            if (buttonText[i] == null) continue;
            Button button = new Button(dialog.getContext());
            button.setText(buttonText[i]);
            // which is computed per iteration, so each lambda reports its own button; for example,
            // slot 1 reports -2 (negative).
            int which = -i - 1;
            DialogInterface.OnClickListener listener = buttonListener[i];
            // The dialog is dismissed after the listener returns, whether or not a listener was
            // set.
            button.setOnClickListener(v -> {
                if (listener != null) listener.onClick(dialog, which);
                dialog.dismiss();
            });
            column.addView(button);
        }
        dialog.setContentView(column);
    }
}

/*
 * Builds a ThemedAlertDialog by copying the fields gathered in a DialogParams onto the dialog's
 * controller: a title or custom title, an icon, a message, up to three buttons, an optional list,
 * a content view, and the cancel and key listeners. The host field holds a DialogParams or a
 * PortalActivity, depending on the constructor. create and show cast host to DialogParams. The
 * callback methods cast it to PortalActivity and use themeResId as a tab number.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import android.widget.ListView;

import com.elrerel.tik.PortalActivity;
import com.elrerel.tik.R;

import java.util.List;

/**
 * Builder that puts an AlertDialog together.
 * Made with the constructor that holds a PortalActivity, it serves as an ActiveUsersCallback too.
 */
public class DialogHelper implements ActiveUsersCallback {

    /** Theme id (a number when used as a callback) */
    public final int themeResId;

    /**
     * What it holds:
     * - Context constructor: a DialogParams instance
     * - PortalActivity constructor: the PortalActivity
     */
    public final Object host;

    /**
     * Resolves the theme from the Context.
     */
    public DialogHelper(Context context) {
        // The stored themeResId is the value resolveTheme gives for 0. The two-argument
        // constructor passes that value through resolveTheme once more when it builds the wrapper
        // context.
        this(context, ThemedAlertDialog.resolveTheme(context, 0));
    }

    /**
     * Constructor with a theme id.
     */
    public DialogHelper(Context context, int themeResId) {
        // The params context is wrapped in the resolved theme, so anything inflated through it is
        // styled like the dialog. The field below keeps the argument exactly as it was passed in.
        DialogParams params = new DialogParams(new ContextThemeWrapper(context, ThemedAlertDialog.resolveTheme(context, themeResId)));
        this.host = params;
        this.themeResId = themeResId;
    }

    /** Holds the PortalActivity directly */
    public DialogHelper(PortalActivity activity, int theme) {
        // With this constructor, host is not DialogParams, so create and show would throw
        // ClassCastException. Only the callback methods apply.
        this.themeResId = theme;
        this.host = activity;
    }

    /** Creates the AlertDialog (without showing it) */
    public ThemedAlertDialog create() {
        DialogParams params = (DialogParams) this.host;
        // The dialog gets the already themed params context together with the raw themeResId held
        // by this builder.
        ThemedAlertDialog dialog = new ThemedAlertDialog(params.context, this.themeResId);
        View customView = params.customTitleView;
        DialogController controller = dialog.controller;
        // A custom title view takes the place of the title and the icon, so neither is applied
        // when one is set.
        if (customView != null) {
            controller.customTitleView = customView;
        } else {
            CharSequence title = params.title;
            if (title != null) {
                controller.title = title;
                TextView titleView = controller.titleView;
                // titleView may be null. The title is still stored on the controller and set on
                // the window.
                if (titleView != null) titleView.setText(title);
                controller.window.setTitle(title);
            }
            Drawable icon = params.icon;
            if (icon != null) {
                controller.icon = icon;
                ImageView iconView = controller.iconView;
                if (iconView != null) {
                    // The icon view is made visible only when an icon is supplied.
                    iconView.setVisibility(View.VISIBLE);
                    iconView.setImageDrawable(icon);
                }
            }
        }
        CharSequence message = params.message;
        if (message != null) {
            controller.message = message;
            TextView messageView = controller.messageView;
            if (messageView != null) messageView.setText(message);
        }
        CharSequence positiveText = params.positiveText;
        if (positiveText != null) {
            // A button is added only when its text is non-null. Its listener may be null.
            controller.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, params.positiveListener);
        }
        CharSequence negativeText = params.negativeText;
        if (negativeText != null) {
            controller.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, params.negativeListener);
        }
        CharSequence neutralText = params.neutralText;
        if (neutralText != null) {
            controller.setButton(DialogInterface.BUTTON_NEUTRAL, neutralText, params.neutralListener);
        }
        // A list is built when either items or an adapter is given.
        if (params.items != null || params.adapter != null) {
            ListView listView =
                    (ListView) params.inflater.inflate(controller.listLayout, null);
            // The item layout follows the single-choice flag.
            int layout = params.singleChoice ? controller.singleChoiceItemLayout : controller.listItemLayout;
            ListAdapter adapter = params.adapter;
            // A supplied adapter wins and items are ignored. With only items, an ItemsAdapter
            // binds each item to android.R.id.text1 in the chosen row layout.
            controller.adapter = (adapter != null) ? adapter
                    : new ItemsAdapter(params.context, layout, android.R.id.text1, params.items);
            // checkedItem is copied whether or not singleChoice is set.
            controller.checkedItem = params.checkedItem;
            if (params.itemClickListener != null) {
                // A click handler is attached only when an item click listener exists.
                ItemClickHandler listener = new ItemClickHandler(params, controller, (byte) 0);
                listView.setOnItemClickListener(listener);
            }
            if (params.singleChoice) {
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            }
            controller.listView = listView;
        }
        View contentView = params.view;
        if (contentView != null) {
            controller.view = contentView;
            // Clearing viewSpacingSpecified means no custom spacing is applied around the content
            // view.
            controller.viewSpacingSpecified = false;
        }
        dialog.setCancelable(params.cancelable);
        // Cancel on outside touch is switched on only for cancelable dialogs. Otherwise the dialog
        // keeps its own default.
        if (params.cancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.setOnCancelListener(params.onCancelListener);
        // The dismiss listener is always cleared, whatever the params hold.
        dialog.setOnDismissListener(null);
        DialogKeyHandler keyListener = params.onKeyListener;
        if (keyListener != null) {
            dialog.setOnKeyListener(keyListener);
        }
        return dialog;
    }

    /**
     * Shows the error message in a Toast.
     */
    @Override
    public void onError(Exception cause) {
        // host is a PortalActivity only when this object came from the PortalActivity constructor.
        PortalActivity activity = (PortalActivity) this.host;
        String msg = activity.getString(R.string.error_action, cause.getMessage());
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }

    /** Creates the AlertDialog and shows it */
    public ThemedAlertDialog show() {
        // show goes through create, so it needs a DialogParams host too.
        ThemedAlertDialog dialog = create();
        dialog.show();
        return dialog;
    }

    /**
     * Calls PortalActivity's restoreHtml with the number after the one held.
     */
    @Override
    public void onSuccess(List response) {
        PortalActivity activity = (PortalActivity) this.host;
        // Here themeResId carries a tab number, and the response list is not read. For example, a
        // held value of 2 calls restoreHtml(3).
        int tabId = this.themeResId + 1;
        activity.restoreHtml(tabId);
    }
}

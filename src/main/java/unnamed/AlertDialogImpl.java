package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.core.widget.NestedScrollView;

import com.elrerel.tik.R;

import java.util.WeakHashMap;

/**
 * Alert dialog whose layout is built in onCreate from the state held in its AlertController.
 */
public final class AlertDialogImpl extends ThemedDialog implements DialogInterface {
    public final AlertController alert;

    public AlertDialogImpl(ContextThemeWrapper context, int themeResId) {
        super(context, resolveDialogTheme(context, themeResId));
        this.alert = new AlertController(getContext(), this, getWindow());
    }

    public static int resolveDialogTheme(Context context, int themeResId) {
        // An id whose top byte, the package id, is nonzero is used as given. For example,
        // 0x7f0f0123 is returned unchanged. Otherwise the theme's alertDialogTheme is resolved.
        if (((themeResId >>> 24) & 0xFF) >= 1) {
            return themeResId;
        }
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.alertDialogTheme, outValue, true);
        return outValue.resourceId;
    }

    @Override // unnamed.ThemedDialog, androidx.activity.ComponentDialog, android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AlertController alertController = this.alert;
        // The content view has to be set before any of the window lookups below.
        alertController.mDialog.setContentView(alertController.mAlertDialogLayout);
        Context context = alertController.mContext;
        Window window = alertController.mWindow;
        View findViewById = window.findViewById(R.id.parentPanel);
        View findViewById2 = findViewById.findViewById(R.id.topPanel);
        View findViewById3 = findViewById.findViewById(R.id.contentPanel);
        View findViewById4 = findViewById.findViewById(R.id.buttonPanel);
        ViewGroup viewGroup = (ViewGroup) findViewById.findViewById(R.id.customPanel);
        View view = alertController.mView;
        if (view == null) {
            view = null;
        }
        boolean hasCustomView = view != null;
        if (!hasCustomView || !AlertController.canTextInput(view)) {
            // 131072 is FLAG_ALT_FOCUSABLE_IM. It is set unless there is a custom view that can
            // take text input.
            window.setFlags(131072, 131072);
        }
        if (hasCustomView) {
            FrameLayout frameLayout = (FrameLayout) window.findViewById(R.id.custom);
            // -1 is MATCH_PARENT, so the custom view fills the frame.
            frameLayout.addView(view, new ViewGroup.LayoutParams(-1, -1));
            if (alertController.mViewSpacingSpecified) {
                frameLayout.setPadding(0, 0, 0, 0);
            }
            // When a list is also present, the custom panel gets weight 0 so that it does not
            // claim the leftover space.
            if (alertController.mListView != null) {
                ((LinearLayoutParamsCompat) viewGroup.getLayoutParams()).weight = 0.0f;
            }
        } else {
            // 8 is View.GONE and 0 is VISIBLE, here and below.
            viewGroup.setVisibility(8);
        }
        View findViewById5 = viewGroup.findViewById(R.id.topPanel);
        View findViewById6 = viewGroup.findViewById(R.id.contentPanel);
        View findViewById7 = viewGroup.findViewById(R.id.buttonPanel);
        // For each panel, resolvePanel is given the copy found inside the custom panel and the
        // default copy.
        ViewGroup topPanel = AlertController.resolvePanel(findViewById5, findViewById2);
        ViewGroup contentPanel = AlertController.resolvePanel(findViewById6, findViewById3);
        ViewGroup buttonPanel = AlertController.resolvePanel(findViewById7, findViewById4);
        NestedScrollView nestedScrollView = (NestedScrollView) window.findViewById(R.id.scrollView);
        alertController.mScrollView = nestedScrollView;
        // The scroll view is not focusable and does not nest scrolling. Key events reach it
        // through onKeyDown and onKeyUp instead.
        nestedScrollView.setFocusable(false);
        alertController.mScrollView.setNestedScrollingEnabled(false);
        TextView textView = (TextView) contentPanel.findViewById(android.R.id.message);
        alertController.mMessageView = textView;
        if (textView != null) {
            CharSequence charSequence = alertController.mMessage;
            if (charSequence != null) {
                textView.setText(charSequence);
            } else {
                // When there is no message, the message view is hidden and detached. A list then
                // takes the scroll view's place at the same index. Without a list, the content
                // panel is hidden.
                textView.setVisibility(8);
                alertController.mScrollView.removeView(alertController.mMessageView);
                if (alertController.mListView != null) {
                    ViewGroup viewGroup2 = (ViewGroup) alertController.mScrollView.getParent();
                    int indexOfChild = viewGroup2.indexOfChild(alertController.mScrollView);
                    viewGroup2.removeViewAt(indexOfChild);
                    viewGroup2.addView(alertController.mListView, indexOfChild, new ViewGroup.LayoutParams(-1, -1));
                } else {
                    contentPanel.setVisibility(8);
                }
            }
        }
        Button button = (Button) buttonPanel.findViewById(android.R.id.button1);
        alertController.mButtonPositive = button;
        // All three buttons share one click handler.
        ButtonClickListener2 buttonClickListener2 = alertController.mButtonHandler;
        button.setOnClickListener(buttonClickListener2);
        // whichButtons is a bit set: 1 is positive, 2 negative, 4 neutral. For example, positive
        // plus neutral gives 5.
        int whichButtons = 0;
        if (TextUtils.isEmpty(alertController.mButtonPositiveText)) {
            alertController.mButtonPositive.setVisibility(8);
        } else {
            alertController.mButtonPositive.setText(alertController.mButtonPositiveText);
            alertController.mButtonPositive.setVisibility(0);
            whichButtons = 1;
        }
        Button button2 = (Button) buttonPanel.findViewById(android.R.id.button2);
        alertController.mButtonNegative = button2;
        button2.setOnClickListener(buttonClickListener2);
        if (TextUtils.isEmpty(alertController.mButtonNegativeText)) {
            alertController.mButtonNegative.setVisibility(8);
        } else {
            alertController.mButtonNegative.setText(alertController.mButtonNegativeText);
            alertController.mButtonNegative.setVisibility(0);
            whichButtons |= 2;
        }
        Button button3 = (Button) buttonPanel.findViewById(android.R.id.button3);
        alertController.mButtonNeutral = button3;
        button3.setOnClickListener(buttonClickListener2);
        if (TextUtils.isEmpty(alertController.mButtonNeutralText)) {
            alertController.mButtonNeutral.setVisibility(8);
        } else {
            alertController.mButtonNeutral.setText(alertController.mButtonNeutralText);
            alertController.mButtonNeutral.setVisibility(0);
            whichButtons |= 4;
        }
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.alertDialogCenterButtons, typedValue, true);
        // With centered buttons in the theme, only a single visible button is centered, using
        // gravity 1 and weight 0.5. Mixes such as 3 keep the default layout.
        if (typedValue.data != 0) {
            if (whichButtons == 1) {
                View view2 = alertController.mButtonPositive;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view2.getLayoutParams();
                layoutParams.gravity = 1;
                layoutParams.weight = 0.5f;
                view2.setLayoutParams(layoutParams);
            } else if (whichButtons == 2) {
                View view3 = alertController.mButtonNegative;
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) view3.getLayoutParams();
                layoutParams2.gravity = 1;
                layoutParams2.weight = 0.5f;
                view3.setLayoutParams(layoutParams2);
            } else if (whichButtons == 4) {
                View view4 = alertController.mButtonNeutral;
                LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) view4.getLayoutParams();
                layoutParams3.gravity = 1;
                layoutParams3.weight = 0.5f;
                view4.setLayoutParams(layoutParams3);
            }
        }
        // When no button is visible, the whole button panel is hidden.
        if (whichButtons == 0) {
            buttonPanel.setVisibility(8);
        }
        if (alertController.mCustomTitleView != null) {
            // A custom title goes first in the top panel and replaces the default title template.
            // The icon and title views are not looked up on this path.
            topPanel.addView(alertController.mCustomTitleView, 0, new ViewGroup.LayoutParams(-1, -2));
            window.findViewById(R.id.title_template).setVisibility(8);
        } else {
            alertController.mIconView = (ImageView) window.findViewById(android.R.id.icon);
            // An empty title or mShowTitle false hides the template, the icon and the whole top
            // panel.
            if (TextUtils.isEmpty(alertController.mTitle) || !alertController.mShowTitle) {
                window.findViewById(R.id.title_template).setVisibility(8);
                alertController.mIconView.setVisibility(8);
                topPanel.setVisibility(8);
            } else {
                TextView textView2 = (TextView) window.findViewById(R.id.alertTitle);
                alertController.mTitleView = textView2;
                textView2.setText(alertController.mTitle);
                Drawable drawable = alertController.mIcon;
                if (drawable != null) {
                    alertController.mIconView.setImageDrawable(drawable);
                } else {
                    // Without an icon, the title takes the icon's padding so the text keeps the
                    // same inset.
                    alertController.mTitleView.setPadding(alertController.mIconView.getPaddingLeft(), alertController.mIconView.getPaddingTop(), alertController.mIconView.getPaddingRight(), alertController.mIconView.getPaddingBottom());
                    alertController.mIconView.setVisibility(8);
                }
            }
        }
        // These flags read the final visibilities, so this step must come after every hide and
        // show above.
        boolean hasCustomPanel = viewGroup.getVisibility() != 8;
        boolean hasTitle = topPanel != null && topPanel.getVisibility() != 8;
        boolean hasButtons = buttonPanel.getVisibility() != 8;
        // findViewById is reused here to hold the spacer that appears when there are no buttons.
        if (!hasButtons && (findViewById = contentPanel.findViewById(R.id.textSpacerNoButtons)) != null) {
            findViewById.setVisibility(0);
        }
        if (hasTitle) {
            ViewGroup viewGroup3 = alertController.mScrollView;
            if (viewGroup3 != null) {
                viewGroup3.setClipToPadding(true);
            }
            // The divider under the title shows only when a message or list follows it.
            if (alertController.mMessage == null && alertController.mListView == null) {
                findViewById2 = null;
            } else {
                findViewById2 = topPanel.findViewById(R.id.titleDividerNoCustom);
            }
            if (findViewById2 != null) {
                findViewById2.setVisibility(0);
            }
        } else {
            View findViewById8 = contentPanel.findViewById(R.id.textSpacerNoTitle);
            if (findViewById8 != null) {
                findViewById8.setVisibility(0);
            }
        }
        AlertController$RecycleListView listView = alertController.mListView;
        // A list switches to its special top or bottom padding when there is no title or no
        // buttons.
        if (listView != null && (!hasButtons || !hasTitle)) {
            int paddingLeft = listView.getPaddingLeft();
            int paddingTop = hasTitle ? listView.getPaddingTop() : listView.mPaddingTopNoTitle;
            int paddingRight = listView.getPaddingRight();
            int paddingBottom = hasButtons ? listView.getPaddingBottom() : listView.mPaddingBottomNoButtons;
            listView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
        if (!hasCustomPanel) {
            View scrollTarget = alertController.mListView;
            if (scrollTarget == null) {
                scrollTarget = alertController.mScrollView;
            }
            if (scrollTarget != null) {
                // Scroll indicator bits are 1 for top, when titled, and 2 for bottom, when buttons
                // show. Mask 3 covers both. For example, a title alone gives 1. The separate
                // indicator views are then removed.
                int buttonsBit = hasButtons ? 2 : 0;
                int titleBit = hasTitle ? 1 : 0;
                View findViewById9 = window.findViewById(R.id.scrollIndicatorUp);
                View findViewById10 = window.findViewById(R.id.scrollIndicatorDown);
                WeakHashMap weakHashMap = ViewCompat.sViewPropertyAnimatorMap;
                scrollTarget.setScrollIndicators(buttonsBit | titleBit, 3);
                if (findViewById9 != null) {
                    contentPanel.removeView(findViewById9);
                }
                if (findViewById10 != null) {
                    contentPanel.removeView(findViewById10);
                }
            }
        }
        AlertController$RecycleListView adapterListView = alertController.mListView;
        if (adapterListView != null) {
            ListAdapter listAdapter = alertController.mAdapter;
            if (listAdapter != null) {
                adapterListView.setAdapter(listAdapter);
                int checkedItem = alertController.mCheckedItem;
                // -1 means no item is checked. Otherwise the item is checked and scrolled into
                // view.
                if (checkedItem > -1) {
                    adapterListView.setItemChecked(checkedItem, true);
                    adapterListView.setSelection(checkedItem);
                }
            }
        }
    }

    @Override // android.app.Dialog, android.view.KeyEvent.Callback
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Keys go to the scroll view first, and only keys it leaves unhandled reach the dialog.
        NestedScrollView nestedScrollView = this.alert.mScrollView;
        if (nestedScrollView != null && nestedScrollView.executeKeyEvent(keyEvent)) {
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override // android.app.Dialog, android.view.KeyEvent.Callback
    public final boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        NestedScrollView nestedScrollView = this.alert.mScrollView;
        if (nestedScrollView != null && nestedScrollView.executeKeyEvent(keyEvent)) {
            return true;
        }
        return super.onKeyUp(keyCode, keyEvent);
    }

    @Override // android.app.Dialog
    public final void setTitle(CharSequence charSequence) {
        // Stores the title for onCreate to use, updates the title view if it has been built, and
        // sets the window title.
        super.setTitle(charSequence);
        AlertController alertController = this.alert;
        alertController.mTitle = charSequence;
        TextView textView = alertController.mTitleView;
        if (textView != null) {
            textView.setText(charSequence);
        }
        alertController.mWindow.setTitle(charSequence);
    }
}

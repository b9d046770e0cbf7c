/*
 * Adapts an AppCompatDelegate to ActionBarDelegate, so a dialog's window gets AppCompat views,
 * theme and action bar. The constructor creates the delegate for the given window and callback,
 * and every lifecycle, content and title call passes straight through to it. onPreCreate installs
 * the view factory, which only affects views inflated afterwards. onPostCreate applies any stored
 * theme before the delegate's onCreate.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.app.AppCompatDelegate;

/** ThemedDialog's delegate: runs the served AppCompatDelegate for the dialog's window. */
public final class AppCompatDelegateImpl extends ActionBarDelegate {
    public final AppCompatDelegate impl;
    public final Window window;
    public final Object host;
    public final WindowCallbackWrapper windowCallback = new WindowCallbackWrapper();
    public int themeResId;
    public View subDecor;
    public ActionBarContext actionBar;

    public AppCompatDelegateImpl(Context context, Window window, Object host, AppCompatCallback callback) {
        this.window = window;
        this.host = host;
        this.impl = AppCompatDelegate.create(context, window, callback);
    }

    /** Installs the AppCompat sub-decor (the content lookup does it) and keeps the decor it lives in. */
    public void ensureSubDecor() {
        impl.findViewById(android.R.id.content);
        subDecor = window.getDecorView();
    }

    public void initActionBar() {
        ActionBar bar = impl.getSupportActionBar();
        if (bar == null) {
            actionBar = null;
        } else if (actionBar == null || actionBar.bar != bar) {
            actionBar = new ActionBarContext(bar);
        }
    }

    public void invalidatePanelMenu(int featureId) {
        // featureId is ignored, and the whole options menu is invalidated.
        impl.invalidateOptionsMenu();
    }

    @Override
    public void onPreCreate() {
        impl.installViewFactory();
    }

    @Override
    public void onPostCreate() {
        // A value of 0 means no theme was chosen, so the delegate keeps its context's theme.
        if (themeResId != 0) {
            impl.setTheme(themeResId);
        }
        // No saved state is passed, so the delegate starts fresh each time.
        impl.onCreate(null);
    }

    @Override
    public void onDestroy() {
        impl.onDestroy();
    }

    @Override
    public void setContentView(int layoutResId) {
        impl.setContentView(layoutResId);
    }

    @Override
    public void setContentView(View view) {
        impl.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        impl.setContentView(view, params);
    }

    @Override
    public void setTitle(CharSequence title) {
        impl.setTitle(title);
    }
}

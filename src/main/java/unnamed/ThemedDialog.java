/*
 * Dialog base class that sends content, title, view lookup, menu and lifecycle calls through a
 * lazily created AppCompatDelegateImpl. A theme id of 0 is resolved from the context's dialogTheme
 * attribute, both for the superclass and for the delegate. Methods that touch the view tree first
 * make sure the delegate's sub-decor exists. dismiss and onStop also release delegate and
 * action-mode state.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.elrerel.tik.R;

public abstract class ThemedDialog extends BaseDialog implements DelegateInterface {

    public AppCompatDelegateImpl delegate;
    public final KeyEventDispatcher keyDispatcher;

    public ThemedDialog(Context context, int themeResId) {
        // The theme has to be resolved in a static helper because the superclass constructor runs
        // before any instance code.
        super(context, resolveThemeId(context, themeResId));
        keyDispatcher = new KeyEventDispatcher(this);
        var actionBarDelegate = getDelegate();
        if (themeResId == 0) {
            var value = new TypedValue();
            var attr = R.attr.dialogTheme;
            context.getTheme().resolveAttribute(attr, value, true);
            // Repeats the same lookup as resolveThemeId so the delegate gets the same concrete
            // theme id as the superclass.
            themeResId = value.resourceId;
        }
        var delegateImpl = (AppCompatDelegateImpl) actionBarDelegate;
        delegateImpl.themeResId = themeResId;
        actionBarDelegate.onPostCreate();
    }

    private static int resolveThemeId(Context context, int themeResId) {
        if (themeResId == 0) {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.dialogTheme, outValue, true);
            return outValue.resourceId;
        }
        return themeResId;
    }

    @Override
    public final void addContentView(View view, ViewGroup.LayoutParams params) {
        ensureContent();
        AppCompatDelegateImpl delegateImpl = (AppCompatDelegateImpl) getDelegate();
        // The sub-decor must exist before its content container is looked up. The window callback
        // is rebound afterwards so the wrapper forwards to the window's current callback.
        delegateImpl.ensureSubDecor();
        ViewGroup viewGroup = (ViewGroup) delegateImpl.subDecor.findViewById(android.R.id.content);
        viewGroup.addView(view, params);
        WindowCallbackWrapper windowCallbackWrapper = delegateImpl.windowCallback;
        windowCallbackWrapper.bindTo(delegateImpl.window.getCallback());
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // The delegate is destroyed only after the dialog itself has been dismissed.
        getDelegate().onDestroy();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        getWindow().getDecorView();
        KeyEventDispatcher keyEventDispatcher = this.keyDispatcher;
        if (keyEventDispatcher == null) {
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Creates the delegate on first use, with this dialog as both of its last two arguments, and
     * reuses it afterwards. The constructor's own call creates it before any other method can run.
     */
    public final ActionBarDelegate getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegateImpl(getContext(), getWindow(), this, this);
        }
        return delegate;
    }

    @Override
    public final View findViewById(int id) {
        var impl = (AppCompatDelegateImpl) getDelegate();
        impl.ensureSubDecor();
        // Looks up the view through the delegate's window after the sub-decor is ensured, so views
        // that live in the sub-decor can be found.
        return impl.window.findViewById(id);
    }

    @Override
    public final void invalidateOptionsMenu() {
        AppCompatDelegateImpl impl = (AppCompatDelegateImpl) getDelegate();
        // Does nothing when the delegate has no action bar. Otherwise it initializes the bar and
        // invalidates panel menu 0.
        if (impl.actionBar != null) {
            impl.initActionBar();
            impl.actionBar.getClass();
            impl.invalidatePanelMenu(0);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        ActionBarDelegate delegateImpl = getDelegate();
        delegateImpl.onPreCreate();
        // The delegate's pre-create step runs before the superclass onCreate, and its post-create
        // step runs after it.
        super.onCreate(bundle);
        delegateImpl.onPostCreate();
    }

    @Override
    public final void onStop() {
        super.onStop();
        AppCompatDelegateImpl delegateImpl = (AppCompatDelegateImpl) getDelegate();
        delegateImpl.initActionBar();
        ActionBarContext actionBarContext = delegateImpl.actionBar;
        if (actionBarContext != null) {
            // Marks the action bar as stopped and finishes any action mode still on screen.
            actionBarContext.started = false;
            ActionModePresenter actionModePresenter = actionBarContext.actionModePresenter;
            if (actionModePresenter != null) {
                actionModePresenter.finish();
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        ensureContent();
        getDelegate().setContentView(layoutResID);
    }

    @Override
    public final void setTitle(int titleId) {
        super.setTitle(titleId);
        // The resource id is turned into a string so the delegate gets the same title text as the
        // superclass.
        getDelegate().setTitle(getContext().getString(titleId));
    }

    @Override
    public void setContentView(View view) {
        ensureContent();
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        ensureContent();
        getDelegate().setContentView(view, params);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        getDelegate().setTitle(title);
    }
}

/*
 * Attach-state listener with two modes chosen by constructor. Kind 1 adds a background view as the
 * first child of a ViewGroup the first time the watched view is attached or detached, then
 * unregisters itself. Kind 0 acts only on attach.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class ViewAttachListener implements View.OnAttachStateChangeListener
{
    public final byte kind;
    public final Object payload;
    public final Object target;

    public ViewAttachListener(final FragmentHolder payload, final androidx.fragment.app.a target) {
        this.kind = 0;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void onViewAttachedToWindow(final View view) {
        switch (this.kind) {
            default: {
                ((ViewGroup)this.target).addView((ViewHostBackground)this.payload, 0);
                view.removeOnAttachStateChangeListener(this);
                return;
            }
            case 0: {
                final androidx.fragment.app.a stateManager = (androidx.fragment.app.a)this.target;
                // This listener stays registered, so the step repeats on every attach: it calls
                // k(), then runs forceCompleteAll for the parent of c's container under the host's
                // fragment manager.
                stateManager.k();
                SpecialEffectsHelper.obtain((ViewGroup)stateManager.c.container.getParent(), ((FragmentHolder)this.payload).host.getFragmentManager()).forceCompleteAll();
                return;
            }
        }
    }

    @Override
    public final void onViewDetachedFromWindow(final View view) {
        switch (this.kind) {
            default: {
                ((ViewGroup)this.target).addView((ViewHostBackground)this.payload, 0);
                view.removeOnAttachStateChangeListener(this);
                break;
            }
            case 0: {
                break;
            }
        }
    }

    public ViewAttachListener(final ViewGroup target, final ViewHostBackground payload) {
        this.kind = 1;
        this.target = target;
        this.payload = payload;
    }
}

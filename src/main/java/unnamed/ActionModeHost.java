/*
 * An action-mode bar: subclasses supply its title, subtitle, custom view and menu with inflater,
 * and handle invalidate and finish.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import android.view.MenuInflater;
import android.view.View;

public abstract class ActionModeHost {
    /**
     * Free slot for any object a caller wants attached; no abstract method here reads it.
     */
    public Object token;
    /**
     * A plain stored flag; whether isTitleOptional reflects it is left to subclasses.
     */
    public boolean titleOptionalHint;

    public abstract void finish();

    public abstract View getCustomView();

    public abstract MenuBuilder getMenu();

    public abstract MenuInflater getMenuInflater();

    public abstract CharSequence getSubtitle();

    public abstract CharSequence getTitle();

    public abstract void invalidate();

    public abstract boolean isTitleOptional();

    public abstract void setCustomView(View view);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setSubtitleResId(int resId);

    public abstract void setTitle(CharSequence title);

    public abstract void setTitleOptional(boolean titleOptional);

    public abstract void setTitleResId(int resId);
}

/*
 * Sets a view's tooltip text through TooltipCompat, so callers need no API-level check.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.TooltipCompat;

public final class ViewHelpers {

    public static void setTooltip(View view, CharSequence text) {
        TooltipCompat.setTooltipText(view, text);
    }
}

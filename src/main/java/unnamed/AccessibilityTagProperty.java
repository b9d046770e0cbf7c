package unnamed;

import android.os.Build;
import android.view.View;

/**
 * An accessibility property of a view (kind 3: "is a heading"), set through the platform on
 * SDK minSdk and above, else kept as a view tag under tagKey.
 */
public final class AccessibilityTagProperty {
    public final int tagKey;
    public final Class type;
    public final int contentChangeType;
    public final int minSdk;
    public final byte kind;

    public AccessibilityTagProperty(int tagKey, Class type, int contentChangeType, int minSdk, byte kind) {
        this.tagKey = tagKey;
        this.type = type;
        this.contentChangeType = contentChangeType;
        this.minSdk = minSdk;
        this.kind = kind;
    }

    public void set(View view, Object value) {
        // Only kind 3 has a platform setter here, and it needs a Boolean value. Any other kind, or
        // an SDK below minSdk, is kept only as a view tag.
        if (Build.VERSION.SDK_INT >= minSdk && kind == 3) {
            view.setAccessibilityHeading((Boolean) value);
        } else {
            view.setTag(tagKey, value);
        }
    }
}

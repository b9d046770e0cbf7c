package unnamed;

import android.view.View;
import android.view.ContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

/** Hands built content to a view's receivers; returns what they left unconsumed (null = all used). */
public final class ViewContentHelper {
    public static ContentInfoCompat onReceiveContent(View host, ContentData data) {
        // A ready compat payload is used as it is. Otherwise data.info.target must be a platform
        // ContentInfo, which exists only from API 31, or the cast throws.
        ContentInfoCompat payload = data.compat != null ? data.compat
                : ContentInfoCompat.toContentInfoCompat((ContentInfo) data.info.target);
        return ViewCompat.performReceiveContent(host, payload);
    }
}

package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

/** Content-info role of Dispatcher (library shell). */
public interface ContentInfoSource {
    /**
     * snoop returns the platform ContentInfo form, an API 31 type.
     */
    ContentInfo snoop();

    int getFlags();

    int getSource();

    ClipData getClip();
}

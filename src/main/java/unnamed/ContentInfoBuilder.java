package unnamed;

import android.net.Uri;
import android.os.Bundle;

/** Content-info builder role of Dispatcher (library shell). */
public interface ContentInfoBuilder {
    /**
     * Returns the result of the setters applied so far.
     */
    ContentData build();

    void setFlags(int flags);

    void setLinkUri(Uri uri);

    void setExtras(Bundle extras);
}

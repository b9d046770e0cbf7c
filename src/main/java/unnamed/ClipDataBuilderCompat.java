/*
 * Gathers the clip, source, content flags, link URI and extras for devices below API 31, then
 * build() passes them to androidx ContentInfoCompat.Builder and wraps the result in a ContentData
 * whose info is null.
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/** Content-info builder for releases before API 31: collects the parts, then builds a ContentInfoCompat. */
public final class ClipDataBuilderCompat implements ContentInfoBuilder {
    public ClipData clip;
    // The source (ContentInfoCompat.SOURCE_*); ContentInputConnection sets 2, SOURCE_INPUT_METHOD.
    public int flags;
    public int contentFlags;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public ContentData build() {
        // The field flags goes in as the builder's source argument, while contentFlags, set
        // through setFlags(), becomes the content flags, so the two must not be swapped.
        return new ContentData(new ContentInfoCompat.Builder(clip, flags)
                .setFlags(contentFlags)
                .setLinkUri(linkUri)
                .setExtras(extras)
                .build());
    }

    @Override
    public void setFlags(int flags) {
        this.contentFlags = flags;
    }

    @Override
    public void setLinkUri(Uri uri) {
        this.linkUri = uri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }
}

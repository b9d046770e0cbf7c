/*
 * Wraps an InputConnection so that content committed by an input method becomes a ClipData-based
 * content payload offered to the view held by the receiver. The payload carries the content's
 * description, URI and link URI, plus the option extras. If the permission request fails, or the
 * view does not return null from onReceiveContent, the call is passed on to the wrapped
 * connection.
 */
package unnamed;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;

public final class ContentInputConnection extends InputConnectionWrapper {
    public final DispatchListener receiver;

    public ContentInputConnection(InputConnection delegate, DispatchListener receiver) {
        super(delegate, false);
        this.receiver = receiver;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        // The content info is wrapped twice in Dispatcher objects tagged 25 and 26; the code below
        // reaches it again through target.target.
        Dispatcher wrapped = (inputContentInfo == null) ? null :
                new Dispatcher(
                        new Dispatcher(inputContentInfo, (byte) 25),
                        (byte) 26
                );
        android.view.View host = (android.view.View) receiver.target;
        Bundle bundleToUse = opts;
        // With the read URI permission flag, the permission is requested first, and the info is
        // put into a copy of the options bundle, so the caller's bundle is left unchanged.
        if ((flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                ((InputContentInfo) ((Dispatcher) wrapped.target).target).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // When requestPermission throws, the original arguments go to the wrapped
                // connection and the view never sees the content.
                return super.commitContent(inputContentInfo, flags, opts);
            }
            InputContentInfo contentInfo = (InputContentInfo) ((Dispatcher) wrapped.target).target;
            if (opts == null) {
                bundleToUse = new Bundle();
            } else {
                bundleToUse = new Bundle(opts);
            }
            bundleToUse.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo);
        }
        InputContentInfo info = (InputContentInfo) ((Dispatcher) wrapped.target).target;
        ClipData clip = new ClipData(info.getDescription(), new ClipData.Item(info.getContentUri()));
        ContentInfoBuilder builder;
        // From Android S a Dispatcher built from the clip acts as the builder; before that a
        // ClipDataBuilderCompat gets the clip and source set directly. Both mark the source as
        // SOURCE_INPUT_METHOD.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder = new Dispatcher(clip, ContentInfoCompat.SOURCE_INPUT_METHOD);
        } else {
            ClipDataBuilderCompat compatBuilder = new ClipDataBuilderCompat();
            builder = compatBuilder;
            compatBuilder.clip = clip;
            compatBuilder.flags = ContentInfoCompat.SOURCE_INPUT_METHOD;
        }
        builder.setLinkUri(info.getLinkUri());
        builder.setExtras(bundleToUse);
        // A null result from the view counts as handled and returns true; any other result sends
        // the original arguments to the wrapped connection.
        if (ViewContentHelper.onReceiveContent(host, builder.build()) == null) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, opts);
    }
}

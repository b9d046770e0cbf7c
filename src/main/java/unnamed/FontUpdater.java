/*
 * Wraps a FontCallback so that a loaded typeface is first applied to the given TextPaint through
 * the FontManager and is then passed on. Progress reports are forwarded unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class FontUpdater extends FontCallback
{
    public final FontManager manager;
    public final Context context;
    public final TextPaint paint;
    public final FontCallback callback;

    public FontUpdater(FontManager manager, Context context, TextPaint paint, FontCallback callback)
    {
        super(0);
        this.manager = manager;
        this.context = context;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public final void onProgress(final int reason)
    {
        this.callback.onProgress(reason);
    }

    @Override
    public final void onFontLoaded(Typeface typeface, boolean synchronous)
    {
        // Applying the typeface before forwarding means the wrapped callback runs with the paint
        // already updated.
        this.manager.applyTypeface(this.context, this.paint, typeface);
        this.callback.onFontLoaded(typeface, synchronous);
    }
}

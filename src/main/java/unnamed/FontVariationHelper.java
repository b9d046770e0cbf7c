/*
 * Applies a font-variation-settings string to a TextView's typeface. On API 31 and later it also
 * folds in the system font weight adjustment, and it caches each resulting Typeface under its base
 * typeface, settings and adjustment. A single Paint kept in FontCache derives the new typeface,
 * and the result goes to the listener callback. appliedTypeface remembers the last typeface set,
 * so a later call can notice that the paint's typeface was changed elsewhere and build from that
 * one instead.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.fonts.FontVariationAxis;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import java.util.Objects;

public final class FontVariationHelper {
    public Typeface appliedTypeface;
    public final FontVariationListener callback;
    public String fontVariationSettings;
    public final TextView textView;
    public Typeface typeface;

    public FontVariationHelper(TextView textView, FontVariationListener callback) {
        this.textView = textView;
        this.callback = callback;
    }

    public final boolean applyFontVariationSettings(String settings) {
        Typeface cachedTypeface;
        TextView textView = this.textView;
        Paint textPaint = textView.getPaint();
        Typeface fontTypeface = this.typeface;
        // If the paint no longer holds the typeface this helper last applied, the paint's current
        // typeface becomes the base, so a change made from outside is built upon rather than
        // overwritten.
        if (this.appliedTypeface != textPaint.getTypeface()) {
            Log.w("FontVarSettings", "getPaint().getTypeface() changed unexpectedly. App code should not modify the result of getPaint().");
            fontTypeface = textPaint.getTypeface();
        }
        int fontWeightAdjustment = 0;
        // Configuration.fontWeightAdjustment exists only from API 31 (S). Integer.MAX_VALUE there
        // means the value is undefined and is treated as 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            int adjustment = textView.getContext().getResources().getConfiguration().fontWeightAdjustment;
            if (adjustment != Integer.MAX_VALUE) {
                fontWeightAdjustment = adjustment;
            }
        }
        if (fontWeightAdjustment == Integer.MAX_VALUE) {
            fontWeightAdjustment = 0;
        }
        // The key includes the adjustment, so a change to the system weight setting misses the
        // cache and derives a new typeface.
        TypefaceKey cacheKey = new TypefaceKey(fontTypeface, settings, fontWeightAdjustment);
        TypefaceCache typefaceCache = FontCache.typefaceCache;
        Typeface cachedTypefaceResult = (Typeface) typefaceCache.get(cacheKey);
        if (cachedTypefaceResult == null) {
            // The Paint is created on first use and reused for every later derivation.
            Paint sharedPaint = FontCache.sharedPaint;
            if (sharedPaint == null) {
                sharedPaint = new Paint();
                FontCache.sharedPaint = sharedPaint;
            }
            String adjustedSettings = settings;
            // With no adjustment the settings are used exactly as given. Otherwise every wght axis
            // is shifted by the adjustment, or a wght axis is added if none exists.
            if (fontWeightAdjustment != 0) {
                FontVariationAxis[] axes;
                if (TextUtils.isEmpty(settings)) {
                    axes = new FontVariationAxis[0];
                } else {
                    axes = FontVariationAxis.fromFontVariationSettings(settings);
                }
                // Unparsable settings are used unchanged.
                if (axes != null) {
                    boolean weightFound = false;
                    int axisIndex = 0;
                    while (true) {
                        if (axisIndex >= axes.length) {
                            break;
                        }
                        FontVariationAxis axis = axes[axisIndex];
                        if ("wght".equals(axis.getTag())) {
                            float adjusted;
                            // Example: wght 700 with an adjustment of 300 gives 1000. With an
                            // adjustment of -800 it gives -100, which is clamped up to 1.
                            float newValue = axis.getStyleValue() + fontWeightAdjustment;
                            if (newValue < 1.0f) {
                                adjusted = 1.0f;
                            } else {
                                adjusted = Math.min(newValue, 1000.0f);
                            }
                            axes[axisIndex] = new FontVariationAxis("wght", adjusted);
                            weightFound = true;
                        }
                        axisIndex++;
                    }
                    // When no wght axis is present, one is appended starting from the default
                    // weight 400. For example, an adjustment of 300 adds wght 700.
                    if (!weightFound) {
                        FontVariationAxis[] expanded = new FontVariationAxis[axes.length + 1];
                        System.arraycopy(axes, 0, expanded, 0, axes.length);
                        float newValue = 400 + fontWeightAdjustment;
                        float adjusted = newValue < 1.0f ? 1.0f : Math.min(newValue, 1000.0f);
                        expanded[axes.length] = new FontVariationAxis("wght", adjusted);
                        axes = expanded;
                    }
                    adjustedSettings = FontVariationAxis.toFontVariationSettings(axes);
                }
            }
            // When the string already equals the paint's current settings, clearing it first keeps
            // the next set call from being skipped as unchanged after the typeface is swapped.
            if (Objects.equals(sharedPaint.getFontVariationSettings(), adjustedSettings)) {
                sharedPaint.setFontVariationSettings(null);
            }
            sharedPaint.setTypeface(fontTypeface);
            // If the settings cannot be applied, setFontVariationSettings returns false. In that
            // case nothing is cached, no state changes and the method returns false.
            if (sharedPaint.setFontVariationSettings(adjustedSettings)) {
                cachedTypeface = sharedPaint.getTypeface();
                typefaceCache.put(cacheKey, cachedTypeface);
            } else {
                cachedTypeface = null;
            }
        } else {
            cachedTypeface = cachedTypefaceResult;
        }
        if (cachedTypeface != null) {
            this.appliedTypeface = cachedTypeface;
            this.callback.accept(cachedTypeface);
            // The stored string is the caller's original settings, not the weight-adjusted one.
            this.fontVariationSettings = settings;
            return true;
        }
        return false;
    }
}

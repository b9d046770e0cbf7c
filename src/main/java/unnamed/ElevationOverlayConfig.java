/*
 * Reads the theme's elevation-overlay settings once, in the constructor, into final fields:
 * whether the overlay is on, the overlay, accent and surface colors, and the display density.
 */
package unnamed;

import android.content.Context;

import com.elrerel.tik.R;

public final class ElevationOverlayConfig {

  public static final int DEFAULT_ELEVATION = 5;
  public final int accentColor;
  public final int overlayColor;
  public final boolean overlayEnabled;
  public final float density;
  public final int surfaceColor;

  public ElevationOverlayConfig(Context context) {
    boolean enabled = ThemeAttributes.resolveBoolean(context.getTheme(), R.attr.elevationOverlayEnabled, false);
    Integer overlay = ColorAttributes.resolveColor(context, R.attr.elevationOverlayColor);
    // A color attribute that does not resolve is stored as 0, and a missing
    // elevationOverlayEnabled reads as false.
    int overlayValue = overlay != null ? overlay.intValue() : 0;
    Integer accent = ColorAttributes.resolveColor(context, R.attr.elevationOverlayAccentColor);
    int accentValue = accent != null ? accent.intValue() : 0;
    Integer surface = ColorAttributes.resolveColor(context, R.attr.colorSurface);
    int surfaceValue = surface != null ? surface.intValue() : 0;
    float displayDensity = context.getResources().getDisplayMetrics().density;
    overlayEnabled = enabled;
    overlayColor = overlayValue;
    accentColor = accentValue;
    surfaceColor = surfaceValue;
    density = displayDensity;
  }
}

package com.google.android.material.focus;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for Material's focus-ring drawable (package com.google.android.material.focus is not
 * in the served Material 1.12). Only what FocusRingProperty uses: the animated ring fraction k.
 */
public abstract class FocusRingDrawable extends Drawable {
    public float k;
}

/*
 * Eases out on a quintic curve, (t-1)^5 + 1, fast at first and flat at the end.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class QuinticEaseOutInterpolator implements Interpolator {
    public final byte easeType;

    public QuinticEaseOutInterpolator(byte easeType) {
        this.easeType = easeType;
    }

    @Override 
    public final float getInterpolation(float input) {
        switch (this.easeType) {
            default:
                // Every easeType takes this path; input 0.5 gives -0.03125 + 1 = 0.96875.
                float t = input - 1.0f;
                return (t * t * t * t * t) + 1.0f;
        }
    }
}

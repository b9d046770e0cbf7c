/*
 * Reads and writes one float View property chosen by type: 0 alpha, 1 scaleX, 2 scaleY, 3
 * rotation, 4 rotationX, and rotationY for any other value. The object passed in must be a View or
 * the cast throws.
 */
package unnamed;

import android.view.View;

public final class ViewFloatProperty extends BaseEditText {
    public final byte type;

    public ViewFloatProperty(byte type) {
        this.type = type;
    }

    @Override
    public float getValue(Object view) {
        switch (this.type) {
            case 0:  return ((View) view).getAlpha();
            case 1:  return ((View) view).getScaleX();
            case 2:  return ((View) view).getScaleY();
            case 3:  return ((View) view).getRotation();
            case 4:  return ((View) view).getRotationX();
            // Any type outside 0 to 4, including negatives, falls through to rotationY, and
            // setValue maps types the same way.
            default: return ((View) view).getRotationY();
        }
    }

    @Override
    public void setValue(Object view, float value) {
        switch (this.type) {
            case 0: ((View) view).setAlpha(value); return;
            case 1: ((View) view).setScaleX(value); return;
            case 2: ((View) view).setScaleY(value); return;
            case 3: ((View) view).setRotation(value); return;
            case 4: ((View) view).setRotationX(value); return;
            default: ((View) view).setRotationY(value); return;
        }
    }
}

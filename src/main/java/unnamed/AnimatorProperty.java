package unnamed;

import android.util.Property;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A named float property an ObjectAnimator drives; it remembers the last value set on each target.
 */
public final class AnimatorProperty extends Property<Object, Float> {
    public final byte kind;
    /**
     * Weak keys let an entry go once its target is otherwise unreferenced, so the map does not
     * keep targets alive.
     */
    public final Map<Object, Float> values = new WeakHashMap<>();

    public AnimatorProperty(Class<Float> type, String name, byte kind) {
        super(type, name);
        this.kind = kind;
    }

    @Override
    public Float get(Object target) {
        Float value = values.get(target);
        // A target never set reads as 0, so an animation with no start value begins from 0.
        return value != null ? value : 0.0f;
    }

    @Override
    public void set(Object target, Float value) {
        values.put(target, value);
    }
}

/*
 * Layout parameters for a child of a coordinator layout, carrying its gravity, anchor, keyline,
 * inset and dodge edges, an optional Behavior, and touch and nested-scroll blocking flags. The
 * attribute constructor reads these values from styled attributes. When a behavior attribute is
 * present, it turns the string into a class name and builds that class through a per-thread
 * constructor cache. It then tells the new Behavior it is attached. The other constructors only
 * pass their argument to the superclass and allocate the inset rectangle, so every
 * behavior-related field keeps its default.
 */
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import unnamed.Behavior;
import unnamed.StyleableIds;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class BehaviorLayoutParams extends ViewGroup.MarginLayoutParams {
    /**
     * Set to whether the behavior attribute is present at all, not whether a Behavior was built:
     * an empty value leaves this true and behavior null.
     */
    public boolean behaviorResolved = false;
    public Behavior behavior;
    /**
     * Final, so each constructor must allocate its own Rect.
     */
    public final Rect insetsRect;
    public boolean blocksTouchEvents;
    public boolean blocksNestedScroll;
    public boolean insetsApplied;
    public int insetLeft;
    public int insetTop;
    public int gravity = 0;
    public int insetEdge = 0;
    /**
     * -1 means no keyline was given.
     */
    public int keyline = -1;
    /**
     * -1 means no anchor view id was given.
     */
    public int anchorId = -1;
    public int anchorGravity = 0;
    public int dodgeInsetEdges = 0;
    public View anchorView;
    public View dodgeView;

    public BehaviorLayoutParams(final Context context, AttributeSet attrs) {
        super(context, attrs);
        insetsRect = new Rect();
        // The indexes 0 to 6 read below refer to positions in StyleableIds.secondAttrIds, so
        // reordering that array changes which attribute fills which field.
        final TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.secondAttrIds);
        this.gravity = a.getInteger(0, 0);
        this.anchorId = a.getResourceId(1, -1);
        this.insetEdge = a.getInteger(2, 0);
        this.keyline = a.getInteger(6, -1);
        this.anchorGravity = a.getInt(5, 0);
        this.dodgeInsetEdges = a.getInt(4, 0);
        this.behaviorResolved = a.hasValue(3);
        if (this.behaviorResolved) {
            final String behaviorString = a.getString(3);
            final String pkgName = CoordinatorLayout.WIDGET_PACKAGE_NAME;
            Behavior b;
            // An empty behavior string yields a null behavior rather than an error.
            if (TextUtils.isEmpty(behaviorString)) {
                b = null;
            }
            else {
                String fullClassName;
                // A leading dot is relative to the app package, so ".MyBehavior" in package "a.b"
                // becomes "a.b.MyBehavior".
                if (behaviorString.startsWith(".")) {
                    fullClassName = context.getPackageName() + behaviorString;
                }
                else if (behaviorString.indexOf('.') >= 0) {
                    fullClassName = behaviorString;
                }
                else {
                    // A bare name gets WIDGET_PACKAGE_NAME and a dot prepended, unless that
                    // package name is empty.
                    final String pkg = CoordinatorLayout.WIDGET_PACKAGE_NAME;
                    String name = behaviorString;
                    if (!TextUtils.isEmpty(pkg)) {
                        name = pkg + '.' + behaviorString;
                    }
                    fullClassName = name;
                }
                try {
                    // Constructors are cached per thread, keyed by full class name, so inflating
                    // the same Behavior again on that thread skips the class lookup.
                    ThreadLocal tl = CoordinatorLayout.sConstructors;
                    Map constructors = (Map)tl.get();
                    if (constructors == null) {
                        constructors = new HashMap();
                        tl.set(constructors);
                    }
                    Constructor c = (Constructor)constructors.get(fullClassName);
                    if (c == null) {
                        // Passing false loads the class without initializing it; initialization
                        // happens when the constructor is first invoked.
                        Class behaviorClass = Class.forName(fullClassName, false, context.getClassLoader());
                        // Only a public constructor matching CONSTRUCTOR_PARAMS is found, and it
                        // must accept the (context, attrs) pair passed to newInstance.
                        c = behaviorClass.getConstructor(CoordinatorLayout.CONSTRUCTOR_PARAMS);
                        c.setAccessible(true);
                        constructors.put(fullClassName, c);
                    }
                    b = (Behavior)c.newInstance(context, attrs);
                }
                catch (Exception e) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Could not inflate Behavior subclass ");
                    sb.append(fullClassName);
                    throw new RuntimeException(sb.toString(), e);
                }
            }
            this.behavior = b;
        }
        // The TypedArray is recycled only after every read, including the behavior string.
        a.recycle();
        // The hook runs last, so the Behavior sees all parsed fields already set.
        if (this.behavior != null) {
            this.behavior.onAttachedToLayoutParams(this);
        }
    }

    public BehaviorLayoutParams() {
        // Both width and height start as wrap_content.
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        insetsRect = new Rect();
    }


    /**
     * Only the superclass data comes from p; behavior, anchor, gravity and flags keep their
     * defaults.
     */
    public BehaviorLayoutParams(final BehaviorLayoutParams p) {
        super(p);
        insetsRect = new Rect();
    }

    public BehaviorLayoutParams(final ViewGroup.MarginLayoutParams p) {
        super(p);
        insetsRect = new Rect();
    }

    public BehaviorLayoutParams(final ViewGroup.LayoutParams p) {
        super(p);
        insetsRect = new Rect();
    }

    /**
     * Edge 0 reports the touch-blocking flag, edge 1 the nested-scroll flag, and any other value
     * returns false.
     */
    public final boolean isBlockingEdge(final int edge) {
        switch (edge) {
            case 0: {
                return this.blocksTouchEvents;
            }
            case 1: {
                return this.blocksNestedScroll;
            }
            default: {
                return false;
            }
        }
    }
}

/*
 * Groups ChildHolder objects under a BackgroundColorHost and pushes the host's inset states and
 * depth down to them. The constructor adopts the given children, then registers this object in the
 * host's controllers. Only on first registration does it copy the host's current and target states
 * and depth and apply them to every child.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ColorChangeListener {
   
    public ColorChangeListener(BackgroundColorHost owner, ArrayList children) {
        adopt(children, false);
        adopt(children, true);
        var controllers = owner.controllers;
        // The contains check keeps a listener from being registered twice. A repeat registration
        // also skips copying states and depth.
        if (!controllers.contains(this)) {
            controllers.add(this);
            currentState = owner.currentState;
            targetState = owner.targetState;
            applyStates();
            setDepth(owner.depth);
        }
        parent = owner;
    }
    
    public final BackgroundColorHost parent;
    
    /**
     * Children adopted by this listener. Each child's owner field points back here once it is
     * added.
     */
    public final ArrayList children = new ArrayList();
    
    public boolean dirty;
    
    public int depth;
    
    public InsetsValues currentState;
    
    /**
     * Both states start as InsetsValues.NONE until the constructor copies them from the owner.
     */
    public InsetsValues targetState = this.currentState = InsetsValues.NONE;
    
    /**
     * When add is true, every child must have no owner yet. In the error message, position is the child's
     * 1-based position and size the list size, e.g. "(2/5)".
     */
    public final void adopt(List children, boolean add) {
        int position = 0;
        int size = children.size();
        var iterator = children.iterator();
        while (iterator.hasNext()) {
            ChildHolder child = (ChildHolder) iterator.next();
            ++position;
            var ownChildren = this.children;
            if (true == add) {
                var owner = child.owner;
                if (owner != null) {
                    throw new IllegalStateException(child + " (" + position + "/" + size + ") is already controlled by " + owner + " but is still added to " + this);
                }
                // Sets the owner before adding the child, so a later adopt call with the same
                // child fails the ownership check.
                child.owner = this;
                ownChildren.add(child);
            }
        }
    }
    
    /**
     * Skips detached children and those already at the requested depth, so only attached children
     * with a different depth are written.
     */
    public final void setDepth(int depth) {
        for (int i = children.size() - 1; i >= 0; i--) {
            ChildHolder child = (ChildHolder) children.get(i);
            if (!child.detached && child.depth != depth) {
                child.depth = depth;
            }
        }
    }
    
    public int backgroundColor;

    /** Told by the host view when its parent's background colour changes. */
    public final void onBackgroundColorChanged(int color) {
        backgroundColor = color;
    }

    public final void applyStates() {
        int last = children.size() - 1;
        if (last < 0) {
            return;
        }
        // Every child gets the states, from last to first.
        for (int i = last; i >= 0; i--) {
            ChildHolder child = (ChildHolder) children.get(i);
            child.currentState = this.currentState;
            child.targetState = this.targetState;
        }
    }
}

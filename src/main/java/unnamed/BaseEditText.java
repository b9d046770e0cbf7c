package unnamed;

import android.text.InputFilter;
import android.view.View;

/**
 * Common base of several small helpers; each subclass overrides the part it is: a float property
 * of a view (getValue/setValue), a fragment's view lookup (findViewById/hasView), the atomic
 * field helper of a waiter queue (lazySet and cas methods), or an emoji text helper. The defaults
 * here do the plain, unsynchronised thing.
 */
public class BaseEditText {
    /** An emoji metadata load failed (DispatchTask case 1). */
    public void onLoadFailed(Throwable t) {
    }

    public float getValue(Object target) {
        return 0.0f;
    }

    public void setValue(Object target, float value) {
    }

    public View findViewById(int id) {
        return null;
    }

    public boolean hasView() {
        return false;
    }

    /** Registers thread on waiter, so it can be woken when the queue completes. */
    public void enqueue(Waiter waiter, Thread thread) {
        lazySetThread(waiter, thread);
    }

    public void lazySetNext(Waiter waiter, Waiter next) {
        waiter.next = next;
    }

    public void lazySetThread(Waiter waiter, Thread thread) {
        waiter.thread = thread;
    }

    public boolean casStatus(QueueHolder holder, NodeStatus expect) {
        synchronized (holder) {
            if (holder.status != expect) {
                return false;
            }
            holder.status = NodeStatus.FINISHED;
            return true;
        }
    }

    public boolean casItem(QueueHolder holder, Object expect, Object update) {
        synchronized (holder) {
            if (holder.item != expect) {
                return false;
            }
            holder.item = update;
            return true;
        }
    }

    public boolean casNext(QueueHolder holder, Waiter expect, Waiter update) {
        synchronized (holder) {
            if (holder.waiters != expect) {
                return false;
            }
            holder.waiters = update;
            return true;
        }
    }

    public InputFilter[] getEmojiFilters(InputFilter[] filters) {
        return filters;
    }

    public void setEmojiAllCaps(boolean allCaps) {
    }

    public void setEmojiEnabled(boolean enabled) {
    }
}

/*
 * Holds one pending scroll request and applies it in performScroll. A non-negative targetPosition
 * makes an instant jump and takes priority; otherwise a running request smooth-scrolls by dx and
 * dy over duration milliseconds.
 */
package unnamed;

import android.util.Log;
import android.view.animation.BaseInterpolator;

import androidx.recyclerview.widget.RecyclerView;

// Pending jump or smooth scroll for a RecyclerView
public final class SmoothScrollAction {
	public int dx;
	public int dy;
	public int duration;
	public int targetPosition;
	public BaseInterpolator interpolator;
	public boolean running;
	public int updateCount;

	public final void performScroll(RecyclerView rv) {
		if (this.targetPosition >= 0) {
			int position = this.targetPosition;
			// Resets the target to -1 before the jump so it is applied only once, and clears
			// running so a queued smooth scroll is dropped.
			this.targetPosition = -1;
			rv.scrollToPosition(position);
			this.running = false;
			return;
		}

		if (this.running) {
			BaseInterpolator interpolator = this.interpolator;
			// Any duration below 1 fails here if an interpolator is set, and at the later check if
			// it is not.
			if (interpolator != null && this.duration < 1) {
				Check.fail("If you provide an interpolator, you must set a positive duration");
				return;
			}

			int duration = this.duration;
			if (duration >= 1) {
				rv.smoothScrollBy(this.dx, this.dy, interpolator, duration);
				// Counts smooth scrolls applied since the last idle call. The eleventh one logs an
				// error, and the count resets only when performScroll finds nothing pending.
				if (++this.updateCount > 10) {
					Log.e("RecyclerView", "Smooth Scroll action is being updated too frequently. Make sure you are not changing it unless necessary");
				}

				this.running = false;
				return;
			}

			Check.fail("Scroll duration must be a positive number");
			return;
		}

		this.updateCount = 0;
	}
}

/*
 * One touch listener with two behaviours chosen by mode. Mode 0 watches touches for a
 * DropDownPopup. It posts the popup's expand task 250 ms after a press inside the popup's bounds,
 * removes it on release, and never consumes the event. Any other mode passes events to a
 * GestureDetector only while the touched view is checked.
 */
package unnamed;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.PopupWindow;

public final class PopupTouchListener implements View.OnTouchListener {
    public final byte mode;
    public final Object target;

    public PopupTouchListener(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        switch (mode) {
            case 0:
                DropDownPopup dropDown = (DropDownPopup)(target);
                DelayedPopupTask task = dropDown.expandTask;
                Handler handler = dropDown.handler;
                PopupWindow popup = dropDown.popup;
                int action = ev.getAction();
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                // A press inside the shown popup schedules the task; releasing cancels it
                if (action == MotionEvent.ACTION_DOWN && popup != null && popup.isShowing() && x >= 0 && x < popup.getWidth() && y >= 0 && y < popup.getHeight()) {
                    handler.postDelayed(task, 250);
                } else if (action == MotionEvent.ACTION_UP) {
                    handler.removeCallbacks(task);
                }
                // Returning false lets the view go on handling the touch normally.
                return false;
            default:
                // The && short-circuits, so an unchecked view never reaches the detector and the
                // event is not consumed.
                return ((Checkable) v).isChecked() && ((GestureDetector) target).onTouchEvent(ev);
        }
    }
}

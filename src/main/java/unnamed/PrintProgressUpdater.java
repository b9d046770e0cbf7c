package unnamed;

import com.elrerel.tik.PrintActivity;
import com.elrerel.tik.R;

/**
 * Runnable that shows the print progress (current number / total) on printButton's text.
 */
public final class PrintProgressUpdater implements Runnable {

    /** The PrintActivity whose display it updates */
    public final PrintActivity activity;

    /** The number being handled now */
    public final int current;

    /** The total count */
    public final int total;

    /**
     * The values are captured when the runnable is created, so a later run shows the progress as
     * it was when it was posted.
     */
    public PrintProgressUpdater(PrintActivity activity, int current, int total) {
        this.activity = activity;
        this.current = current;
        this.total = total;
    }

    /**
     * Switches the button text to the progress only when exporting is true.
     */
    @Override
    public final void run() {
        PrintActivity activity = this.activity;
        // When exporting is false the button text is left unchanged, so a progress update that
        // runs late cannot overwrite the normal label.
        if (activity.exporting) {
            // With current 3 and total 10, both values are passed as format arguments to the
            // print_progress string.
            activity.printButton.setText(activity.getString(R.string.print_progress, this.current, this.total));
        }
    }
}

/*
 * Sends lifecycle events from an activity to its lifecycle object and adds a ReportFragment to the
 * activity under a fixed tag.
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Build;

public abstract class ReportFragmentHelper {
    public static void dispatchEvent(Activity activity, LifecycleEvent event) {
        // A null event throws NullPointerException before any lookup.
        event.getClass();
        if (activity instanceof LifecycleProvider) {
            androidx.lifecycle.a lifecycle = ((LifecycleProvider) activity).getLifecycle();
            // An activity whose provider returns no lifecycle gets no event.
            if (lifecycle != null) {
                lifecycle.d(event);
            }
        }
    }

    public static void injectReportFragment(Activity activity) {
        // On API 29 and later, activity lifecycle callbacks are registered as well as the
        // fragment.
        if (Build.VERSION.SDK_INT >= 29) {
            activity.registerActivityLifecycleCallbacks(new ReportFragment.LifecycleCallbacks());
        }
        FragmentManager manager = activity.getFragmentManager();
        // The tag check stops a repeat call from adding a second fragment.
        if (manager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            manager.beginTransaction().add(new ReportFragment(0), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            // Runs the commit at once, so a later lookup by tag finds the fragment.
            manager.executePendingTransactions();
        }
    }
}

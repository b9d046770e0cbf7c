/*
 * Forwards an activity's lifecycle events to its lifecycle object in one of two ways: as a
 * fragment inside the activity, whose own callbacks follow the activity's, or as activity
 * callbacks registered with the application. Both ways go through dispatch, which does nothing
 * unless the activity is a LifecycleProvider with a non-null lifecycle. The callback class reports
 * create, start and resume after the activity's own step, and pause, stop and destroy before it,
 * so observers see the activity running between resume and pause.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.os.Bundle;

/**
 * A headless fragment that reports its activity's lifecycle events to the activity's lifecycle
 * (when the activity is a LifecycleProvider). From API 29 LifecycleCallbacks does this instead.
 */
public class ReportFragment extends Fragment {
    public final int kind;

    /**
     * The framework uses this no-argument constructor when it recreates the fragment after a
     * restore; it gives kind 0.
     */
    public ReportFragment() {
        this(0);
    }

    public ReportFragment(int kind) {
        this.kind = kind;
    }

    public static void dispatch(Activity activity, LifecycleEvent event) {
        if (activity instanceof LifecycleProvider) {
            androidx.lifecycle.a lifecycle = ((LifecycleProvider) activity).getLifecycle();
            if (lifecycle != null) {
                lifecycle.d(event);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ON_CREATE is sent from onActivityCreated rather than onCreate, so it fires only after
        // the activity's own onCreate has finished.
        dispatch(getActivity(), LifecycleEvent.ON_CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        dispatch(getActivity(), LifecycleEvent.ON_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatch(getActivity(), LifecycleEvent.ON_RESUME);
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatch(getActivity(), LifecycleEvent.ON_PAUSE);
    }

    @Override
    public void onStop() {
        super.onStop();
        dispatch(getActivity(), LifecycleEvent.ON_STOP);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dispatch(getActivity(), LifecycleEvent.ON_DESTROY);
    }

    /** Reports the lifecycle from activity callbacks (API 29 and later). */
    public static class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
            dispatch(activity, LifecycleEvent.ON_CREATE);
        }

        @Override
        public void onActivityPostStarted(Activity activity) {
            dispatch(activity, LifecycleEvent.ON_START);
        }

        @Override
        public void onActivityPostResumed(Activity activity) {
            dispatch(activity, LifecycleEvent.ON_RESUME);
        }

        @Override
        public void onActivityPrePaused(Activity activity) {
            dispatch(activity, LifecycleEvent.ON_PAUSE);
        }

        @Override
        public void onActivityPreStopped(Activity activity) {
            dispatch(activity, LifecycleEvent.ON_STOP);
        }

        @Override
        public void onActivityPreDestroyed(Activity activity) {
            dispatch(activity, LifecycleEvent.ON_DESTROY);
        }

        /**
         * These plain callbacks stay empty; reporting from them as well would send each event
         * twice.
         */
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}

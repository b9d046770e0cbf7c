package unnamed;

import android.content.Intent;
import android.view.View;

import com.elrerel.tik.LicenseActivity;
import com.elrerel.tik.MainActivity;
import com.elrerel.tik.R;
import com.elrerel.tik.SplashActivity;
import com.elrerel.tik.UpdateActivity;

/**
 * Runs when the splash check ends: without an answer and without a stored licence it offers
 * Retry; otherwise setup is complete and the next screen opens (update, licence or main).
 */
public final class LicenseRetryAction implements Runnable {
    public final byte kind;
    public final SplashActivity activity;

    public LicenseRetryAction(SplashActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        SplashActivity activity = this.activity;
        // A recreated splash runs its own check; the old one's result is dropped.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Retry is offered only when the server never answered and no licence is stored. With a
        // stored licence the app goes on without an answer.
        if (!ComponentBase.serverAnswered && !ComponentBase.isLicenseActive(activity)) {
            activity.progressView.setVisibility(View.GONE);
            activity.retryButton.setVisibility(View.VISIBLE);
            activity.statusText.setText(R.string.license_error_network);
            return;
        }
        // Set before the next screen starts, so that screen sees setup as done.
        ComponentBase.setupComplete = true;
        // The version check comes first, so an outdated install goes to UpdateActivity even with
        // an active licence.
        Class<?> next = ComponentBase.getInstalledVersion(activity) < ComponentBase.requiredVersion ? UpdateActivity.class
                : !ComponentBase.isLicenseActive(activity) ? LicenseActivity.class : MainActivity.class;
        Intent intent = new Intent(activity, next);
        // Clearing the task means Back cannot return to the splash.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}

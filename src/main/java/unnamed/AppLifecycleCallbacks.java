/*
 * Sends each activity through app-wide gates as it is created, resumed and started. On creation it
 * goes to the splash screen until setup completes, to the update screen when the installed version
 * is below the required one, to the license screen when no license is active, and to the main
 * screen when no router host is set. On resume it checks version and license again. The first
 * creation in the process can also force Latin digits for a Burmese locale. Created activities
 * draw edge to edge with their content padded by the insets, and started activities get a toolbar
 * navigation handler.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.Insets;
import androidx.core.os.LocaleListCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.MaterialToolbar;
import com.elrerel.tik.LicenseActivity;
import com.elrerel.tik.MainActivity;
import com.elrerel.tik.R;
import com.elrerel.tik.SpaceTikApp;
import com.elrerel.tik.SplashActivity;
import com.elrerel.tik.UpdateActivity;

import java.util.Locale;

public final class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final SpaceTikApp app;

    public AppLifecycleCallbacks(SpaceTikApp app) {
        this.app = app;
    }

    @Override
    public final void onActivityCreated(final Activity dest, final Bundle bundle) {
        final SpaceTikApp app = this.app;
        // Runs once per process, because app.initialized stays true after the first activity is
        // created.
        if (!app.initialized) {
            app.initialized = true;
            final Locale locale = dest.getResources().getConfiguration().getLocales().get(0);
            // Latin digits are applied only when the locale is "my" and does not already name a
            // numbering system through the "nu" extension.
            if (locale.getLanguage().equals("my") && locale.getUnicodeLocaleType("nu") == null) {
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags("my-u-nu-latn"));
            }
        }
        // Edge-to-edge bars; the content view is padded by the insets below.
        if (dest instanceof ComponentActivity) {
            EdgeToEdge.enable((ComponentActivity) dest);
        }
        // The checks run in order: setup, then version, then license. Splash is never redirected,
        // and the update screen skips the version and license checks.
        Class<?> clazz = null;
        if (!(dest instanceof SplashActivity)) {
            if (!ComponentBase.setupComplete) {
                clazz = SplashActivity.class;
            }
            else if (!(dest instanceof UpdateActivity)) {
                if (ComponentBase.getInstalledVersion(dest) < ComponentBase.requiredVersion) {
                    clazz = UpdateActivity.class;
                }
                else if (!ComponentBase.isLicenseActive(dest) && !(dest instanceof LicenseActivity)) {
                    clazz = LicenseActivity.class;
                }
            }
        }
        if (clazz != null) {
            final Intent intent = new Intent(dest, (Class)clazz);
            intent.addFlags(268468224);
            dest.startActivity(intent);
            dest.finish();
            // Returning here means the redirected activity gets no host check and no insets
            // listener.
            return;
        }
        // Unlike the branch above, this one does not return, so the insets listener below is still
        // set on an activity that has just been finished.
        if (!(dest instanceof MainActivity) && !(dest instanceof LicenseActivity) && !(dest instanceof SplashActivity) && !(dest instanceof UpdateActivity) && MikrotikManager.getInstance().host == null) {
            final Intent intent2 = new Intent(dest, MainActivity.class);
            intent2.addFlags(268468224);
            dest.startActivity(intent2);
            dest.finish();
        }
        ViewCompat.setOnApplyWindowInsetsListener(dest.findViewById(android.R.id.content), (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars()
                    | WindowInsetsCompat.Type.displayCutout() | WindowInsetsCompat.Type.ime());
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            // Consuming the insets stops child views from applying the same padding a second time.
            return WindowInsetsCompat.CONSUMED;
        });
    }

    @Override
    public final void onActivityDestroyed(final Activity activity) {
    }

    @Override
    public final void onActivityPaused(final Activity activity) {
    }

    @Override
    public final void onActivityResumed(final Activity activity) {
        final int n = SpaceTikApp.MODE_NONE;
        // Every resume checks version and license again, but not setup. Unlike onActivityCreated,
        // this method starts the target without finishing the current activity.
        if (!(activity instanceof LicenseActivity)) {
            if (activity instanceof SplashActivity) {
                return;
            }
            if (activity instanceof UpdateActivity) {
                return;
            }
            Class<?> clazz = null;
            if (ComponentBase.getInstalledVersion(activity) < ComponentBase.requiredVersion) {
                clazz = UpdateActivity.class;
            }
            else if (!ComponentBase.isLicenseActive(activity)) {
                clazz = LicenseActivity.class;
            }
            if (clazz == null) {
                return;
            }
            final Intent intent = new Intent(activity, (Class)clazz);
            intent.addFlags(268468224);
            activity.startActivity(intent);
            return;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(final Activity activity, final Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(final Activity activity) {
        final View viewById = activity.findViewById(R.id.toolbar);
        // Only a MaterialToolbar with the toolbar id gets the listener, so other views with that
        // id are left alone.
        if (viewById instanceof MaterialToolbar) {
            ((MaterialToolbar)viewById).setNavigationOnClickListener(new ClickActionListener(activity, (byte)7));
        }
    }

    @Override
    public final void onActivityStopped(final Activity activity) {
    }
}

package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.android.material.appbar.MaterialToolbar;
import com.elrerel.tik.LicenseActivity;
import com.elrerel.tik.MainActivity;
import com.elrerel.tik.R;
import com.elrerel.tik.SpaceTikApp;
import com.elrerel.tik.SplashActivity;
import com.elrerel.tik.UpdateActivity;

import java.util.Locale;

/**
 * Application-wide hooks: one-time locale setup, window insets for each activity, and routing to
 * the splash, update, license or main screen.
 */
public final class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final SpaceTikApp app;

    public AppLifecycleCallbacks(SpaceTikApp app) {
        this.app = app;
    }

    @Override
    public final void onActivityCreated(final Activity dest, final Bundle bundle) {
        final SpaceTikApp app = this.app;
        // Runs once per process. A Burmese system locale without a numbering extension is switched
        // to Latin digits through "my-u-nu-latn".
        if (!app.initialized) {
            app.initialized = true;
            final Locale locale = dest.getResources().getConfiguration().getLocales().get(0);
            if (locale.getLanguage().equals("my") && locale.getUnicodeLocaleType("nu") == null) {
                ActionBarDelegate.setApplicationLocales(AppLocaleList.forLanguageTags("my-u-nu-latn"));
            }
        }
        if (dest instanceof ResultData) {
            final ResultData activity = (ResultData)dest;
            final LayoutRange left = new LayoutRange(0, 0,
                    new InsetsAction((byte)13));
            final int startInset = InsetsCache.startInset;
            final int endInset = InsetsCache.endInset;
            final LayoutRange right = new LayoutRange(startInset, endInset,
                    new InsetsAction((byte)13));
            final View decorView = activity.getWindow()
                    .getDecorView();
            // The controller is chosen once by SDK level (35+, 30+, 29+, older) and reused for
            // every activity.
            LegacyInsetsController handle = InsetsCache.cachedController;
            if (handle == null) {
                final int sdk_INT = Build.VERSION.SDK_INT;
                if (sdk_INT >= 35) {
                    handle = new StatusBarStyler();
                }
                else if (sdk_INT >= 30) {
                    handle = new InsetsApi30Controller();
                }
                else if (sdk_INT >= 29) {
                    handle = new WindowStyler();
                }
                else {
                    handle = new LegacyInsetsController();
                }
                InsetsCache.cachedController = handle;
            }
            final InsetsApplier anyThread = new InsetsApplier(handle, left, right, activity, decorView, (byte)0);
            final ViewGroup viewGroup = (ViewGroup)decorView;
            int i = 0;
            // Add the tagged insets view only once per decor view
            while (true) {
                if (i >= viewGroup.getChildCount()) {
                    final View insetsView = new InsetsView(anyThread, viewGroup.getContext());
                    insetsView.setTag(handle);
                    // Hidden and never drawn; it only carries the InsetsApplier.
                    insetsView.setVisibility(8);
                    insetsView.setWillNotDraw(true);
                    viewGroup.addView(insetsView);
                    break;
                }
                final int n = i + 1;
                final View child = viewGroup.getChildAt(i);
                if (child == null) {
                    throw new IndexOutOfBoundsException();
                }
                // A child tagged with an InsetsHandle counts as already added.
                if (child.getTag() instanceof InsetsHandle) {
                    break;
                }
                i = n;
            }
            // Insets apply right away; then the controller styles the window.
            anyThread.run();
            final Window window = activity.getWindow();
            handle.apply(window);
        }
        // Routing order: splash until setup completes, then update if the installed version is
        // below the required one, then license if inactive. Splash is never redirected, and the
        // update screen skips the version and license checks.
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
            // 268468224 is NEW_TASK | CLEAR_TASK, so the target replaces the whole task and the
            // current activity finishes.
            intent.addFlags(268468224);
            dest.startActivity(intent);
            dest.finish();
            // Redirected activities skip the content insets listener.
            return;
        }
        // Other screens need a router host; without one they return to MainActivity. There is no
        // return here, so the insets listener is still set.
        if (!(dest instanceof MainActivity) && !(dest instanceof LicenseActivity) && !(dest instanceof SplashActivity) && !(dest instanceof UpdateActivity) && MikrotikManager.getInstance().host == null) {
            final Intent intent2 = new Intent(dest, MainActivity.class);
            intent2.addFlags(268468224);
            dest.startActivity(intent2);
            dest.finish();
        }
        ViewCompat2.setOnApplyInsetsListener(dest.findViewById(android.R.id.content), new InsetsAction((byte)12));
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
        if (viewById instanceof MaterialToolbar) {
            ((MaterialToolbar)viewById).setNavigationOnClickListener(new ClickActionListener(activity, (byte)7));
        }
    }

    @Override
    public final void onActivityStopped(final Activity activity) {
    }
}

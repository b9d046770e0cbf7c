/*
 * Runnable for locale startup work, with mode choosing the step. Mode 0 moves stored app locales
 * to the platform on API 33 and above, then marks ActionBarDelegate ready. Mode 1 refreshes
 * locales. Mode 2 runs mode 3 on a background thread. Mode 3 and any other value call
 * BaseEditText.runWithExecutor with a DirectExecutor.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class StartupTask implements Runnable {
    public final byte mode;
    public final Context context;

    public StartupTask(final Context context, final byte mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void run() {
        final byte mode = this.mode;
        final Context context = this.context;
        switch (mode) {
            default: {
                BaseEditText.runWithExecutor(context, new DirectExecutor(), BaseEditText.silentDiagnostics, false);
                break;
            }
            case 2: {
                // Hand the work of the default mode to a single background thread
                final LinkedBlockingQueue linkedBlockingQueue = new LinkedBlockingQueue();
                final TimeUnit milliseconds = TimeUnit.MILLISECONDS;
                // With core size 0, at most one thread and an unbounded queue, tasks run one at a
                // time on a thread created on demand. Mode 3 matches no case, so it takes the
                // default branch.
                new ThreadPoolExecutor(0, 1, 0L, milliseconds, linkedBlockingQueue).execute(new StartupTask(context, (byte)3));
                break;
            }
            case 1: {
                ActionBarDelegate.refreshLocales(context);
                break;
            }
            case 0: {
                if (Build.VERSION.SDK_INT >= 33) {
                    final ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // The component's enabled state records that the move has already run, so
                    // later runs skip this block.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        // Stored tags are pushed to the "locale" system service only when the
                        // current app locale list is empty.
                        if (ActionBarDelegate.getCurrent().state.locales.isEmpty()) {
                            final String storedLanguageTags = BaseEditText.getStoredLanguageTags(context);
                            final Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                LocaleSetter.setLocales(systemService, LocaleList.forLanguageTags(storedLanguageTags));
                            }
                        }
                        // DONT_KILL_APP keeps the process running while the component state
                        // changes.
                        context.getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    }
                }
                // This is set on every API level, including runs that moved nothing.
                ActionBarDelegate.ready = true;
                break;
            }
        }
    }
}

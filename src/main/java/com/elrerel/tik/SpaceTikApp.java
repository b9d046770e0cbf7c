/*
 * Applies the saved night-mode preference (default -1) when the app starts and registers lifecycle
 * callbacks for every activity.
 */
package com.elrerel.tik;

import android.app.Application;

import unnamed.AppLifecycleCallbacks;
import unnamed.ThemeManager;

public class SpaceTikApp extends Application {

    public static final int MODE_NONE = 0;
    public boolean initialized;

    @Override
    public final void onCreate() {
        super.onCreate();
        int mode = getSharedPreferences("SpaceTikPrefs", MODE_PRIVATE).getInt("night_mode", -1);
        ThemeManager.applyNightMode(mode);
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this));
    }
}

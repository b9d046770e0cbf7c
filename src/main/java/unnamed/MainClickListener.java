/*
 * Drives the login screen's buttons and the settings dialogs they open. As a view listener, kind 1
 * starts router discovery and any other kind opens the settings list. As a dialog listener, kind 4
 * applies the language at the tapped index, and other kinds handle taps in the settings list:
 * language list, theme list, licence screen, or the privacy action. Each dialog gets a new
 * instance of this class carrying the kind of the next step, with the same activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.elrerel.tik.LicenseActivity;
import com.elrerel.tik.MainActivity;
import com.elrerel.tik.R;

/**
 * Buttons of the login screen. Kind 1, the address field's end icon, looks for routers on a
 * background thread (DispatchTask mode 6) behind a progress dialog. Kind 2, the Settings button,
 * lists the app settings; kinds 3 and 4 are that list's item and the language choice.
 */
public final class MainClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    /**
     * Indexed by position in the language list. Entry 0 matches the follow-system item, followed
     * by English and then Myanmar with Latin digits.
     */
    public static final String[] LANGUAGE_TAGS = {"", "en", "my-u-nu-latn"};

    public final MainActivity activity;
    public final byte kind;

    public MainClickListener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 1) {
            // The connecting flag stops a second search from starting while one is flagged. It is
            // set here before the thread starts.
            if (activity.connecting) return;
            DialogBuilder2 progress = new DialogBuilder2(activity);
            progress.setMessage(activity.getString(R.string.discover_title));
            progress.show();
            activity.connecting = true;
            // The search runs on a new thread. DispatchTask mode 6 gets the application context, a
            // main-looper Handler, and a BackupUploader kind 0 that holds the progress dialog.
            new Thread(new DispatchTask(activity.getApplicationContext(), new Handler(Looper.getMainLooper()),
                    new BackupUploader(activity, progress, (byte) 0), (byte) 6)).start();
        } else {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setItems(new String[]{activity.getString(R.string.main_settings_language), activity.getString(R.string.main_settings_theme),
                    activity.getString(R.string.main_settings_licence), activity.getString(R.string.main_settings_privacy)}, new MainClickListener(activity, (byte) 3));
            builder.show();
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 4) {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(LANGUAGE_TAGS[which]));
            return;
        }
        // Positions follow the settings list order: 0 is language, 1 is theme, 2 is licence, and 3
        // or more runs ClickActionListener kind 0 with a null view.
        switch (which) {
            case 0: {
                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                builder.setTitle(R.string.main_settings_language);
                builder.setItems(new String[]{activity.getString(R.string.settings_follow_system), activity.getString(R.string.settings_language_english),
                        activity.getString(R.string.settings_language_myanmar)}, new MainClickListener(activity, (byte) 4));
                builder.show();
                break;
            }
            case 1: {
                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                builder.setTitle(R.string.main_settings_theme);
                builder.setItems(new String[]{activity.getString(R.string.settings_follow_system), activity.getString(R.string.settings_theme_light),
                        activity.getString(R.string.settings_theme_dark)}, new DialogClickListener3(activity, (byte) 0));
                builder.show();
                break;
            }
            case 2:
                activity.startActivity(new Intent(activity, LicenseActivity.class));
                break;
            default:
                new ClickActionListener(activity, (byte) 0).onClick(null);
                break;
        }
    }
}

/*
 * The app host: it stands in for the phone. It starts the app inside Robolectric the way a phone launches it (the
 * manifest's Application class first, then the manifest's launcher activity), follows the app from screen to screen
 * (ActivityController for each started activity, pause/stop of the one below, finish() back to the previous one,
 * activity results), and reads typed lines from standard input, one action each:
 *   tap <view id or visible text>       longtap <view id or visible text>
 *   type <view id or hint> <text>       menu <item id or title>   (home/up: the toolbar's back arrow)
 *   back                                wait <seconds>
 *   screen                              shot <file.png>
 *   pick <file>                         allow | deny
 *   quit
 * type names a field by its id or, for a field without one, by its hint ("type Router name Office"); screen shows
 * the name that type takes in brackets. pick answers the system's file picker (a relative name is in the phone's
 * folder; the file is made for a new document), back cancels it; allow and deny answer a permission prompt.
 * Between lines the main looper runs in step with real time, so background work lands as on a phone.
 * Before the launch it starts the licence server stand-in (standin.licence, always refuses) on a loopback port and
 * points the app's setting at it, and aims router discovery at 127.0.0.1 (where the RouterOS stand-in binds by default),
 * so a run never broadcasts. The environment variable SPACETIK_UPDATE, "REQUIRED_VERSION|LATEST_VERSION|NOTES|URL",
 * gives the licence stand-in update data to send. The phone's parts: shared storage in the folder target/phone
 * (PhoneStorage: Downloads, picked files), a paired Bluetooth printer (PairedPrinter, jobs appended to
 * target/printer.bin and shown as text) and a PDF writer (PdfWriterStandIn). Each file that the app writes into the
 * folder and each intent that leaves the app is printed. It is not a test: Surefire leaves it out. Start it from the
 * project root with
 *   sh stubs/java/standin/host/run.sh
 * (lines typed or piped, e.g. printf 'screen\nquit\n' | sh stubs/java/standin/host/run.sh).
 */
package standin.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.licence.LicenceStandIn;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi", shadows = PdfWriterStandIn.class)
public class AppHost {

    /** Runs the host inside Robolectric's sandbox (as a JUnit method, in this process, so stdin reaches it). */
    public static void main(String[] args) throws Exception {
        if (!Object.class.getModule().isOpen("java.io", AppHost.class.getModule())) {
            // A phone has no Java modules, but Robolectric's file descriptors reach into java.io: start again with it open.
            List<String> cmd = new ArrayList<>(List.of(ProcessHandle.current().info().command().orElse("java"),
                    "--add-opens=java.base/java.io=ALL-UNNAMED"));
            cmd.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
            cmd.addAll(List.of("-cp", System.getProperty("java.class.path"), AppHost.class.getName()));
            cmd.addAll(Arrays.asList(args));
            System.exit(new ProcessBuilder(cmd).inheritIO().start().waitFor());
        }
        Result result = new JUnitCore().run(Request.method(AppHost.class, "phone"));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.out.flush();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static final String EOF = "\u0000eof";

    /** One activity on the back stack (its instance changes when the activity is recreated, so it is read each time). */
    static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;
        final Entry caller;
        boolean resumed;
        boolean stopped;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode, Entry caller) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
            this.caller = caller;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    private final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
    private Application app;
    private Activity anyActivity; // any activity's shadow reaches the shared list of started activities
    private LicenceStandIn licence;
    private PhoneStorage storage;
    private PairedPrinter printer;
    /** The activity and intent of an open file picker, and of an open permission prompt. */
    private Object[] picker, prompt;
    private long lastPump, lastFilesLook;
    private int toastsSeen;
    private boolean echo;
    private String lastCrash;

    @Test
    public void phone() throws Exception {
        app = RuntimeEnvironment.getApplication();
        echo = System.console() == null;
        say("phone: app " + app.getClass().getName() + " created (" + app.getPackageName() + ")");
        licence = LicenceStandIn.start("127.0.0.1", 0);
        licence.pointAppAt(app);
        if (System.getProperty("spacetik.discovery") == null) System.setProperty("spacetik.discovery", "127.0.0.1");
        say("phone: licence server stand-in at " + licence.url() + " (it always refuses)");
        String update = System.getenv("SPACETIK_UPDATE");
        if (update != null && !update.isEmpty()) {
            String[] u = Arrays.copyOf(update.split("\\|", 4), 4);
            for (int i = 1; i < u.length; i++) if (u[i] == null) u[i] = "";
            licence.setUpdate(Integer.parseInt(u[0].trim()), u[1], u[2], u[3]);
            say("phone: the licence server stand-in sends update data: required version " + u[0].trim() + ", latest " + u[1]);
        }
        storage = new PhoneStorage(Path.of("target", "phone"));
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY + ";" + PhoneStorage.DOCUMENTS;
        info.exported = true;
        storage.attachInfo(app, info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, storage);
        ShadowContentResolver.registerProviderInternal(PhoneStorage.DOCUMENTS, storage);
        say("phone: shared storage (Downloads, picked files) in " + storage.folder);
        printer = new PairedPrinter(Path.of("target", "printer.bin"));
        say("phone: paired Bluetooth printer \"" + PairedPrinter.NAME + "\" " + PairedPrinter.ADDRESS + ", jobs appended to " + printer.file);
        startReader();
        lastPump = System.nanoTime();
        try {
            launch();
            loop();
        } finally {
            for (int i = stack.size() - 1; i >= 0; i--) {
                try {
                    Entry e = stack.get(i);
                    if (e.resumed) e.controller.pause();
                    if (!e.stopped) e.controller.stop();
                    e.controller.destroy();
                } catch (RuntimeException ignored) {
                    // the app is going away with the phone
                }
            }
            if (licence != null) licence.close();
        }
    }

    // ---------------------------------------------------------------- input

    private void startReader() {
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (Exception ignored) {
                // end of input
            }
            lines.add(EOF);
        }, "host-stdin");
        reader.setDaemon(true);
        reader.start();
    }

    private void loop() throws InterruptedException {
        prompt();
        while (true) {
            String line = lines.poll(50, TimeUnit.MILLISECONDS);
            if (line == null) {
                guarded(this::pump);
                continue;
            }
            if (line.equals(EOF)) {
                say("phone: end of input");
                return;
            }
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                prompt();
                continue;
            }
            if (echo) say("> " + line);
            if (line.equals("quit")) return;
            final String cmd = line;
            guarded(() -> {
                pump();
                command(cmd);
                pump();
            });
            prompt();
        }
    }

    private void prompt() {
        if (!echo) {
            System.out.print("> ");
            System.out.flush();
        }
    }

    private void guarded(Runnable r) {
        try {
            r.run();
        } catch (Throwable t) {
            if (t.toString().equals(lastCrash)) return; // the same failure again while idling
            lastCrash = t.toString();
            say("CRASH: " + t);
            t.printStackTrace(System.out);
        }
    }

    private void command(String line) {
        String[] w = line.split("\\s+", 2);
        String arg = w.length > 1 ? w[1].trim() : "";
        switch (w[0]) {
            case "tap":
                tap(arg, false);
                break;
            case "longtap":
                tap(arg, true);
                break;
            case "type": {
                String[] a = arg.split("\\s+", 2);
                type(a[0], a.length > 1 ? a[1] : "");
                break;
            }
            case "menu":
                menu(arg);
                break;
            case "back":
                if (picker != null) answerPicker(null);
                else back();
                break;
            case "pick":
                if (picker == null) say("no file picker is open");
                else if (arg.isEmpty()) say("pick <file>");
                else answerPicker(arg);
                break;
            case "allow":
            case "deny":
                if (prompt == null) say("no permission prompt is open");
                else answerPrompt(w[0].equals("allow"));
                break;
            case "wait":
                try {
                    waitFor(arg.isEmpty() ? 1 : Double.parseDouble(arg));
                } catch (NumberFormatException e) {
                    say("wait <seconds>");
                }
                break;
            case "screen":
                screen();
                break;
            case "shot":
                shot(arg.isEmpty() ? "screen.png" : arg);
                break;
            default:
                say("?? commands: tap X | longtap X | type ID-OR-HINT TEXT | menu X | back | wait SECONDS | screen | shot FILE.png"
                        + " | pick FILE | allow | deny | quit");
        }
    }

    private static void say(String s) {
        System.out.println(s);
        System.out.flush();
    }

    // ---------------------------------------------------------------- time and activities

    /** Runs the main looper up to now (fake clock in step with real time), then follows started/finished activities. */
    private void pump() {
        long now = System.nanoTime();
        long delta = Math.max(1, TimeUnit.NANOSECONDS.toMillis(now - lastPump));
        lastPump = now;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idleFor(Duration.ofMillis(delta));
        for (int round = 0; round < 50; round++) {
            main.idle();
            boolean changed = startPending();
            changed |= finishPending();
            if (!changed) break;
        }
        List<android.widget.Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            say("toast: \"" + ReflectionHelpers.getField(shadowOf(toasts.get(toastsSeen)), "text") + "\"");
        }
        lookAtPhone();
    }

    /** The phone's own parts: a finished printer job, files written to its storage. */
    private void lookAtPhone() {
        try {
            String job = printer.finishedJob();
            if (job != null) say("printer: job received (appended to " + printer.file + "):\n" + job.stripTrailing().replaceAll("(?m)^", "printer| "));
        } catch (java.io.IOException e) {
            say("printer: cannot write " + printer.file + ": " + e.getMessage());
        }
        if (System.nanoTime() - lastFilesLook < 500_000_000L) return;
        lastFilesLook = System.nanoTime();
        for (Path f : storage.written()) say("phone: file written: " + f + " (" + f.toFile().length() + " bytes)");
    }

    /** The picker's answer: a file on this machine (made for a new document), or null for cancel. */
    private void answerPicker(String name) {
        Activity a = (Activity) picker[0];
        Intent asked = (Intent) picker[1];
        if (name == null) {
            picker = null;
            say("phone: file picker cancelled");
            shadowOf(a).receiveResult(asked, Activity.RESULT_CANCELED, null);
            return;
        }
        Path file = storage.folder.resolve(name);
        try {
            if (Intent.ACTION_CREATE_DOCUMENT.equals(asked.getAction())) {
                Files.createDirectories(file.getParent());
                Files.write(file, new byte[0]);
            } else if (!Files.isRegularFile(file)) {
                say("no such file: " + file);
                return;
            }
        } catch (java.io.IOException e) {
            say("cannot make " + file + ": " + e.getMessage());
            return;
        }
        picker = null;
        Uri uri = PhoneStorage.document(file);
        say("phone: file picker hands over " + file.toAbsolutePath() + " as " + uri);
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    /** The system's permission dialog, answered: the grant is recorded, then the app gets the dialog's result. */
    private void answerPrompt(boolean allow) {
        Activity a = (Activity) prompt[0];
        Intent asked = (Intent) prompt[1];
        prompt = null;
        String[] names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        if (allow) shadowOf(app).grantPermissions(names);
        else shadowOf(app).denyPermissions(names);
        int[] results = new int[names.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        say("phone: permission " + (allow ? "allowed" : "denied"));
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    private void waitFor(double seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (System.nanoTime() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
            pump();
        }
    }

    private Entry top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    private Activity current() {
        Entry e = top();
        return e == null ? null : e.activity();
    }

    private void launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launcher == null) {
            say("phone: the manifest names no launcher activity");
            return;
        }
        launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        say("phone: launching " + launcher.getComponent().getClassName());
        guarded(() -> {
            start(launcher, -1);
            pump();
        });
    }

    /** Starts every activity the app asked for since the last look, in the order it asked. */
    private boolean startPending() {
        ShadowActivity.IntentForResult next;
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        ShadowActivity anyShadow = anyActivity != null ? shadowOf(anyActivity) : null;
        if (anyShadow == null) {
            // no activity: the shared instrumentation list is reached through the application
            Intent i;
            boolean any = false;
            while ((i = shadowOf(app).getNextStartedActivity()) != null) {
                started.add(new ShadowActivity.IntentForResult(i, -1, null));
                any = true;
            }
            if (!any) return false;
        } else {
            while ((next = anyShadow.getNextStartedActivityForResult()) != null) started.add(next);
            if (started.isEmpty()) return false;
            while (shadowOf(app).getNextStartedActivity() != null) {
                // the same starts, kept twice by Robolectric
            }
        }
        Collections.reverse(started); // Robolectric hands out the latest first
        for (ShadowActivity.IntentForResult s : started) start(s.intent, s.requestCode);
        return true;
    }

    private Class<? extends Activity> activityClass(Intent intent) {
        ComponentName c = intent.getComponent();
        String name = null;
        if (c != null && c.getPackageName().equals(app.getPackageName())) {
            name = c.getClassName();
        } else if (c == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            if (ri != null && ri.activityInfo != null && app.getPackageName().equals(ri.activityInfo.packageName)) {
                name = ri.activityInfo.name;
            }
        }
        if (name == null) return null;
        try {
            return Class.forName(name, true, AppHost.class.getClassLoader()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            say("phone: activity " + name + " is not in the build");
            return null;
        }
    }

    private void start(Intent intent, int requestCode) {
        Class<? extends Activity> cls = activityClass(intent);
        if (cls == null) {
            ComponentName c = intent.getComponent();
            String action = String.valueOf(intent.getAction());
            if ((action.equals(Intent.ACTION_CREATE_DOCUMENT) || action.equals(Intent.ACTION_OPEN_DOCUMENT)) && current() != null) {
                picker = new Object[]{current(), intent};
                say("phone: file picker: the app asks to " + (action.equals(Intent.ACTION_OPEN_DOCUMENT) ? "open" : "create")
                        + " a document: " + describe(intent) + " (type pick <file>, or back)");
            } else if (action.equals(PackageManager.ACTION_REQUEST_PERMISSIONS) && current() != null) {
                prompt = new Object[]{current(), intent};
                say("phone: permission prompt: the app asks for "
                        + String.join(", ", intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) + " (type allow or deny)");
            } else if (c == null || !c.getPackageName().equals(app.getPackageName())) {
                say("phone: the app opens " + describe(intent) + " (outside the app; nothing here handles it)");
            }
            return;
        }
        int flags = intent.getFlags();
        Entry below = top();
        if (below != null && !below.activity().isFinishing()) {
            if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && below.activity().getClass() == cls) {
                say("phone: new intent for " + cls.getSimpleName());
                if (below.resumed) below.controller.pause();
                below.controller.newIntent(intent).resume();
                below.resumed = true;
                return;
            }
            if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                for (int i = stack.size() - 1; i >= 0; i--) {
                    if (stack.get(i).activity().getClass() == cls) {
                        for (int j = i + 1; j < stack.size(); j++) stack.get(j).activity().finish();
                        if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                            Entry e = stack.get(i);
                            finishPending();
                            say("phone: new intent for " + cls.getSimpleName());
                            if (e.resumed) e.controller.pause();
                            e.controller.newIntent(intent).resume();
                            e.resumed = true;
                            return;
                        }
                        stack.get(i).activity().finish();
                        break;
                    }
                }
            }
        }
        if (below != null && below.resumed) {
            below.controller.pause();
            below.resumed = false;
        }
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Entry e : stack) e.activity().finish();
        }
        Entry e = new Entry(Robolectric.buildActivity(cls, intent), intent, requestCode, below);
        stack.add(e);
        anyActivity = e.activity();
        say("phone: -> " + cls.getSimpleName());
        e.controller.create();
        if (!e.activity().isFinishing()) {
            e.controller.start().postCreate(null).resume().visible().topActivityResumed(true);
            e.resumed = true;
        }
        if (below != null && !below.stopped && !below.activity().isFinishing() && !below.activity().isDestroyed()) {
            below.controller.stop();
            below.stopped = true;
        }
    }

    /** Destroys finished activities; when the top one finished, the one below comes back (with its result). */
    private boolean finishPending() {
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            if (!e.activity().isFinishing() && !e.activity().isDestroyed()) continue;
            changed = true;
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            say("phone: " + e.activity().getClass().getSimpleName() + " finished");
            if (e.resumed) e.controller.pause();
            e.resumed = false;
            Entry back = top();
            if (wasTop && back != null && !back.activity().isFinishing()) {
                if (e.requestCode >= 0 && e.caller == back) {
                    ShadowActivity s = shadowOf(e.activity());
                    shadowOf(back.activity()).receiveResult(e.intent, s.getResultCode(), s.getResultIntent());
                }
                say("phone: <- " + back.activity().getClass().getSimpleName());
                if (back.stopped) back.controller.restart();
                back.controller.resume().topActivityResumed(true);
                back.resumed = true;
                back.stopped = false;
            }
            if (!e.activity().isDestroyed()) {
                if (!e.stopped) e.controller.stop();
                e.controller.destroy();
            }
            if (stack.isEmpty()) say("phone: the app has no screen left (home screen); type quit");
            i = Math.min(i, stack.size());
        }
        return changed;
    }

    /** An intent as a line: action, data, type, and the extras that carry a title, text, a stream or mime types. */
    private static String describe(Intent intent) {
        StringBuilder b = new StringBuilder();
        b.append(intent.getAction() != null ? intent.getAction() : "intent");
        if (intent.getData() != null) b.append(" data=").append(intent.getData());
        if (intent.getType() != null) b.append(" type=").append(intent.getType());
        if (intent.getComponent() != null) b.append(' ').append(intent.getComponent().flattenToShortString());
        Bundle x = intent.getExtras();
        if (x == null) return b.toString();
        if (x.get(Intent.EXTRA_TITLE) != null) b.append(" title=\"").append(x.get(Intent.EXTRA_TITLE)).append('"');
        if (x.get(Intent.EXTRA_STREAM) != null) b.append(" stream=").append(x.get(Intent.EXTRA_STREAM));
        if (x.get(Intent.EXTRA_MIME_TYPES) instanceof String[]) b.append(" types=").append(Arrays.toString((String[]) x.get(Intent.EXTRA_MIME_TYPES)));
        if (x.get(Intent.EXTRA_TEXT) != null) b.append(" text:\n  ").append(String.valueOf(x.get(Intent.EXTRA_TEXT)).replace("\n", "\n  "));
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        if (inner != null) b.append(" [").append(describe(inner)).append(']');
        return b.toString();
    }

    // ---------------------------------------------------------------- windows and views

    /** The windows the user sees, bottom first: the current activity's, then its dialogs, sheets and popups. */
    private List<View> windows() {
        List<View> out = new ArrayList<>();
        Activity a = current();
        if (a == null) return out;
        View decor = a.getWindow().getDecorView();
        out.add(decor);
        List<View> roots;
        Object global = WindowManagerGlobal.getInstance();
        synchronized (ReflectionHelpers.getField(global, "mLock")) {
            roots = new ArrayList<>(ReflectionHelpers.<List<View>>getField(global, "mViews"));
        }
        for (View r : roots) {
            if (r == decor || r.getVisibility() != View.VISIBLE) continue;
            Activity owner = activityOf(r.getContext());
            if (owner == a || (owner == null && !isActivityDecor(r))) out.add(r);
        }
        return out;
    }

    private boolean isActivityDecor(View r) {
        for (Entry e : stack) if (e.activity().getWindow().getDecorView() == r) return true;
        return false;
    }

    private static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private static void collect(View v, List<View> out) {
        if (!v.isShown()) return;
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    private String idName(View v) {
        int id = v.getId();
        if (id == View.NO_ID || (id & 0xff000000) == 0) return null; // no id, or one made at run time
        try {
            Resources r = v.getResources();
            String pkg = r.getResourcePackageName(id);
            String name = r.getResourceEntryName(id);
            return pkg.equals("android") ? "android:" + name : name;
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private static String textOf(View v) {
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) return t.toString();
        }
        CharSequence d = v.getContentDescription();
        return d != null && d.length() > 0 ? d.toString() : null;
    }

    /** Finds a shown view by id entry name or by its text (exact, then ignoring case, then contained), topmost window first. */
    private View find(String what, boolean byIdOnly) {
        List<View> wins = windows();
        Collections.reverse(wins);
        for (int pass = 0; pass < (byIdOnly ? 1 : 4); pass++) {
            for (View root : wins) {
                List<View> all = new ArrayList<>();
                collect(root, all);
                for (View v : all) {
                    if (pass == 0) {
                        if (what.equals(idName(v))) return v;
                        continue;
                    }
                    String t = textOf(v);
                    if (t == null) continue;
                    t = t.trim();
                    if (pass == 1 && t.equals(what)) return v;
                    if (pass == 2 && t.equalsIgnoreCase(what)) return v;
                    if (pass == 3 && t.toLowerCase(Locale.ROOT).contains(what.toLowerCase(Locale.ROOT))) return v;
                }
            }
        }
        return null;
    }

    private void tap(String what, boolean longTap) {
        View v = find(what, false);
        if (v == null) {
            say("not on screen: " + what);
            return;
        }
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            ViewParent p = c.getParent();
            if (p instanceof AbsSpinner) {
                c = (View) p; // a tap on a spinner's shown item opens the spinner
            }
            boolean can = longTap ? c.isLongClickable() : (c.isClickable() || c.hasOnClickListeners());
            if (can) {
                if (!c.isEnabled()) {
                    say("disabled: " + what);
                    return;
                }
                boolean done = longTap ? c.performLongClick() : c.performClick();
                if (!done && !longTap) say("(nothing happens)");
                return;
            }
            if (p instanceof AdapterView && !(p instanceof AbsSpinner)) {
                AdapterView<?> list = (AdapterView<?>) p;
                int pos = list.getPositionForView(c);
                if (pos == AdapterView.INVALID_POSITION) break;
                long id = list.getItemIdAtPosition(pos);
                if (!longTap) {
                    list.performItemClick(c, pos, id);
                } else if (list.getOnItemLongClickListener() != null) {
                    list.getOnItemLongClickListener().onItemLongClick(list, c, pos, id);
                } else {
                    break;
                }
                return;
            }
        }
        say("(nothing happens: " + what + " takes no " + (longTap ? "long tap" : "tap") + ")");
    }

    private void type(String id, String text) {
        View v = find(id, true);
        if (v == null) {
            // a field without an id is named by its hint, which may hold spaces: the longest hint that starts the line
            String line = (id + " " + text).trim(), best = null;
            for (View f : fields()) {
                String hint = hintOf((EditText) f);
                if (hint == null || (best != null && hint.length() <= best.length())) continue;
                if (line.equalsIgnoreCase(hint) || line.toLowerCase(Locale.ROOT).startsWith(hint.toLowerCase(Locale.ROOT) + " ")) {
                    best = hint;
                    v = f;
                }
            }
            if (best != null) text = line.substring(best.length()).trim();
        }
        if (v instanceof TextInputLayout) v = ((TextInputLayout) v).getEditText();
        if (!(v instanceof EditText)) {
            say(v == null ? "not on screen: " + id : id + " is not a text field");
            return;
        }
        if (!v.isEnabled()) {
            say("disabled: " + id);
            return;
        }
        EditText et = (EditText) v;
        et.requestFocus();
        et.setText(text);
        et.setSelection(et.getText().length());
    }

    /** The shown text fields without an id, topmost window first. */
    private List<View> fields() {
        List<View> out = new ArrayList<>();
        List<View> wins = windows();
        Collections.reverse(wins);
        for (View root : wins) {
            List<View> all = new ArrayList<>();
            collect(root, all);
            for (View v : all) if (v instanceof EditText && idName(v) == null) out.add(v);
        }
        return out;
    }

    private static String hintOf(EditText et) {
        CharSequence hint = et.getHint();
        for (ViewParent p = et.getParent(); hint == null && p != null; p = p.getParent()) {
            if (p instanceof TextInputLayout) hint = ((TextInputLayout) p).getHint();
        }
        return hint != null && hint.length() > 0 ? hint.toString().trim() : null;
    }

    // ---------------------------------------------------------------- menus and back

    /** The toolbars (AppCompat and framework) of the current screen. */
    private List<View> toolbars() {
        List<View> out = new ArrayList<>();
        Activity a = current();
        if (a == null) return out;
        List<View> all = new ArrayList<>();
        collect(a.getWindow().getDecorView(), all);
        for (View v : all) {
            if (v instanceof androidx.appcompat.widget.Toolbar || v instanceof android.widget.Toolbar) out.add(v);
        }
        return out;
    }

    private static Menu menuOf(View toolbar) {
        return toolbar instanceof androidx.appcompat.widget.Toolbar
                ? ((androidx.appcompat.widget.Toolbar) toolbar).getMenu()
                : ((android.widget.Toolbar) toolbar).getMenu();
    }

    private List<Menu> menus() {
        List<Menu> out = new ArrayList<>();
        for (View t : toolbars()) out.add(menuOf(t));
        Activity a = current();
        if (a != null && shadowOf(a).getOptionsMenu() != null) out.add(shadowOf(a).getOptionsMenu());
        return out;
    }

    private String itemName(MenuItem item) {
        try {
            int id = item.getItemId();
            return id == View.NO_ID || (id & 0xff000000) == 0 ? null : app.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** Visible items with the menu that holds them (submenus included). */
    private void items(Menu menu, List<Object[]> out) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            out.add(new Object[]{menu, item});
            if (item.hasSubMenu()) items(item.getSubMenu(), out);
        }
    }

    private View navButton(View toolbar) {
        if (!(toolbar instanceof ViewGroup)) return null;
        Object icon = toolbar instanceof androidx.appcompat.widget.Toolbar
                ? ((androidx.appcompat.widget.Toolbar) toolbar).getNavigationIcon()
                : ((android.widget.Toolbar) toolbar).getNavigationIcon();
        if (icon == null) return null;
        ViewGroup g = (ViewGroup) toolbar;
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (c instanceof ImageView && ((ImageView) c).getDrawable() == icon && c.isShown()) return c;
        }
        return null;
    }

    private void menu(String what) {
        Activity a = current();
        if (a == null) {
            say("no screen");
            return;
        }
        if (what.equalsIgnoreCase("home") || what.equalsIgnoreCase("up")) {
            for (View t : toolbars()) {
                View nav = navButton(t);
                if (nav != null) {
                    nav.performClick();
                    return;
                }
            }
            shadowOf(a).clickMenuItem(android.R.id.home);
            return;
        }
        for (Menu m : menus()) {
            List<Object[]> all = new ArrayList<>();
            items(m, all);
            for (int pass = 0; pass < 2; pass++) {
                for (Object[] mi : all) {
                    MenuItem item = (MenuItem) mi[1];
                    String title = item.getTitle() == null ? "" : item.getTitle().toString();
                    boolean hit = pass == 0 ? what.equals(itemName(item)) : title.equalsIgnoreCase(what);
                    if (!hit) continue;
                    if (!item.isEnabled()) {
                        say("disabled: " + what);
                        return;
                    }
                    Menu holder = (Menu) mi[0];
                    if (holder instanceof androidx.appcompat.view.menu.MenuBuilder) {
                        ((androidx.appcompat.view.menu.MenuBuilder) holder).performItemAction(item, 0);
                    } else if (item.getItemId() != 0 && holder.performIdentifierAction(item.getItemId(), 0)) {
                        // handled by the menu's own callback
                    } else {
                        a.onOptionsItemSelected(item);
                    }
                    return;
                }
            }
        }
        say("no menu item: " + what);
    }

    private void back() {
        Activity a = current();
        if (a == null) {
            say("no screen");
            return;
        }
        List<View> wins = windows();
        View topWin = wins.get(wins.size() - 1);
        if (topWin != a.getWindow().getDecorView()) {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.getWindow() != null && d.getWindow().getDecorView() == topWin) {
                    d.onBackPressed();
                    return;
                }
            }
            if (topWin.getClass().getName().startsWith(PopupWindow.class.getName())) {
                Object popup = ReflectionHelpers.getField(topWin, "this$0");
                ((PopupWindow) popup).dismiss();
                return;
            }
        }
        a.onBackPressed();
    }

    // ---------------------------------------------------------------- looking at the screen

    private void screen() {
        Activity a = current();
        if (a == null) {
            say("== home screen (the app has no screen)");
        } else {
            List<View> wins = windows();
            for (View root : wins) {
                say(root == a.getWindow().getDecorView() ? "== " + a.getClass().getSimpleName() : "== " + windowKind(root));
                List<View> all = new ArrayList<>();
                collect(root, all);
                for (View v : all) {
                    String line = describe(v);
                    if (line != null) say("  " + line);
                }
            }
            StringBuilder m = new StringBuilder();
            for (View t : toolbars()) {
                if (navButton(t) != null) m.append(" [home] (back arrow);");
            }
            for (Menu menu : menus()) {
                List<Object[]> all = new ArrayList<>();
                items(menu, all);
                for (Object[] mi : all) {
                    MenuItem item = (MenuItem) mi[1];
                    String n = itemName(item);
                    m.append(' ').append(n != null ? "[" + n + "] " : "").append('"').append(item.getTitle()).append('"');
                    if (!item.isEnabled()) m.append(" (disabled)");
                    m.append(';');
                }
            }
            if (m.length() > 0) say("menu:" + m);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) say("last toast: \"" + toast + "\"");
    }

    private String windowKind(View root) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getWindow() != null && d.getWindow().getDecorView() == root) return "dialog " + d.getClass().getSimpleName();
        }
        if (root.getClass().getName().startsWith(PopupWindow.class.getName())) return "popup";
        return "window " + root.getClass().getSimpleName();
    }

    private String describe(View v) {
        String id = idName(v);
        String tag = id != null ? "[" + id + "] " : "";
        String state = v.isEnabled() ? "" : " (disabled)";
        if (v instanceof EditText) {
            EditText et = (EditText) v;
            String hint = hintOf(et);
            if (id == null && hint != null) tag = "[" + hint + "] "; // the name that type takes
            return tag + "edit \"" + et.getText() + "\"" + (hint != null ? " hint \"" + hint + "\"" : "") + state;
        }
        if (v instanceof CompoundButton) {
            return tag + (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") + "\"" + ((CompoundButton) v).getText() + "\"" + state;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t == null || t.length() == 0) return null;
            boolean button = v instanceof android.widget.Button || v.isClickable();
            return tag + (button ? "button " : "") + "\"" + t + "\"" + state;
        }
        if (v instanceof ProgressBar) return tag + "(progress)";
        if (v instanceof ImageView && (v.isClickable() || v.hasOnClickListeners())) {
            CharSequence d = v.getContentDescription();
            return tag + "image button" + (d != null ? " \"" + d + "\"" : "") + state;
        }
        if (id != null && (v.isClickable() || v.hasOnClickListeners()) && !(v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0)) {
            return tag + "(tappable)" + state;
        }
        return null;
    }

    /** Draws the current activity's window and the windows on top of it (dialogs dim what lies below) into a PNG. */
    private void shot(String file) {
        Activity a = current();
        if (a == null) {
            say("no screen");
            return;
        }
        DisplayMetrics dm = a.getResources().getDisplayMetrics();
        int w = dm.widthPixels, h = dm.heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        for (View root : windows()) {
            int ws, hs;
            WindowManager.LayoutParams lp = root.getLayoutParams() instanceof WindowManager.LayoutParams
                    ? (WindowManager.LayoutParams) root.getLayoutParams() : null;
            boolean full = root == a.getWindow().getDecorView() || lp == null;
            if (full) {
                ws = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY);
                hs = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY);
            } else {
                if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb(Math.round(lp.dimAmount * 255), 0, 0, 0));
                }
                ws = spec(lp.width, w);
                hs = spec(lp.height, h);
            }
            root.measure(ws, hs);
            int rw = root.getMeasuredWidth(), rh = root.getMeasuredHeight();
            root.layout(0, 0, rw, rh);
            Rect at = new Rect(0, 0, rw, rh);
            if (!full) Gravity.apply(lp.gravity, rw, rh, new Rect(0, 0, w, h), lp.x, lp.y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            root.draw(canvas);
            canvas.restore();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            say("cannot write " + file + ": " + e.getMessage());
            return;
        }
        say("shot: " + new java.io.File(file).getAbsolutePath() + " (" + w + "x" + h + ")");
    }

    private static int spec(int size, int max) {
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) return View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.EXACTLY);
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) return View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST);
        return View.MeasureSpec.makeMeasureSpec(Math.min(size, max), View.MeasureSpec.EXACTLY);
    }
}

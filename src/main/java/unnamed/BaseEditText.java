package unnamed;

import android.text.InputFilter;
import android.view.View;

/**
 * Common base of several small helpers; each subclass overrides the part it is: a float property
 * of a view (getValue/setValue), a fragment's view lookup (findViewById/hasView), the atomic
 * field helper of a waiter queue (lazySet and cas methods), or an emoji text helper. The defaults
 * here do the plain, unsynchronised thing.
 */
public class BaseEditText {
    /** Diagnostics sink that ignores every report (StartupTask's profile write). */
    public static final androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback silentDiagnostics = new androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback() {
        // Reports are dropped, and profile writing goes on without feedback.
        @Override
        public void onDiagnosticReceived(int code, Object data) {
        }

        @Override
        public void onResultReceived(int code, Object data) {
        }
    };

    /** Writes the app's baseline profile on executor (StartupTask modes 2/3). */
    public static void runWithExecutor(android.content.Context context, java.util.concurrent.Executor executor, androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback diagnostics, boolean force) {
        // The write runs on executor, and diagnostics receives its reports.
        androidx.profileinstaller.ProfileInstaller.writeProfile(context, executor, diagnostics);
    }

    /**
     * The app-locale tags AppCompat stored for devices below API 33 (its record file), or "" if
     * there are none.
     */
    public static String getStoredLanguageTags(android.content.Context context) {
        // try-with-resources closes the file. A missing file throws FileNotFoundException, an
        // IOException, so the method falls through to "".
        try (java.io.FileInputStream in = context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")) {
            org.xmlpull.v1.XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            // Only the first locales element counts; the rest of the file is not read.
            for (int type = parser.next(); type != org.xmlpull.v1.XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == org.xmlpull.v1.XmlPullParser.START_TAG && "locales".equals(parser.getName())) {
                    String tags = parser.getAttributeValue(null, "application_locales");
                    // An element without the attribute counts as no stored tags.
                    return tags == null ? "" : tags;
                }
            }
        } catch (java.io.IOException | org.xmlpull.v1.XmlPullParserException e) {
            // No record: nothing stored.
        }
        return "";
    }

    /** An emoji metadata load failed (DispatchTask case 1). */
    public void onLoadFailed(Throwable t) {
    }

    public float getValue(Object target) {
        return 0.0f;
    }

    public void setValue(Object target, float value) {
    }

    public View findViewById(int id) {
        return null;
    }

    public boolean hasView() {
        return false;
    }

    /** Registers thread on waiter, so it can be woken when the queue completes. */
    public void enqueue(Waiter waiter, Thread thread) {
        // The default only stores the thread and does not link waiter into any list.
        lazySetThread(waiter, thread);
    }

    public void lazySetNext(Waiter waiter, Waiter next) {
        // A plain field write with no ordering guarantee; a subclass supplies the atomic form.
        waiter.next = next;
    }

    public void lazySetThread(Waiter waiter, Thread thread) {
        waiter.thread = thread;
    }

    /**
     * Locking holder makes the check and the write one step, but only against callers that also
     * lock holder.
     */
    public boolean casStatus(QueueHolder holder, NodeStatus expect) {
        synchronized (holder) {
            if (holder.status != expect) {
                return false;
            }
            // Always sets FINISHED, whatever status was expected.
            holder.status = NodeStatus.FINISHED;
            return true;
        }
    }

    public boolean casItem(QueueHolder holder, Object expect, Object update) {
        synchronized (holder) {
            // The comparison is by identity, so an equal but distinct object fails.
            if (holder.item != expect) {
                return false;
            }
            holder.item = update;
            return true;
        }
    }

    public boolean casNext(QueueHolder holder, Waiter expect, Waiter update) {
        synchronized (holder) {
            // Replaces the head of the waiter list only if it is still expect.
            if (holder.waiters != expect) {
                return false;
            }
            holder.waiters = update;
            return true;
        }
    }

    public InputFilter[] getEmojiFilters(InputFilter[] filters) {
        // Returns the same array unchanged.
        return filters;
    }

    public void setEmojiAllCaps(boolean allCaps) {
    }

    public void setEmojiEnabled(boolean enabled) {
    }
}

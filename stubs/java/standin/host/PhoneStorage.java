/*
 * Stand-in for the phone's shared storage, not a rebuild of Android's: a content provider that the host (AppHost)
 * registers for MediaStore's authority "media" (what the app saves into Downloads) and for the documents that the
 * system's file picker hands over (content://com.android.externalstorage.documents/document/<path>). Every file lives
 * in a folder on this machine: Downloads under <folder>/Download/..., picked documents where the user named them.
 */
package standin.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public final class PhoneStorage extends ContentProvider {
    static final String DOCUMENTS = "com.android.externalstorage.documents";

    final Path folder;
    private final List<Path> downloads = new ArrayList<>();
    private Map<Path, String> seen, told;

    PhoneStorage(Path folder) throws IOException {
        this.folder = Files.createDirectories(folder).toAbsolutePath();
        seen = snapshot();
        told = new HashMap<>(seen);
    }

    /** The Uri that the picker hands the app for a file on this machine. */
    static Uri document(Path file) {
        return new Uri.Builder().scheme("content").authority(DOCUMENTS).appendPath("document")
                .appendPath(file.toAbsolutePath().toString()).build();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** A new Downloads entry: an empty file at RELATIVE_PATH/DISPLAY_NAME under the folder. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String relative = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        Path file = folder.resolve(relative != null ? relative : "Download").resolve(values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        try {
            Files.createDirectories(file.getParent());
            Files.write(file, new byte[0]);
        } catch (IOException e) {
            return null;
        }
        synchronized (downloads) {
            downloads.add(file);
            return ContentUris.withAppendedId(uri, downloads.size());
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Path file;
        if (DOCUMENTS.equals(uri.getAuthority())) {
            file = Path.of(uri.getLastPathSegment());
        } else {
            synchronized (downloads) {
                long id = ContentUris.parseId(uri);
                file = id > 0 && id <= downloads.size() ? downloads.get((int) id - 1) : null;
            }
        }
        if (file == null || !Files.isRegularFile(file)) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(file.toFile(), ParcelFileDescriptor.parseMode(mode));
    }

    /** Files under the folder that changed since the last look and then held still for one look; each change is named once. */
    List<Path> written() {
        Map<Path, String> now = snapshot();
        List<Path> out = new ArrayList<>();
        now.forEach((file, stamp) -> {
            if (stamp.equals(seen.get(file)) && !stamp.equals(told.get(file))) {
                told.put(file, stamp);
                out.add(file);
            }
        });
        seen = now;
        return out;
    }

    private Map<Path, String> snapshot() {
        Map<Path, String> m = new HashMap<>();
        try (Stream<Path> walk = Files.walk(folder)) {
            walk.filter(Files::isRegularFile).forEach(f -> m.put(f, f.toFile().length() + "@" + f.toFile().lastModified()));
        } catch (IOException ignored) {
            // a file went away while it was being listed: the next look sees it
        }
        return m;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

/*
 * Downloads one named file from the router over FTP and stores it in the phone's public
 * Downloads/SpaceTik folder, returning the path to show. parseResponse opens a passive data
 * socket, sends RETR, reads the whole file into memory and waits for the 226 transfer-complete
 * reply. It then hands the bytes to save(), which writes through MediaStore on Android 10 and
 * later, or directly to a file before that.
 */
package unnamed;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Fetches a file from the router by FTP (RETR) and saves it in the phone's Downloads/SpaceTik
 * folder; returns the path shown to the user.
 */
public final class DownloadAction implements ResponseParser {
    public final RouterConnection connection;
    public final String fileName;

    public DownloadAction(RouterConnection connection, String fileName) {
        this.connection = connection;
        this.fileName = fileName;
    }

    @Override
    public String parseResponse(FtpClient client) throws IOException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        // As with STOR, the passive data socket is opened before the command is sent.
        try (Socket sock = client.openPassiveSocket()) {
            String reply = client.sendCommand("RETR " + fileName);
            int code = FtpClient.parseReplyCode(reply);
            // 150 and 125 are the FTP preliminary replies saying a transfer is starting; any other
            // reply is thrown with the server's text.
            if (code != 150 && code != 125) {
                throw new IOException(reply);
            }
            InputStream in = sock.getInputStream();
            byte[] buf = new byte[16384];
            int n;
            // The loop reads until end of stream, that is, until the server closes the data
            // socket.
            while ((n = in.read(buf)) > 0) {
                data.write(buf, 0, n);
            }
        }
        // The final reply is read only after try-with-resources has closed the data socket. The
        // whole file is held in memory first, so its size is limited by the heap.
        FtpClient.expectReplyCode(client.readReply(), 226);
        return save(data.toByteArray());
    }

    private String save(byte[] bytes) throws IOException {
        String folder = Environment.DIRECTORY_DOWNLOADS + "/SpaceTik";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "application/octet-stream");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
            Uri uri = connection.activity.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            // A null Uri from insert means the Downloads entry could not be created, and this is
            // reported as an IOException.
            if (uri == null) throw new IOException("Could not create " + fileName);
            try (OutputStream out = connection.activity.getContentResolver().openOutputStream(uri)) {
                if (out == null) throw new IOException("Could not create " + fileName);
                out.write(bytes);
            }
            return folder + "/" + fileName;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "SpaceTik");
        // If the folder cannot be made, the FileOutputStream below throws FileNotFoundException,
        // which is an IOException.
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file.getPath();
    }
}

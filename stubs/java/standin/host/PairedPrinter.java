/*
 * Stand-in for a Bluetooth thermal printer (a device) that is paired with the host's phone, on Robolectric's Bluetooth
 * shadows: one bonded device, and an RFCOMM socket ready for the app's connection each time. What the app sends over a
 * connection is appended to a file on this machine; when the app closes the connection the job's text is handed back
 * (printable text; the ESC/POS commands are left out).
 */
package standin.host;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Collections;

final class PairedPrinter {
    static final String ADDRESS = "66:22:00:00:00:01", NAME = "Printer stand-in";

    final Path file;
    private final ByteArrayOutputStream job = new ByteArrayOutputStream();
    private BluetoothSocket socket;

    PairedPrinter(Path file) {
        this.file = file.toAbsolutePath();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(NAME);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        listen();
    }

    /** The socket that the app's next RFCOMM connection gets (Robolectric hands every device the same one). */
    private void listen() {
        socket = Shadow.newInstanceOf(BluetoothSocket.class);
        shadowOf(socket).setOutputStream(new PipedOutputStream() {
            @Override
            public void write(int b) {
                synchronized (job) {
                    job.write(b);
                }
            }

            @Override
            public void write(byte[] b, int off, int len) {
                synchronized (job) {
                    job.write(b, off, len);
                }
            }
        });
        ReflectionHelpers.setStaticField(ShadowBluetoothDevice.class, "bluetoothSocket", socket);
    }

    /** Once the app has closed its connection: the job's bytes are stored, the text returned, and the next connection is ready. */
    String finishedJob() throws IOException {
        Object state = ReflectionHelpers.getField(shadowOf(socket), "state");
        if (!"CLOSED".equals(state.toString())) return null;
        byte[] bytes;
        synchronized (job) {
            bytes = job.toByteArray();
            job.reset();
        }
        listen();
        if (bytes.length == 0) return null;
        Files.write(file, bytes, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return text(bytes);
    }

    /** The printable text of ESC/POS bytes: ESC and GS commands with their parameters (and a GS ( block's data) are skipped. */
    static String text(byte[] b) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < b.length; ) {
            int c = b[i] & 0xff;
            int next = i + 1 < b.length ? b[i + 1] : -1;
            if (c == 0x1B) {
                i += next == '@' ? 2 : 3;
            } else if (c == 0x1D) {
                i += next == '(' && i + 4 < b.length ? 5 + (b[i + 3] & 0xff) + 256 * (b[i + 4] & 0xff) : 3;
            } else {
                if (c == '\n' || c >= 0x20) out.write(c);
                i++;
            }
        }
        return out.toString(StandardCharsets.UTF_8);
    }
}

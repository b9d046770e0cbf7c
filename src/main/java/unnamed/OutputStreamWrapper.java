package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The output side of BufferedSocket. Passes every write straight to the socket's stream; the
 * API client never flushes, so nothing is held back.
 */
public final class OutputStreamWrapper extends FilterOutputStream {
    public OutputStreamWrapper(OutputStream out) {
        super(out);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        // FilterOutputStream would otherwise write byte by byte; passing the array through avoids
        // that.
        out.write(b, off, len);
    }
}

/*
 * Wraps a stream of length-prefixed chunks and re-emits it one byte at a time, replacing a group's
 * first chunk with the done marker when it equals the empty marker. Whenever the buffer is used
 * up, read pulls a whole group by decoding each length, copying that many bytes and stopping at a
 * zero-length chunk or end of input, then re-encodes every length and chunk into a fresh buffer.
 * Callers therefore see the same framing as the source, with only that first chunk changed.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class MarkerInputStream extends InputStream
{
    public final BufferedInputStream source;
    /**
     * The re-encoded group currently being served; starting empty makes the first read fetch a
     * group.
     */
    public byte[] buffer = new byte[0];
    /**
     * Index of the next byte in buffer; when it equals the buffer length, the next read fetches a
     * new group.
     */
    public int position;
    public static final byte[] EMPTY_MARKER;
    public static final byte[] DONE_MARKER;

    static {
        Charset charset = StandardCharsets.UTF_8;
        EMPTY_MARKER = "!empty".getBytes(charset);
        DONE_MARKER = "!done".getBytes(charset);
    }

    public MarkerInputStream(InputStream stream) {
        source = new BufferedInputStream(stream);
    }

    @Override
    public final void close() throws IOException {
        source.close();
    }

    @Override
    public final int read() throws IOException {
        int pos = this.position;
        byte[] current = this.buffer;
        if (pos == current.length) {
            ArrayList chunks = new ArrayList();
            // Read length-prefixed chunks until an empty chunk or the end of the stream
            while (true) {
                InputStream stream = this.source;
                int first = stream.read();
                int length = -1;
                if (first >= 0) {
                    // A set top bit means a multi-byte length: the leading 1 bits tell how many
                    // more bytes follow, and the rest of the first byte holds the high bits.
                    if ((first & 128) != 0) {
                        int extraBytes;
                        int value;
                        // e.g. first byte 0x81 followed by 0x05 gives (1 << 8) | 5 = 261.
                        if ((first & 192) == 128) {
                            value = first & 63;
                            extraBytes = 1;
                        } else if ((first & 224) == 192) {
                            value = first & 31;
                            extraBytes = 2;
                        } else if ((first & 240) == 224) {
                            value = first & 15;
                            extraBytes = 3;
                        } else {
                            // A first byte of 0xF0 or above keeps none of its own bits, so the
                            // length comes from the next four bytes alone.
                            value = 0;
                            extraBytes = 4;
                        }
                        first = value;
                        int readCount = 0;
                        while (true) {
                            if (readCount < extraBytes) {
                                value = stream.read();
                                // End of stream inside a length leaves length at -1, which ends
                                // the group.
                                if (value < 0) {
                                    break;
                                }
                                first = value | (first << 8);
                                readCount++;
                            } else {
                                length = first;
                                break;
                            }
                        }
                    } else {
                        // Lengths below 128 are the byte itself.
                        length = first;
                    }
                }
                if (length < 0) {
                    break;
                }
                if (length == 0) {
                    // The zero-length terminator is kept so that the re-encoded group also ends
                    // with it.
                    chunks.add(new byte[0]);
                    break;
                }
                // Grow the chunk as bytes arrive rather than trusting the declared length up front
                int blockSize = Math.min(length, 8192);
                ByteArrayOutputStream chunkStream = new ByteArrayOutputStream(blockSize);
                byte[] block = new byte[blockSize];
                int remaining = length;
                while (remaining > 0) {
                    int count = stream.read(block, 0, Math.min(remaining, block.length));
                    if (count < 0) {
                        // Input ending inside a chunk returns -1 and leaves buffer and position as
                        // they were, so the partly read group is dropped.
                        return -1;
                    }
                    chunkStream.write(block, 0, count);
                    remaining -= count;
                }
                chunks.add(chunkStream.toByteArray());
            }
            // Nothing was read at all, meaning the source was already at its end.
            if (chunks.isEmpty()) {
                return -1;
            }
            byte[] head = (byte[]) chunks.get(0);
            // Only the first chunk is compared, and it is swapped in place, so the rest of the
            // group is untouched.
            if (Arrays.equals(head, EMPTY_MARKER)) {
                chunks.set(0, DONE_MARKER);
            }
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            Iterator it = chunks.iterator();
            while (it.hasNext()) {
                head = (byte[]) it.next();
                int chunkLen = head.length;
                // Lengths are written back in the same encoding the reader accepts, e.g. 200
                // becomes the two bytes 0x80 and 0xC8.
                if (chunkLen < 128) {
                    outputStream.write(chunkLen);
                } else if (chunkLen < 16384) {
                    outputStream.write((chunkLen >> 8) | 128);
                    outputStream.write(chunkLen);
                } else if (chunkLen < 2097152) {
                    outputStream.write((chunkLen >> 16) | 192);
                    outputStream.write(chunkLen >> 8);
                    outputStream.write(chunkLen);
                } else if (chunkLen < 268435456) {
                    outputStream.write((chunkLen >> 24) | 224);
                    outputStream.write(chunkLen >> 16);
                    outputStream.write(chunkLen >> 8);
                    outputStream.write(chunkLen);
                } else {
                    // Lengths of 2^28 and above use the 0xF0 prefix and four full bytes, matching
                    // the reader's four-byte branch.
                    outputStream.write(240);
                    outputStream.write(chunkLen >> 24);
                    outputStream.write(chunkLen >> 16);
                    outputStream.write(chunkLen >> 8);
                    outputStream.write(chunkLen);
                }
                outputStream.write(head, 0, head.length);
            }
            byte[] byteArray = outputStream.toByteArray();
            this.buffer = byteArray;
            this.position = 0;
            current = byteArray;
        }
        int next = this.position;
        this.position = next + 1;
        // Masking returns each byte as 0 to 255, so no data byte can be mistaken for the -1
        // end-of-stream value.
        return current[next] & 255;
    }
}

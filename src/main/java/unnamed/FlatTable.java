package unnamed;

import java.nio.ByteBuffer;

/**
 * A table in a flat buffer: the buffer, the table's position in it, and field offsets from its
 * vtable (0 when a field is absent).
 */
public class FlatTable {
    public ByteBuffer buffer = ByteBuffer.allocate(0);
    public int position;

    /**
     * The vtable sits at position minus the signed int stored there. Its first short is its own
     * size, so offsets past it are absent fields. Example: position 100 holding 12 puts the vtable
     * at 88.
     */
    public int offset(int vtableOffset) {
        // An empty buffer means no table, so every field reads as absent.
        if (buffer.capacity() == 0) {
            return 0;
        }
        int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }
}

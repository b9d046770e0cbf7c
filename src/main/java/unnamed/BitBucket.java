package unnamed;

import java.util.BitSet;

/** One bit per child index; removing an index moves the bits above it down by one. */
public class BitBucket {
    public final BitSet bits = new BitSet();

    public boolean get(int index) {
        return bits.get(index);
    }

    /**
     * Returns the removed bit. For example, bits {1,3} with index 1 removed leave {2}.
     */
    public boolean remove(int index) {
        boolean was = bits.get(index);
        int size = bits.length();
        for (int i = index; i < size; i++) {
            bits.set(i, bits.get(i + 1));
        }
        return was;
    }
}

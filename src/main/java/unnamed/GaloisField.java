package unnamed;

/**
 * A Galois field GF(size) as used by the QR encoder: exponent and logarithm tables.
 */
public final class GaloisField {
    public final int[] expTable;
    public final int[] logTable;

    /**
     * size must be a power of two, because size - 1 is used as the mask when x is reduced.
     */
    public GaloisField(int primitive, int size) {
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            // Doubling is multiplication by the generator; overflow past size-1 is folded back
            // with the primitive polynomial.
            x *= 2;
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        // The nonzero values form a group of size-1 elements, so indices 0..size-2 each log once.
        // logTable[0] stays 0 and has no meaning.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
    }

    public boolean equals(GaloisField other) {
        return this == other;
    }
}

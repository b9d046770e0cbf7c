package unnamed;

public class ReusablePoolHolder extends PoolBase {
    /**
     * One ModeAdapter instance is shared by every holder.
     */
    public static final ModeAdapter sharedHelper = new ModeAdapter((byte) 17);
    public final ElementStore pool = new ElementStore();

    @Override
    public void clear() {
        ElementStore pool = this.pool;
        int size = pool.count;
        Object[] elements = pool.elements;
        // Every used slot is nulled, so the pool keeps no element alive, and the pool is empty.
        for (int i = 0; i < size; i++) {
            elements[i] = null;
        }
        pool.count = 0;
    }
}

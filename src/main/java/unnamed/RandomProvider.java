package unnamed;

import java.util.Random;

/**
 * Supplies the Random held in randomHolder.
 */
public final class RandomProvider extends RandomBase {
    public final RandomThreadLocal randomHolder = new RandomThreadLocal();

    @Override
    public final Random getRandom() {
        // The cast fails if the holder contains anything but a Random.
        Object obj = this.randomHolder.get();
        return (Random) obj;
    }
}

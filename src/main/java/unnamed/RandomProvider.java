/*
 * Implements getRandom by returning what its RandomThreadLocal holder's get() yields.
 */
package unnamed;

import java.util.Random;

public final class RandomProvider extends RandomBase {
    public final RandomThreadLocal randomHolder = new RandomThreadLocal();

    @Override
    public final Random getRandom() {
        return this.randomHolder.get();
    }
}

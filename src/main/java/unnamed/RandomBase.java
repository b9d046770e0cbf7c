/*
 * Supplies the current thread's ThreadLocalRandom and passes 0 to BackInvokeCompat's constructor.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public abstract class RandomBase extends BackInvokeCompat {

    public Random getRandom() {
        return ThreadLocalRandom.current();
    }

    public RandomBase() {
        super(0);
    }
}

package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public abstract class RandomBase extends BackInvokeCompat {

    /**
     * The ThreadLocalRandom belongs to the calling thread, so it should not be handed to other
     * threads.
     */
    public Random getRandom() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        return random;
    }

    public RandomBase() {
        super(0);
    }
}

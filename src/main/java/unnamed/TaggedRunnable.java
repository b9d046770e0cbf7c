package unnamed;

/**
 * Posted instead of a blank command: reports the error to the callback, if there is one.
 */
public final class TaggedRunnable implements Runnable {
    public final ActiveUsersCallback callback;
    public final byte kind;

    public TaggedRunnable(ActiveUsersCallback callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // With no callback the blank command is dropped silently; kind is not read.
        if (callback != null) {
            callback.onError(new Exception("Empty command"));
        }
    }
}

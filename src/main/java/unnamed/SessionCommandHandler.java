package unnamed;

/**
 * A StateCallback that registers itself with a CallbackHolder.
 * It ignores state changes.
 */
public final class SessionCommandHandler extends StateCallback {

    public final CallbackHolder commandChannel;

    public SessionCommandHandler(BackPressRegistry backPressHandler) {
        // The listener is built first and the channel registers this handler before the field is
        // set, so the field never holds an unregistered channel.
        CallbackHolder channel = new CallbackHolder(new DispatchListener(backPressHandler, (byte) 5));
        channel.register(this);
        this.commandChannel = channel;
    }

    /**
     * Ignores the state change.
     */
    @Override
    public final void onStateChanged(boolean available) {}
}

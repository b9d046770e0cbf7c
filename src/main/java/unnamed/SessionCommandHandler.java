package unnamed;

/**
 * CallbackHolder に自身を登録する StateCallback。
 * 状態変化の通知は無視する。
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
     * 状態変化の通知（何もしない）。
     */
    @Override
    public final void onStateChanged(boolean available) {}
}

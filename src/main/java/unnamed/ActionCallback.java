package unnamed;

/**
 * Runs after a router settings change: mode 0 shows the new router user name, mode 1 reads the
 * remote access status again.
 */
public final class ActionCallback implements Runnable, SuccessAction, OnDone {
    public final RouterConnection connection;
    public final byte mode;

    public ActionCallback(RouterConnection connection, byte mode) {
        this.connection = connection;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Any mode other than 0 reads the remote access status again.
        if (mode == 0) {
            // Reads router.username, so this must run after the new name is stored there.
            connection.usernameText.setText(connection.router.username);
        } else {
            connection.updateViews();
        }
    }
}

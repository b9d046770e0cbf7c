package unnamed;

/**
 * A router stored by "Remember": address and credentials.
 */
public final class SavedRouter {
    public final String ip;
    public final String username;
    public final String password;

    /**
     * All fields are final; a changed login needs a new SavedRouter.
     */
    public SavedRouter(String ip, String username, String password) {
        this.ip = ip;
        this.username = username;
        this.password = password;
    }
}

package unnamed;

import com.elrerel.tik.MainActivity;

/**
 * What one connect attempt from MainActivity carries to the background task and back.
 */
public final class ConnectCallback {
    public final MainActivity activity;
    public final boolean remember;
    public final String address;
    public final String username;
    public final String password;

    /**
     * Holds the values as given; nothing is checked or trimmed here.
     */
    public ConnectCallback(MainActivity activity, boolean remember, String address, String username, String password) {
        this.activity = activity;
        this.remember = remember;
        this.address = address;
        this.username = username;
        this.password = password;
    }
}

package unnamed;

/**
 * The confirmed new Wi-Fi name, written to every access point interface.
 */
public final class ValueAction implements Runnable {
    public final RouterConnection connection;
    public final String value;
    public final byte mode;

    public ValueAction(RouterConnection connection, String value, byte mode) {
        this.connection = connection;
        this.value = value;
        this.mode = mode;
    }

    @Override
    public void run() {
        // isWireless() picks the property path: "configuration.ssid" when true, "ssid" otherwise.
        connection.setWifiValue(connection.isWireless() ? "configuration.ssid" : "ssid", value);
    }
}

package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

/**
 * Router discovery by MNDP: four zero bytes to UDP 5678, then every answer for two seconds. The
 * request goes to the broadcast address unless the setting "spacetik.discovery" (a system
 * property) names another address; runs and tests point it at this machine.
 */
public final class RouterApi {
    public static final int MNDP_PORT = 5678;

    /** Sends one MNDP request and adds every router that answers, keyed by its IPv4 address. */
    public static void discoverRouters(Map<String, PortalText> found) throws IOException {
        // The default is the IPv4 limited broadcast. getByName also resolves host names, and a
        // name that cannot be resolved throws before any socket opens.
        InetAddress target = InetAddress.getByName(System.getProperty("spacetik.discovery", "255.255.255.255"));
        try (DatagramSocket socket = new DatagramSocket()) {
            // Needed to send to a broadcast address; it does no harm for a unicast target.
            socket.setBroadcast(true);
            socket.send(new DatagramPacket(new byte[4], 4, target, MNDP_PORT));
            // One fixed two-second window counted from the send, not a timeout per packet.
            long end = System.currentTimeMillis() + 2000;
            // 1500 bytes; a longer datagram is cut off and parses as truncated.
            byte[] buf = new byte[1500];
            while (true) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) break;
                // left is at most 2000 here, so the cast cannot overflow. The check above keeps it
                // from reaching 0, which would mean an endless wait.
                socket.setSoTimeout((int) left);
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                try {
                    socket.receive(in);
                } catch (SocketTimeoutException e) {
                    break;
                }
                PortalText router = parseMndp(buf, in.getLength(), in.getAddress());
                // Keyed by address: the first answer from a router wins and later duplicates are
                // dropped.
                if (router != null && !found.containsKey(router.text)) found.put(router.text, router);
            }
        }
    }

    /** One MNDP answer: a 4-byte header, then fields of 2-byte type, 2-byte length and value. */
    static PortalText parseMndp(byte[] b, int length, InetAddress from) {
        // A header alone, or less, has no fields.
        if (length <= 4) return null;
        String identity = "", version = "", board = "", ip = null;
        int i = 4;
        // Each field needs 4 header bytes. A value that runs past length stops parsing, and the
        // fields already read are kept.
        while (i + 4 <= length) {
            int type = ((b[i] & 0xff) << 8) | (b[i + 1] & 0xff);
            int len = ((b[i + 2] & 0xff) << 8) | (b[i + 3] & 0xff);
            i += 4;
            if (i + len > length) break;
            // Decoded for every field, though only the text types use it.
            String text = new String(b, i, len, StandardCharsets.UTF_8);
            switch (type) {
                case 5: identity = text; break;
                case 7: version = text; break;
                case 12: board = text; break;
                case 17:
                    // Accepted only at exactly 4 bytes; bytes C0 A8 58 01 give 192.168.88.1.
                    if (len == 4) ip = (b[i] & 0xff) + "." + (b[i + 1] & 0xff) + "." + (b[i + 2] & 0xff) + "." + (b[i + 3] & 0xff);
                    break;
                default: break;
            }
            i += len;
        }
        // With no address field, the sender's IPv4 source is used; an IPv6 sender then gives null.
        if (ip == null && from instanceof Inet4Address) ip = from.getHostAddress();
        if (ip == null) return null;
        PortalText router = new PortalText();
        router.text = ip;
        router.subtitle = identity;
        // The trim drops the space when board or version is empty: "" and "7.1" give "7.1".
        router.footer = (board + " " + version).trim();
        return router;
    }

    /** True when a TCP connection to address:port opens within 1.5 seconds. */
    public static boolean isPortOpen(Inet4Address address, int port) {
        try (Socket socket = new Socket()) {
            // Any IOException, including a timeout, counts as closed; the socket is closed either
            // way.
            socket.connect(new InetSocketAddress(address, port), 1500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The sales export: a header line, then router, name, batch, plan, price,
     * created_at and activated_at (milliseconds) per row. Fields with a comma, quote or line end
     * are quoted.
     */
    public static String toCsv(ArrayList<String[]> rows) {
        StringBuilder sb = new StringBuilder("router,name,batch,plan,price,created_at,activated_at\r\n");
        for (String[] row : rows) {
            for (int i = 0; i < row.length; i++) {
                String f = row[i];
                if (i > 0) sb.append(',');
                // A null field throws NullPointerException. Inner quotes are doubled: a"b becomes
                // "a""b".
                if (f.contains(",") || f.contains("\"") || f.contains("\r") || f.contains("\n")) {
                    sb.append('"').append(f.replace("\"", "\"\"")).append('"');
                } else {
                    sb.append(f);
                }
            }
            // CRLF line ends, the same as the header line.
            sb.append("\r\n");
        }
        return sb.toString();
    }

    // Request helpers under the names their callers use (RouterUi does the work).
    public static void call(String path, Map params, LoadCallback callback) {
        RouterUi.request(path, params, callback);
    }

    public static void query(String path, Map params, LoadCallback callback) {
        RouterUi.request(path, params, callback);
    }

    public static java.util.HashMap<String, String> params(String... kv) {
        return RouterUi.params(kv);
    }

    public static java.util.HashMap<String, String> mapOf(String... kv) {
        return RouterUi.params(kv);
    }

    public static java.util.HashMap<String, String> emptyParams() {
        return RouterUi.params();
    }

    public static void refreshAll(java.util.List ids, TicketRangeCallback callback) {
        RouterUi.refreshAll(ids, callback);
    }

    /** Index of the single bit of an insets type mask: 1, 2, 4 ... 512 give 0 ... 9. */
    public static int bitIndex(int typeMask) {
        // One set bit gives its index. Zero gives 32, and with several bits set the lowest one
        // wins.
        return Integer.numberOfTrailingZeros(typeMask);
    }
}

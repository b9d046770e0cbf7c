/*
 * MikroTik Neighbor Discovery (MNDP) answers of the RouterOS stand-in (a device, not a rebuild): on UDP 5678 of the
 * stand-in's address, a 4-byte request (what discovery sends) gets one reply in the usual MNDP form, a 4-byte header
 * then type-length-value fields (2-byte type, 2-byte length): 1 MAC, 5 identity, 7 version, 8 platform,
 * 10 uptime (seconds, little-endian), 11 software id, 12 board, 14 unpack, 16 interface, 17 IPv4 address.
 */
package standin.routeros;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

final class Mndp {
    final DatagramSocket socket;

    Mndp(RouterStandIn router) throws IOException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName(router.address), 5678));
        Thread t = new Thread(() -> {
            byte[] buf = new byte[1500];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket in = new DatagramPacket(buf, buf.length);
                    socket.receive(in);
                    if (in.getLength() != 4) continue; // replies (ours or another router's) are longer
                    byte[] out = reply(router);
                    socket.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
                } catch (IOException ignored) {
                }
            }
        }, "routeros-mndp");
        t.setDaemon(true);
        t.start();
    }

    static byte[] reply(RouterStandIn r) throws IOException {
        String identity, version, board, mac;
        long uptime;
        synchronized (r) {
            identity = r.table("/system/identity").get(0).get("name");
            version = r.table("/system/package/update").get(0).get("installed-version") + " (stable)";
            board = r.table("/system/resource").get(0).get("board-name");
            var bridge = r.find("/interface", "name", "bridge");
            mac = bridge != null ? bridge.get("mac-address") : "48:8F:5A:00:00:01";
            uptime = (System.currentTimeMillis() - r.bootMillis) / 1000;
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.writeBytes(new byte[]{0, 0, 0, 1});
        byte[] macBytes = new byte[6];
        String[] parts = mac.split(":");
        for (int i = 0; i < 6; i++) macBytes[i] = (byte) Integer.parseInt(parts[i], 16);
        field(b, 1, macBytes);
        field(b, 5, identity.getBytes(StandardCharsets.UTF_8));
        field(b, 7, version.getBytes(StandardCharsets.UTF_8));
        field(b, 8, "MikroTik".getBytes(StandardCharsets.UTF_8));
        field(b, 10, new byte[]{(byte) uptime, (byte) (uptime >> 8), (byte) (uptime >> 16), (byte) (uptime >> 24)});
        field(b, 11, "STAN-DIN0".getBytes(StandardCharsets.UTF_8));
        field(b, 12, board.getBytes(StandardCharsets.UTF_8));
        field(b, 14, new byte[]{1});
        field(b, 16, "bridge".getBytes(StandardCharsets.UTF_8));
        field(b, 17, InetAddress.getByName(r.address).getAddress());
        return b.toByteArray();
    }

    static void field(ByteArrayOutputStream b, int type, byte[] value) {
        b.writeBytes(new byte[]{(byte) (type >> 8), (byte) type, (byte) (value.length >> 8), (byte) value.length});
        b.writeBytes(value);
    }

    void close() {
        socket.close();
    }
}

/*
 * A small FTP control connection. The constructor connects, reads the greeting, logs in and
 * switches to binary type. After that, sendCommand writes one CRLF-ended line and returns the
 * reply. readReply collapses multi-line replies to their closing line, so parseReplyCode and
 * expectReplyCode check that line. openPassiveSocket asks for passive mode and opens a data socket
 * to the same host, and close sends QUIT and then closes the control socket while ignoring errors.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FtpClient implements Closeable {
    public final String host;
    public final Socket controlSocket = new Socket();
    public final BufferedReader reader;
    public final OutputStream writer;

    public FtpClient(String host, int port, String user, String password) throws IOException {
        this.host = host;
        // A failure at any step closes the socket, since the caller gets no client to close.
        try {
            // The connect attempt times out after 8 seconds. Each later read blocks for at most 30
            // seconds and then throws a SocketTimeoutException, which is an IOException caught
            // below.
            this.controlSocket.connect(new InetSocketAddress(host, port), 8000);
            this.controlSocket.setSoTimeout(30000);
            this.reader = new BufferedReader(new InputStreamReader(this.controlSocket.getInputStream(), StandardCharsets.UTF_8));
            this.writer = this.controlSocket.getOutputStream();
            // The server must greet with 220 before any command is sent.
            expectReplyCode(readReply(), 220);
            String userReply = sendCommand("USER " + user);
            // 331 asks for a password. Any other USER reply must itself be 230, so a server that
            // logs in without a password is accepted.
            expectReplyCode(parseReplyCode(userReply) == 331 ? sendCommand("PASS " + password) : userReply, 230);
            expectReplyCode(sendCommand("TYPE I"), 200);
        } catch (IOException e) {
            this.controlSocket.close();
            throw e;
        }
    }

    @Override
    public final void close() {
        // QUIT is sent without waiting for its reply, and failures in both steps are swallowed, so
        // close never throws.
        try {
            this.writer.write("QUIT\r\n".getBytes(StandardCharsets.UTF_8));
            this.writer.flush();
        } catch (IOException ignored) {}
        try {
            this.controlSocket.close();
        } catch (IOException ignored) {}
    }

    public final String sendCommand(String command) throws IOException {
        this.writer.write((command + "\r\n").getBytes(StandardCharsets.UTF_8));
        this.writer.flush();
        return readReply();
    }

    public final String readReply() throws IOException {
        String line = this.reader.readLine();
        // A null line means the stream ended, so no reply can follow.
        if (line == null) {
            throw new IOException("The router closed the FTP connection");
        }
        // Multi-line reply: read until the line that starts with the code followed by a space
        if (line.length() > 3 && line.charAt(3) == '-') {
            // A first line of "211-Features" gives the end marker "211 ", and lines are skipped
            // until one starts with it.
            String end = line.substring(0, 3) + " ";
            while (!line.startsWith(end)) {
                line = this.reader.readLine();
                if (line == null) {
                    throw new IOException("The router closed the FTP connection");
                }
            }
        }
        return line;
    }

    /**
     * On a mismatch it throws with the whole reply as the message.
     */
    public static void expectReplyCode(String reply, int code) throws IOException {
        if (parseReplyCode(reply) != code) {
            throw new IOException(reply);
        }
    }

    /**
     * A null, short or non-numeric reply yields 0, which matches none of the codes this class
     * expects.
     */
    public static int parseReplyCode(String reply) {
        try {
            return Integer.parseInt(reply.substring(0, 3));
        } catch (RuntimeException ignored) {
            return 0;
        }
    }

    public final Socket openPassiveSocket() throws IOException {
        String reply = sendCommand("PASV");
        expectReplyCode(reply, 227);
        Matcher matcher = Pattern.compile("\\((\\d+),(\\d+),(\\d+),(\\d+),(\\d+),(\\d+)\\)").matcher(reply);
        if (!matcher.find()) {
            throw new IOException(reply);
        }
        // Only the port is taken from the reply; the data connection goes to the control host
        int port = Integer.parseInt(matcher.group(5)) * 256 + Integer.parseInt(matcher.group(6));
        // The data socket gets the same timeouts as the control socket; the caller receives it and
        // must close it.
        Socket socket = new Socket();
        socket.connect(new InetSocketAddress(this.host, port), 8000);
        socket.setSoTimeout(30000);
        return socket;
    }
}

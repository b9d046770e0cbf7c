/*
 * Wraps another Socket. connect, close, isClosed and isConnected pass straight through to it, and
 * the stream getters hand out wrapper streams built over its streams.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketAddress;

final public class BufferedSocket extends Socket {
    public final Socket socket;
    public OutputStreamWrapper outputWrapper;
    public MarkerInputStream inputWrapper;

    public BufferedSocket(Socket socket) {
        this.socket = socket;
    }

    @Override
    public void connect(SocketAddress remoteAddr) throws IOException {
        socket.connect(remoteAddr);
    }

    @Override
    public void connect(SocketAddress remoteAddr, int timeout) throws IOException {
        // Only this overload turns on TCP_NODELAY, and only after the connect returns; the
        // one-argument connect leaves the setting as it was.
        socket.connect(remoteAddr, timeout);
        socket.setTcpNoDelay(true);
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }

    @Override
    public synchronized OutputStream getOutputStream() throws IOException {
        if (outputWrapper == null)
            outputWrapper = new OutputStreamWrapper(socket.getOutputStream());
        return outputWrapper;
    }

    @Override
    public synchronized InputStream getInputStream() throws IOException {
        // The input wrapper is created lazily once, in the same way as the output wrapper, and
        // reused afterwards.
        if (inputWrapper == null)
            inputWrapper = new MarkerInputStream(socket.getInputStream());
        return inputWrapper;
    }

    @Override
    public boolean isClosed() {
        return socket.isClosed();
    }

    @Override
    public boolean isConnected() {
        return socket.isConnected();
    }
}

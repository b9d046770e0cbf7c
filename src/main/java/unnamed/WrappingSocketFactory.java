/*
 * Socket factory that passes each creation call to another SocketFactory and wraps every socket it
 * gets back in a BufferedSocket. All five createSocket overloads follow this pattern and pass
 * their arguments through unchanged. Connection setup is therefore done by the delegate, and only
 * the type of the returned socket differs.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.SocketFactory;

public final class WrappingSocketFactory extends SocketFactory {
    public final SocketFactory delegate;

    public WrappingSocketFactory(SocketFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Socket createSocket() throws IOException {
        // The delegate's unconnected socket is wrapped before any connect call, so later connects
        // go through the BufferedSocket.
        Socket created = this.delegate.createSocket();
        return new BufferedSocket(created);
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        // Any IOException from the delegate propagates before wrapping, so no BufferedSocket is
        // created for a failed connection.
        Socket created = this.delegate.createSocket(host, port);
        return new BufferedSocket(created);
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        Socket created = this.delegate.createSocket(host, port, localHost, localPort);
        return new BufferedSocket(created);
    }

    @Override
    public final Socket createSocket(InetAddress host, int port) throws IOException {
        Socket created = this.delegate.createSocket(host, port);
        return new BufferedSocket(created);
    }

    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket created = this.delegate.createSocket(address, port, localAddress, localPort);
        return new BufferedSocket(created);
    }
}

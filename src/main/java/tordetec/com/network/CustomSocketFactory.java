package tordetec.com.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.SocketFactory;

/**
 * Wraps a SocketFactory so that each socket sends through a small buffer, which keeps upload
 * progress close to what has left the device. StreamingRequestInterceptor writes request bodies
 * in chunks of the same size.
 */
public class CustomSocketFactory extends SocketFactory {

    public static final long SEND_WINDOW_SIZE_BYTES = 64 * 1024;

    private final SocketFactory delegate;

    public CustomSocketFactory(SocketFactory delegate) {
        this.delegate = delegate;
    }

    private Socket configure(Socket socket) throws IOException {
        socket.setSendBufferSize((int) SEND_WINDOW_SIZE_BYTES);
        return socket;
    }

    @Override
    public Socket createSocket() throws IOException {
        return configure(delegate.createSocket());
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return configure(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return configure(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return configure(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return configure(delegate.createSocket(address, port, localAddress, localPort));
    }
}

/*
 * Wraps another SSLSocketFactory: every createSocket overload delegates to it and then passes the
 * result through enableAll, while the cipher-suite lists are returned unchanged.
 */
package ph.com.calmebex.updater;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * An {@link SSLSocketFactory} that hands on the sockets of another one with every protocol that
 * they support enabled (TLS 1.1 and 1.2 are off by default on older platforms).
 */
public class FullyEnabledSSLFactory extends SSLSocketFactory {
	private final SSLSocketFactory mFactory;

	public FullyEnabledSSLFactory(SSLSocketFactory factory) {
		mFactory = factory;
	}

	/**
	 * Replaces the enabled protocol list with the supported one; a socket that is not an SSLSocket
	 * is returned as it is. The change must happen before the socket's first handshake, because
	 * the list only affects handshakes made after it is set.
	 */
	private Socket enableAll(Socket socket) {
		if (socket instanceof SSLSocket) {
			((SSLSocket) socket).setEnabledProtocols(((SSLSocket) socket).getSupportedProtocols());
		}
		return socket;
	}

	@Override
	public String[] getDefaultCipherSuites() {
		return mFactory.getDefaultCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return mFactory.getSupportedCipherSuites();
	}

	@Override
	public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
		// Layers TLS over the already connected socket s; autoClose decides whether closing the
		// TLS socket also closes s.
		return enableAll(mFactory.createSocket(s, host, port, autoClose));
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException {
		return enableAll(mFactory.createSocket(host, port));
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
		return enableAll(mFactory.createSocket(host, port, localHost, localPort));
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException {
		return enableAll(mFactory.createSocket(host, port));
	}

	@Override
	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
		return enableAll(mFactory.createSocket(address, port, localAddress, localPort));
	}
}

package co.ixnotor.base.util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * SSL socket factory that turns on TLS 1.1 and 1.2 on every socket it creates. Older Android
 * versions support them but leave them disabled, and the backend only accepts TLS 1.2. It uses the
 * platform's default trust store; getTrustManager returns that same trust manager for OkHttp.
 */
public class TLSSocketFactory extends SSLSocketFactory {

    /**
     * The names must match the platform's protocol names exactly, because enableTLSOnSocket
     * compares them by equals with getSupportedProtocols().
     */
    private static final String[] TLS_PROTOCOLS = {"TLSv1.1", "TLSv1.2"};

    private final SSLSocketFactory delegate;
    private final X509TrustManager trustManager;

    public TLSSocketFactory() throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null key store selects the system's default trusted certificates.
        trustManagerFactory.init((KeyStore) null);
        // The same instance goes into the SSLContext and out through getTrustManager, so OkHttp
        // checks certificates with the same trust manager as the sockets. Throws KeyStoreException
        // when the factory offers no X509TrustManager.
        trustManager = findX509TrustManager(trustManagerFactory.getTrustManagers());

        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered; a null SecureRandom lets the
        // context pick its default source.
        sslContext.init(null, new TrustManager[]{trustManager}, null);
        delegate = sslContext.getSocketFactory();
    }

    /**
     * The first X509TrustManager in array order wins; any later ones are ignored.
     */
    private static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) throws KeyStoreException {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        throw new KeyStoreException("No X509TrustManager in " + Arrays.toString(trustManagers));
    }

    /**
     * The trust manager the sockets are built with; OkHttp needs it next to the factory.
     */
    public X509TrustManager getTrustManager() {
        return trustManager;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // Cipher suites pass through unchanged; only the enabled protocols are altered on the
        // sockets.
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket() throws IOException {
        // This socket is not yet connected, and its protocols are set now, before any handshake
        // can start.
        return enableTLSOnSocket(delegate.createSocket());
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // This layers TLS over the already connected socket s; with autoClose, closing the
        // returned socket also closes s.
        return enableTLSOnSocket(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTLSOnSocket(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTLSOnSocket(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTLSOnSocket(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTLSOnSocket(delegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Adds TLS 1.1 and 1.2 to the protocols already enabled on the socket, each only when the
     * socket supports it (setEnabledProtocols rejects unsupported names).
     */
    private Socket enableTLSOnSocket(Socket socket) {
        // Plain sockets are returned untouched.
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size and
            // add would throw UnsupportedOperationException.
            List<String> enabled = new ArrayList<>(Arrays.asList(sslSocket.getEnabledProtocols()));
            List<String> supported = Arrays.asList(sslSocket.getSupportedProtocols());
            for (String protocol : TLS_PROTOCOLS) {
                if (supported.contains(protocol) && !enabled.contains(protocol)) {
                    enabled.add(protocol);
                }
            }
            // Protocols that were already enabled stay enabled. For example, enabled [TLSv1] with
            // supported [TLSv1, TLSv1.1, TLSv1.2] becomes [TLSv1, TLSv1.1, TLSv1.2].
            sslSocket.setEnabledProtocols(enabled.toArray(new String[0]));
        }
        return socket;
    }
}

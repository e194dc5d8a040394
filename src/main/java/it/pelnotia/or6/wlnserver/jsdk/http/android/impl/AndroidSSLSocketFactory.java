/*
 * Apache SSLSocketFactory subclass that creates TLS sockets from its own SSLContext rather than
 * from the parent's socket factory. Each new socket can receive an SNI host name through a
 * reflective setHostname call. Sockets created for a named host are checked against that name with
 * the parent's hostname verifier, and the socket is closed on a mismatch.
 */
package it.pelnotia.or6.wlnserver.jsdk.http.android.impl;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class AndroidSSLSocketFactory extends SSLSocketFactory {

    private SSLContext sslContext;
    /**
     * Server name sent through SNI on each new socket; while it is null, the reflective call is
     * skipped.
     */
    private String hostname;

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public String getHostname() {
        return hostname;
    }

    public AndroidSSLSocketFactory()
            throws NoSuchAlgorithmException, KeyManagementException,
            UnrecoverableKeyException, KeyStoreException {
        // The parent is built with no trust store of its own; every socket in this class comes
        // from sslContext instead.
        super((KeyStore) null);

        sslContext = SSLContext.getInstance("TLS");
        // default trust managers validate the server certificate chain
        sslContext.init(null, null, null);
    }

    /**
     * Cipher lists are read from sslContext, the same source that creates the sockets.
     */
    public String[] getDefaultCipherSuites() {
        return sslContext.getSocketFactory().getDefaultCipherSuites();
    }

    public String[] getSupportedCipherSuites() {
        return sslContext.getSocketFactory().getSupportedCipherSuites();
    }

    /**
     * Attempts to set the SNI Hostname of the socket using undocumented Android APIs.
     */
    private void setHostname(Socket s, String hostname) {
        try {
            if (hostname != null) {
                // getMethod finds only public methods, so a socket class without a public
                // setHostname(String) fails here with a RuntimeException, which aborts socket
                // creation.
                Method setHostnameMethod = s.getClass().getMethod("setHostname", String.class);
                setHostnameMethod.invoke(s, hostname);
            }
        }
        catch (Exception e) {
            throw new RuntimeException("SNI method setHostname not available on SSLSocketFactory", e);
        }
    }

    /**
     * Checks that the certificate presented on the socket matches the given host.
     */
    private void verifyHostname(Socket s, String host) throws IOException {
        if (s instanceof SSLSocket) {
            try {
                // Uses the parent's verifier; on failure the socket is closed, any error from
                // closing is ignored, and the original IOException is rethrown.
                getHostnameVerifier().verify(host, (SSLSocket) s);
            } catch (IOException e) {
                try {
                    s.close();
                } catch (IOException ignored) {
                }
                throw e;
            }
        }
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port,
                               boolean autoClose) throws IOException, UnknownHostException {
        // Layers TLS over an existing connected socket; autoClose decides whether closing the TLS
        // socket also closes the underlying one.
        Socket s = sslContext.getSocketFactory().createSocket(socket, host,
                port, autoClose);
        setHostname(s, hostname);
        verifyHostname(s, host);
        return s;
    }

    @Override
    public Socket createSocket() throws IOException {
        // Returns an unconnected socket; no host is known yet, so only the SNI name is applied.
        Socket s = sslContext.getSocketFactory().createSocket();
        setHostname(s, hostname);
        return s;
    }

    public Socket createSocket(String host, int port) throws IOException,
            UnknownHostException {
        Socket s = sslContext.getSocketFactory().createSocket(host, port);
        setHostname(s, hostname);
        verifyHostname(s, host);
        return s;
    }

    public Socket createSocket(String host, int port, InetAddress localHost,
                               int localPort) throws IOException, UnknownHostException {
        Socket s = sslContext.getSocketFactory().createSocket(host, port,
                localHost, localPort);
        setHostname(s, hostname);
        verifyHostname(s, host);
        return s;
    }

    /**
     * The address-based overloads receive no host name string, so they set SNI but do not call
     * verifyHostname.
     */
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Socket s = sslContext.getSocketFactory().createSocket(host, port);
        setHostname(s, hostname);
        return s;
    }

    public Socket createSocket(InetAddress address, int port,
                               InetAddress localAddress, int localPort) throws IOException {
        Socket s = sslContext.getSocketFactory().createSocket(address, port,
                localAddress, localPort);
        setHostname(s, hostname);
        return s;
    }



}

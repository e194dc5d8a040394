/*
 * Sends an HTTPInvocation through an Apache HttpClient, over plain HTTP on port 80 or TLS on port
 * 443. It returns the body and headers of a 200 response as a WSClientResponse. invoke builds the
 * method-specific request, adds headers and, for POST and PUT, a UTF-8 body, then executes it. Any
 * other status becomes a WSClientException, whose text comes from the server's JSON error body
 * when Gson can read one.
 */
package it.pelnotia.or6.wlnserver.jsdk.http.android.impl;

import android.util.Base64;

import com.google.gson.JsonParseException;

import it.pelnotia.or6.wlnserver.jsdk.client.WSClientException;
import it.pelnotia.or6.wlnserver.jsdk.client.WSClientResponse;
import it.pelnotia.or6.wlnserver.jsdk.client.WSErrorMessage;
import it.pelnotia.or6.wlnserver.jsdk.commons.gson.GsonUtilities;
import it.pelnotia.or6.wlnserver.jsdk.http.HTTPInvocation;
import it.pelnotia.or6.wlnserver.jsdk.http.HTTPMethod;
import it.pelnotia.or6.wlnserver.jsdk.http.IHTTPInvoker;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.util.EntityUtils;

/**
 * This class allows web service invocations through a vanilla HTTP layer
 *
 *
 */
final class AndroidHTTPRequestInvoker implements IHTTPInvoker {

    private static final Logger LOGGER = Logger.getLogger(AndroidHTTPRequestInvoker.class.getName());

    private HttpClient httpClient;

    public AndroidHTTPRequestInvoker() throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        try {

            final SSLSocketFactory sslSocketFactory = SSLSocketFactory.getSocketFactory();
            // verify hostnames against the server certificate
            sslSocketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            // HTTPS sockets come from AndroidSSLSocketFactory, which checks the certificate
            // against the requested host name.
            registry.register(new Scheme("https", new AndroidSSLSocketFactory(), 443));

            // SingleClientConnManager manages one connection at a time, so an invoker serves its
            // requests one after another.
            ClientConnectionManager ccm = new SingleClientConnManager(null, registry);
            this.httpClient = new DefaultHttpClient(ccm, null);

        } catch (UnrecoverableKeyException e) {
            // AndroidSSLSocketFactory's constructor can throw UnrecoverableKeyException, which
            // this constructor does not declare, so it is rethrown wrapped in KeyStoreException.
            throw new KeyStoreException(e);
        }
    }

    @Override
    public WSClientResponse invoke(HTTPInvocation invocation) throws WSClientException {
        HttpUriRequest request = this.buildUriRequest(invocation.getHTTPMethod(), invocation.getURI());

        this.setRequestHeaders(invocation, request);
        // Among the four request types built below, only POST and PUT can enclose an entity, so
        // the cast holds for these two methods alone.
        if (invocation.getHTTPMethod() == HTTPMethod.POST || invocation.getHTTPMethod() == HTTPMethod.PUT) {
            LOGGER.log(Level.INFO, invocation.getRequestBody());
            this.setRequestBody(invocation, (HttpEntityEnclosingRequest) request);
        }
        HttpResponse response = null;
        String responseBody = null;
        // Connection, I/O and protocol errors, and failures while reading the entity, all become
        // WSClientException. The body is read before the status is checked so that it can serve as
        // the error message.
        try {
            LOGGER.log(Level.INFO, "Invoking: " + request.toString());
            response = this.httpClient.execute(request);
            responseBody = EntityUtils.toString(response.getEntity());
        } catch (Exception e) {
            throw new WSClientException(e);
        }

        LOGGER.log(Level.INFO, response.getStatusLine().getStatusCode() + ": " + response.getStatusLine().getReasonPhrase());

        // Only 200 counts as success here; every other code, including other 2xx codes, is thrown
        // as a WSClientException.
        if (response.getStatusLine().getStatusCode() != 200) {
            WSErrorMessage serverErrorMessage;
            try {
                serverErrorMessage = GsonUtilities.getGson().fromJson(responseBody, WSErrorMessage.class);
            } catch (JsonParseException e) {
                serverErrorMessage = null;
            }
            // an empty or unparsable error body yields no message object, fall back to the status line
            String errorMessage = serverErrorMessage != null ? serverErrorMessage.toString()
                    : response.getStatusLine().getStatusCode() + ": " + response.getStatusLine().getReasonPhrase();
            WSClientException wsce = new WSClientException(errorMessage);
            throw wsce;
        }

        return new WSClientResponse(responseBody, response.getAllHeaders());
    }

    /**
     * Maps each of the four HTTPMethod constants to its Apache request class; the cast on HttpPut
     * fixes the conditional's result type as HttpUriRequest.
     */
    private HttpUriRequest buildUriRequest(HTTPMethod method, URI uri)
    {
        return method == HTTPMethod.GET ? new HttpGet(uri) :
                method == HTTPMethod.POST ? new HttpPost(uri) :
                        method == HTTPMethod.PUT ? (HttpUriRequest) new HttpPut(uri) :
                                method == HTTPMethod.DELETE ? new HttpDelete(uri) :
                                null;
    }

    private void setRequestHeaders(HTTPInvocation invocation, HttpUriRequest request)
    {
        request.setHeader("Accept", invocation.getHeaderAttribute("Accept"));
        // Adds the client's current time, in epoch milliseconds, under X-WID-TSTP on every
        // request.
        request.setHeader("X-WID-TSTP", String.valueOf(System.currentTimeMillis()));
        // A token set on the invocation replaces basic authentication; the two are never sent
        // together.
        if(invocation.needsAuthToken())
        {
            request.setHeader("X-WID", invocation.getHeaderAttribute("X-WID"));
        }
        else
        {
            // Joins user and password with a colon, encodes the US-ASCII bytes as Base64 without
            // line breaks, and sends them as Basic credentials; for example, user "a" and password
            // "b" give "Basic YTpi".
            String auth = invocation.getBasicAuthUser() + ":" + invocation.getBasicAuthPassword();
            byte[] encodedAuth = Base64.encode(auth.getBytes(Charset.forName("US-ASCII")), Base64.NO_WRAP);
            request.setHeader("Authorization", "Basic " + new String(encodedAuth));
        }
    }

    private void setRequestBody(HTTPInvocation invocation, HttpEntityEnclosingRequest request) throws WSClientException
    {
        // The body goes out only when one is set; the GET check cannot fail for the POST and PUT
        // calls that invoke makes.
        if(invocation.getRequestBody() != null && invocation.getHTTPMethod() != HTTPMethod.GET)
        {
            try
            {
                // Content-Type is set only when a body is present, so bodiless requests carry no
                // Content-Type header.
                request.setHeader("Content-Type", invocation.getHeaderAttribute("Content-Type"));
                request.setEntity(new ByteArrayEntity(invocation.getRequestBody().getBytes("UTF-8")));
            }
            catch(UnsupportedEncodingException e)
            {
                throw new WSClientException(e);
            }
        }
    }
}

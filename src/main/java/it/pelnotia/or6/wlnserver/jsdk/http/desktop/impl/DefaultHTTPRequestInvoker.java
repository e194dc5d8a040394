/*
 * Sends one HTTP request per invoke call through an Apache HttpClient that the constructor builds
 * once. It turns each reply into a WSClientResponse or a WSClientException. invoke builds a GET,
 * POST or PUT request, copies the Accept header and attaches a UTF-8 body for POST and PUT. It
 * then executes the request and reads the whole reply body as a string. Status 200 returns that
 * body with all response headers. Any other status throws, and for 400, 401 and 403 the message
 * comes from the server's JSON error body when that body can be parsed.
 */
package it.pelnotia.or6.wlnserver.jsdk.http.desktop.impl;

import it.pelnotia.or6.wlnserver.jsdk.client.WSClientException;
import it.pelnotia.or6.wlnserver.jsdk.client.WSClientResponse;
import it.pelnotia.or6.wlnserver.jsdk.client.WSErrorMessage;
import it.pelnotia.or6.wlnserver.jsdk.commons.gson.GsonUtilities;
import it.pelnotia.or6.wlnserver.jsdk.http.HTTPInvocation;
import it.pelnotia.or6.wlnserver.jsdk.http.HTTPMethod;
import it.pelnotia.or6.wlnserver.jsdk.http.IHTTPInvoker;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.google.gson.JsonParseException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpHeaders;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ssl.SSLContextBuilder;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;

/**
 * The default HTTP invoker implemented using Apache httpclient library
 */
final class DefaultHTTPRequestInvoker implements IHTTPInvoker{

    private static final Logger LOGGER = Logger.getLogger(DefaultHTTPRequestInvoker.class.getName());
    
    /**
     * Built once per invoker and reused by every invoke call on it.
     */
    private HttpClient httpClient;
        
    public DefaultHTTPRequestInvoker() 	
    	throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException{
    	HttpClientBuilder cb = org.apache.http.impl.client.HttpClientBuilder.create();
        SSLContextBuilder sslcb = new SSLContextBuilder();
        // Installs an SSL context built by a new SSLContextBuilder with nothing loaded into it;
        // this build step is where the declared security exceptions can come from, and the factory
        // wraps them.
        cb.setSslcontext(sslcb.build());
        
        httpClient = cb.build();
    }
    

	@Override
	public WSClientResponse invoke(HTTPInvocation invocation) throws WSClientException {
			HttpUriRequest request = buildUriRequest(invocation.getHTTPMethod(), invocation.getURI());
			this.setRequestHeaders(invocation, request);
						
			// Only POST and PUT get a body. The cast is valid because buildUriRequest maps these
			// two to HttpPost and HttpPut, which accept an entity.
			if(invocation.getHTTPMethod()==HTTPMethod.POST || invocation.getHTTPMethod()==HTTPMethod.PUT){
				LOGGER.log(Level.INFO, invocation.getRequestBody());
				this.setRequestBody(invocation, (HttpEntityEnclosingRequest) request);
			}	
						
			HttpResponse response = null;
			String responseBody = null;
			try {
				LOGGER.log(Level.INFO, "Invoking: "+request.toString());
				// Any failure while executing the request or reading its body becomes a
				// WSClientException, so response is non-null after this block.
				response = this.httpClient.execute(request);
				HttpEntity entity = response.getEntity();
				responseBody = EntityUtils.toString(entity);
				// Consuming the entity after it has been read releases the connection so the
				// shared client can reuse it.
				EntityUtils.consume(entity);
			} catch (Exception e) {					
				throw new WSClientException(e);
			}	
							
			LOGGER.log(Level.INFO, response.getStatusLine().getStatusCode()
					+": "+response.getStatusLine().getReasonPhrase());
			
			int statusCode = response.getStatusLine().getStatusCode();
			// Only an exact 200 counts as success; any other 2xx code falls through to the
			// exception at the end.
			if (statusCode == HttpStatus.SC_OK){
				return new WSClientResponse(responseBody, response.getAllHeaders());
			}
			else if (statusCode == HttpStatus.SC_BAD_REQUEST || statusCode == HttpStatus.SC_FORBIDDEN || 
			 		statusCode == HttpStatus.SC_UNAUTHORIZED){
			 	WSErrorMessage serverErrorMessage;
			 	try {
			 		// Gson yields null for an empty body. Like a body that is not JSON, this
			 		// leaves the generic status message to be thrown.
			 		serverErrorMessage = GsonUtilities.getGson().fromJson(responseBody, WSErrorMessage.class);
			 	} catch (JsonParseException e) {
			 		// A body that is not JSON also falls through to the generic status message.
			 		serverErrorMessage = null;
			 	}
				if(serverErrorMessage!=null){
				 	throw new WSClientException(serverErrorMessage.toString());
			 	}
			}
							
			// Reached for every non-200 status that has no parsed error message. For example, a
			// 500 reply with reason phrase Internal Server Error throws "500: Internal Server
			// Error".
			throw new WSClientException(response.getStatusLine().getStatusCode()+": "+response.getStatusLine().getReasonPhrase());
	}

	
	/**
	 * 
	 * @param method
	 * @param uri
	 * @return The Apache request object according to the type of request
	 */
	private HttpUriRequest buildUriRequest(HTTPMethod method, URI uri){
		// Maps GET, POST and PUT to the matching Apache request class for the invocation's URI;
		// the body handling in invoke relies on this mapping.
		return (method == HTTPMethod.GET) ? new HttpGet(uri) : (method == HTTPMethod.POST) ? new HttpPost(uri) : (method == HTTPMethod.PUT) ? new HttpPut(uri) : null;
	}
	
	
	/**
	 * Sets the header of the request
	 * @param invocation
	 * @param request
	 */
	private void setRequestHeaders(HTTPInvocation invocation, HttpUriRequest request){
		// Only the Accept header is copied here. Content-Type is set in setRequestBody, and only
		// when a body is attached.
		request.setHeader(HttpHeaders.ACCEPT, invocation.getHeaderAttribute(HttpHeaders.ACCEPT));
	}
	
	
	/**
	 * Set the body (if present) of the request
	 * @param invocation
	 * @param request
	 * @throws WSClientException
	 */
	private void setRequestBody(HTTPInvocation invocation, HttpEntityEnclosingRequest request) 
			throws WSClientException{
		
		// Set the body of the request
		if ( (invocation.getRequestBody()!=null && invocation.getHTTPMethod()!=HTTPMethod.GET) ){
			try {
				// A POST or PUT whose body is null skips this block and goes out with neither an
				// entity nor a Content-Type header.
				request.setHeader(HttpHeaders.CONTENT_TYPE, invocation.getHeaderAttribute(HttpHeaders.CONTENT_TYPE));
				// The body is always encoded as UTF-8 bytes, whatever charset the Content-Type
				// value names.
				request.setEntity(new ByteArrayEntity(invocation.getRequestBody().getBytes("UTF-8")));
			} catch (UnsupportedEncodingException e) {
				throw new WSClientException(e);
			}
		}			
	}	
}

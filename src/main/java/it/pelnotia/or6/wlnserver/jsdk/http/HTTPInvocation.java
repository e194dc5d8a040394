/*
 * Holds everything one HTTP call needs for an IHTTPInvoker to turn it into a real request: target
 * URI, method, optional body, headers, and either basic credentials or a token. The constructors
 * set defaults, which the setters may change before the invoker reads the values.
 */
package it.pelnotia.or6.wlnserver.jsdk.http;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * This class contains all the data of a http invocation, such as URI, request body, HTTP headers, HTTP method.
 * 
 * 
 */
public final class HTTPInvocation 
{
	private URI URI;
	
	private HTTPMethod httpMethod;
	
	private String requestBody;
	
	private String basicAuthUser;
	
	private String basicAuthPassword;
	
	private boolean needsAuthToken = false;
	
	/**
	 * The constructor seeds this map with JSON Accept and Content-Type; adding a name that already
	 * exists replaces its value.
	 */
	private Map<String, String> headers = new HashMap<String, String>();
	
	public HTTPInvocation(URI uri)
	{
		this.URI = uri;
		this.httpMethod = HTTPMethod.GET;
		this.addHeaderAttribute("Accept", "application/json");
		this.addHeaderAttribute("Content-Type", "application/json");
	}
	
	public HTTPInvocation(URI uri, HTTPMethod httpMethod)
	{
		// Chains to the single-argument constructor so the default JSON headers are still added
		// before the method is replaced.
		this(uri);
		this.httpMethod = httpMethod;
	}

	public URI getURI() {
		return this.URI;
	}

	public void setURI(URI uRI) {
		this.URI = uRI;
	}

	public HTTPMethod getHTTPMethod() {
		return this.httpMethod;
	}

	public void setHTTPMethod(HTTPMethod httpMethod) {
		this.httpMethod = httpMethod;
	}

	public String getRequestBody() {
		return this.requestBody;
	}

	public void setRequestBody(String requestBody) {
		this.requestBody = requestBody;
	}
	
	public void addHeaderAttribute(String name, String value)
	{
		this.headers.put(name, value);
	}
	
	public String getHeaderAttribute(String name)
	{
		return this.headers.get(name);
	}
	
	public boolean needsAuthToken() 
	{
		return this.needsAuthToken;
	}
	
	public void setBasicAuthenticationCredentials(String basicAuthUser, String basicAuthPassword)
	{
		this.basicAuthUser = basicAuthUser;
		this.basicAuthPassword = basicAuthPassword;
	}
	
	public String getBasicAuthUser()
	{
		return this.basicAuthUser;
	}

	public String getBasicAuthPassword()
	{
		return this.basicAuthPassword;
	}
	
	public void setAuthenticationTokenHeader(String authToken)
	{
		// Stores the token under X-WID and sets the flag, so the Android invoker sends this header
		// instead of basic authorization credentials.
		this.headers.put("X-WID", authToken);
		this.needsAuthToken = true;
	}
}

/*
 * Holds the settings a client needs: the server root as a URI, the path kept apart from it, the
 * two API keys and the factory that makes HTTP invokers. Values are only stored and returned;
 * WSClientFactory fills them in and nothing here validates them.
 */
package it.pelnotia.or6.wlnserver.jsdk.client;

import it.pelnotia.or6.wlnserver.jsdk.http.IHTTPInvokerFactory;

import java.net.URI;

public class WSClientConfiguration {
	private URI baseURI;
	private String path;
	private String publicAPIKey;
	private String secretAPIKey;
	private IHTTPInvokerFactory invokerFactory;
	
	
	/**
	 * Throws NullPointerException if no base URI has been set.
	 */
	public String getBaseURIAsString() {
		return baseURI.toString();
	}
	
	public URI getBaseURI() {
		return baseURI;
	}

	
	
	
	public void setBaseURI(final URI baseURI) {
		this.baseURI = baseURI;
	}


	public String getPublicAPIKey() {
		return publicAPIKey;
	}


	public String getPath() {
		return path;
	}


	public void setPath(String path) {
		this.path = path;
	}


	public void setPublicAPIKey(final String publicAPIKey) {
		this.publicAPIKey = publicAPIKey;
	}


	public String getSecretAPIKey() {
		return secretAPIKey;
	}


	public void setSecretAPIKey(final String secretAPIKey) {
		this.secretAPIKey = secretAPIKey;
	}


	public IHTTPInvokerFactory getInvokerFactory() {
		return invokerFactory;
	}


	public void setInvokerFactory(final IHTTPInvokerFactory invokerFactory) {
		this.invokerFactory = invokerFactory;
	}


	
	
	
}

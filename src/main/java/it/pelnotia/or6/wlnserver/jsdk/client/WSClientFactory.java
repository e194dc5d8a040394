/*
 * Turns a base URI string, two API keys and an invoker factory into a ready client whose
 * configuration keeps the server root and the path apart.
 */
package it.pelnotia.or6.wlnserver.jsdk.client;

import it.pelnotia.or6.wlnserver.jsdk.http.IHTTPInvokerFactory;

import java.net.URI;
import java.net.URISyntaxException;

public class WSClientFactory {
	
	public static IWSClient instantiateWSClient(
			final String baseURI, final String publicAPIKey, 
			final String secretAPIKey, 
			final IHTTPInvokerFactory invokerFactory) throws URISyntaxException {
		final WSClientConfiguration config = new WSClientConfiguration();
		// split the given URI into scheme/host/port and path
		final URI base = new URI(baseURI);
		// User info, query and fragment of the input are dropped. A port of -1, meaning none was
		// given, leaves the port out of the new URI. A malformed string fails at new URI with
		// URISyntaxException.
		config.setBaseURI(new URI(base.getScheme(), null, base.getHost(), base.getPort(), null, null, null));
		config.setPath(base.getPath());
		config.setPublicAPIKey(publicAPIKey);
		config.setSecretAPIKey(secretAPIKey);
		config.setInvokerFactory(invokerFactory);
		
		return new WSClient(config);
	}

}

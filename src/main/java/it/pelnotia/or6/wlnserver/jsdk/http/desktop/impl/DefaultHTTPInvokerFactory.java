/*
 * Hands out HTTP invokers through one shared instance, since the constructor is private; each
 * instantiateInvoker call builds a new Apache-client invoker. Any failure while building it
 * reaches the caller as a WSClientException.
 */
package it.pelnotia.or6.wlnserver.jsdk.http.desktop.impl;

import it.pelnotia.or6.wlnserver.jsdk.client.WSClientException;
import it.pelnotia.or6.wlnserver.jsdk.http.IHTTPInvoker;
import it.pelnotia.or6.wlnserver.jsdk.http.IHTTPInvokerFactory;

/*
 * The default HTTP invoker factory.
 */
public final class DefaultHTTPInvokerFactory implements IHTTPInvokerFactory {

	public final static DefaultHTTPInvokerFactory INSTANCE = new DefaultHTTPInvokerFactory();
	
	private DefaultHTTPInvokerFactory(){
	}
	
	@Override
	public IHTTPInvoker instantiateInvoker() throws WSClientException {
		try {
			// Build the real invoker
			return new DefaultHTTPRequestInvoker();
		} catch (Exception e) {
			throw new WSClientException(e);
		}
	}
}

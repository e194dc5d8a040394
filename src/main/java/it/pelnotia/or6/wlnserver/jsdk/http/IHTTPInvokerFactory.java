package it.pelnotia.or6.wlnserver.jsdk.http;

import it.pelnotia.or6.wlnserver.jsdk.client.WSClientException;

/**
 * 
 * This interface instantiates the underlying implementation of the
 * HTTP request invoker.
 * 
 * 
 */
public interface IHTTPInvokerFactory 
{
	/**
	 * A failure to create the invoker is reported as WSClientException.
	 */
	public IHTTPInvoker instantiateInvoker() throws WSClientException;
}

package it.pelnotia.or6.wlnserver.jsdk.http;

import it.pelnotia.or6.wlnserver.jsdk.client.WSClientException;
import it.pelnotia.or6.wlnserver.jsdk.client.WSClientResponse;

/**
 * 
 * This interface defines the behaviour of the HTTP request invoker.
 * 
 * 
 */
public interface IHTTPInvoker 
{
	/**
	 * Sends the described request and reports transport or server errors as WSClientException.
	 */
	public WSClientResponse invoke(HTTPInvocation invocation) throws WSClientException;
}

/*
 * Single shared factory that creates a new Android invoker on every call. Any construction
 * failure, such as an SSL setup error, is wrapped in WSClientException.
 */
package it.pelnotia.or6.wlnserver.jsdk.http.android.impl;

import it.pelnotia.or6.wlnserver.jsdk.client.WSClientException;
import it.pelnotia.or6.wlnserver.jsdk.http.IHTTPInvoker;
import it.pelnotia.or6.wlnserver.jsdk.http.IHTTPInvokerFactory;

public final class AndroidHTTPInvokerFactory implements IHTTPInvokerFactory 
{
	public static final AndroidHTTPInvokerFactory INSTANCE = new AndroidHTTPInvokerFactory();
	
	private AndroidHTTPInvokerFactory() {}
	
	@Override
	public IHTTPInvoker instantiateInvoker() throws WSClientException
	{
		try
		{
			// No instance is cached; each call sets up its own HTTP client and connection manager.
			return new AndroidHTTPRequestInvoker();
		}
		catch(Exception e)
		{
			throw new WSClientException(e);
		}
	}
}

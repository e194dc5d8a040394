/*
 * Checked exception for client failures. The REST services rethrow it unchanged and wrap every
 * other exception as its cause.
 */
package it.pelnotia.or6.wlnserver.jsdk.client;

public class WSClientException extends Exception {
	private static final long serialVersionUID = -8281995320937330487L;

	public WSClientException() {
	}

	public WSClientException(final String message) {
		super(message);
	}

	public WSClientException(final Throwable cause) {
		super(cause);
	}

	public WSClientException(final String message, final Throwable cause) {
		super(message, cause);
	}

}

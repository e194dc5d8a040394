package it.pelnotia.or6.wlnserver.jsdk.client;

/**
 * The JSON error body the server sends with a refused request.
 */
public class WSErrorMessage {

	private String message;

	@Override
	public String toString() {
		return message;
	}
}

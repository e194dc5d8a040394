package it.pelnotia.or6.wlnserver.jsdk.client;

import org.apache.http.Header;

/**
 * The body and headers of a successful server response.
 */
public class WSClientResponse {

	private final String body;
	private final Header[] headers;

	public WSClientResponse(String body, Header[] headers) {
		this.body = body;
		this.headers = headers;
	}

	public String getBody() {
		return body;
	}

	public Header[] getHeaders() {
		return headers;
	}
}

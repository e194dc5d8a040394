package it.pelnotia.or6.wlnserver.jsdk.auth;

/**
 * The body of a login request.
 */
public class Credentials {

	private String username;
	private String password;

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}

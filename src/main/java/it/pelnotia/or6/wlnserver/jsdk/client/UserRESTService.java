/*
 * Handles an account's lifecycle against the server: registration and login while no session
 * exists, then the profile lookup, profile update, activation status and logout calls that need
 * one. Each method builds a URL from getBaseURL, sends one HTTPInvocation through
 * invokeRESTService and maps the reply if there is one. State is shared through the WSClient:
 * login stores a WSClientSession there, logout sets it back to null, and the calls in between send
 * its auth token. Every method checks the session first and throws IllegalStateException when the
 * call order is broken.
 */
package it.pelnotia.or6.wlnserver.jsdk.client;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import it.pelnotia.or6.wlnserver.jsdk.auth.Credentials;
import it.pelnotia.or6.wlnserver.jsdk.auth.UserRegistration;
import it.pelnotia.or6.wlnserver.jsdk.auth.WellnessUser;
import it.pelnotia.or6.wlnserver.jsdk.http.HTTPInvocation;
import it.pelnotia.or6.wlnserver.jsdk.http.HTTPMethod;
import it.pelnotia.or6.wlnserver.jsdk.wellness.UpdateProfile;

import java.net.URI;

import org.apache.http.Header;

class UserRESTService extends AbstractRESTService implements IUserService {

	UserRESTService(final WSClient wsClient) {
		super(wsClient);
	}

	/**
	 * Allowed only while no session exists; sends the registration as a JSON POST body and ignores
	 * the reply body.
	 */
	public void registerUser(final UserRegistration userRegistration) throws WSClientException {

		if (wsClient.hasActiveSession())
			throw new IllegalStateException(
					"Cannot invoke method with an active session. Execute logout method first.");

		try {

			final StringBuilder url = getBaseURL();
			url.append("/rest-ws/Register/register");

			final HTTPInvocation invocation = new HTTPInvocation(new URI(url.toString()), HTTPMethod.POST);
			invocation.setRequestBody(gson.toJson(userRegistration));

			invokeRESTService(invocation);

		} catch (final WSClientException wsce) {
			// A WSClientException is rethrown as is so it is not wrapped twice; any other failure,
			// such as a URISyntaxException from the URI constructor, becomes its cause.
			throw wsce;
		} catch (final Exception e) {
			throw new WSClientException(e);
		}
	}

	/**
	 * Packs the two strings into Credentials and delegates. The repeated session check makes the
	 * call fail before Credentials is built.
	 */
	public void login(final String username, final String password) throws WSClientException {

		if (wsClient.hasActiveSession())
			throw new IllegalStateException(
					"Cannot invoke method with an active session. Execute logout method first.");

		final Credentials credentials = new Credentials();
		credentials.setUsername(username);
		credentials.setPassword(password);

		login(credentials);
	}

	/**
	 * Posts the credentials as JSON, turns the reply body into a WSClientSession, then takes the
	 * auth token from a response header before storing the session.
	 */
	public void login(final Credentials credentials) throws WSClientException {

		if (wsClient.hasActiveSession())
			throw new IllegalStateException(
					"Cannot invoke method with an active session. Execute logout method first.");

		try {

			final StringBuilder url = getBaseURL().append("/rest-ws/Login/login");

			final HTTPInvocation invocation = new HTTPInvocation(URI.create(url.toString()), HTTPMethod.POST);
			invocation.setBasicAuthenticationCredentials(configuration.getPublicAPIKey(),
					configuration.getPublicAPIKey());
			invocation.setRequestBody(gson.toJson(credentials));

			final WSClientResponse response = invokeRESTService(invocation);
			final WSClientSession session = (WSClientSession) fromJsonObject(response.getBody(),
					WSClientSession.class);

			// the auth token is returned in the X-WID response header
			for (final Header header : response.getHeaders()) {
				// The name match is exact and case-sensitive, and the loop stops at the first
				// match. If no header matches, the token keeps whatever value the body gave it.
				if ("X-WID".equals(header.getName())) {
					session.setAuthToken(header.getValue());
					break;
				}
			}

			// The session is stored last, so hasActiveSession turns true only after the request,
			// the parsing and the header scan have all succeeded; any earlier exception leaves the
			// client without a session.
			wsClient.setSession(session);

		} catch (final WSClientException wsce) {
			throw wsce;
		} catch (final Exception e) {
			throw new WSClientException(e);
		}
	}

	/**
	 * Sends a GET with the session token and maps the reply body to a WellnessUser.
	 */
	public WellnessUser me() throws WSClientException {

		if (!wsClient.hasActiveSession())
			throw new IllegalStateException(
					"Cannot invoke method without an active session. Execute login method first.");

		try {

			final StringBuilder url = getBaseURL().append("/rest-ws/me");

			final HTTPInvocation invocation = new HTTPInvocation(URI.create(url.toString()), HTTPMethod.GET);
			invocation.setAuthenticationTokenHeader(wsClient.getSession().getAuthToken());

			final WSClientResponse response = invokeRESTService(invocation);

			return (WellnessUser) fromJsonObject(response.getBody(), WellnessUser.class);

		} catch (final WSClientException wsce) {
			throw wsce;
		} catch (final Exception e) {
			throw new WSClientException(e);
		}
	}

	public void logout() throws WSClientException {

		if (!wsClient.hasActiveSession())
			throw new IllegalStateException(
					"Cannot invoke method without an active session. Execute login method first.");

		try {

			final StringBuilder url = getBaseURL().append("/rest-ws/Login/logout");

			final HTTPInvocation invocation = new HTTPInvocation(URI.create(url.toString()), HTTPMethod.GET);
			invocation.setAuthenticationTokenHeader(wsClient.getSession().getAuthToken());

			invokeRESTService(invocation);

			// Cleared only after the server call returns. If invokeRESTService throws, the session
			// stays set and logout can be called again.
			wsClient.setSession(null);

		} catch (final WSClientException wsce) {
			throw wsce;
		} catch (final Exception e) {
			throw new WSClientException(e);
		}
	}

	/**
	 * Posts the profile changes as JSON with the session token; the reply body is not read.
	 */
	public void update(final UpdateProfile updateProfile) throws WSClientException {

		if (!wsClient.hasActiveSession())
			throw new IllegalStateException(
					"Cannot invoke method without an active session. Execute login method first.");

		try {

			final StringBuilder url = getBaseURL().append("/rest-ws/Activation/update");

			final HTTPInvocation invocation = new HTTPInvocation(URI.create(url.toString()), HTTPMethod.POST);
			invocation.setAuthenticationTokenHeader(wsClient.getSession().getAuthToken());
			invocation.setRequestBody(gson.toJson(updateProfile));

			invokeRESTService(invocation);

		} catch (final WSClientException wsce) {
			throw wsce;
		} catch (final Exception e) {
			throw new WSClientException(e);
		}
	}

	public boolean isActivated() throws WSClientException {

		if (!wsClient.hasActiveSession())
			throw new IllegalStateException(
					"Cannot invoke method without an active session. Execute login method first.");

		try {

			final StringBuilder url = getBaseURL().append("/rest-ws/Activation/getStatus");

			final HTTPInvocation invocation = new HTTPInvocation(URI.create(url.toString()), HTTPMethod.GET);
			invocation.setAuthenticationTokenHeader(wsClient.getSession().getAuthToken());

			WSClientResponse response = invokeRESTService(invocation);

			Gson rec = new Gson();
			// The reply is read as a generic JsonObject, so only the one field below has to be
			// present.
			JsonObject responseObj = rec.fromJson(response.getBody(), JsonObject.class);

			// A missing field raises a plain Exception, which the generic catch turns into a
			// WSClientException.
			if (responseObj.has("stato_attivazione")) {
				return responseObj.get("stato_attivazione").getAsBoolean();
			} else
				throw new Exception("Attributo non trovato!");

		} catch (final WSClientException wsce) {
			throw wsce;
		} catch (final Exception e) {
			throw new WSClientException(e);
		}
	}

}

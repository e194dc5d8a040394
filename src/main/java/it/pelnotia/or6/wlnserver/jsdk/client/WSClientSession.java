/*
 * Carries the state of one logged-in user: identity, the auth token and the server paths to that
 * user's resources. UserRESTService.login fills it from the login reply body, sets the token from
 * the X-WID header when one is present, and stores it in WSClient, where it stays until logout
 * sets the session to null. The services only read it. WellnessRESTService, for example, appends
 * myWellnessURL to the base URL to reach profile, anthropometric and activity resources.
 */
package it.pelnotia.or6.wlnserver.jsdk.client;

class WSClientSession  {
	private String username;
	private String opaqueUserId;
	/**
	 * Sent by every call that needs a session through setAuthenticationTokenHeader. It can be set
	 * both from the login reply body and from the response header.
	 */
	private String authToken;
	private String usersURL;
	private String authURL;
	
	private String myMeasurementURL;
	/**
	 * Appended right after the base URL with no separator added, then followed by a resource
	 * segment such as "/profiles".
	 */
	private String myWellnessURL;
	private String myMessagesURL;
	private String myGoalsURL;
	
	private String foodsURL;
	

	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getOpaqueUserId() {
		return opaqueUserId;
	}
	public void setOpaqueUserId(String opaqueUserId) {
		this.opaqueUserId = opaqueUserId;
	}
	public String getAuthToken() {
		return authToken;
	}
	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}
	public String getUsersURL() {
		return usersURL;
	}
	public void setUsersURL(String usersURL) {
		this.usersURL = usersURL;
	}
	public String getAuthURL() {
		return authURL;
	}
	public void setAuthURL(String authURL) {
		this.authURL = authURL;
	}
	public String getMyMeasurementURL() {
		return myMeasurementURL;
	}
	public void setMyMeasurementURL(String myMeasurementURL) {
		this.myMeasurementURL = myMeasurementURL;
	}
	public String getMyWellnessURL() {
		return myWellnessURL;
	}
	public void setMyWellnessURL(String myWellnessURL) {
		this.myWellnessURL = myWellnessURL;
	}
	public String getMyMessagesURL() {
		return myMessagesURL;
	}
	public void setMyMessagesURL(String myMessagesURL) {
		this.myMessagesURL = myMessagesURL;
	}
	public String getMyGoalsURL() {
		return myGoalsURL;
	}
	public void setMyGoalsURL(String myGoalsURL) {
		this.myGoalsURL = myGoalsURL;
	}
	public String getFoodsURL() {
		return foodsURL;
	}
	public void setFoodsURL(String foodsURL) {
		this.foodsURL = foodsURL;
	}
	@Override
	public String toString() {
		return "WSClientSession [username=" + username + ", opaqueUserId=" + opaqueUserId + ", authToken=" + authToken
				+ ", usersURL=" + usersURL + ", authURL=" + authURL + ", myMeasurementURL=" + myMeasurementURL
				+ ", myWellnessURL=" + myWellnessURL + ", myMessagesURL=" + myMessagesURL + ", myGoalsURL=" + myGoalsURL
				+ ", foodsURL=" + foodsURL + "]";
	}

	
}

/*
 * Ties a configuration to at most one user session and hands out the REST service objects. Each
 * service is built with this client, so all of them read and replace the same session and get
 * invokers from the same configuration. A service is created on first request and the same
 * instance is returned from then on.
 */
package it.pelnotia.or6.wlnserver.jsdk.client;

import it.pelnotia.or6.wlnserver.jsdk.http.IHTTPInvoker;

class WSClient implements IWSClient {
	
	private WSClientConfiguration configuration;
	private WSClientSession session;
	private FoodRESTService foodServiceProxy;
	private UserRESTService userServiceProxy;
	private MeasurementRESTService measurementRESTService;
	private WellnessRESTService wellnessServiceProxy;
	
	
	WSClient(final WSClientConfiguration config) {
		this.configuration = config;
	}	

	
	@Override
	public IWellnessService getWellnessService() {
		if(wellnessServiceProxy==null)
			wellnessServiceProxy = new WellnessRESTService(this);
		return wellnessServiceProxy;
	}
	@Override
	public IUserService getUserService() {
		if(userServiceProxy==null)
			userServiceProxy = new UserRESTService(this);
		return userServiceProxy;
	}
	@Override
	public IMeasurementService getMeasurementService() {
		if (measurementRESTService==null) 
			measurementRESTService = new MeasurementRESTService(this);
		return measurementRESTService;
	}
	@Override
	public IFoodService getFoodService() {
		if (foodServiceProxy==null)
			foodServiceProxy = new FoodRESTService(this);
		return foodServiceProxy;
	}
	
	
	
	/**
	 * A new invoker is requested from the configured factory on every call.
	 */
	IHTTPInvoker instantiateInvoker() throws WSClientException {
		return configuration.getInvokerFactory().instantiateInvoker();
	}
	
	WSClientConfiguration getConfiguration() {
		return configuration;
	}
	
	WSClientSession getSession() {
		return session;
	}
	void setSession(final WSClientSession session) {
		this.session = session;
	}
	
	/**
	 * A session is active as long as the object is set; its token and contents are not checked.
	 */
	boolean hasActiveSession() {
		return session!=null;
	}
	
	
}

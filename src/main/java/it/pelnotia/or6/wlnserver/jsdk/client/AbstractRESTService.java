/*
 * Shared base for the REST service classes: a subclass builds a URL with getBaseURL, wraps it in
 * an HTTPInvocation, sends it through invokeRESTService and decodes the response body with the
 * Gson helpers. The configuration and the Gson instance are read from the WSClient once, in the
 * constructor.
 */
package it.pelnotia.or6.wlnserver.jsdk.client;

import com.google.gson.Gson;

import it.pelnotia.or6.wlnserver.jsdk.commons.gson.GsonUtilities;
import it.pelnotia.or6.wlnserver.jsdk.http.HTTPInvocation;
import it.pelnotia.or6.wlnserver.jsdk.http.IHTTPInvoker;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

abstract class AbstractRESTService {
	
	private SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd");
	
	protected WSClient wsClient;
	protected WSClientConfiguration configuration;
	protected Gson gson;
	
	AbstractRESTService(WSClient wsClient) {
		this.wsClient=wsClient;
		this.configuration=wsClient.getConfiguration();
		this.gson = GsonUtilities.getGson();
	}
	
	/**
	 * Asks the client for a new invoker on every call and does not catch anything, so subclasses
	 * must convert the exceptions themselves.
	 */
	protected WSClientResponse invokeRESTService(HTTPInvocation invocation) throws Exception {
		IHTTPInvoker invoker = wsClient.instantiateInvoker();
		WSClientResponse response =  invoker.invoke(invocation);
		return response;
	}
	
	/**
	 * Returns a new builder holding the base URI, followed by the configured path when it is
	 * non-empty; callers then append the endpoint.
	 */
	protected StringBuilder getBaseURL() {
		StringBuilder sb = new StringBuilder(128);
		sb.append(configuration.getBaseURI().toString());
		if(configuration.getPath()!=null && !configuration.getPath().isEmpty())
			sb.append(wsClient.getConfiguration().getPath());
		return sb;
	}
	
	
	protected String toJson(Object o) {
		return gson.toJson(o);
	}
	
	protected Object fromJsonObject(String json, Class<?> target) {
		return gson.fromJson(json, target);
	}
	@SuppressWarnings("unchecked")
	protected List<?> fromJsonList(String json, Type target) {
		return gson.fromJson(json, target);
	}
	
	/**
	 * Uses the yyyyMMdd pattern, so the time of day is dropped.
	 */
	protected String convertDate(Date date) {
		return dateFormatter.format(date);
	}
}

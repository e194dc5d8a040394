/*
 * Implements the measurement calls under the logged-in user's measurement URL, which comes from
 * the current WSClientSession. Each method that sends a request first checks for an active
 * session. It then joins the base URL, the session path and an endpoint, puts the session auth
 * token in a header, sends the request and decodes the JSON body. Precondition failures are thrown
 * as unchecked IllegalStateException or IllegalArgumentException before any request is made.
 * Failures while the request runs reach the caller as WSClientException.
 */
package it.pelnotia.or6.wlnserver.jsdk.client;

import com.google.gson.reflect.TypeToken;

import it.pelnotia.or6.wlnserver.jsdk.commons.Order;
import it.pelnotia.or6.wlnserver.jsdk.http.HTTPInvocation;
import it.pelnotia.or6.wlnserver.jsdk.http.HTTPMethod;
import it.pelnotia.or6.wlnserver.jsdk.measurement.AbstractMeasure;
import it.pelnotia.or6.wlnserver.jsdk.measurement.AntropometricsMeasure;
import it.pelnotia.or6.wlnserver.jsdk.measurement.MeasureType;
import it.pelnotia.or6.wlnserver.jsdk.measurement.Measurement;

import java.lang.reflect.Type;
import java.net.URI;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

class MeasurementRESTService extends AbstractRESTService implements IMeasurementService {

	MeasurementRESTService(WSClient wsClient) {
		super(wsClient);
	}

	@Override
	public void registerMeasurement(Measurement measurement) throws WSClientException {
		// The session check runs first, so a caller who is not logged in gets
		// IllegalStateException even when the arguments are also invalid.
		if (!wsClient.hasActiveSession())
			throw new IllegalStateException("Cannot invoke method without an active session. Execute login method first.");
		if (measurement == null)
			throw new IllegalArgumentException("Cannot invoke method with parameter 'measurement' set to null.");
		// A null or empty measure list is rejected before any network call.
		if (measurement.getMeasures() == null || measurement.getMeasures().size() == 0)
			throw new IllegalArgumentException("Cannot invoke method with 0 sized measures.");
		WSClientSession session = wsClient.getSession();
		try {
			StringBuilder url = getBaseURL();
			url.append(session.getMyMeasurementURL()).append("/measures/add");
			// The measurement is serialized to JSON and sent as the body of a POST; the response
			// is not read.
			HTTPInvocation invocation = new HTTPInvocation(URI.create(url.toString()), HTTPMethod.POST);
			invocation.setAuthenticationTokenHeader(wsClient.getSession().getAuthToken());
			invocation.setRequestBody(gson.toJson(measurement));
			invokeRESTService(invocation);
		}
		catch(WSClientException wsce) {
			throw wsce;
		}
		catch(Exception e) {
			throw new WSClientException(e);
		}
	}
	
	@Override
	public void updateLastAntropometricMeasureById(AntropometricsMeasure antropometrics)   throws WSClientException{
	}

	@Override
	public AbstractMeasure getMeasureById(long id) throws WSClientException {
		if (!wsClient.hasActiveSession())
			throw new IllegalStateException("Cannot invoke method without an active session. Execute login method first.");
		WSClientSession session = wsClient.getSession();
		try {
			StringBuilder url = getBaseURL();
			url.append(session.getMyMeasurementURL()).append("/measures/").append(id);
			HTTPInvocation invocation = new HTTPInvocation(URI.create(url.toString()));
			invocation.setAuthenticationTokenHeader(wsClient.getSession().getAuthToken());
			WSClientResponse response = invokeRESTService(invocation);
			// Gson decodes against the declared type AbstractMeasure, so the concrete type of the
			// result depends on the Gson instance built by GsonUtilities.
			return (AbstractMeasure) fromJsonObject(response.getBody(), AbstractMeasure.class);
		}
		catch(WSClientException wsce) {
			throw wsce;
		}
		catch(Exception e) {
			throw new WSClientException(e);
		}
	}

	@Override
	public List<AbstractMeasure> findMeasuresInPeriod(Date from, Date to, MeasureType[] types, Order order)
			throws WSClientException {
		if (!wsClient.hasActiveSession())
			throw new IllegalStateException("Cannot invoke method without an active session. Execute login method first.");
		WSClientSession session = wsClient.getSession();
		try {
			StringBuilder url = getBaseURL();
			url.append(session.getMyMeasurementURL()).append("/measures/search?");
			// A null from defaults to January 1 of the current year. The time of day stays at the
			// current time, but convertDate drops it, so the query gets from=yyyy0101 for the
			// current year.
			if (from == null) {
				Calendar gc = GregorianCalendar.getInstance();
				gc.set(Calendar.DAY_OF_MONTH, 1); 
				gc.set(Calendar.MONTH, 0);
				from = gc.getTime();
			}
			url.append("from=").append(convertDate(from));
			// A null to means today.
			if (to == null) to = new Date();
			url.append("&to=").append(convertDate(to));
			// Each type adds another type parameter, in array order; for example, two types give
			// &type=X&type=Y, using their enum names.
			for(MeasureType measureType : types)
				url.append("&type=").append(measureType.name());
			// A null order defaults to descending, and the enum name is sent unchanged.
			if (order == null) order = Order.DESC;
			url.append("&order=").append(order.name());
			HTTPInvocation invocation = new HTTPInvocation(URI.create(url.toString()));
			invocation.setAuthenticationTokenHeader(wsClient.getSession().getAuthToken());
			WSClientResponse response = invokeRESTService(invocation);
			Type collectionType = new TypeToken<List<AbstractMeasure>>(){}.getType();
			return (List<AbstractMeasure>) fromJsonList(response.getBody(), collectionType);
		}
		catch(WSClientException wsce) {
			throw wsce;
		}
		catch(Exception e) {
			throw new WSClientException(e);
		}
	}

	@Override
	public AbstractMeasure findLastMeasureOf(MeasureType type) throws WSClientException {
		if (!wsClient.hasActiveSession())
			throw new IllegalStateException("Cannot invoke method without an active session. Execute login method first.");
		if (type == null)
			throw new IllegalArgumentException("Cannot invoke method with parameter 'type' set to null.");
		WSClientSession session = wsClient.getSession();
		try {
			StringBuilder url = getBaseURL();
			// Only the enum name of the measure type is sent as a query parameter.
			url.append(session.getMyMeasurementURL()).append("/measures/last?");
			url.append("&type=").append(type.name());
			HTTPInvocation invocation = new HTTPInvocation(URI.create(url.toString()));
			invocation.setAuthenticationTokenHeader(wsClient.getSession().getAuthToken());
			WSClientResponse response = invokeRESTService(invocation);
			return (AbstractMeasure) fromJsonObject(response.getBody(), AbstractMeasure.class);
		}
		catch(WSClientException wsce) {
			throw wsce;
		}
		catch(Exception e) {
			throw new WSClientException(e);
		}
	}
}

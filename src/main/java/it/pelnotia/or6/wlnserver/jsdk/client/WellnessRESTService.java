/*
 * Reads and submits wellness data for the logged-in user: activation, body profiles,
 * anthropometric records and physical activity profiles. Every public method ends up requiring a
 * session in the shared WSClient and sends its token with the request. The read methods build the
 * URL as the base URL, the session's myWellnessURL and a resource path. They map the JSON reply to
 * one object or a list through fromJsonObject or fromJsonList. The single-record lookups share one
 * rule: a null date selects "/last", and any other date is formatted by convertDate into the path.
 */
package it.pelnotia.or6.wlnserver.jsdk.client;

import com.google.gson.reflect.TypeToken;

import it.pelnotia.or6.wlnserver.jsdk.commons.Order;
import it.pelnotia.or6.wlnserver.jsdk.http.HTTPInvocation;
import it.pelnotia.or6.wlnserver.jsdk.http.HTTPMethod;
import it.pelnotia.or6.wlnserver.jsdk.measurement.AntropometricsMeasure;
import it.pelnotia.or6.wlnserver.jsdk.wellness.Antropometrics;
import it.pelnotia.or6.wlnserver.jsdk.wellness.BodyProfile;
import it.pelnotia.or6.wlnserver.jsdk.wellness.PhysicalActivityProfile;
import it.pelnotia.or6.wlnserver.jsdk.wellness.WellnessActivation;

import java.lang.reflect.Type;
import java.net.URI;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

class WellnessRESTService extends AbstractRESTService implements IWellnessService {
	
	WellnessRESTService(final WSClient wsClient) {
		super(wsClient);
	}
	
	/**
	 * Wraps both arguments in one WellnessActivation and posts it as JSON to a fixed activation
	 * path, not under myWellnessURL; the reply body is not read.
	 */
	public void activateWellness(
			final PhysicalActivityProfile lifeStyle, 
			final AntropometricsMeasure antropometrics) throws WSClientException {
		
		if (!wsClient.hasActiveSession()) throw new IllegalStateException( "Cannot invoke method without an active session. Execute login method first.");
		final WSClientSession session = wsClient.getSession();
		
		try {
			
			final StringBuilder url = getBaseURL();
			url.append("/rest-ws/Activation/activate");
			final HTTPInvocation invocation = new HTTPInvocation(URI.create(url.toString()), HTTPMethod.POST);
			invocation.setAuthenticationTokenHeader(wsClient.getSession().getAuthToken());
		
			
			final WellnessActivation activation = new WellnessActivation();
			activation.setPhysicalActivityProfile(lifeStyle);
			activation.setAntropometrics(antropometrics);
			invocation.setRequestBody(gson.toJson(activation));

			invokeRESTService(invocation);
			
			
		
		} catch(final WSClientException wsce) {
			throw wsce;
		} catch (final Exception e) {
			throw new WSClientException(e);
		}
	}
	
	
	/**
	 * Passing null makes getBodyProfile request the "/last" resource.
	 */
	public BodyProfile getLastBodyProfile() throws WSClientException {
		return getBodyProfile(null);
	}
	
	public BodyProfile getBodyProfile(final Date when) throws WSClientException {
		if (!wsClient.hasActiveSession()) throw new IllegalStateException( "Cannot invoke method without an active session. Execute login method first.");
		final WSClientSession session = wsClient.getSession();
		
		try {
			
			final StringBuilder url = getBaseURL();
			url.append(session.getMyWellnessURL()).append("/profiles");
			// With a null date the URL ends "/profiles/last"; otherwise it ends "/profiles/"
			// followed by convertDate(when).
			if (when==null) {
				url.append("/last");
			} else {
				url.append("/").append(convertDate(when));
			}
		
			final HTTPInvocation invocation = new HTTPInvocation(URI.create(url.toString()));
			invocation.setAuthenticationTokenHeader(wsClient.getSession().getAuthToken());
		
			final WSClientResponse response = invokeRESTService(invocation);
			return (BodyProfile) fromJsonObject(response.getBody(), BodyProfile.class);
			
		} catch(final WSClientException wsce) {
			throw wsce;
		} catch (final Exception e) {
			throw new WSClientException(e);
		}
		
	}
	
	/**
	 * Each null argument is replaced by a default, so the query always carries from, to and order.
	 */
	public List<BodyProfile> getBodyProfiles(final Date from, final Date to, final Order order) throws WSClientException {
		
		if (!wsClient.hasActiveSession()) throw new IllegalStateException( "Cannot invoke method without an active session. Execute login method first.");
		final WSClientSession session = wsClient.getSession();
		
		try {
			
			final StringBuilder url = getBaseURL();
			url.append(session.getMyWellnessURL()).append("/profiles/search?");

			// defaults to the first of January of the current year
			Date effectiveFrom = from;
			if (from==null) {
				final Calendar gc = GregorianCalendar.getInstance();
				// Only the day and month change. The year stays current, and the hour, minute,
				// second and millisecond keep their values from now.
				gc.set(Calendar.DAY_OF_MONTH, 1);
				gc.set(Calendar.MONTH, Calendar.JANUARY);
				effectiveFrom = gc.getTime();
			}
			url.append("from=").append(convertDate(effectiveFrom));
			
			Date effectiveTo = to;
			if (to==null) {
				// A null end means the moment of the call.
				effectiveTo = new Date();
			}
			url.append("&to=").append(convertDate(effectiveTo));
			
			// A null order falls back to DESC, and name() puts the enum constant's name into the
			// query.
			final Order effectiveOrder = order==null ? Order.DESC : order;
			url.append("&order=").append(effectiveOrder.name());
		
			final HTTPInvocation invocation = new HTTPInvocation(URI.create(url.toString()));
			invocation.setAuthenticationTokenHeader(wsClient.getSession().getAuthToken());
		
			final WSClientResponse response = invokeRESTService(invocation);
			// The anonymous TypeToken subclass keeps the List<BodyProfile> element type past
			// erasure, so the list can be built with BodyProfile elements.
			final Type collectionType = new TypeToken<List<BodyProfile>>(){}.getType();
			return (List<BodyProfile>) fromJsonList(response.getBody(), collectionType);
			
		} catch(final WSClientException wsce) {
			throw wsce;
		} catch (final Exception e) {
			throw new WSClientException(e);
		}		
		
	}
	
	/**
	 * Passing null makes getAntropometric request the "/last" resource.
	 */
	public Antropometrics getLastAntropometric() throws WSClientException {
		return getAntropometric(null);
	}
	
	/**
	 * Follows the same null-to-"/last" rule as getBodyProfile, under "/antropometrics".
	 */
	public Antropometrics getAntropometric(final Date when) throws WSClientException {
		if (!wsClient.hasActiveSession()) throw new IllegalStateException( "Cannot invoke method without an active session. Execute login method first.");
		final WSClientSession session = wsClient.getSession();
		
		try {
			
			final StringBuilder url = getBaseURL();
			url.append(session.getMyWellnessURL()).append("/antropometrics");
			if (when==null) {
				url.append("/last");
			} else {
				url.append("/").append(convertDate(when));
			}
		
			final HTTPInvocation invocation = new HTTPInvocation(URI.create(url.toString()));
			invocation.setAuthenticationTokenHeader(wsClient.getSession().getAuthToken());
		
			final WSClientResponse response = invokeRESTService(invocation);
			return (Antropometrics) fromJsonObject(response.getBody(), Antropometrics.class);
			
		} catch(final WSClientException wsce) {
			throw wsce;
		} catch (final Exception e) {
			throw new WSClientException(e);
		}
		
	}
	
	
	/**
	 * Unlike getBodyProfiles, there are no defaults here: from and to go straight to convertDate,
	 * and the order is always DESC.
	 */
	public List<Antropometrics> getAntropometrics(final Date from, final Date to) throws WSClientException {
		if (!wsClient.hasActiveSession()) throw new IllegalStateException( "Cannot invoke method without an active session. Execute login method first.");
		final WSClientSession session = wsClient.getSession();
		
		try {
			
			final StringBuilder url = getBaseURL();
			url.append(session.getMyWellnessURL()).append("/antropometrics/search?");

			url.append("from=").append(convertDate(from));
			url.append("&to=").append(convertDate(to));
			url.append("&order=").append("DESC");
		
			final HTTPInvocation invocation = new HTTPInvocation(URI.create(url.toString()));
			invocation.setAuthenticationTokenHeader(wsClient.getSession().getAuthToken());
		
			final WSClientResponse response = invokeRESTService(invocation);
			final Type collectionType = new TypeToken<List<Antropometrics>>(){}.getType();
			return (List<Antropometrics>) fromJsonList(response.getBody(), collectionType);
			
		} catch(final WSClientException wsce) {
			throw wsce;
		} catch (final Exception e) {
			throw new WSClientException(e);
		}		
		
	}
	
	
	/**
	 * A null date selects "/last" under "/physicalactivityprofiles", as in the other single-record
	 * lookups.
	 */
	public PhysicalActivityProfile getPhysicalActivityProfile(final Date when) throws WSClientException {
		if (!wsClient.hasActiveSession()) throw new IllegalStateException( "Cannot invoke method without an active session. Execute login method first.");
		final WSClientSession session = wsClient.getSession();
		
		try {
			
			final StringBuilder url = getBaseURL();
			url.append(session.getMyWellnessURL()).append("/physicalactivityprofiles");
			if (when==null) {
				url.append("/last");
			} else {
				url.append("/").append(convertDate(when));
			}
		
			final HTTPInvocation invocation = new HTTPInvocation(URI.create(url.toString()));
			invocation.setAuthenticationTokenHeader(wsClient.getSession().getAuthToken());
		
			final WSClientResponse response = invokeRESTService(invocation);
			return (PhysicalActivityProfile) fromJsonObject(response.getBody(), PhysicalActivityProfile.class);
			
		} catch(final WSClientException wsce) {
			throw wsce;
		} catch (final Exception e) {
			throw new WSClientException(e);
		}
	}
	
	/**
	 * Requests the whole collection path with no date range or order and maps the reply to a typed
	 * list.
	 */
	public List<PhysicalActivityProfile> getPhysicalActivityProfiles() throws WSClientException {
		if (!wsClient.hasActiveSession()) throw new IllegalStateException( "Cannot invoke method without an active session. Execute login method first.");
		final WSClientSession session = wsClient.getSession();
		
		try {
			
			final StringBuilder url = getBaseURL();
			url.append(session.getMyWellnessURL()).append("/physicalactivityprofiles");
		
			final HTTPInvocation invocation = new HTTPInvocation(URI.create(url.toString()));
			invocation.setAuthenticationTokenHeader(wsClient.getSession().getAuthToken());
		
			final WSClientResponse response = invokeRESTService(invocation);
			final Type collectionType = new TypeToken<List<PhysicalActivityProfile>>() {}.getType();
			return (List<PhysicalActivityProfile>) fromJsonList(response.getBody(), collectionType);
			
		} catch(final WSClientException wsce) {
			throw wsce;
		} catch (final Exception e) {
			throw new WSClientException(e);
		}
	}
	
	
	
	
	
}

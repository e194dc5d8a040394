package it.pelnotia.or6.wlnserver.jsdk.client;

import it.pelnotia.or6.wlnserver.jsdk.commons.Order;
import it.pelnotia.or6.wlnserver.jsdk.measurement.AntropometricsMeasure;
import it.pelnotia.or6.wlnserver.jsdk.wellness.Antropometrics;
import it.pelnotia.or6.wlnserver.jsdk.wellness.BodyProfile;
import it.pelnotia.or6.wlnserver.jsdk.wellness.PhysicalActivityProfile;

import java.util.Date;
import java.util.List;

/**
 * Service di gestione del diario dietetico. Richiede il login.
 */
public interface IWellnessService {
	
	/**
	 * Recupera una lista di profili di attività fisica persistiti sul server.
	 * @return una lista di profili per l'attività fisica.
	 * @throws WSClientException
	 */
	public List<PhysicalActivityProfile> getPhysicalActivityProfiles() throws WSClientException;
	
	/**
	 * Recupera un profilo di attività fisica.
	 * Nel caso in cui non venga passato il patametro data, verrà restituito il profilo correntemente in utilizzo.
	 * @return il profilo per l'attività fisica.
	 * @throws WSClientException
	 */
	public PhysicalActivityProfile getPhysicalActivityProfile(Date date) throws WSClientException;
	
	/**
	 * Recupera l'antropometria rilevata più di recente.
	 * @return l'antropometria.
	 * @throws WSClientException
	 */
	public Antropometrics getLastAntropometric() throws WSClientException;
	
	/**
	 * Recupera l'antropometria rilevata in una certa data.
	 * @return l'antropometria.
	 * @throws WSClientException
	 */
	public Antropometrics getAntropometric(Date date) throws WSClientException;
	
	/**
	 * Recupera una lista di antropometrie su un certo periodo di tempo.
	 * @return la lista di antropometrie.
	 * @throws WSClientException
	 */
	public List<Antropometrics> getAntropometrics(Date from, Date to) throws WSClientException;
	
	/**
	 * Attiva il diario dietetico.
	 * @param  physicalActivityProfile profilo di attività fisica
	 * @param  antropometrics antropometria
	 * @throws WSClientException
	 */
	public void activateWellness(PhysicalActivityProfile physicalActivityProfile, AntropometricsMeasure antropometrics) throws WSClientException;
	
	/**
	 * Recupera l'ultimo body profile.
	 * @return body profile.
	 * @throws WSClientException
	 */
	public BodyProfile getLastBodyProfile() throws WSClientException;
	
	/**
	 * Recupera il body profile in una certa data.
	 * @return body profile
	 * @throws WSClientException
	 */
	public BodyProfile getBodyProfile(Date date) throws WSClientException;
	
	/**
	 * Recupera una lista di body profiles su un certo periodo di tempo.
	 * @param dateSince può essere nullo, default a 1 mese prima della data odierna
	 * @param dateTo default 1 mese dopo la data odierna
	 * @param order default desc
	 * @return la lista di body profiles.
	 * @throws WSClientException
	 */
	public List<BodyProfile> getBodyProfiles(Date dateSince, Date dateTo, Order order) throws WSClientException;
}

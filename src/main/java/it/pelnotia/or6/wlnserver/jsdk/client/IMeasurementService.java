package it.pelnotia.or6.wlnserver.jsdk.client;

import it.pelnotia.or6.wlnserver.jsdk.commons.Order;
import it.pelnotia.or6.wlnserver.jsdk.measurement.AbstractMeasure;
import it.pelnotia.or6.wlnserver.jsdk.measurement.AntropometricsMeasure;
import it.pelnotia.or6.wlnserver.jsdk.measurement.MeasureType;
import it.pelnotia.or6.wlnserver.jsdk.measurement.Measurement;

import java.util.Date;
import java.util.List;

/**
 * Service di gestione della misurazione. Richiede il login.
 */
public interface IMeasurementService {
	/**
	 * Registra una misurazione sul server
	 * @param measurement la misurazione da registrare
	 * @throws WSClientException
	 */
	public void registerMeasurement(Measurement measurement)  throws WSClientException ;
	
	
	/**
	 * Aggiorna l'ultima misura antropometrica associata all'utente
	 * @param ts - AntropometricsMeasure
	 * @throws WSClientException
	 */
	public void updateLastAntropometricMeasureById(AntropometricsMeasure ts)  throws WSClientException ;
	
	/**
	 * Recupera una misurazione per Identificatore
	 * @param id l'identificatore della misurazione da recuperare
	 * @return la misurazione
	 * @throws WSClientException
	 */
	public AbstractMeasure getMeasureById(long id) throws WSClientException;
	
	/**
	 * Recupera una lista di misurazione per un dato periodo
	 * @param from default = 1 gennaio dell'anno corrente
	 * @param to default = data odierna
	 * @param types tipi di misurazione
	 * @param order default = desc
	 * @return lista di misurazioni
	 * @throws WSClientException
	 */
	public List<AbstractMeasure> findMeasuresInPeriod(Date from, Date to, MeasureType[] types, Order order) throws WSClientException;
	
	/**
	 * Recupera l'ultima misurazione registrata
	 * @param type tipo di misurazione
	 * @return l'ultima misurazione registrata
	 * @throws WSClientException
	 */
	public AbstractMeasure findLastMeasureOf(MeasureType type) throws WSClientException;

}

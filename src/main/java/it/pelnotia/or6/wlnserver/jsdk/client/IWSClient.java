package it.pelnotia.or6.wlnserver.jsdk.client;

/**
 * WSClient: è il client che permette l'invocazione dei servizi wellness.
 */
public interface IWSClient {

	/**
	 * Recupera il service di gestione dell'utente.
	 * @return il service.
	 */
	public IUserService getUserService();
	/**
	 * Recupera il service di gestione della misurazione.
	 * @return il service.
	 */
	public IMeasurementService getMeasurementService();
	/**
	 * Recupera il service di gestione degli alimenti.
	 * @return il service.
	 */
	public IFoodService getFoodService();
	/**
	 * Recupera il service di gestione del diario dietetico.
	 * @return il service.
	 */
	public IWellnessService getWellnessService();

}

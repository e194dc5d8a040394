package it.pelnotia.or6.wlnserver.jsdk.client;

import it.pelnotia.or6.wlnserver.jsdk.auth.Credentials;
import it.pelnotia.or6.wlnserver.jsdk.auth.UserRegistration;
import it.pelnotia.or6.wlnserver.jsdk.auth.WellnessUser;
import it.pelnotia.or6.wlnserver.jsdk.wellness.UpdateProfile;

/**
 * Service di gestione del login.
 */
public interface IUserService {
	
	/**
	 * Verifica se sul server esistono dei diari correnti o storicizzati
	 * @throws WSClientException
	 */
	public boolean isActivated() throws WSClientException;
	
	/**
	 * Esegue il login dell'utente.
	 * @param username il nome utente. 
	 * @param password la password. 
	 * @throws WSClientException
	 */
	public void login(String username, String password) throws WSClientException;
	
	/**
	 * Esegue il login dell'utente.
	 * @param credentials credenziali. 
	 * @throws WSClientException
	 */
	public void login(Credentials credentials) throws WSClientException;
	
	/**
	 * Esegue il logout.
	 * @throws WSClientException
	 */
	public void logout() throws WSClientException;
	
	/**
	 * Registra un nuovo utente.
	 * @param userRegistration l'utente da registrare
	 * @throws WSClientException
	 */
	public void registerUser(UserRegistration userRegistration) throws WSClientException;
	
	/**
	 * Recupera i dati dell'utente correntemente loggato.
	 * @return l'utente loggato.
	 * @throws WSClientException
	 */
	public WellnessUser me() throws WSClientException;
	
	/**
	 * Updates user profile 
	 * 
	 * @param user il profilo aggiornato
	 * @see UpdateProfile
	 * @throws WSClientException
	 */
	public void update(UpdateProfile user) throws WSClientException;
}

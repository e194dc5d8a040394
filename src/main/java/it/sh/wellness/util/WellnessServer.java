/*
 * Wraps the remote wellness web-service client so Android screens can register, log in, fetch and
 * activate a user profile, read the body profile, update the profile and log out without blocking
 * the UI thread. Each public method starts its own AsyncTask. Its doInBackground calls the shared
 * static client and returns an error text or null, and its onPostExecute shows toasts or starts
 * the next activity. The usual chain runs from registration, which saves the credentials and calls
 * login, to login, which fetches user details when no citizen is stored locally and then opens
 * either the main screen or the first-login screen. All tasks share static state: the client, the
 * singleton and the activity passed to the last getInstance call, which they use for dialogs,
 * toasts and navigation.
 */
package it.sh.wellness.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import it.zenvarix.mls.R;
import it.sh.wellness.activity.MainActivity;
import it.sh.wellness.activity.profile.PrimoLoginActivity;
import it.sh.wellness.activity.profile.ProfiloUtente;
import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.db.bean.Cittadini;
import it.sh.wellness.db.dao.Helper.CittadiniDaoHelper;
import it.sh.wellness.network.utility.NetworkUtility;
import it.pelnotia.or6.wlnserver.jsdk.auth.UserRegistration;
import it.pelnotia.or6.wlnserver.jsdk.auth.WellnessUser;
import it.pelnotia.or6.wlnserver.jsdk.client.IWSClient;
import it.pelnotia.or6.wlnserver.jsdk.client.WSClientException;
import it.pelnotia.or6.wlnserver.jsdk.client.WSClientFactory;
import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.Length;
import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.Weight;
import it.pelnotia.or6.wlnserver.jsdk.http.android.impl.AndroidHTTPInvokerFactory;
import it.pelnotia.or6.wlnserver.jsdk.measurement.AntropometricsMeasure;
import it.pelnotia.or6.wlnserver.jsdk.wellness.BodyProfile;
import it.pelnotia.or6.wlnserver.jsdk.wellness.Gender;
import it.pelnotia.or6.wlnserver.jsdk.wellness.PhysicalActivityLevel;
import it.pelnotia.or6.wlnserver.jsdk.wellness.PhysicalActivityProfile;
import it.pelnotia.or6.wlnserver.jsdk.wellness.UpdateProfile;

import java.net.URISyntaxException;

//wrapper della libreria per la chiamata al server - client interno
public class WellnessServer {

	//PROPRIETA'
	private static String clientKey = "YOUR_CLIENT_KEY";
	private static String clientSecret = "YOUR_CLIENT_SECRET";	
	private SharedPreferences loginPreferences;
	private SharedPreferences.Editor loginPrefsEditor;

	
	//singleton
	private static WellnessServer wellnessServer;
	
	//activity corrente di lavoro
	private static Activity currentActivity;
	//dati ottenuti dal server dopo la login
	private WellnessUser userInfo;
	
	/**
	 * One client shared by all instances and tasks. Logout sets it to null, and the next
	 * getInstance then builds a fresh instance and, with it, a new client.
	 */
	private static IWSClient wsClient;
	
    /**
     * Sentinel texts the tasks return instead of a server message. onPostExecute detects them with
     * contains, alongside texts matched from server exception messages.
     */
    public static final String EXCEPTION_NO_CONNESSIONE = "noConnessione";
    public static final String EXCEPTION_UTENTE_NON_CORRETTO = "utenteErrato";
	
    /**
     * Builds a new singleton only when the client is null: on first use, after logout, or when the
     * constructor could not build it. Otherwise the existing instance is returned. Every call
     * replaces the shared current activity, so tasks still running show dialogs and start
     * activities from the screen passed last.
     */
    public static WellnessServer getInstance(Activity activity){
    	if(wsClient == null)
    		wellnessServer = new WellnessServer();
        currentActivity = activity;
 	   	return wellnessServer;
    } 
	
	//costruttore che imposta il client per la connessione al server
	public WellnessServer(){
		 try {
			// The server URL comes from a string resource. If it is not a valid URI, the exception
			// is only printed and the client stays null.
			wsClient = WSClientFactory.instantiateWSClient(Utility.getResources().getString(R.string.wellness_server_url), clientKey, clientSecret, AndroidHTTPInvokerFactory.INSTANCE);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}
	
	public void logout() {
		Log.i("chiamata REST", "logout");

		LogoutTask logoutTask = new LogoutTask();
		logoutTask.execute();
	}

	/**
	 * Runs logout off the UI thread. The client is cleared on success and on
	 * IllegalStateException. On WSClientException it is kept, so getInstance keeps returning the
	 * same instance.
	 */
	public class LogoutTask extends AsyncTask<Void, Void, Void>{
		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				wsClient.getUserService().logout();
				wsClient = null;

			} catch (WSClientException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				wsClient = null;
			}

			return null;

		}
	}

	/**
	 * Starts registration. On success the task itself saves the credentials and chains into login.
	 */
	public void registrazioneUtente(UserRegistration userRegistration, ProfiloUtente profiloUtente) {
		Log.i("chiamata REST", "registra");

		RegistraProfiloTask task = new RegistraProfiloTask(userRegistration, profiloUtente);

		task.execute();
	}

	/**
	 * Holds the registration request and the user's profile; after success the profile's email and
	 * password are reused for saving and for login.
	 */
	private class RegistraProfiloTask extends AsyncTask<Void, Void, String> {

		UserRegistration userRegistration;
		ProgressDialog progress;
		ProfiloUtente profiloUtente;
		
		public RegistraProfiloTask(UserRegistration reg, ProfiloUtente profiloUtente){
			userRegistration = reg;
			this.profiloUtente = profiloUtente;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress = ProgressDialog.show(currentActivity, 
					Utility.getResources().getString(R.string.attesa),
					Utility.getResources().getString(R.string.controllo_dati));
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The dialog opened in onPreExecute is dismissed first. A null result means success.
			// Otherwise the text picks the message: server text containing Duplicate entry means
			// the username is taken, the no-connection sentinel shows the no-network string, and
			// any other text is shown as it is.
			progress.dismiss();
			if(result!=null)
			{
				if(result.contains("Duplicate entry"))
					Toast.makeText(currentActivity.getApplicationContext(), 
							Utility.getResources().getString(R.string.autenticazione_username_esistente), Toast.LENGTH_LONG).show();
				else if(result.contains(WellnessServer.EXCEPTION_NO_CONNESSIONE))
					Toast.makeText(currentActivity.getApplicationContext(), 
							R.string.no_rete, Toast.LENGTH_LONG).show();
				else
				{
					Toast.makeText(currentActivity.getApplicationContext(), result, Toast.LENGTH_LONG).show();
				}
			}
			else
			{
				Toast.makeText(currentActivity.getApplicationContext(), 
						
						currentActivity.getResources().getString(R.string.registrazione_effettuata), Toast.LENGTH_SHORT).show();
				//impostiamo dati del login in sharedPreferences
                loginPreferences = WellnessApplicationContext.getAppContext().getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
                loginPrefsEditor = loginPreferences.edit();

            	// The credentials go into the private loginPrefs file with saveLogin set. commit
            	// writes them synchronously before login starts, so they stay stored even if login
            	// then fails.
            	loginPrefsEditor.putBoolean("saveLogin", true);
            	loginPrefsEditor.putString("username", profiloUtente.getEmail());
            	loginPrefsEditor.putString("password", profiloUtente.getPassword());
            	loginPrefsEditor.commit();
				
				// Login goes through getInstance, which also sets the current activity again for
				// the login task's dialogs.
				WellnessServer.getInstance(currentActivity).login(profiloUtente.getEmail(), profiloUtente.getPassword());
			}
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected String doInBackground(Void... params) {
			String errore = null;
			// Network availability is checked before the server call, so registering offline
			// returns the sentinel. Any exception from registerUser becomes the result through its
			// message.
			if(!NetworkUtility.isNetworkAvailable())
				errore = WellnessServer.EXCEPTION_NO_CONNESSIONE;
			else
			{
				try {
					wsClient.getUserService().registerUser(userRegistration);
		        }
				catch (Exception e) {
					e.printStackTrace();
					errore = e.getMessage();
				}
			}
			return errore;
		}
		
	}
	
	//recuperiamo il livello di attivita' dalla stringa inviata dal DB
	private PhysicalActivityLevel getLivelloAttivita(String level){
		// Maps the Italian level codes stored locally to the server enum, e.g. SEDENTARIO gives
		// SEDENTARY. An unknown code gives null, and a null argument throws NullPointerException
		// at equals.
		if(level.equals("INATTIVO")) return PhysicalActivityLevel.EXTREMELY_INACTIVE;
		if(level.equals("SEDENTARIO")) return PhysicalActivityLevel.SEDENTARY;
		if(level.equals("MODERATAMENTE_ATTIVO")) return PhysicalActivityLevel.MODERATELY_ACTIVE;
		if(level.equals("VIGOROSAMENTE_ATTIVO")) return PhysicalActivityLevel.VIGOUROUSLY_ACTIVE;
		if(level.equals("ESTREMAMENTE_ATTIVO")) return PhysicalActivityLevel.EXTREMELY_ACTIVE;
		else return null;
	}

	/**
	 * Maps the other way, from the enum names sent by the server to the Italian codes, e.g.
	 * MODERATELY_ACTIVE gives MODERATAMENTE_ATTIVO. Any other text gives null.
	 */
	private String getLivelloAttivitaEnglish(String level){
        if(level.equals("EXTREMELY_INACTIVE")) return "INATTIVO";
        if(level.equals("SEDENTARY")) return "SEDENTARIO";
        if(level.equals("MODERATELY_ACTIVE")) return "MODERATAMENTE_ATTIVO";
        if(level.equals("VIGOUROUSLY_ACTIVE")) return "VIGOROSAMENTE_ATTIVO";
        if(level.equals("EXTREMELY_ACTIVE")) return "ESTREMAMENTE_ATTIVO";
        else return null;
    }
	
	//************************LOGIN*************************//
	public void login(String username, String password){
		// Entry point for login, also called at the end of a successful registration.
		AutenticazioneTask task = new AutenticazioneTask(username, password);
		task.execute();
	}
	
	/**
	 * Carries the typed credentials into the background call.
	 */
	private class AutenticazioneTask extends AsyncTask<Void, Void, String>{
		
		String username;
		String password;
		ProgressDialog progress;
		
		public AutenticazioneTask(String user, String pwd){
			username = user;
			password = pwd;
		}
				
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress = ProgressDialog.show(currentActivity, 
					Utility.getResources().getString(R.string.attesa),
					Utility.getResources().getString(R.string.controllo_dati));
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progress.dismiss();
			// A null result means the server accepted the credentials. Two errors get their own
			// message: the mismatch sentinel and the server's bad-credentials text. For any other
			// error, such as a network failure, the user still reaches the main screen if the
			// stored citizen is flagged as already updated on the server. Otherwise the
			// bad-credentials message is shown.
			if(result!=null)
			{
				//questa eccezione puo' capitare se facendo il login, si scopre uno diverso da quello presente sul db
				if(result.contains(WellnessServer.EXCEPTION_UTENTE_NON_CORRETTO))
					Toast.makeText(currentActivity.getApplicationContext(), 
							currentActivity.getResources().getString(R.string.errore_utente_diverso_da_db), Toast.LENGTH_LONG).show();
				else if(result.contains("Problem matching username and password"))
					Toast.makeText(currentActivity.getApplicationContext(), 
							Utility.getResources().getString(R.string.autenticazione_username_password_errate), Toast.LENGTH_LONG).show();
				else
				{
					//se il cittadino sul db risulta gia' aggiornato sul server si prosegue alla schermata principale
					if(CittadiniDaoHelper.getCittadino().getIsUpdatedOnServer()!=null &&
							CittadiniDaoHelper.getCittadino().getIsUpdatedOnServer())
					{
						Intent intent = new Intent(currentActivity, MainActivity.class);
						currentActivity.startActivity(intent);
					}
					else
						Toast.makeText(currentActivity.getApplicationContext(), 
							Utility.getResources().getString(R.string.autenticazione_username_password_errate), Toast.LENGTH_LONG).show();
				}
			}else
			{
				// On success, user details are fetched only when no citizen is stored locally.
				// When one is stored, the main screen opens directly.
				Toast.makeText(currentActivity.getApplicationContext(), 
					currentActivity.getResources().getString(R.string.login_effettuato),
					Toast.LENGTH_SHORT).show();
				//recuperiamo i dati del cittadino, (solo nel caso in cui l'utente non si trovi nessun cittadino sul db!)
				
				if(!CittadiniDaoHelper.isPresentCittadino())
				{
					RecuperoInformazioniTask taskInfo = new RecuperoInformazioniTask();
					taskInfo.execute();
				}
				else
				{
					Intent intent = new Intent(currentActivity.getApplicationContext(), MainActivity.class);
					currentActivity.startActivity(intent);
				}
			}
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected String doInBackground(Void... params) {
			String errore = null;
			
			//ALLA LOGIN POTREBBE SUCCEDERE CHE L'UTENTE NON SIA QUELLO GIA' PRESENTE SUL DB, QUINDI DEVO FAR PARTIRE UN ALERT DI MESSAGGIO SENZA INSERIRE UTENTE SUL DB
			if(CittadiniDaoHelper.isPresentCittadino())
			{
				// When a citizen is already stored, any other username is rejected here with the
				// mismatch sentinel, without contacting the server. The comparison is
				// case-sensitive.
				if(!username.equals(CittadiniDaoHelper.getCittadino().getUsername()))
				{
					errore = EXCEPTION_UTENTE_NON_CORRETTO;
					return errore;
				}
			}
			
			// Any exception from the login call, network failures included, becomes the result
			// through its message.
			try {
				//eseguiamo login al server
				wsClient.getUserService().login(username, password);
        	}
			catch (Exception e) {
				errore = e.getMessage();
			}

			return errore;
		}
		
	}

	//**************RECUPERO INFORMAZIONI****************************//
	public class RecuperoInformazioniTask extends AsyncTask<Void, Void, String>{
		
		/**
		 * Set in doInBackground and read in onPostExecute: profilo is passed to the first-login
		 * screen, and utenteAttivato picks between that screen and the main one.
		 */
		ProgressDialog progress;
		ProfiloUtente profilo;
		BodyProfile bProfile;
		boolean utenteAttivato;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress = ProgressDialog.show(currentActivity, 
					Utility.getResources().getString(R.string.attesa),
					currentActivity.getResources().getString(R.string.recupero_info));
		}
		
		@Override
		protected void onPostExecute(String result) {
			progress.dismiss();
			if(result!=null)
			{
				// Server text containing Not valid state also leads to the first-login screen. It
				// carries whatever profile was built before the failure, which is null if the
				// first server call failed.
				if(result.contains("Not valid state"))
				{
					Intent intent = new Intent(currentActivity.getApplicationContext(), PrimoLoginActivity.class);
					intent.putExtra("profilo", profilo);
					currentActivity.startActivity(intent);
				}
				else
				{
					Log.i("errore recupero credenziali", result);
					Toast.makeText(currentActivity, result, Toast.LENGTH_LONG).show();
				}
			}
			else
			{
				//utente attivato viene settato se un profilo e' gia presente
				if(utenteAttivato)
				{
					Intent intent = new Intent(currentActivity.getApplicationContext(), MainActivity.class);
					currentActivity.startActivity(intent);
				}
				else
				{
					Intent intent = new Intent(currentActivity.getApplicationContext(), PrimoLoginActivity.class);
					intent.putExtra("profilo", profilo);
					currentActivity.startActivity(intent);
				}
			}
		}
		
		@Override
		protected String doInBackground(Void... params) {
			String errore = null;
			
			try {
				// The activation flag is read before me(), so it is known when deciding which
				// fields to copy. userInfo is kept for getUserInformation.
				utenteAttivato = wsClient.getUserService().isActivated();
				userInfo = wsClient.getUserService().me();
				
				profilo = new ProfiloUtente();
				
				profilo.setEmail(userInfo.getUser());
				profilo.setNome(userInfo.getNome());
				profilo.setCognome(userInfo.getCognome());
				
				profilo.setAnnoNascita(userInfo.getAnno_nascita());
				profilo.setTelefono(userInfo.getTelefono());
				profilo.setSesso(userInfo.getGender().getGender());
				profilo.setUrlFoto(userInfo.getUrlFoto());
				
				//se l'utente e' attivato prendiamo i dati personali, altrimenti li dobbiamo inserire
				if(utenteAttivato)
				{
					// For an activated user, the measurements and activity levels are copied and
					// the profile is saved locally, so later logins skip this task. Hip size is
					// copied only for gender F. For a user not yet activated, only personal data
					// are filled and nothing is saved.
					profilo.setAltezza(userInfo.getAltezza());
					profilo.setCollo(userInfo.getCollo());
					if("F".equals(profilo.getSesso()))
						profilo.setFianchi(userInfo.getFianchi());
					profilo.setGirovita(userInfo.getGirovita());
					profilo.setPeso(userInfo.getPeso());
					profilo.setRest(getLivelloAttivitaEnglish(userInfo.getRest()));
					profilo.setWork(getLivelloAttivitaEnglish(userInfo.getWork()));
					//salviamo le informazioni ottenute sul db
					CittadiniDaoHelper.InsertCittadino(profilo);
				}
			} catch (WSClientException e) {
				e.printStackTrace();
				Log.i("WellnessServer", e.toString());
				errore = e.getMessage();
			}
			catch (IllegalStateException e){
				// An IllegalStateException from the client is reported as no connection.
				errore = Utility.getResources().getString(R.string.errore_no_connessione);
			}

			return errore;
		}
		
	}
	/**
	 * Returns the details set by the last RecuperoInformazioniTask that reached me(), or null
	 * before one has.
	 */
	public WellnessUser getUserInformation(){
		return userInfo;
	}

	//un task in background mostra l'errore di connessione sul thread dell'interfaccia
	private void mostraErroreConnessione() {
		// Called from doInBackground, so the toast is posted to the UI thread of the current
		// activity.
		currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(currentActivity, R.string.errore_no_connessione, Toast.LENGTH_LONG).show();
			}
		});
	}
	
	//************************ATTIVAZIONE PROFILO**********************//
	private class AttivaProfiloTask extends AsyncTask<Void, Void, String>{

		ProfiloUtente profilo;
		
		public AttivaProfiloTask(ProfiloUtente prof){
			profilo = prof;
		}
		
		@Override
		protected void onPostExecute(String result) {
			//se l'attivazione non riesce si resta sulla schermata, da cui si puo' riprovare
			if(result!=null)
			{
				Toast.makeText(currentActivity, result, Toast.LENGTH_LONG).show();
				return;
			}
			Intent intent = new Intent(currentActivity, MainActivity.class);
			currentActivity.startActivity(intent);
		}
		
		@Override
		protected String doInBackground(Void... params) {
			String errore = null;
			try {
				//attiviamo il profilo dell'attivita fisica
				PhysicalActivityProfile profiloAttivitaFisica = new PhysicalActivityProfile();
				// Activity levels are converted from the Italian codes with getLivelloAttivita. An
				// unknown code leaves that level null in the request.
				profiloAttivitaFisica.setRestPAL(getLivelloAttivita(profilo.getRest()));
				profiloAttivitaFisica.setWorkPAL(getLivelloAttivita(profilo.getWork()));
				
				//attiviamo le misure antropometriche
				AntropometricsMeasure misureAntropometriche = new AntropometricsMeasure();
				misureAntropometriche.setHeight(new Length(profilo.getAltezza()));
				misureAntropometriche.setWeight(new Weight(profilo.getPeso()));
				misureAntropometriche.setWaist(new Length(profilo.getGirovita()));
				misureAntropometriche.setNeck(new Length(profilo.getCollo()));

				// Body fat is sent only when non-zero, so zero means not measured: massa 0 omits
				// it and 22.5 sends 22.5. Hip size is sent only for gender F.
				if(profilo.getMassa()!=0f)
					misureAntropometriche.setBodyFatPercentage((double)profilo.getMassa());
				
				if("F".equals(profilo.getSesso()))
					misureAntropometriche.setHip(new Length(profilo.getFianchi()));
				wsClient.getWellnessService().activateWellness(profiloAttivitaFisica, misureAntropometriche);
				//salviamo il profilo sul db solo ad attivazione riuscita, cosi' un nuovo tentativo non lo duplica
				CittadiniDaoHelper.InsertCittadino(profilo);
			} catch (WSClientException e) {
				Log.i("WellnessServer", e.toString());
				errore = e.getMessage();
			}
			catch (IllegalStateException ex){
				// IllegalStateException is again reported as no connection, and the user stays on
				// the screen.
				errore = Utility.getResources().getString(R.string.errore_no_connessione);
			}

			return errore;
		}
		
	}

	/**
	 * Starts activation. On success the task opens the main screen.
	 */
	public void attivaProfilo(ProfiloUtente profiloUtente) {
		AttivaProfiloTask task = new AttivaProfiloTask(profiloUtente);

		task.execute();
	}
	
	//**********************BODY PROFILE***********************//
	//ride il profilo correlato all'utente: tasso metabolismo, calorie etc.
	private class BodyProfileTask extends AsyncTask<Void, Void, BodyProfile>{

		@Override
		protected void onPostExecute(BodyProfile result) {
			if(result != null)
			{
				result.getBodyEvaluation();
				result.getCaloriesIndexes();
				result.getLifeStyle();
				result.getNormalizedIndexes();
				Double.valueOf(result.getUsedFatPercentage());
				result.getMassIndexes();
			}
			
			super.onPostExecute(result);
		}
		
		@Override
		protected BodyProfile doInBackground(Void... params) {
			try {
				// Every failure yields null. Only an IllegalStateException also shows the
				// connection-error toast.
				return wsClient.getWellnessService().getLastBodyProfile();
			} catch (WSClientException e) {
				e.printStackTrace();
			}
			catch (IllegalStateException e){
				mostraErroreConnessione();
			}

			return null;
		}
		
	}

	/**
	 * Fetches the latest body profile in the background. The caller gets nothing back.
	 */
	public void getBodyProfile() {
		BodyProfileTask bpTask = new BodyProfileTask();

		bpTask.execute();
	}
	
	//*********************AGGIORNA PROFILO*********************//
	public void update(Cittadini cittadino) {
		// Sends the given citizen's profile to the server asynchronously. The caller gets no
		// result.
		UpdateProfiloTask updateTask = new UpdateProfiloTask(cittadino);

		updateTask.execute();
	}
	
	//aggiorna il profilo dell'utente sul server
	private class UpdateProfiloTask extends AsyncTask<Void, Void, Void>{

		Cittadini cittadinoUpdate;
		
		public UpdateProfiloTask(Cittadini cittadino){
			cittadinoUpdate = cittadino;
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			try {
				UpdateProfile updateProfile = new UpdateProfile();
				// Every field is sent as text, so each getter used here must return non-null. A
				// null throws NullPointerException, which is not among the exceptions caught here.
				updateProfile.setAltezza(cittadinoUpdate.getAltezza().toString());

				updateProfile.setCollo(cittadinoUpdate.getCollo().toString());
				updateProfile.setFianchi(cittadinoUpdate.getFianchi().toString());
				updateProfile.setGender(Gender.getGender(cittadinoUpdate.getSesso()));
				updateProfile.setGirovita(cittadinoUpdate.getGirovita().toString());
				updateProfile.setName(cittadinoUpdate.getNome().toString());
				updateProfile.setSurname(cittadinoUpdate.getCognome().toString());
				// Weight comes from the last recorded weight measurement, not from the citizen
				// object.
				updateProfile.setPeso(CittadiniDaoHelper.getLastPeso().getMisura_peso().toString());
				updateProfile.setYearOfBirth(cittadinoUpdate.getAnno_nascita().toString());
				// Work and rest must hold one of the five Italian codes accepted by
				// getLivelloAttivita, since its result is dereferenced with toString.
				updateProfile.setWork(getLivelloAttivita((cittadinoUpdate.getWork())).toString());
				updateProfile.setRest(getLivelloAttivita(cittadinoUpdate.getRest()).toString());

				wsClient.getUserService().update(updateProfile);
				
			} catch (WSClientException e) {
				e.printStackTrace();
				// Not sent: the profile is marked again as not updated, so the home screen sends it
				// at its next start.
				cittadinoUpdate.setIsUpdatedOnServer(false);
				CittadiniDaoHelper.InsertCittadino(cittadinoUpdate);
			}
			catch (IllegalStateException e){
				// Handled like a server error, plus a connection-error toast posted to the UI
				// thread.
				cittadinoUpdate.setIsUpdatedOnServer(false);
				CittadiniDaoHelper.InsertCittadino(cittadinoUpdate);
				mostraErroreConnessione();
			}

			return null;
		}
		
	}
	
	
}

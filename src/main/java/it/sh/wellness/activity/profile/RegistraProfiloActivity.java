/*
 * Drives a three-page registration wizard (access data, profile data, terms) that swaps pages into
 * one container. The depth of the fragment back stack (0, 1 or 2) tells avanti and indietro which
 * page is showing. Every page writes into the one shared ProfiloUtente. On the last page avanti
 * copies it into a UserRegistration and hands both to WellnessServer. When an email extra is
 * present, Google profile JSON held in AbstractGetNameTask pre-fills the profile before the pages
 * are built. createHttpClient and AuthTask form a separate direct HTTP path for posting a
 * registration.
 */
package it.sh.wellness.activity.profile;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import it.zenvarix.mls.R;
import it.sh.wellness.util.WellnessServer;
import it.pelnotia.or6.wlnserver.jsdk.auth.UserRegistration;
import it.pelnotia.or6.wlnserver.jsdk.wellness.Gender;

import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistraProfiloActivity extends Activity {

	FragmentIntestazioneProfilo intestazioneProfilo;
	FragmentDomandeProfilo domandeProfilo;
	FragmentDomandeAccesso domandeAccesso;
	FragmentBottoniProfilo bottoniProfilo;
	FragmentDomandeTerminiCondizioni domandeTerminiCondizioni;
	/**
	 * One profile instance is given to each page fragment, which fills it in; avanti later reads
	 * it to build the registration.
	 */
	ProfiloUtente profiloUtente;
	AccountManager mAccountManager;
	private UserRegistration userRegistration;
	String textEmail;
	/**
	 * Set to true only after the Google profile JSON parses in getGoogleData.
	 */
	boolean isConnectedWithGoogleAccount = false;
	int serverCode;
	String token;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The pages start again from the first, so the old screen's fragments are not restored.
		super.onCreate(null);
		setContentView(R.layout.activity_registra_profilo);

		// Created before instanziaFragments because the page fragments receive this same instance.
		profiloUtente = new ProfiloUtente();
		userRegistration = new UserRegistration();

		// The Google pre-fill runs only when the intent carries email_id; without it the profile
		// starts empty.
		textEmail = getIntent().getStringExtra("email_id");
		if (textEmail != null) {
			System.out.println(textEmail);
			profiloUtente.setEmail(textEmail);
			getGoogleData();
		}

		instanziaFragments();
	}

	/**
	 * Installs the header, the first page and the buttons in three separate transactions, none
	 * added to the back stack, so the depth is 0 while the access page shows.
	 */
	private void instanziaFragments() {
		intestazioneProfilo = new FragmentIntestazioneProfilo(
				getString(R.string.registrazione_dati_accesso));
		FragmentTransaction fragmentTransaction = getFragmentManager()
				.beginTransaction();
		fragmentTransaction.replace(R.id.intestazione_fragment_container,
				intestazioneProfilo);
		fragmentTransaction.commit();

		domandeAccesso = new FragmentDomandeAccesso(profiloUtente);
		fragmentTransaction = getFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.domande_fragment_container,
				domandeAccesso);
		fragmentTransaction.commit();

		bottoniProfilo = new FragmentBottoniProfilo();
		fragmentTransaction = getFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.bottoni_registrazione_fragment,
				bottoniProfilo);
		fragmentTransaction.commit();
	}

	/**
	 * Validates the current page, then moves to the next one, choosing the page by back stack
	 * depth: 0 is access data, 1 is profile data, 2 is terms.
	 */
	public void avanti(View v) {
		if (getCurrentFocus() != null) {
			InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		if (getFragmentManager().getBackStackEntryCount() == 0) {
			if (domandeAccesso.controlloDati()) {
				// Page fragments are created once and reused, so entered answers survive going
				// back and forward again.
				if (domandeProfilo == null)
					domandeProfilo = new FragmentDomandeProfilo(profiloUtente);

				FragmentTransaction fragmentTransaction = getFragmentManager()
						.beginTransaction();
				fragmentTransaction.setCustomAnimations(
						R.animator.enter_from_right, R.animator.exit_to_left,
						R.animator.enter_from_left, R.animator.exit_to_right);
				fragmentTransaction.replace(R.id.domande_fragment_container,
						domandeProfilo);
				// Adding to the back stack raises the depth to 1, which the next avanti or
				// indietro call reads to know the page.
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();

				bottoniProfilo.setVisibilityIndietro(true);
				intestazioneProfilo
						.setTitoloIntestazione(getString(R.string.registrazione_dati_profilo));
			} else
				Toast.makeText(this, getString(R.string.error_generico_campi),
						Toast.LENGTH_LONG).show();
		} else if (getFragmentManager().getBackStackEntryCount() == 1) {
			// Unlike the first page, a failed check here shows no toast.
			if (domandeProfilo.controlloDati()) {
				if (domandeTerminiCondizioni == null)
					domandeTerminiCondizioni = new FragmentDomandeTerminiCondizioni(
							profiloUtente);

				FragmentTransaction fragmentTransaction = getFragmentManager()
						.beginTransaction();
				fragmentTransaction.setCustomAnimations(
						R.animator.enter_from_right, R.animator.exit_to_left,
						R.animator.enter_from_left, R.animator.exit_to_right);
				fragmentTransaction.replace(R.id.domande_fragment_container,
						domandeTerminiCondizioni);
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();

				bottoniProfilo.setVisibilityIndietro(true);
				intestazioneProfilo
						.setTitoloIntestazione(getString(R.string.registrazione_termini_condizioni));
				// The forward button gets the register label because the next press on the terms
				// page submits.
				bottoniProfilo
						.setBottoneTermina(getString(R.string.registrazione_registra));
			}
		} else if (getFragmentManager().getBackStackEntryCount() == 2) {
			// Submitting adds nothing to the back stack, so the depth stays at 2.
			if (domandeTerminiCondizioni.controlloDati()) {
				userRegistration.setEmail(profiloUtente.getEmail());
				userRegistration.setMobile(profiloUtente.getTelefono());
				userRegistration.setName(profiloUtente.getNome());
				userRegistration.setSurname(profiloUtente.getCognome());
				userRegistration.setPassword(profiloUtente.getPassword());
				userRegistration.setYearOfBirth(profiloUtente.getAnnoNascita());
				// Gender.getGender converts the sex code stored in the profile, such as the M or F
				// set by getGoogleData.
				userRegistration.setGender(Gender.getGender(profiloUtente.getSesso()));
				userRegistration.setUrlFoto(profiloUtente.getUrlFoto());
				
				// Both the request and the profile go to the WellnessServer singleton, which
				// handles the rest of the registration.
				WellnessServer.getInstance(this).registrazioneUtente(userRegistration, profiloUtente);
			}		
		}
	}
	
	/**
	 * Builds an HTTP/1.1 client with a thread-safe connection manager, plain sockets on port 80,
	 * SSL on 443, ISO-8859-1 as the default content charset and Expect: 100-continue on; AuthTask
	 * shuts its connection manager down after use.
	 */
	public static HttpClient createHttpClient() {
        HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, HTTP.ISO_8859_1);
        HttpProtocolParams.setUseExpectContinue(params, true);
              
        SchemeRegistry schReg = new SchemeRegistry();
        schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        ClientConnectionManager conMgr = new ThreadSafeClientConnManager(params, schReg);

        return new DefaultHttpClient(conMgr, params);
    }
	
	/**
	 * Labels are restored by reading the depth before popping. At depth 1 the access title
	 * returns, and at depth 2 the profile title returns. In both cases the button goes back to its
	 * forward label. At depth 0 the activity's default back handling runs.
	 */
	public void indietro(View v) {
		if (getFragmentManager().getBackStackEntryCount() >= 0) {
			if (getFragmentManager().getBackStackEntryCount() == 0)
				super.onBackPressed();

			if (getFragmentManager().getBackStackEntryCount() == 1) {
				intestazioneProfilo
						.setTitoloIntestazione(getString(R.string.registrazione_dati_accesso));
				bottoniProfilo.setBottoneAvanti();
			}

			if (getFragmentManager().getBackStackEntryCount() == 2) {
				intestazioneProfilo
						.setTitoloIntestazione(getString(R.string.registrazione_dati_profilo));
				bottoniProfilo.setBottoneAvanti();
			}

			getFragmentManager().popBackStack();

		}
	}

	/**
	 * The hardware back key follows the same page-by-page path as the on-screen back button.
	 */
	@Override
	public void onBackPressed() {

		// The view argument is not read by indietro, so null is passed.
		indietro(null);

	}
	
	/**
	 * Parses the Google user JSON kept as a static string in AbstractGetNameTask and copies the
	 * picture, given name and family name into the profile when each key is present.
	 */
	private void getGoogleData() {

		try {
			System.out.println("On Home Page***"+AbstractGetNameTask.GOOGLE_USER_DATA);
			JSONObject _profile = new JSONObject(
					AbstractGetNameTask.GOOGLE_USER_DATA);

			isConnectedWithGoogleAccount = true;

			if (_profile.has("picture")) {
				String userImageUrl = _profile.getString("picture");
				profiloUtente.setUrlFoto(userImageUrl);
			}
			if (_profile.has("given_name")) {
				String textName = _profile.getString("given_name");
				profiloUtente.setNome(textName);
				Log.i("account", "nome: " + textName);
			}
			if (_profile.has("family_name")) {
				String textSurname = _profile.getString("family_name");
				profiloUtente.setCognome(textSurname);
				Log.i("account", "nome: " + textSurname);
			}
			// Only the exact value male gives M; for example female, other or Male all give F.
			if (_profile.has("gender")) {
				String textGender = _profile.getString("gender");
				if(textGender.equals("male"))
					profiloUtente.setSesso("M");
				else
					profiloUtente.setSesso("F");;
				Log.i("account", "nome: " + textGender);
			}
			// The birthday is logged but not stored in the profile.
			if (_profile.has("birthday")) {
				String textBirthday = _profile.getString("birthday");
				Log.i("account", "nome: " + textBirthday);
			}
		} catch (JSONException e) {
			// A malformed string fails at parsing, before the flag is set, so the profile keeps
			// only its email.
			e.printStackTrace();
		}

	}
	
	/**
	 * Posts a fixed sample user as JSON to a fixed registration URL, logs the username field of
	 * the reply and returns null in every case.
	 */
	public class AuthTask extends AsyncTask<Void, Void, String> {
		
		@Override
		protected String doInBackground(Void... params) {			
			JSONObject user = new JSONObject();
			try {
				user.put("email", "utente1@mail.example");
				user.put("gender", "MALE");
				user.put("mobile", "3330000000");
				user.put("name", "anna");
				user.put("password", "PASSWORD_PLACEHOLDER");
				user.put("surname", "rossi");
				user.put("yearOfBirth", "1988");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			HttpClient client = createHttpClient();
			// These request params take precedence over the client's, so this request uses UTF-8
			// as its content charset.
			HttpParams parameters = new BasicHttpParams();
			HttpProtocolParams.setVersion(parameters, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(parameters, "UTF-8");
			HttpPost request = new HttpPost("http://203.0.113.52:7001/WellnessWeb/rest-ws/Register/register");
			request.setHeader("Content-Type", "application/json");
			request.setHeader("Accept", "application/json");
			request.setParams(parameters);
			request.setHeader("Content-type", "application/json");
			try {
				StringEntity se = new StringEntity(user.toString());
				se.setContentType("application/json");
				request.setEntity(se);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			try {
				HttpResponse response = client.execute(request);
				// Any failure, from the network to a reply without a username field, is caught and
				// printed.
				JSONObject prova = new JSONObject(EntityUtils.toString(response.getEntity()));
				Log.i("stampaJson", "JSON: "+prova.getString("username"));
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Done in finally so the pooled connections are released even when the request
				// fails.
				client.getConnectionManager().shutdown();
			}
			
			
			return null;
		}

	}
}

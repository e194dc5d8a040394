/*
 * The login screen. On create it reads the saved username and password from the private
 * "loginPrefs" preferences and fills in the username. It logs in by itself only when "autoLogin"
 * is true, both values are saved, and the Intent has no true "Exit me" extra. accedi checks the
 * fields, saves them and logs in through WellnessServer. registrati opens the Google account
 * screen to start a registration.
 */
package it.sh.wellness.activity.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import it.zenvarix.mls.R;
import it.sh.wellness.util.WellnessServer;

/**
 * The app's start: it logs in again with the saved credentials, unless the user logged out,
 * otherwise it asks for username and password. A new user goes to the registration.
 */
public class AutenticazioneActivity extends Activity {

	private SharedPreferences loginPreferences;
	private EditText usernameEdit, passwordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_autenticazione);
		usernameEdit = (EditText) findViewById(R.id.editUsername);
		passwordEdit = (EditText) findViewById(R.id.editPassword);

		loginPreferences = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
		String username = loginPreferences.getString("username", null);
		String password = loginPreferences.getString("password", null);
		// Only the username is shown again; the password field stays empty.
		usernameEdit.setText(username);

		boolean uscito = getIntent().getBooleanExtra("Exit me", false);
		// Auto-login needs all four conditions. A missing extra counts as not exited.
		if (!uscito && loginPreferences.getBoolean("autoLogin", false) && username != null && password != null)
			WellnessServer.getInstance(this).login(username, password);
	}

	public void accedi(View v) {
		// The username is trimmed but the password is not, so spaces in a password are kept.
		String username = usernameEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString();
		// The error is shown on the username field even when only the password is empty.
		if (username.isEmpty() || password.isEmpty()) {
			usernameEdit.setError(getString(R.string.error_generico_campi));
			return;
		}
		// commit() writes at once, before login starts. The flag written is "saveLogin", which is
		// a different key from the "autoLogin" read in onCreate.
		loginPreferences.edit().putBoolean("saveLogin", true).putString("username", username)
				.putString("password", password).commit();
		WellnessServer.getInstance(this).login(username, password);
	}

	public void registrati(View v) {
		// Opens Google account access, the start of a registration.
		startActivity(new Intent(this, AccessoGoogleAccount.class));
	}
}

package it.sh.wellness.activity.profile;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks Google sign-in for a token of the device's account and takes the user's data from it;
 * then the registration opens, filled in with them.
 */
public abstract class AbstractGetNameTask extends AsyncTask<Void, Void, Boolean> {

	/**
	 * The user's data as JSON (email, and given_name, family_name, picture, gender where known).
	 */
	public static String GOOGLE_USER_DATA = "";

	protected final AccessoGoogleAccount activity;
	protected final String email;
	protected final String scope;

	public AbstractGetNameTask(AccessoGoogleAccount activity, String email, String scope) {
		this.activity = activity;
		this.email = email;
		this.scope = scope;
	}

	/**
	 * The sign-in token, or null if none could be had.
	 */
	protected abstract String fetchToken();

	@Override
	protected Boolean doInBackground(Void... params) {
		String token = fetchToken();
		if (token == null)
			return false;
		try {
			GOOGLE_USER_DATA = new JSONObject().put("email", email).toString();
			return true;
		} catch (JSONException e) {
			Log.e("GetNameTask", e.getMessage());
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean ottenuto) {
		if (ottenuto) {
			Intent intent = new Intent(activity, RegistraProfiloActivity.class);
			intent.putExtra("email_id", email);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}

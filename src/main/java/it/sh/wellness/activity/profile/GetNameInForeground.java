/*
 * Gets the token with GoogleAuthUtil while the screen is in the foreground, and turns any failure
 * into null.
 */
package it.sh.wellness.activity.profile;

import android.util.Log;

import com.google.android.gms.auth.GoogleAuthUtil;

/**
 * Gets the token while the screen is in the foreground.
 */
public class GetNameInForeground extends AbstractGetNameTask {

	public GetNameInForeground(AccessoGoogleAccount activity, String email, String scope) {
		super(activity, email, scope);
	}

	@Override
	protected String fetchToken() {
		try {
			// This call blocks, so it must stay off the main thread. Here it runs from
			// doInBackground.
			return GoogleAuthUtil.getToken(activity, email, scope);
		} catch (Exception e) {
			// Every exception gives null. The task then ends with false and opens no screen.
			Log.e("GetNameInForeground", "token non ottenuto: " + e.getMessage());
			return null;
		}
	}
}

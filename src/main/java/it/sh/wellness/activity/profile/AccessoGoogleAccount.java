package it.sh.wellness.activity.profile;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import it.zenvarix.mls.R;
import it.sh.wellness.network.utility.NetworkUtility;

public class AccessoGoogleAccount extends Activity {

	Context mContext = this;
	AccountManager mAccountManager;

	int serverCode;
	String token;
	private static final String SCOPE = "oauth2:https://www.googleapis.com/auth/userinfo.profile";

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.accesso_google_account);

		//dialog messaggio a utente
		AlertDialog.Builder miaAlert = new AlertDialog.Builder(this);
		miaAlert.setMessage("Vuoi consentire l'accesso tramite l'account di Google?");
		miaAlert.setTitle("Account Google");
		// Not cancelable, so back or an outside touch cannot close the dialog; the user must pick
		// Si or No.
		miaAlert.setCancelable(false);

		miaAlert.setPositiveButton("Si",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						syncGoogleAccount();
					}
				});

		//se non vuole usare l'account google passo alla registrazione del profilo.
		miaAlert.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Intent intent = new Intent(AccessoGoogleAccount.this,
								RegistraProfiloActivity.class);
						startActivity(intent);
						// Finished so that back from the registration screen does not return to
						// this dialog.
						finish();
					}
				});

		AlertDialog alert = miaAlert.create();
		alert.show();
	}

	
	/**
	 * creo vettore dove metto tutti gli account google presenti nel device.
	 * 
	 * @return
	 */
	private String[] getAccountNames() {
		mAccountManager = AccountManager.get(this);

		Account[] accounts = mAccountManager
				.getAccountsByType("com.google");

		// Empty when the device has no Google accounts; names keep the order AccountManager
		// returns.
		String[] names = new String[accounts.length];

		for (int i = 0; i < names.length; i++) {
			names[i] = accounts[i].name;
		}

		return names;
	}


	private AbstractGetNameTask getTask(AccessoGoogleAccount activity,
			String email, String scope) {

		GetNameInForeground getNameTask = new GetNameInForeground(activity, email, scope);
		return getNameTask;
	}

	/**
	 * se un device ha più account sceglie il primo.
	 * da utilizzare se il dispositivo sui cui è installata
	 * l'app ha già almeno un account google
	 */
	public void syncGoogleAccount() {
		if (NetworkUtility.isNetworkAvailable()) {
			String[] accountarrs = getAccountNames();
			// With several accounts only the first is used.
			if (accountarrs.length > 0)
				getTask(AccessoGoogleAccount.this, 
						accountarrs[0],
						SCOPE).execute();
			else {
				//caso in cui sincronizzo un profilo con l'account google ma mi accorgo che non
				//ci sono account sul cell.
				Toast.makeText(this, getString(R.string.no_profilo), Toast.LENGTH_SHORT).show();
				// Default back handling finishes the activity after the message.
				onBackPressed();
			}
		}
		else {
			Toast.makeText(this, getString(R.string.no_rete), Toast.LENGTH_SHORT).show();
			// Default back handling finishes the activity after the message.
			onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any returning result, whatever its request or result code, starts a new sync attempt.
		syncGoogleAccount();
	}

}

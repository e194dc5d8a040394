/*
 * Builds an alert with Settings and Cancel buttons; Settings starts the system location settings
 * screen.
 */
package it.zenvarix.sh2.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

/**
 * Tells that the GPS is off and offers to open the location settings to turn it on.
 */
public class GpsAlertDialogFragment extends DialogFragment {

	private final Activity activity;

	public GpsAlertDialogFragment() {
		this.activity = null;
	}

	public GpsAlertDialogFragment(Activity activity) {
		this.activity = activity;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Both the dialog and the settings launch use the activity returned by getActivity() when
		// the dialog is created. It is held as final so the click listener can reach it.
		final Activity activity = getActivity();
		return new AlertDialog.Builder(activity)
				.setTitle("GPS disattivato")
				.setMessage("Per registrare il percorso dell'attività attiva il GPS.")
				.setPositiveButton("Impostazioni", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Pressing either button also closes the dialog, as AlertDialog buttons do
						// by default.
						activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
					}
				})
				.setNegativeButton("Annulla", null)
				.create();
	}
}

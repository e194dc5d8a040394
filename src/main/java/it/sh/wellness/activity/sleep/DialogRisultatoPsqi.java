/*
 * Shows the result of a questionnaire as an alert dialog. newInstance puts the score into the
 * fragment arguments, and onCreateDialog reads it back into a static field. It then shows the
 * score on a seek bar and in a text label. The neutral button starts MainActivity.
 */
package it.sh.wellness.activity.sleep;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import it.zenvarix.mls.R;
import it.sh.wellness.activity.MainActivity;
import it.sh.wellness.base.WellnessApplicationContext;

public class DialogRisultatoPsqi extends DialogFragment {
	
	/**
	 * Read from the fragment arguments each time the dialog is created, so every dialog
	 * shows the value passed to its own newInstance call.
	 */
	static int risultatoPsqi;

	/**
	 * The score goes into the arguments bundle under the key "risultatoPsqi", which onCreateDialog
	 * reads back, so the two keys must stay identical.
	 */
	public static DialogRisultatoPsqi newInstance(int risultato) {
		DialogRisultatoPsqi dialogRisultatoPsqi = new DialogRisultatoPsqi();
		Bundle args = new Bundle();
		args.putInt("risultatoPsqi", risultato);
		dialogRisultatoPsqi.setArguments(args);
		return dialogRisultatoPsqi;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The field is static, so all instances of this class share it, and it holds whatever
		// score the last created dialog read.
		risultatoPsqi = getArguments().getInt("risultatoPsqi");
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
		alertDialogBuilder.setTitle(R.string.titolo_dialog_psqi);

		LayoutInflater inflater = getActivity().getLayoutInflater();
		View v = inflater.inflate(R.layout.dialog_risultato_psqi, null);
		
		// setto la seek bar
		SeekBar psqiBar = (SeekBar) v.findViewById(R.id.seekBarPsqi);
		TextView risultatoTextView = (TextView) v.findViewById(R.id.textview_risultato);
		
		psqiBar.setProgress(risultatoPsqi);
		// The number is joined straight onto the resource text with no separator, so a score of 7
		// shows as that text followed by "7".
		risultatoTextView.setText(getResources().getString(R.string.risultato_psqi) + risultatoPsqi);
		
		// Dialog Button
		alertDialogBuilder.setNeutralButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				// This is built from the application context rather than the hosting activity, and
				// startActivity is called on the fragment, which launches it through its activity.
				Intent intent = new Intent(WellnessApplicationContext.getAppContext(), MainActivity.class);
				startActivity(intent);
			}
		});

		// The inflated layout is passed with a null parent, so it only gets attached here as the
		// dialog's content view.
		alertDialogBuilder.setView(v);

		return alertDialogBuilder.create();
	}
}

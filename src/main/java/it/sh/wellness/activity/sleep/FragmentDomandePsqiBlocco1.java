/*
 * Handles the first block of sleep questions in six text fields: bed hour and minute, minutes to
 * fall asleep, wake hour and minute, and a count of hours. Each field's Next action checks that
 * field, marks its question label black or red through setCampo, and moves focus to the next field
 * in a fixed order. The Done action on the last field hides the keyboard. controlloDati checks
 * every field again, writes the valid values into the shared RispostePsqi object and returns
 * whether all of them passed. When the fragment is built with the preload flag, the fields are
 * filled from that same object.
 */
package it.sh.wellness.activity.sleep;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import it.zenvarix.mls.R;

public class FragmentDomandePsqiBlocco1 extends Fragment {

	/**
	 * There are six inputs but only four labels, because each hour and minute pair shares one
	 * question label.
	 */
	EditText oraSonnoEditText, minSonnoEditText, oraSvegliaEditText, minSvegliaEditText, domanda2EditText, domanda4EditText;
	TextView domanda1TextView, domanda2TextView, domanda3TextView, domanda4TextView;
	/**
	 * Answers are read from this object when preloading and written into it by controlloDati, so
	 * the caller keeps it and sees the saved values.
	 */
	RispostePsqi rispostePsqi;
	boolean precarica;
	
	/**
	 * This constructor leaves rispostePsqi null and precarica false, so the fields start empty.
	 */
	public FragmentDomandePsqiBlocco1() {
	}
	
	public FragmentDomandePsqiBlocco1(boolean isPresente, RispostePsqi rispostePsqi) {
		this.rispostePsqi = rispostePsqi;
		precarica = isPresente;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_domande_psqi_1, container, false);

		// setto tutti EditText e TextView dei campi della domanda
		oraSonnoEditText = (EditText) view.findViewById(R.id.editOraSonno);
		// Returning true consumes every editor action on the field, so focus only moves through
		// the requestFocus call when the action is Next.
		oraSonnoEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					controlloOraSonno();
					// The next field is looked up through getView(), the root returned by
					// onCreateView, which has the same ids as the fields held in this fragment's
					// own fields.
					EditText editMinSon = (EditText) getView().findViewById(R.id.editMinutoSonno);
					editMinSon.requestFocus();
				}
				return true;
			}
		});
		
		minSonnoEditText = (EditText) view.findViewById(R.id.editMinutoSonno);
		minSonnoEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					controlloMinSonno();
					EditText editDom2 = (EditText) getView().findViewById(R.id.editDomandaPsqi2);
					editDom2.requestFocus();
				}
				return true;
			}
		});
		
		domanda2EditText = (EditText) view.findViewById(R.id.editDomandaPsqi2);
		domanda2EditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					controlloDomanda2();
					EditText editOraSveglia = (EditText) getView().findViewById(R.id.editOraSveglia);
					editOraSveglia.requestFocus();
				}
				return true;
			}
		});
		
		oraSvegliaEditText = (EditText) view.findViewById(R.id.editOraSveglia);
		oraSvegliaEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					controlloOraSveglia();
					EditText editMinutoSveglia = (EditText) getView().findViewById(R.id.editMinutoSveglia);
					editMinutoSveglia.requestFocus();
				}
				return true;
			}
		});
		
		minSvegliaEditText = (EditText) view.findViewById(R.id.editMinutoSveglia);
		minSvegliaEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					controlloMinSveglia();
					EditText editDomPsqi4 = (EditText) getView().findViewById(R.id.editDomandaPsqi4);
					editDomPsqi4.requestFocus();
				}
				return true;
			}
		});
		
		domanda4EditText = (EditText) view.findViewById(R.id.editDomandaPsqi4);
		domanda4EditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// 6 corrisponde a IME_ACTION_DONE dell'interfaccia
				if (actionId == 6) {
					controlloDomanda4();
					InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					// This closes the keyboard for whichever view holds focus in the activity
					// window.
					inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
				return true;
			}
		});
		
		domanda1TextView = (TextView) view.findViewById(R.id.textDomandaPsqi1);
		domanda2TextView = (TextView) view.findViewById(R.id.textDomandaPsqi2);
		domanda3TextView = (TextView) view.findViewById(R.id.textDomandaPsqi3);
		domanda4TextView = (TextView) view.findViewById(R.id.textDomandaPsqi4);
		
		// Stored numbers are turned into text by concatenating with an empty string. For example,
		// a stored hour of 23 fills the field with "23".
		if(precarica) {
			oraSonnoEditText.setText(""+rispostePsqi.getOraSonno());
			minSonnoEditText.setText(""+rispostePsqi.getMinSonno());
			domanda2EditText.setText(""+rispostePsqi.getMinutiPerAddormentarsi());
			oraSvegliaEditText.setText(""+rispostePsqi.getOraSveglia());
			minSvegliaEditText.setText(""+rispostePsqi.getMinSveglia());
			domanda4EditText.setText(""+rispostePsqi.getOreEffettive());
		}

		return view;
	}

	/**
	 * Only checks that the text is not empty. The number is not parsed here, unlike the hour and
	 * minute checks.
	 */
	protected void controlloDomanda4() {
		String domanda4String = domanda4EditText.getText().toString().trim();
		if(domanda4String != null && !domanda4String.isEmpty()) {
			setCampo(true, domanda4TextView, R.string.domanda_psqi_4);
		} else {
			setCampo(false, domanda4TextView, R.string.domanda_psqi_4);
		} 
	}

	/**
	 * The wake minute and wake hour both write label 3, so the label only shows the result of
	 * whichever check ran last.
	 */
	protected void controlloMinSveglia() {
		String minSvegliaString = minSvegliaEditText.getText().toString().trim();
		if(minSvegliaString != null && !minSvegliaString.isEmpty() && Integer.parseInt(minSvegliaString) < 60) {
			setCampo(true, domanda3TextView, R.string.domanda_psqi_3);
		} else {
			setCampo(false, domanda3TextView, R.string.domanda_psqi_3);
		}
	}

	/**
	 * Accepts values under 24. For example, 23 marks the label black, while 24 or an empty field
	 * marks it red.
	 */
	protected void controlloOraSveglia() {
		String oraSvegliaString = oraSvegliaEditText.getText().toString().trim();
		if(oraSvegliaString != null && !oraSvegliaString.isEmpty() && Integer.parseInt(oraSvegliaString) < 24) {
			setCampo(true, domanda3TextView, R.string.domanda_psqi_3);
		} else {
			setCampo(false, domanda3TextView, R.string.domanda_psqi_3);
		}
	}

	protected void controlloDomanda2() {
		String domanda2String = domanda2EditText.getText().toString().trim();
		if(domanda2String != null && !domanda2String.isEmpty()) {
			setCampo(true, domanda2TextView, R.string.domanda_psqi_2);
		} else {
			setCampo(false, domanda2TextView, R.string.domanda_psqi_2);
		}
	}

	protected void controlloMinSonno() {
		String minSonnoString = minSonnoEditText.getText().toString().trim();
		// Minutes must be under 60: 59 passes and 60 fails.
		if(minSonnoString != null && !minSonnoString.isEmpty() && Integer.parseInt(minSonnoString) < 60) {
			setCampo(true, domanda1TextView, R.string.domanda_psqi_1);
		} else {
			setCampo(false, domanda1TextView, R.string.domanda_psqi_1);
		}
	}

	protected void controlloOraSonno() {
		String oraSonnoString = oraSonnoEditText.getText().toString().trim();
		if(oraSonnoString != null && !oraSonnoString.isEmpty() && Integer.parseInt(oraSonnoString) < 24) {
			setCampo(true, domanda1TextView, R.string.domanda_psqi_1);
		} else {
			setCampo(false, domanda1TextView, R.string.domanda_psqi_1);
		}
	}

	/**
	 * Torna true se i dati inseriti per il blocco sono corretti, altrimenti
	 * evidenzia i campi errati e torna false
	 * 
	 * @return true se tutti i campi sono corretti, salvati nelle risposte
	 */
	public boolean controlloDati()  {
		
		// Starts true, and any failing field sets it to false. Every field is still checked after
		// a failure, so each wrong label gets marked in a single pass.
		boolean controllo = true;
		
		String oraSonnoString = oraSonnoEditText.getText().toString().trim();
		if(oraSonnoString != null && !oraSonnoString.isEmpty() && Integer.parseInt(oraSonnoString) < 24) {
			// A value is written only when its check passes. An invalid field leaves the value
			// already stored in rispostePsqi as it was.
			rispostePsqi.setOraSonno(Integer.parseInt(oraSonnoString));
			setCampo(true, domanda1TextView, R.string.domanda_psqi_1);
		} else {
			setCampo(false, domanda1TextView, R.string.domanda_psqi_1);
			controllo = false;
		}
		
		// Hour and minute share label 1: the hour has set it, and a valid minute leaves it as it is.
		String minSonnoString = minSonnoEditText.getText().toString().trim();
		if(minSonnoString != null && !minSonnoString.isEmpty() && Integer.parseInt(minSonnoString) < 60) {
			rispostePsqi.setMinSonno(Integer.parseInt(minSonnoString));
		} else {
			setCampo(false, domanda1TextView, R.string.domanda_psqi_1);
			controllo = false;
		}
		
		String domanda2String = domanda2EditText.getText().toString().trim();
		if(domanda2String != null && !domanda2String.isEmpty()) {
			// Unlike the hour fields, this field has no range limit. Any non-empty text is parsed
			// and stored.
			rispostePsqi.setMinutiPerAddormentarsi(Integer.parseInt(domanda2String));
			setCampo(true, domanda2TextView, R.string.domanda_psqi_2);
		} else {
			setCampo(false, domanda2TextView, R.string.domanda_psqi_2);
			controllo = false;
		}
		
		String oraSvegliaString = oraSvegliaEditText.getText().toString().trim();
		// The wake hour sets label 3 first, so a later failing wake minute can still turn it red.
		if(oraSvegliaString != null && !oraSvegliaString.isEmpty() && Integer.parseInt(oraSvegliaString) < 24) {
			rispostePsqi.setOraSveglia(Integer.parseInt(oraSvegliaString));
			setCampo(true, domanda3TextView, R.string.domanda_psqi_3);
		} else {
			setCampo(false, domanda3TextView, R.string.domanda_psqi_3);
			controllo = false;
		}
		
		String minSvegliaString = minSvegliaEditText.getText().toString().trim();
		if(minSvegliaString != null && !minSvegliaString.isEmpty() && Integer.parseInt(minSvegliaString) < 60) {
			rispostePsqi.setMinSveglia(Integer.parseInt(minSvegliaString));
		} else {
			// Same pattern as the bed-time pair: a valid minute leaves label 3 as the hour check
			// set it.
			setCampo(false, domanda3TextView, R.string.domanda_psqi_3);
			controllo = false;
		}
		
		String domanda4String = domanda4EditText.getText().toString().trim();
		if(domanda4String != null && !domanda4String.isEmpty()) {
			// The hours count is parsed and saved without any range check.
			rispostePsqi.setOreEffettive(Integer.parseInt(domanda4String));
			setCampo(true, domanda4TextView, R.string.domanda_psqi_4);
		} else {
			setCampo(false, domanda4TextView, R.string.domanda_psqi_4);
			controllo = false;
		}

		return controllo;
	}

	/**
	 * The text is reset from the resource before the marker is added. So a field that fails twice
	 * reads "question (!)", not "question (!) (!)".
	 */
	public void setCampo(boolean isCorretto, TextView campo, int stringa) {
		if (isCorretto) {
			campo.setTextColor(Color.BLACK);
			campo.setText(stringa);
		} else {
			campo.setTextColor(Color.RED);
			campo.setText(stringa);
			campo.setText(campo.getText().toString() + " " + "(!)");
		}
	}

}

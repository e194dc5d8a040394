/*
 * Collects the access data for profile registration: email, optional phone, password and its
 * confirmation. Valid values are written straight into the ProfiloUtente passed to the
 * constructor. Each field's keyboard action checks that field, colors its label through setCampo
 * and moves focus to the next field; the last field hides the keyboard instead. controlloDati
 * rechecks all four fields at once and returns whether the form may proceed. When the host
 * RegistraProfiloActivity reports a Google connection, email and phone are prefilled.
 */
package it.sh.wellness.activity.profile;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import it.zenvarix.mls.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * classe fragment in cui ho le domande: indirizzo mail, telefono, e password.
 */
public class FragmentDomandeAccesso extends Fragment{
	/**
	 * Scrolled to the label of a wrong field so that label becomes visible.
	 */
	ScrollView scrollView;

	TextView emailTextView, telefonoTextView, passwordTextView, confirmPasswordTextView;
	EditText emailEditText, telefonoEditText, confirmPasswordEditText, passwordEditText;
	/**
	 * Shared with the caller; the setters here change this same object, so the caller sees every
	 * accepted value.
	 */
	ProfiloUtente profiloUtente;
	/**
	 * Trimmed password stored by controlloDati and used there to compare the confirmation.
	 */
	String passwordString;
	
	public FragmentDomandeAccesso(ProfiloUtente profiloUtente) {
		this.profiloUtente = profiloUtente;
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_domande_accesso, container, false);
		
		scrollView = (ScrollView)view.findViewById(R.id.scroll_view_domande_accesso);
		
		//mail
		
		emailEditText = (EditText)view.findViewById(R.id.editMail);
		
		// Returning true for every action ID consumes it, so the keyboard's own focus move never
		// runs; focus is moved by hand to the phone field.
		emailEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_NEXT){
					controlloEmail();	 
					
					   EditText et = (EditText) getView().findViewById(R.id.editTelefono);
					   et.requestFocus();
				}
				return true;
			}
		});
		
		//telefono
		telefonoEditText = (EditText)view.findViewById(R.id.editTelefono);
		telefonoEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_NEXT){
					controlloTelefono();
					
					   EditText et = (EditText) getView().findViewById(R.id.editPwd);
					   et.requestFocus();
				}
				return true;
			}
		});

		//pwd
		passwordEditText = (EditText)view.findViewById(R.id.editPwd);
		passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_NEXT){
					controlloPassword();
					
					   EditText et = (EditText) getView().findViewById(R.id.editConfirmPwd);
					   et.requestFocus();
				}
				return true;
			}
		});
		
		//confirm pwd
		confirmPasswordEditText = (EditText)view.findViewById(R.id.editConfirmPwd);
		confirmPasswordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only DONE triggers the check; any other action is consumed without effect.
				if (actionId == EditorInfo.IME_ACTION_DONE){
					 
					controlloConfirmPassword();

					//nascondo la tastiera
				   InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				   inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
				return true;
			}
		});
		
		emailTextView = (TextView)view.findViewById(R.id.textEmail);
		telefonoTextView = (TextView)view.findViewById(R.id.textTelefono);
		passwordTextView = (TextView)view.findViewById(R.id.textPwd);
		confirmPasswordTextView = (TextView)view.findViewById(R.id.textConfirmPwd);
		
		// Requires the host to be RegistraProfiloActivity; any other host makes this cast throw
		// ClassCastException.
		if (((RegistraProfiloActivity)getActivity()).isConnectedWithGoogleAccount) {
			emailEditText.setText(profiloUtente.getEmail());
			
			TelephonyManager tMgr = (TelephonyManager)getActivity().getSystemService(Context.TELEPHONY_SERVICE);
			// getLine1Number may return null or an empty string when the SIM does not expose the
			// number.
			String mPhoneNumber = tMgr.getLine1Number();
		
			telefonoEditText.setText(mPhoneNumber);		
		}
		
		
		return view;
	}
	
	/**
	 * controllo i dati inseriti dall'utente
	 */
        public boolean controlloDati() {
		// Every check runs even after a failure, so all wrong labels turn red together. Each
		// failing check also scrolls, so the view ends at the last failing field in the order
		// email, password, confirmation.
		boolean controllo = true;
		//mail	
		String mailString = emailEditText.getText().toString().trim();	
		// A trimmed string is never null; this test accepts any text with an '@' and no inner
		// space, e.g. "a@b".
		if (mailString == null || mailString.isEmpty() || mailString.contains(" ") || !mailString.contains("@")) {
			scrollView.scrollTo(0, emailTextView.getTop());
			setCampo(false, emailTextView, R.string.accesso_mail);		
			controllo = false;
		}
		else{
			profiloUtente.setEmail(mailString);
			setCampo(true, emailTextView, R.string.accesso_mail);		
		}

		// il telefono e' facoltativo
		String telefonoString = telefonoEditText.getText().toString().trim();
		// Phone is optional: an empty value leaves the profile and label untouched and never fails
		// the check.
		if (telefonoString != null && !telefonoString.isEmpty()) {
			profiloUtente.setTelefono(telefonoString);
			setCampo(true, telefonoTextView, R.string.accesso_telefono);
		}

		passwordString = passwordEditText.getText().toString().trim();
		if (passwordString == null || passwordString.isEmpty()) {
			scrollView.scrollTo(0, passwordTextView.getTop());
			setCampo(false, passwordTextView, R.string.accesso_password);
			controllo = false;
		}
		else {
			profiloUtente.setPassword(passwordString);
			setCampo(true, passwordTextView, R.string.accesso_password);
		}

		String confermaPasswordString = confirmPasswordEditText.getText().toString().trim();
		// The confirmation must equal the trimmed password, so "abc " and "abc" match.
		if (confermaPasswordString == null || confermaPasswordString.isEmpty() || !confermaPasswordString.equals(passwordString)) {
			scrollView.scrollTo(0, confirmPasswordTextView.getTop());	
			setCampo(false, confirmPasswordTextView, R.string.accesso_conferma_password);
			controllo = false;
		}
		else {
			setCampo(true, confirmPasswordTextView, R.string.accesso_conferma_password);
		}

		return controllo;
	}
	
	/**
	 * metodo per far comprendere all'utente quali campi sono stati compilati scorrettamente.
	 * @param isCorretto true se il campo e' stato compilato correttamente. false altrimenti.
	 * @param campo campo del quale si vuole cambiare il colore della scritta.
	 */
	public void setCampo(boolean isCorretto, TextView campo, int stringa) {
		// The label is reset from the resource id each time, so repeated failures do not stack
		// markers.
		if (isCorretto) {
			campo.setTextColor(Color.BLACK);
		  	campo.setText(stringa);
		}
		else {
			campo.setTextColor(Color.RED);
			campo.setText(stringa);
			// Appends the marker to the resolved text, e.g. a label "Email" becomes "Email (!)".
			campo.setText(campo.getText().toString() + " " + "(!)");
		}
				
	} 
	
	/**
	 * CONTROLLI SE LA MAIL E' SCRITTA CORRETTAMENTE
	 */
	
	public void controlloEmail() {
		String mailString = emailEditText.getText().toString().trim();	

		
		Pattern VALID_EMAIL_ADDRESS_REGEX = 
			    Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE);
		    Matcher matcher = VALID_EMAIL_ADDRESS_REGEX .matcher(mailString);

			// On failure the profile keeps its previous email and only the label turns red.
			if (!matcher.find()){
				setCampo(false, emailTextView, R.string.accesso_mail);	
			}

			else{
				profiloUtente.setEmail(mailString);
				setCampo(true, emailTextView, R.string.accesso_mail);		
			}
			
		}

		public void controlloTelefono() {
			String telefonoString = telefonoEditText.getText().toString().trim();
			// As in controlloDati, an empty phone changes nothing.
			if (telefonoString != null && !telefonoString.isEmpty()) {
				profiloUtente.setTelefono(telefonoString);
				setCampo(true, telefonoTextView, R.string.accesso_telefono);
			}
		}	
		
		public void controlloPassword(){
			// Reads the field afresh rather than the passwordString field, which only
			// controlloDati sets.
			String passwordString = passwordEditText.getText().toString().trim();
			if (passwordString == null || passwordString.isEmpty()) {
				setCampo(false, passwordTextView, R.string.accesso_password);
			}
			else {
				profiloUtente.setPassword(passwordString);
				setCampo(true, passwordTextView, R.string.accesso_password);
			}
		}
		
		public void controlloConfirmPassword(){
			String passwordString = passwordEditText.getText().toString().trim();
			String confermaPasswordString = confirmPasswordEditText.getText().toString().trim();
			// Compared against the current password text, so the result holds even if
			// controlloPassword has not run.
			if (confermaPasswordString == null || confermaPasswordString.isEmpty() || !confermaPasswordString.equals(passwordString)) {
				setCampo(false, confirmPasswordTextView, R.string.accesso_conferma_password);
			}
			else {
				setCampo(true, confirmPasswordTextView, R.string.accesso_conferma_password);
			}
		}
}

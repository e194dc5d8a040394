/*
 * Collects first name, surname, birth-year value and sex, and writes them into the ProfiloUtente
 * given to the constructor. onCreateView wires keyboard actions so each text field is checked as
 * the user leaves it, and prefills name, surname and sex from the profile when the hosting
 * RegistraProfiloActivity reports a Google account connection. Unlike the measurement fragment,
 * the per-field checks here already store valid text in the profile. controlloDati rechecks every
 * field, including the sex radio buttons, and returns whether all are valid.
 */
package it.sh.wellness.activity.profile;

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
import android.widget.RadioButton;
import android.widget.TextView;

import it.zenvarix.mls.R;

public class FragmentDomandeProfilo extends Fragment {
	
	EditText nomeEditText;
	EditText cognomeEditText;
	EditText etaEditText;
	RadioButton uomoRadioButton;
	RadioButton donnaRadioButton;
	TextView nomeTextView, cognomeTextView, etaTextView, sessoTextView;
	/**
	 * Profile that receives the entered values and supplies prefill data.
	 */
	ProfiloUtente profiloUtente;
	
	public FragmentDomandeProfilo(ProfiloUtente profiloUtente) {
		this.profiloUtente=profiloUtente;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_domande_profilo,container,false);
		nomeEditText = (EditText)view.findViewById(R.id.editNomeUtente);
		nomeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			 @Override
			 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			  if(actionId == EditorInfo.IME_ACTION_NEXT) {
				  // Stores the trimmed name when it is non-empty, then moves focus to the surname
				  // field.
				  controlloNomeUtente();
				  ((EditText) getView().findViewById(R.id.editCognomeUtente)).requestFocus();;
			  }
			  return true;
			 }
		});
		cognomeEditText = (EditText)view.findViewById(R.id.editCognomeUtente);
		cognomeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			 @Override
			 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			  if(actionId == EditorInfo.IME_ACTION_NEXT) {
				  controlloCognomeUtente();
				  ((EditText) getView().findViewById(R.id.editEtaUtente)).requestFocus();
			  }
			  return true;
			 }
		});
		etaEditText = (EditText)view.findViewById(R.id.editEtaUtente);
		etaEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			 @Override
			 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			  // The age field is the last text field and reacts to "done" by validating and
			  // closing the soft keyboard.
			  if(actionId == EditorInfo.IME_ACTION_DONE) {
				  controlloEtaUtente();
				  // The keyboard is hidden using the window token of whatever view currently has
				  // focus in the activity.
				  InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); 
				  inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),    
				                                       InputMethodManager.HIDE_NOT_ALWAYS);
			  }
			  return true;
			 }
		});
		uomoRadioButton = (RadioButton)view.findViewById(R.id.radioUomo);
		donnaRadioButton = (RadioButton)view.findViewById(R.id.radioDonna);
		nomeTextView = (TextView)view.findViewById(R.id.textNomeUtente);
		cognomeTextView = (TextView)view.findViewById(R.id.textCognomeUtente);
		etaTextView = (TextView)view.findViewById(R.id.textEtaUtente);
		sessoTextView = (TextView)view.findViewById(R.id.textSessoUtente);
		
		/*
		 * Se l'utente è registrato con l'account di Google precompiliamo
		 * il nome, il cognome e il sesso quando sono disponibili.
		 */
		if(((RegistraProfiloActivity)getActivity()).isConnectedWithGoogleAccount){
			// Prefill needs the host activity to be a RegistraProfiloActivity; each value is
			// copied only when it is present and non-empty, so blank profile data leaves the field
			// as laid out.
			if(profiloUtente.getNome()!=null && !profiloUtente.getNome().isEmpty()) nomeEditText.setText(profiloUtente.getNome());
			if(profiloUtente.getCognome()!=null && !profiloUtente.getCognome().isEmpty()) cognomeEditText.setText(profiloUtente.getCognome());
			if(profiloUtente.getSesso()!=null && !profiloUtente.getSesso().isEmpty()){
				// Any non-empty sex other than "M" checks the female button.
				if(profiloUtente.getSesso().equals("M")) uomoRadioButton.setChecked(true);
				else donnaRadioButton.setChecked(true);
			}
		}
		
		return view;
	}
	
	/**
	 * Checks all four fields without short-circuiting so every invalid label is flagged together,
	 * storing each valid value as it goes.
	 */
	public boolean controlloDati(){
		boolean controllo = true;
		
		/*
		 * Controllo e preso il campo nome
		 */
		String nomeString = nomeEditText.getText().toString().trim();
		if(nomeString==null || nomeString.isEmpty()){
			setCampo(false, nomeTextView, R.string.profilo_nome);
			controllo=false;
		}
		else{
			profiloUtente.setNome(nomeString);
			setCampo(true, nomeTextView, R.string.profilo_nome);
		}
		
		/*
		 * Controllo e preso il campo cognome
		 */
		String cognomeString = cognomeEditText.getText().toString().trim();
		if(cognomeString==null || cognomeString.isEmpty()){
			setCampo(false, cognomeTextView, R.string.profilo_cognome);
			controllo=false;
		}
		else{
			profiloUtente.setCognome(cognomeString);
			setCampo(true, cognomeTextView, R.string.profilo_cognome);
		}
		
		/*
		 * Controllo e preso il campo età
		 */
		String etaString = etaEditText.getText().toString().trim();
		// parseEta turns non-numeric text into -1, so "abc" fails like "17" does; any whole number
		// of 18 or more passes.
		if(etaString==null || etaString.isEmpty() || parseEta(etaString) < 18){
			setCampo(false, etaTextView, R.string.profilo_anno_nascita);
			controllo=false;
		}
		else{
			// Parsing again is safe here because parseEta has just succeeded on the same string.
			profiloUtente.setAnnoNascita(Integer.parseInt(etaString));
			setCampo(true, etaTextView, R.string.profilo_anno_nascita);
		}
		
		/*
		 * Controllo e preso il campo sesso
		 */
		if(!uomoRadioButton.isChecked() && !donnaRadioButton.isChecked()){
			setCampo(false, sessoTextView, R.string.profilo_sesso);
			controllo=false;
		}
		else{
			// Sex is stored as "M" or "F", the same codes the measurement form compares against.
			if(uomoRadioButton.isChecked()) profiloUtente.setSesso("M");
			else profiloUtente.setSesso("F");
			setCampo(true, sessoTextView, R.string.profilo_sesso);
		}
		
		return controllo;
	}
	
	/**
	 * Resets the label from its resource each call and, on failure, appends " (!)" once and turns
	 * it red.
	 */
	public void setCampo(boolean isCorretto, TextView campo, int stringa){
		if(isCorretto) {
			campo.setTextColor(Color.BLACK);
			campo.setText(stringa);
		}
		else {
			campo.setTextColor(Color.RED);
			campo.setText(stringa);
			campo.setText(campo.getText().toString() + " " + "(!)");
		}
	}

	/**
	 * Validates with the same 18-or-more rule as controlloDati and stores the number when it
	 * passes.
	 */
	protected void controlloEtaUtente() {
		String etaString = etaEditText.getText().toString().trim();
		if(etaString==null || etaString.isEmpty() || parseEta(etaString) < 18){
			setCampo(false, etaTextView, R.string.profilo_anno_nascita);
		}
		else{
			profiloUtente.setAnnoNascita(Integer.parseInt(etaString));
			setCampo(true, etaTextView, R.string.profilo_anno_nascita);
		}
	}

	/**
	 * Returns -1 for text that is not a whole number, which callers treat as below the minimum.
	 */
	private int parseEta(String etaString) {
		try {
			return Integer.parseInt(etaString);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * Stores the trimmed surname when non-empty and marks the label accordingly.
	 */
	protected void controlloCognomeUtente() {
		String cognomeString = cognomeEditText.getText().toString().trim();
		if(cognomeString==null || cognomeString.isEmpty()){
			setCampo(false, cognomeTextView, R.string.profilo_cognome);
		}
		else{
			profiloUtente.setCognome(cognomeString);
			setCampo(true, cognomeTextView, R.string.profilo_cognome);
		}
	}

	/**
	 * Stores the trimmed first name when non-empty and marks the label accordingly.
	 */
	protected void controlloNomeUtente() {
		String nomeString = nomeEditText.getText().toString().trim();
		if(nomeString==null || nomeString.isEmpty()){
			setCampo(false, nomeTextView, R.string.profilo_nome);
		}
		else{
			profiloUtente.setNome(nomeString);
			setCampo(true, nomeTextView, R.string.profilo_nome);
		}
	}

	
}

/*
 * Collects a user's body measurements (height, weight, waist, neck, hips, body-fat percentage) and
 * writes the accepted values into the ProfiloUtente given to the constructor. onCreateView
 * inflates the form, wires keyboard "next" actions so each field is checked in turn before focus
 * moves on, and hides the hips row for sex "M". The per-field controllo methods only recolour a
 * label as the user moves along. controlloDati checks every field again, stores each valid value
 * and returns whether all passed. Both paths read getSesso(), so the profile's sex must already be
 * set before the view is created.
 */
package it.sh.wellness.activity.profile;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.zenvarix.mls.R;
import it.pelnotia.or6.wlnserver.jsdk.auth.User;

public class FragmentDomandeAntropometriche extends Fragment {
	
	EditText altezzaEditText;
	EditText pesoEditText;
	EditText girovitaEditText;
	EditText colloEditText;
	EditText fianchiEditText;
	EditText massaEditText;
	TextView altezzaTextView, pesoTextView, girovitaTextView, colloTextView, fianchiTextView, massaTextView;
	LinearLayout fianchiLayout;
	/**
	 * Shared profile object that controlloDati fills in; its sex decides which fields are shown
	 * and checked.
	 */
	ProfiloUtente profiloUtente;
	User userInformation;
	
	/**
	 * Takes the profile directly rather than through arguments, so the same object is read for sex
	 * and written with the measurements.
	 */
	public FragmentDomandeAntropometriche(ProfiloUtente profiloUtente) {
		this.profiloUtente=profiloUtente;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false so the container can add the returned view itself.
		View view = inflater.inflate(R.layout.fragment_domande_antropometriche,container,false);
		altezzaEditText = (EditText)view.findViewById(R.id.editAltezza);
		altezzaEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			 @Override
			 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			  // Only the "next" action triggers the check and the manual focus move; other actions
			  // on this field do nothing.
			  if(actionId == EditorInfo.IME_ACTION_NEXT) {
				  controlloAltezza();
				  ((EditText) getView().findViewById(R.id.editPeso)).requestFocus();
			  }
			  // Returning true consumes every editor action, so the keyboard's own focus handling
			  // never runs and the requestFocus calls decide the order.
			  return true;
			 }
		});
		pesoEditText = (EditText)view.findViewById(R.id.editPeso);
		pesoEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			 @Override
			 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			  if(actionId == EditorInfo.IME_ACTION_NEXT) {
				  controlloPeso();
				  ((EditText) getView().findViewById(R.id.editGirovita)).requestFocus();
			  }
			  return true;
			 }
		});
		girovitaEditText = (EditText)view.findViewById(R.id.editGirovita);
		girovitaEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			 @Override
			 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			  if(actionId == EditorInfo.IME_ACTION_NEXT) {
				  controlloGirovita();
				  ((EditText) getView().findViewById(R.id.editCollo)).requestFocus();
			  }
			  return true;
			 }
		});
		colloEditText = (EditText)view.findViewById(R.id.editCollo);
		colloEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			 @Override
			 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			  if(actionId == EditorInfo.IME_ACTION_NEXT) {
				  controlloCollo();
				  // For sex "M" the hips row is hidden, so focus jumps straight from neck to
				  // body-fat percentage; any other value goes to hips.
				  if(profiloUtente.getSesso().equals("M")){
					  ((EditText) getView().findViewById(R.id.editPercentuale)).requestFocus();
				  }
				  else{
					  ((EditText) getView().findViewById(R.id.editFianchi)).requestFocus();
				  }
			  }
			  return true;
			 }
		});
		fianchiEditText = (EditText)view.findViewById(R.id.editFianchi);
		fianchiEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			 @Override
			 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			  // Hips is the last field for female users and responds to "done" instead of "next".
			  if(actionId == EditorInfo.IME_ACTION_DONE) {
				  controlloFianchi();
			  }
			  return true;
			 }
		});
		// Body-fat has no editor listener, so it is only checked when controlloDati runs.
		massaEditText = (EditText)view.findViewById(R.id.editPercentuale);
		altezzaTextView = (TextView)view.findViewById(R.id.textAltezza);
		pesoTextView = (TextView)view.findViewById(R.id.textPeso);
		girovitaTextView = (TextView)view.findViewById(R.id.textGirovita);
		colloTextView = (TextView)view.findViewById(R.id.textCollo);
		fianchiTextView = (TextView)view.findViewById(R.id.textFianchi);
		massaTextView = (TextView)view.findViewById(R.id.textPercentuale);
		fianchiLayout = (LinearLayout)view.findViewById(R.id.fianchi_layout);
		
		// Uses the sex already stored in the profile; the row is hidden for "M" and stays visible
		// for anything else.
		if(profiloUtente.getSesso().equals("M")){
			fianchiLayout.setVisibility(View.GONE);
		}
		
		
		return view;
	}
	
	/**
	 * Runs every check without stopping at the first failure, so all invalid labels turn red at
	 * once; each valid field is written to the profile even when another field fails.
	 */
	public boolean controlloDati(){
		boolean controllo = true;
		
		/*
		 * Controllo e preso il campo altezza
		 */
		String altezzaString = altezzaEditText.getText().toString().trim();
		// Accepted range is 140 to 240 inclusive, e.g. "175" passes while "139" and "241" are
		// marked.
		if(altezzaString==null || altezzaString.isEmpty() || Float.parseFloat(altezzaString) < 140 || Float.parseFloat(altezzaString) > 240){
			setCampo(false, altezzaTextView, R.string.antropometrici_altezza);
			controllo=false;
		}
		else{
			setCampo(true, altezzaTextView, R.string.antropometrici_altezza);
			// Height is stored as a whole number, unlike the other measurements, which are stored
			// as floats.
			profiloUtente.setAltezza(Integer.parseInt(altezzaString));
		}
		
		/*
		 * Controllo e preso il campo peso
		 */
		String pesoString = pesoEditText.getText().toString().trim();
		// A lone "." is rejected before parsing; the accepted range is 40 to 180 inclusive.
		if(pesoString==null || pesoString.isEmpty() || pesoString.equals(".") || Float.parseFloat(pesoString) < 40 || Float.parseFloat(pesoString) > 180){
			setCampo(false, pesoTextView, R.string.antropometrici_peso);
			controllo=false;
		}
		else{
			setCampo(true, pesoTextView, R.string.antropometrici_peso);
			profiloUtente.setPeso(Float.parseFloat(pesoString));
		}
		
		/*
		 * Controllo e preso il campo girovita
		 */
		String girovitaString = girovitaEditText.getText().toString().trim();
		// Waist must be 50 to 160 inclusive.
		if(girovitaString==null || girovitaString.isEmpty() || girovitaString.equals(".") || Float.parseFloat(girovitaString) < 50 || Float.parseFloat(girovitaString) > 160){
			setCampo(false, girovitaTextView, R.string.antropometrici_girovita);
			controllo=false;
		}
		else{
			setCampo(true, girovitaTextView, R.string.antropometrici_girovita);
			profiloUtente.setGirovita(Float.parseFloat(girovitaString));
		}
		
		/*
		 * Controllo e preso il campo collo
		 */
		String colloString = colloEditText.getText().toString().trim();
		// Neck must be 30 to 60 inclusive.
		if(colloString==null || colloString.isEmpty() || colloString.equals(".") || Float.parseFloat(colloString) < 30 || Float.parseFloat(colloString) > 60){
			setCampo(false, colloTextView, R.string.antropometrici_collo);
			controllo=false;
		}
		else{
			setCampo(true, colloTextView, R.string.antropometrici_collo);
			profiloUtente.setCollo(Float.parseFloat(colloString));
		}
		
		/*
		 * Controllo e preso il campo fianchi (solo se l'utente è di sesso femminile)
		 */
		if(profiloUtente.getSesso().equals("F")){
			// Hips are read and stored only for sex "F"; for other values the field is ignored
			// entirely.
			String fianchiString = fianchiEditText.getText().toString().trim();
			// Hips have no upper or lower range, only empty, "." or a value equal to zero are
			// rejected.
			if(fianchiString==null || fianchiString.isEmpty() || fianchiString.equals(".") || Float.parseFloat(fianchiString) == 0){
				setCampo(false, fianchiTextView, R.string.antropometrici_fianchi);
				controllo=false;
			}
			else{
				setCampo(true, fianchiTextView, R.string.antropometrici_fianchi);
				profiloUtente.setFianchi(Float.parseFloat(fianchiString));
			}
		}
		
		/*
		 * Controllo e preso il campo massa grassa
		 */
		String massaString = massaEditText.getText().toString().trim();
		// Body-fat is optional: leaving it blank stores 0 in the profile and leaves the label
		// untouched instead of marking an error.
		if(massaString==null || massaString.isEmpty() || massaString.equals(".")){
			profiloUtente.setMassa(0);
		}
		else if(Float.parseFloat(massaString) < 1 || Float.parseFloat(massaString) > 60){
			setCampo(false, massaTextView, R.string.antropometrici_massa_grassa);
			controllo=false;
		}
		else{
			setCampo(true, massaTextView, R.string.antropometrici_massa_grassa);
			profiloUtente.setMassa(Float.parseFloat(massaString));
		}
		
		// True only when no field above set controllo to false.
		return controllo;
	}
	
	/**
	 * Marks a label as valid (black) or invalid (red) and resets its text from the string resource
	 * every time.
	 */
	public void setCampo(boolean isCorretto, TextView campo, int stringa){
		if(isCorretto){
			campo.setTextColor(Color.BLACK);
			campo.setText(stringa);
		}
		else{
			campo.setTextColor(Color.RED);
			campo.setText(stringa);
			// The resource text is set first and then read back, so the marker never stacks: a
			// label "Peso" becomes "Peso (!)", not "Peso (!) (!)" after a second failure.
			campo.setText(campo.getText().toString() + " " + "(!)");
		}
	}

	/**
	 * Same hips rule as controlloDati but only colours the label; nothing is stored in the profile
	 * here.
	 */
	protected void controlloFianchi() {
		if(profiloUtente.getSesso().equals("F")){
			String fianchiString = fianchiEditText.getText().toString().trim();
			if(fianchiString==null || fianchiString.isEmpty() || fianchiString.equals(".") || Float.parseFloat(fianchiString) == 0){
				setCampo(false, fianchiTextView, R.string.antropometrici_fianchi);
			}
			else{
				setCampo(true, fianchiTextView, R.string.antropometrici_fianchi);
			}
		}
	}

	/**
	 * Colours the neck label using the 30 to 60 rule; storing happens only in controlloDati.
	 */
	protected void controlloCollo() {
		String colloString = colloEditText.getText().toString().trim();
		if(colloString==null || colloString.isEmpty() || colloString.equals(".") || Float.parseFloat(colloString) < 30 || Float.parseFloat(colloString) > 60){
			setCampo(false, colloTextView, R.string.antropometrici_collo);
		}
		else{
			setCampo(true, colloTextView, R.string.antropometrici_collo);
		}
	}

	/**
	 * Colours the waist label using the 50 to 160 rule without storing the value.
	 */
	protected void controlloGirovita() {
		String girovitaString = girovitaEditText.getText().toString().trim();
		if(girovitaString==null || girovitaString.isEmpty() || girovitaString.equals(".") || Float.parseFloat(girovitaString) < 50 || Float.parseFloat(girovitaString) > 160){
			setCampo(false, girovitaTextView, R.string.antropometrici_girovita);
		}
		else{
			setCampo(true, girovitaTextView, R.string.antropometrici_girovita);
		}
	}

	/**
	 * Colours the weight label using the 40 to 180 rule without storing the value.
	 */
	protected void controlloPeso() {
		String pesoString = pesoEditText.getText().toString().trim();
		if(pesoString==null || pesoString.isEmpty() || pesoString.equals(".") || Float.parseFloat(pesoString) < 40 || Float.parseFloat(pesoString) > 180){
			setCampo(false, pesoTextView, R.string.antropometrici_peso);
		}
		else{
			setCampo(true, pesoTextView, R.string.antropometrici_peso);
		}
	}

	/**
	 * Colours the height label using the 140 to 240 rule without storing the value.
	 */
	protected void controlloAltezza() {
		String altezzaString = altezzaEditText.getText().toString().trim();
		if(altezzaString==null || altezzaString.isEmpty() || Float.parseFloat(altezzaString) < 140 || Float.parseFloat(altezzaString) > 240){
			setCampo(false, altezzaTextView, R.string.antropometrici_altezza);
		}
		else{
			setCampo(true, altezzaTextView, R.string.antropometrici_altezza);
		}
		
	}

}

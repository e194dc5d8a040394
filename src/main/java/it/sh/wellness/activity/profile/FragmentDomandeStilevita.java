/*
 * Asks for the user's activity level at work and at rest through two radio groups and writes the
 * chosen levels into the ProfiloUtente given to the constructor. onCreateView only binds the
 * views; controlloDati maps each checked button to a level code, flags unanswered groups in red
 * and returns whether both were answered.
 */
package it.sh.wellness.activity.profile;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import it.zenvarix.mls.R;

public class FragmentDomandeStilevita extends Fragment {
	
	/**
	 * One group per question, each holding five buttons from inactive to extremely active.
	 */
	RadioGroup workGroup, restGroup;
	TextView workTextView, restTextView;
	ProfiloUtente profiloUtente;
	
	public FragmentDomandeStilevita(ProfiloUtente profiloUtente) {
		this.profiloUtente=profiloUtente;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_domande_stilevita,container,false);
		workGroup = (RadioGroup)view.findViewById(R.id.radioLivelloAttivitaWork);
		restGroup = (RadioGroup)view.findViewById(R.id.radioLivelloAttivitaRest);
		workTextView = (TextView)view.findViewById(R.id.testoWork);
		restTextView = (TextView)view.findViewById(R.id.testoRest);
		return view;
	}
	
	/**
	 * Both groups are checked independently, so an unanswered rest group is still flagged when
	 * work is also missing.
	 */
	public boolean controlloDati(){
		boolean controllo = true;
		
		
		int workRadioButtonSelected = workGroup.getCheckedRadioButtonId();
		// getCheckedRadioButtonId returns -1 when nothing in the group is selected.
		if(workRadioButtonSelected==-1){
			setCampo(false, workTextView, R.string.stilevita_work);
			controllo=false;
		}
		else{
			String livelloWork=null;
			// Translates the checked button id into the level code stored in the profile, e.g.
			// radioWorkModerato gives "MODERATAMENTE_ATTIVO".
			switch(workRadioButtonSelected){
			case R.id.radioWorkInattivo:
				livelloWork="INATTIVO";
				break;
			case R.id.radioWorkSedentario:
				livelloWork="SEDENTARIO";
				break;
			case R.id.radioWorkModerato:
				livelloWork="MODERATAMENTE_ATTIVO";
				break;
			case R.id.radioWorkVigoroso:
				livelloWork="VIGOROSAMENTE_ATTIVO";
				break;
			case R.id.radioWorkEstremo:
				livelloWork="ESTREMAMENTE_ATTIVO";
				break;
			}
			profiloUtente.setWork(livelloWork);
			
			setCampo(true, workTextView, R.string.stilevita_work);
		}
		
		// Same mapping as for work, using the rest group's own button ids.
		int restRadioButtonSelected = restGroup.getCheckedRadioButtonId();
		if(restRadioButtonSelected==-1){
			setCampo(false, restTextView, R.string.stilevita_rest);
			controllo=false;
		}
		else{
			String livelloRest=null;
			switch(restRadioButtonSelected){
			case R.id.radioRestInattivo:
				livelloRest="INATTIVO";
				break;
			case R.id.radioRestSedentario:
				livelloRest="SEDENTARIO";
				break;
			case R.id.radioRestModerato:
				livelloRest="MODERATAMENTE_ATTIVO";
				break;
			case R.id.radioRestVigoroso:
				livelloRest="VIGOROSAMENTE_ATTIVO";
				break;
			case R.id.radioRestEstremo:
				livelloRest="ESTREMAMENTE_ATTIVO";
				break;
			}
			profiloUtente.setRest(livelloRest);
			setCampo(true, restTextView, R.string.stilevita_rest);
		}
		
		
		return controllo;
	}
	
	/**
	 * Same label marking as the other profile forms: black text when valid, red with " (!)" when
	 * not.
	 */
	public void setCampo(boolean isCorretto, TextView campo, int stringa){
		if(isCorretto){
			campo.setTextColor(Color.BLACK);
			campo.setText(stringa);
		}
		else{
			campo.setTextColor(Color.RED);
			campo.setText(stringa);
			campo.setText(campo.getText().toString() + " " + "(!)");
		}
	}
	
}

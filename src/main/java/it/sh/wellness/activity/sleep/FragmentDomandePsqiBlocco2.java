/*
 * Handles a block of five multiple-choice questions, each with four tappable options. A tap reads
 * the option's tag as a number, stores it in risposteUtente at the question's index, and marks
 * only the matching option as selected. controlloDati passes the answers to the shared
 * RispostePsqi object only when no question is left at -1. With the preload flag, the stored
 * answers go through the same selection method, so they count as given.
 */
package it.sh.wellness.activity.sleep;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.zenvarix.mls.R;

import java.util.Arrays;

public class FragmentDomandePsqiBlocco2 extends Fragment {

	/**
	 * Each array is one question, and an option's index in its array is the value its tag must
	 * carry.
	 */
	TextView[] risposte0 = new TextView[4], risposte1 = new TextView[4], risposte2 = new TextView[4], risposte3 = new TextView[4], risposte4 = new TextView[4];

	// le risposte utente sono di tipo Integer perché si inizializzano a -1
	Integer[] risposteUtente = new Integer[5];
	RispostePsqi rispostePsqi;
	boolean precarica;
	
	public FragmentDomandePsqiBlocco2() {
	}

	public FragmentDomandePsqiBlocco2(boolean isPresente, RispostePsqi rispostePsqi) {
		this.rispostePsqi = rispostePsqi;
		this.precarica = isPresente;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_domande_psqi_2, container, false);

		// inizializzo il vettore delle risposte dell'utente a -1
		Arrays.fill(risposteUtente, -1);
		
		// setto tutti textView a ognuna delle risposte per le domande
		risposte0[0] = (TextView) view.findViewById(R.id.risp00);
		risposte0[1] = (TextView) view.findViewById(R.id.risp01);
		risposte0[2] = (TextView) view.findViewById(R.id.risp02);
		risposte0[3] = (TextView) view.findViewById(R.id.risp03);

		risposte1[0] = (TextView) view.findViewById(R.id.risp10);
		risposte1[1] = (TextView) view.findViewById(R.id.risp11);
		risposte1[2] = (TextView) view.findViewById(R.id.risp12);
		risposte1[3] = (TextView) view.findViewById(R.id.risp13);

		risposte2[0] = (TextView) view.findViewById(R.id.risp20);
		risposte2[1] = (TextView) view.findViewById(R.id.risp21);
		risposte2[2] = (TextView) view.findViewById(R.id.risp22);
		risposte2[3] = (TextView) view.findViewById(R.id.risp23);

		risposte3[0] = (TextView) view.findViewById(R.id.risp30);
		risposte3[1] = (TextView) view.findViewById(R.id.risp31);
		risposte3[2] = (TextView) view.findViewById(R.id.risp32);
		risposte3[3] = (TextView) view.findViewById(R.id.risp33);

		risposte4[0] = (TextView) view.findViewById(R.id.risp40);
		risposte4[1] = (TextView) view.findViewById(R.id.risp41);
		risposte4[2] = (TextView) view.findViewById(R.id.risp42);
		risposte4[3] = (TextView) view.findViewById(R.id.risp43);

		// setto il click listener per ogni riga di risposte
		for (int i = 0; i < risposte1.length; i++) {
			risposte0[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The tag is parsed as an int and also used as the option's index in
					// setTextViewRisposte. An option tagged "2" must therefore sit at position 2
					// of its array.
					int valoreRisp = Integer.parseInt((String) v.getTag());
					setTextViewRisposte(risposte0, valoreRisp, 0);
				}
			});
			
			risposte1[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int valoreRisp = Integer.parseInt((String) v.getTag());
					setTextViewRisposte(risposte1, valoreRisp, 1);
				}
			});
			
			risposte2[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int valoreRisp = Integer.parseInt((String) v.getTag());
					setTextViewRisposte(risposte2, valoreRisp, 2);
				}
			});
			
			risposte3[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int valoreRisp = Integer.parseInt((String) v.getTag());
					setTextViewRisposte(risposte3, valoreRisp, 3);
				}
			});
			
			risposte4[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int valoreRisp = Integer.parseInt((String) v.getTag());
					setTextViewRisposte(risposte4, valoreRisp, 4);
				}
			});
			
			
		}
		
		// Going through setTextViewRisposte fills risposteUtente as well as the views, so
		// controlloDati passes without new taps. A stored -1 selects no option and leaves that
		// question unanswered.
		if(precarica) {
			setTextViewRisposte(risposte0, rispostePsqi.getRisposteMultiple()[0], 0);
			setTextViewRisposte(risposte1, rispostePsqi.getRisposteMultiple()[1], 1);
			setTextViewRisposte(risposte2, rispostePsqi.getRisposteMultiple()[2], 2);
			setTextViewRisposte(risposte3, rispostePsqi.getRisposteMultiple()[3], 3);
			setTextViewRisposte(risposte4, rispostePsqi.getRisposteMultiple()[4], 4);
		}

		return view;
	}

	/**
	 * Torna true se è stata data una risposta a tutte le domande del blocco,
	 * altrimenti torna false
	 * 
	 * @return true se tutte le risposte sono presenti, salvate nelle risposte
	 */
	public boolean controlloDati() {
		boolean controllo;
		// The Integer array is seen as a list, and -1 is boxed and compared with equals. A single
		// unanswered question makes the check fail.
		if (Arrays.asList(risposteUtente).contains(-1)) {
			controllo = false;
		} else {
			controllo = true;
			// The answers are handed over only when complete. On failure, rispostePsqi is not
			// touched.
			rispostePsqi.setRisposteBlocco2(risposteUtente);
		}
		return controllo;
	}

	/**
	 * Setta la risposta selezionata per una domanda, e le altre risposte in non selezionate
	 * 
	 * @param array
	 * @param valoreRisposta
	 * @param numeroDomanda
	 */
	protected void setTextViewRisposte(TextView[] array, int valoreRisposta, int numeroDomanda) {

		// The value is stored before the views change. A value outside 0 to 3 selects no option,
		// but it is stored as given.
		risposteUtente[numeroDomanda] = valoreRisposta;

		// Every option in the question is visited, so setting the chosen one clears any earlier
		// choice.
		for (int i = 0; i < array.length; i++) {
			if (i == valoreRisposta) {
				array[i].setSelected(true);
			} else {
				array[i].setSelected(false);
			}
		}
	}
}

package it.sh.wellness.activity.profile;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import it.zenvarix.mls.R;

/**
 * classe fragment in cui sono presenti i bottoni avanti e indietro
 */
public class FragmentBottoniProfilo extends Fragment{
	
	/**
	 * Null until onCreateView runs; the setters below must be called only after the view exists.
	 */
	Button avantiButton, indietroButton;
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_bottoni_profilo, container, false);
		
		indietroButton = (Button)view.findViewById(R.id.button_indietro);
		avantiButton = (Button)view.findViewById(R.id.button_avanti);
		
		return view;
	}

        /**
         * Metodo utilizzato per mostrare/nascondere il bottone indietro
         * @param isVisibile se 'true' allora rende visibile il bottone, altrimenti lo nasconde
         */
        public void setVisibilityIndietro(boolean isVisibile) {
            if (isVisibile) {
                indietroButton.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the button's space, so the Avanti button does not shift.
                indietroButton.setVisibility(View.INVISIBLE);
            }
        }

        /**
	 * cambia il testo del button Avanti (es. in Termina).
	 */
	public void setBottoneTermina(String titolo) {
		avantiButton.setText(titolo);
	}

	public void setBottoneAvanti() {
		// getString needs the fragment attached to an activity.
		avantiButton.setText(getString(R.string.registrazione_avanti));
	}
	
	/**
	 * Callback for Avanti presses; nothing in this class invokes it.
	 */
	public interface AvantiButton {
		public void onAvantiClick();
	}

}

package it.sh.wellness.activity.profile;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.zenvarix.mls.R;

/**
 * Fragment relativo alla parte di interfaccia utenete che serve per permettere di distinguere quale
 * è il contenuto presente più sotto (Caso: dati antropometrici - dati su lifestyle)
 */

public class FragmentIntestazioneProfilo extends Fragment {

    TextView intestazione;
    String titoloString;

    /**
     * The title is kept until onCreateView applies it to the TextView.
     */
    public FragmentIntestazioneProfilo(String titolo){
        titoloString = titolo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intestazione_registrazione, container, false);

        intestazione = (TextView) view.findViewById(R.id.testo_intestazione_registrazione);
        intestazione.setText(titoloString);

        return view;
    }

    /**
     * Dopo la creazione di un fragment consente di variare il titolo contenuto nel TextView
     * @param titolo nuovo titolo (Caso: dati antropometrici - dati su lifestyle)
     */

    public void setTitoloIntestazione(String titolo){
        // intestazione is null until onCreateView has run, so this must only be called once the
        // view exists.
        intestazione.setText(titolo);
    }

}

/*
 * Shows the questionnaire header text, which starts with the last-month heading string;
 * setTitoloIntestazione replaces it as the user changes block.
 */
package it.sh.wellness.activity.sleep;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.zenvarix.mls.R;

public class FragmentIntestazionePsqi extends Fragment {


    TextView intestazione;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_intestazione_psqi, container, false);

        intestazione = (TextView) view.findViewById(R.id.testo_intestazione_psqi);

        intestazione.setText(getResources().getString(R.string.intestazione_psqi_durante_ultimo_mese));

        return view;
    }

    /**
     * This works only after onCreateView has bound intestazione; before that, the field is still
     * null.
     */
    public void setTitoloIntestazione(String titolo){
        intestazione.setText(titolo);
    }
}

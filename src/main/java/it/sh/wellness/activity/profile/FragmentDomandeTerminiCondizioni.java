package it.sh.wellness.activity.profile;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import it.zenvarix.mls.R;
import it.sh.wellness.base.WellnessApplicationContext;

/**
 * Fragment che si occupa della gestione dei dati della pagina terminicondizioni
 */

public class FragmentDomandeTerminiCondizioni extends Fragment {

    /**
     * Both checkboxes must be checked for controlloDati to return true. Each TextView holds the
     * matching consent text, and setCampo recolours it.
     */
    CheckBox acconsentoProfilazioneCheckBox;
    CheckBox acconsentoStatisticaCheckBox;
    TextView textViewProfilazione;
    TextView textViewStatistica;
    ProfiloUtente profiloUtente;

    /**
     * The profile is only stored here. Nothing else in this class reads it.
     */
    public FragmentDomandeTerminiCondizioni(ProfiloUtente profiloUtente){

        this.profiloUtente = profiloUtente;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_domande_terminicondizioni, container, false);

        acconsentoStatisticaCheckBox = (CheckBox) view.findViewById(R.id.terminiCondizioniStatisticaCheckBox);
        acconsentoProfilazioneCheckBox = (CheckBox) view.findViewById(R.id.terminiCondizioniProfilazioneCheckBox);
        textViewStatistica = (TextView) view.findViewById(R.id.textViewTerminiCondizioniStatistica);
        textViewProfilazione = (TextView) view.findViewById(R.id.textViewTerminiCondizioniProfilazione);
        String textTerminiCondizioniVisualizza = view.getContext().getString(R.string.termini_condizioni_visualizza);
        TextView textViewTerminiCondizioniVisualizza = (TextView) view.findViewById(R.id.textViewTerminiCondizioniVisualizza);

        // The string resource is parsed as HTML. LinkMovementMethod is what makes its links
        // respond to taps; without it they render but cannot be clicked.
        textViewTerminiCondizioniVisualizza.setText(Html.fromHtml(textTerminiCondizioniVisualizza));
        textViewTerminiCondizioniVisualizza.setMovementMethod(LinkMovementMethod.getInstance());

        return view;
    }

    /**
     * Metodo che racchiude tutti i controlli sui consensi dati dall'utente
     * @return boolean controllo con il risultato finale (TRUE se entrambi i consensi sono dati, FALSE altrimenti)
     */

    public boolean controlloDati(){

        // Both checks always run, so both labels are refreshed (black or red) even when the first
        // consent is already missing.
        boolean controllo = true;

        if (acconsentoStatisticaCheckBox.isChecked())
            setCampo(true, textViewStatistica, R.string.termini_condizioni_finalita_statistica);
        else {
            setCampo(false, textViewStatistica, R.string.termini_condizioni_finalita_statistica);
            controllo = false;
        }

        if (acconsentoProfilazioneCheckBox.isChecked())
            setCampo(true, textViewProfilazione, R.string.termini_condizioni_finalita_profilazione);
        else {
            setCampo(false, textViewProfilazione, R.string.termini_condizioni_finalita_profilazione);
            controllo = false;
        }
        return controllo;
    }

    /**
     * Metodo che setta il campo passato in input, modificando colore e testo
     * @param isCorretto indica se il campo è corretto secundo i controlli
     * @param campo View rappresentante il campo da settare
     * @param stringa testo completo d'esempio da utilizzare nel caso di messaggio errore
     */

    public void setCampo(boolean isCorretto, TextView campo, int stringa){
        // Each call restarts from the resource text, so repeated failed checks never stack more
        // than one " (!)" marker.
        if(isCorretto) {
            //Settings set correctly
            campo.setTextColor(Color.BLACK);
            campo.setTextAppearance(WellnessApplicationContext.getAppContext(), R.style.StyleTextTerminiCondizioni);
            campo.setText(stringa);
        }
        else {
            //Settings set uncorrectly, add a red(!) to the text
            campo.setTextColor(Color.RED);
            campo.setTextAppearance(WellnessApplicationContext.getAppContext(), R.style.StyleTextTerminiCondizioni);
            campo.setText(stringa);
            // The marker is appended to the text just set from the resource, e.g. "<consent text>
            // (!)".
            campo.setText(campo.getText().toString() + " " + "(!)");
        }
    }
}

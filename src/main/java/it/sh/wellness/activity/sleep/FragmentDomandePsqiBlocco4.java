/*
 * Shows the fourth and last block of PSQI questions, four questions with four options each, and
 * works like the third block. Taps parse the option's tag and record it through
 * setTextViewRisposte. Preload reselects the stored answers at positions 10 to 13. controlloDati
 * passes the answers to RispostePsqi only when none of them is still -1.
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

/**
 * Fragment relativo alle domande della PSQI.
 */
public class FragmentDomandePsqiBlocco4 extends Fragment {

    /**
     * One array per question, holding its four option views in answer-index order.
     */
    TextView[] risposte0 = new TextView[4];
    TextView[] risposte1 = new TextView[4];
    TextView[] risposte2 = new TextView[4];
    TextView[] risposte3 = new TextView[4];

    /**
     * Four slots, one per question, holding the chosen option index or -1 while the question is
     * unanswered.
     */
    Integer[] risposteUtente = new Integer[4];

    RispostePsqi rispostePsqi;

    boolean precarica;

    /**
     * The flag enables preselecting the answers already held in the shared rispostePsqi.
     */
    public FragmentDomandePsqiBlocco4(boolean isPresente, RispostePsqi rispostePsqi){
        this.rispostePsqi = rispostePsqi;
        precarica = isPresente;
    }

    public FragmentDomandePsqiBlocco4(){
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_domande_psqi_4, container, false);

        // Reset on each inflation; without preload, a rebuilt view shows every question unanswered
        // again.
        Arrays.fill(risposteUtente, -1);

        //risposte alla prima domanda
        risposte0[0] = (TextView) view.findViewById(R.id.risp00);
        risposte0[1] = (TextView) view.findViewById(R.id.risp01);
        risposte0[2] = (TextView) view.findViewById(R.id.risp02);
        risposte0[3] = (TextView) view.findViewById(R.id.risp03);
        //risposte alla seconda domanda
        risposte1[0] = (TextView) view.findViewById(R.id.risp10);
        risposte1[1] = (TextView) view.findViewById(R.id.risp11);
        risposte1[2] = (TextView) view.findViewById(R.id.risp12);
        risposte1[3] = (TextView) view.findViewById(R.id.risp13);
        //risposte alla terza domanda
        risposte2[0] = (TextView) view.findViewById(R.id.risp20);
        risposte2[1] = (TextView) view.findViewById(R.id.risp21);
        risposte2[2] = (TextView) view.findViewById(R.id.risp22);
        risposte2[3] = (TextView) view.findViewById(R.id.risp23);
        //risposte alla quarta domanda
        risposte3[0] = (TextView) view.findViewById(R.id.risp30);
        risposte3[1] = (TextView) view.findViewById(R.id.risp31);
        risposte3[2] = (TextView) view.findViewById(R.id.risp32);
        risposte3[3] = (TextView) view.findViewById(R.id.risp33);


        //setto il listener del click su ogni
        //risposta per memorizzare i dati
        for(int i=0; i < risposte1.length ; i++){
            risposte0[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag text is the option index, so a tag of "3" stores 3 for this
                    // question.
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
        }

        if(precarica){
            // Stored positions 10 to 13 map to questions 0 to 3 of this block.
            setTextViewRisposte(risposte0, rispostePsqi.getRisposteMultiple()[10], 0);
            setTextViewRisposte(risposte1,rispostePsqi.getRisposteMultiple()[11],1);
            setTextViewRisposte(risposte2,rispostePsqi.getRisposteMultiple()[12],2);
            setTextViewRisposte(risposte3,rispostePsqi.getRisposteMultiple()[13],3);
        }

        return view;
    }

    /**
     * Controlla che siano state fornite tutte le risposte.
     */
    public boolean controlloDati(){
        boolean controllo;

        // The block counts as complete only when no slot equals -1.
        if(Arrays.asList(risposteUtente).contains(-1)){
            controllo = false;
        }else{
            controllo = true;
            // setRisposteBlocco4 places the four answers at positions 10 to 13 of the shared
            // answers.
            rispostePsqi.setRisposteBlocco4(risposteUtente);
        }

        return controllo;
    }

    /**
     * Metodo che permette di selezionare la risposta
     * e di memorizzare il dato
     * @param array - set di risposte relative alla domanda
     * @param valoreRisposta - valore della risposta relativo alla posizione dell'array
     * @param numeroDomanda - Domanda a cui sta rispondendo
     */
    protected void setTextViewRisposte(TextView[] array, int valoreRisposta, int numeroDomanda){
        // Records the answer, then selects only the view whose index equals it; value 0 selects
        // the first option and clears the other three.
        risposteUtente[numeroDomanda] = valoreRisposta;
        for(int i = 0; i < array.length; i++){
            if(i == valoreRisposta){
                array[i].setSelected(true);
            }else{
                array[i].setSelected(false);
            }
        }
    }
}

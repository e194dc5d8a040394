package it.sh.wellness.activity.sleep;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import it.zenvarix.mls.R;
import it.sh.wellness.activity.profile.FragmentBottoniProfilo;
import it.sh.wellness.base.WellnessFragmentActivity;
import it.sh.wellness.db.bean.Questionari;
import it.sh.wellness.db.bean.Risposte_utente;
import it.sh.wellness.db.dao.Helper.CittadiniDaoHelper;

import java.util.List;

/**
 * The four question blocks take turns in one container. The back stack depth tells which block is
 * showing: 0 for block 1, 1 for block 2, 2 for block 3 and 3 for block 4.
 */
public class PsqiActivity extends WellnessFragmentActivity {

    //fragments
    FragmentIntestazionePsqi intestazione;
    FragmentBottoniProfilo bottoniProfilo;
    FragmentDomandePsqiBlocco1 domandeBlocco1;
    FragmentDomandePsqiBlocco2 domandeBlocco2;
    FragmentDomandePsqiBlocco3 domandeBlocco3;
    FragmentDomandePsqiBlocco4 domandeBlocco4;

    RispostePsqi rispostePsqi;

    //boolean di controllo
    //se il questionario è già stato svolto in precedenza.
    boolean isPresente = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_psqi , null, false);
        mDrawer.addView(contentView, 0);


        // One answer holder is shared by every block. Each block copies its answers into its own
        // slots when its check passes.
        rispostePsqi = new RispostePsqi();

        //controllo che il questionario sia stato svolto in precedenza
        if(CittadiniDaoHelper.isQuestionarioPresente()){
            // This is set before instanziaFragments, so the first block already receives the flag.
            isPresente = true;
            Questionari ultimoQuestionario = CittadiniDaoHelper.getLastQuestionario();
            // The list must hold the previous answers in the order precarica reads them: six
            // numeric values, then fourteen multiple-choice ones.
            List<Risposte_utente> risposteVecchie = ultimoQuestionario.getQuestionari_compilati();
            //pre-carico le precedenti risposte al questionario
            rispostePsqi.precarica(risposteVecchie);
        }

        //creo e setto i fragment
        if(savedInstanceState != null){
            // The blocks are created again from block 1, so the restored back stack is emptied.
            getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        instanziaFragments();
    }

    /**
     * Crea e setta i frammenti necessari per la schermata delle
     * domande della PSQI
     */
    private void instanziaFragments(){
        //intestazione del questionario
        intestazione = new FragmentIntestazionePsqi();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // No back stack entry is added here, so block 1 sits at depth 0.
        fragmentTransaction.replace(R.id.intestazione_fragment_container,intestazione);

        //fragment relativo alle domande del questionario
        domandeBlocco1 = new FragmentDomandePsqiBlocco1(isPresente, rispostePsqi);
        fragmentTransaction.replace(R.id.domande_fragment_container,domandeBlocco1);

        //bottoni di navigazione tra i blocchi del questionario
        bottoniProfilo = new FragmentBottoniProfilo();
        fragmentTransaction.replace(R.id.bottoni_registrazione_fragment, bottoniProfilo);

        fragmentTransaction.commit();
    }

    /**
     * This checks the block now showing and moves on only if every answer is given. Otherwise a
     * toast appears and nothing changes.
     */
    public void avanti(View v){

        //La domanda facente parte del primo blocco è stata completata.
        if(getFragmentManager().getBackStackEntryCount() == 0) {
            if (domandeBlocco1.controlloDati()) {
                //controllo che l'oggetto non sia stato già instanziato
                //ovvero che sia una nuova istanza
                if(domandeBlocco2 == null) {
                    // The block is created once and reused on later passes. Its onCreateView still
                    // resets the unanswered markers before any preloading.
                    domandeBlocco2 = new FragmentDomandePsqiBlocco2(isPresente, rispostePsqi);
                }

                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                // The last two animations run when the back stack is popped.
                fragmentTransaction.setCustomAnimations(R.animator.enter_from_right,
                        R.animator.exit_to_left, R.animator.enter_from_left,
                        R.animator.exit_to_right);
                fragmentTransaction.replace(R.id.domande_fragment_container, domandeBlocco2);
                // This raises the depth by one, and the next call uses the new depth to recognise
                // the block now showing.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                //diventa possibile tornare al blocco precedente
                bottoniProfilo.setVisibilityIndietro(true);
                //cambia l'intestazione
                intestazione.setTitoloIntestazione(getResources().
                        getString(R.string.intestazione_psqi_difficolta_ultimo_mese));
            } else {
                //almeno una risposta non è stata completata
                Toast.makeText(this, getString(R.string.error_generico_campi), Toast.LENGTH_LONG).show();
            }

        }

        // La domanda facente parta del secondo blocco è stata completata.
        else if(getFragmentManager().getBackStackEntryCount() == 1){
            if (domandeBlocco2.controlloDati()) {
                //controllo che l'oggetto non sia stato già instanziato
                //ovvero che sia una nuova istanza
                if(domandeBlocco3 == null) {
                    domandeBlocco3 = new FragmentDomandePsqiBlocco3(isPresente, rispostePsqi);
                }
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.animator.enter_from_right,
                        R.animator.exit_to_left, R.animator.enter_from_left,
                        R.animator.exit_to_right);
                fragmentTransaction.replace(R.id.domande_fragment_container, domandeBlocco3);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            } else {
                //almeno una risposta non è stata completata
                Toast.makeText(this, getString(R.string.error_risposte_mancanti), Toast.LENGTH_LONG).show();
            }
        }

        //la domanda facente parte del terzo blocco è stata completata.
        else if(getFragmentManager().getBackStackEntryCount() == 2){
            if (domandeBlocco3.controlloDati()) {
                //controllo che l'oggetto non sia stato già instanziato
                //ovvero che sia una nuova istanza
                if(domandeBlocco4 == null) {
                    domandeBlocco4 = new FragmentDomandePsqiBlocco4(isPresente, rispostePsqi);
                }
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.animator.enter_from_right,
                        R.animator.exit_to_left, R.animator.enter_from_left,
                        R.animator.exit_to_right);
                fragmentTransaction.replace(R.id.domande_fragment_container, domandeBlocco4);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                //cambia l'intestazione
                intestazione.setTitoloIntestazione(getResources().
                        getString(R.string.intestazione_psqi_durante_ultimo_mese));
                //cambia il bottone.
                bottoniProfilo.setBottoneTermina(getString(R.string.termina));
            } else {
                //almeno una risposta non è stata completata
                Toast.makeText(this, getString(R.string.error_risposte_mancanti), Toast.LENGTH_LONG).show();
            }
        }

        //La domanda facente parte del quarto blocco è stata completata.
        else if(getFragmentManager().getBackStackEntryCount() == 3){
            // This is the last block. The answers are saved before the score is computed and
            // shown.
            if (domandeBlocco4.controlloDati()) {
                //salva il questionario
                salvaQuestionario();
                //mostra il punteggio calcolato dalle risposte
                DialogRisultatoPsqi dialog = DialogRisultatoPsqi.newInstance(rispostePsqi.getPsqiResult());
                dialog.show(getFragmentManager(),"");
            } else {
                //almeno una risposta non è stata completata
                Toast.makeText(this, getString(R.string.error_risposte_mancanti), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void salvaQuestionario(){
        CittadiniDaoHelper.salvaRisposteQuestionario(rispostePsqi);
    }

    @Override
    public void indietro(View v){

        if(getFragmentManager().getBackStackEntryCount() >= 0){

            // At depth 0 the user leaves the questionnaire through the default back behaviour.
            if(getFragmentManager().getBackStackEntryCount() == 0){
                //primo blocco: si torna alla schermata precedente
                super.onBackPressed();
            }

            // The header is set for the block being returned to. Depth 1 goes back to block 1,
            // depth 2 to block 2 and depth 3 to block 3.
            if(getFragmentManager().getBackStackEntryCount() == 1){
                //cambia l'intestazione
                intestazione.setTitoloIntestazione(getResources().
                        getString(R.string.intestazione_psqi_durante_ultimo_mese));
            }

            if(getFragmentManager().getBackStackEntryCount() == 2){
                //cambia l'intestazione
                intestazione.setTitoloIntestazione(getResources().
                        getString(R.string.intestazione_psqi_difficolta_ultimo_mese));
            }

            if(getFragmentManager().getBackStackEntryCount() == 3){
                //cambia l'intestazione
                intestazione.setTitoloIntestazione(getResources().
                        getString(R.string.intestazione_psqi_difficolta_ultimo_mese));
                // Leaving block 4 also restores the forward button in place of the finish button.
                bottoniProfilo.setBottoneAvanti();
            }

            // popBackStack is asynchronous, so the checks above read the depth from before the
            // pop.
            getFragmentManager().popBackStack();
        }
    }


    /**
     * il tasto indietro naviga tra i blocchi
     * del questionario
     */
    @Override
    public void onBackPressed() {
        // System back goes through indietro, so it steps between blocks. The View argument is not
        // used there.
        indietro(null);
    }
}

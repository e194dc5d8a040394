package it.sh.wellness.activity.profile;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import it.zenvarix.mls.R;
import it.sh.wellness.util.WellnessServer;

/**
 * Activity che si occupa del caricamento dei fragment relativi alla prima immissine dati utente
 */

public class PrimoLoginActivity extends Activity {

    FragmentIntestazioneProfilo intestazioneProfilo;
    FragmentDomandeAntropometriche domandeAntropometriche;
    FragmentBottoniProfilo bottoniProfilo;
    FragmentDomandeStilevita domandeStilevita;
    ProfiloUtente profiloUtente;

    /**
     * Metodo di creazione che si occupa della gestione delle componenti grafiche
     * @param savedInstanceState
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_registra_profilo);

        // The same profile object is passed to both question fragments, so both pages fill one
        // instance.
        profiloUtente = (ProfiloUtente) getIntent().getSerializableExtra("profilo");

        instanziaFragments();

        // The pages start again from the first, so the old screen's fragments are not restored.
        super.onCreate(null);
    }

    /**
     * Metodo che mette in esecuzione l'inserimento dei fragment che saranno usati nella vista
     */

    private void instanziaFragments() {

        //intestazione:
        intestazioneProfilo = new FragmentIntestazioneProfilo(getString(R.string.registrazione_dati_antropometrici));
        // These three transactions are not added to the back stack, so a count of 0 means the
        // first page is showing.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.intestazione_fragment_container, intestazioneProfilo);
        fragmentTransaction.commit();

        //domande prima schermata:
        domandeAntropometriche = new FragmentDomandeAntropometriche(profiloUtente);
        fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.domande_fragment_container, domandeAntropometriche);
        fragmentTransaction.commit();

        //bottoni:
        bottoniProfilo = new FragmentBottoniProfilo();
        fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.bottoni_registrazione_fragment, bottoniProfilo);
        fragmentTransaction.commit();
    }

    /**
     * Metodo di listener per click avanti.
     * Controlla se si sta effettivamente andando avanti fra le diverse activity e in questo caso esegue i controlli sulle view prima di portare avanti il caricamento della successiva schermata
     * @param v
     */

    public void avanti(View v) {

        // Hide soft keyboard before next page.
        if (getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); // LEVA LA TASTIERINA!
        }

        // The back stack count serves as the page index: 0 is the anthropometric page and 1 is the
        // lifestyle page.
        if (getFragmentManager().getBackStackEntryCount() == 0) {

            if (domandeAntropometriche.controlloDati()) {
                // The lifestyle fragment is reused after going back, so answers entered there
                // persist in the same instance.
                if (domandeStilevita == null) {
                    // It's the first time.
                    domandeStilevita = new FragmentDomandeStilevita(profiloUtente);
                }
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.animator.enter_from_right, R.animator.exit_to_left, R.animator.enter_from_left, R.animator.exit_to_right);
                fragmentTransaction.replace(R.id.domande_fragment_container, domandeStilevita);
                // Adding to the back stack makes the count 1, which both avanti and indietro use
                // to detect the second page. Popping it replays the reverse animations.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                getFragmentManager().executePendingTransactions();

                intestazioneProfilo.setTitoloIntestazione(getString(R.string.registrazione_dati_lifestyle));
                bottoniProfilo.setVisibilityIndietro(true);
                bottoniProfilo.setBottoneTermina(getString(R.string.termina));
            }

        } else if (getFragmentManager().getBackStackEntryCount() == 1) {

            if (domandeStilevita.controlloDati()) {
                // The profile is stored locally once the server has activated it.
                WellnessServer.getInstance(this).attivaProfilo(profiloUtente);
            }
        }
    }

    /**
     * Metodo di listener per click al tasto back sia fisico che logico(freccia)
     * @param v
     */

    public void indietro(View v) {

        if (getFragmentManager().getBackStackEntryCount() >= 0) {
            // On the first page this logs out and leaves the screen.
            if (getFragmentManager().getBackStackEntryCount() == 0) {
                // Logout prima di lasciare la schermata di primo login.
                WellnessServer.getInstance(this).logout();
                super.onBackPressed();
            }

            // Header and buttons are reset before popping, while the count still reads 1.
            if (getFragmentManager().getBackStackEntryCount() == 1) {
                intestazioneProfilo.setTitoloIntestazione(getString(R.string.registrazione_dati_antropometrici));
                bottoniProfilo.setBottoneAvanti();
            }
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Override del metodo di back fisico
     */

    @Override
    public void onBackPressed() {
        // Physical back is routed through indietro so it behaves like the on-screen arrow.
        indietro(null);
    }
}

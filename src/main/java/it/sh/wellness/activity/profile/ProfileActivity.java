/*
 * Shows the stored citizen profile and lets the user edit it. onCreate inflates the layout into
 * the drawer, binds the fields, fills both activity spinners and wires the listeners, and onResume
 * loads the stored record into the fields. Losing focus on an edit field, changing sex or picking
 * a spinner item calls ricalcolaIndici, which validates with controllaDati, copies the fields into
 * cittadino, has CittadiniDaoHelper compute the indices and then shows either the indices or an
 * error panel. salva validates and recomputes again, saves locally, sends the update when the
 * network is up and leaves the screen.
 */
package it.sh.wellness.activity.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import it.zenvarix.mls.R;
import it.sh.wellness.base.WellnessFragmentActivity;
import it.sh.wellness.db.bean.Cittadini;
import it.sh.wellness.db.dao.Helper.CittadiniDaoHelper;
import it.sh.wellness.network.utility.NetworkUtility;
import it.sh.wellness.util.Formattatore;
import it.sh.wellness.util.WellnessServer;

import java.util.ArrayList;
import java.util.List;

public class ProfileActivity extends WellnessFragmentActivity {

    Button salvaButton;
    EditText altezza;
    EditText peso;
    TextView bmi;
    TextView bf;
    TextView fmi;
    TextView ffmi;
    TextView fm;
    TextView ffm;
    EditText nome;
    EditText cognome;
    EditText annoNascita;

    RadioButton uomo;
    RadioButton donna;
    EditText collo;
    EditText girovita;
    EditText fianchi;

    RadioGroup sesso;

    LinearLayout layoutCalcolati;
    TextView erroreCalcolati;

    Spinner spinnerWork;
    Spinner spinnerRest;

    /**
     * Record being edited, loaded in onResume only when CittadiniDaoHelper reports one present,
     * otherwise it stays null. ricalcolaIndici overwrites its fields from the form, and salva
     * persists it.
     */
    Cittadini cittadino = null;

    /**
     * False until the first onResume finishes, so the focus and sex listeners do not recompute
     * while the first load is filling the fields; the spinner listener does not check it.
     */
    private boolean notFirstAccess = false;

    /**
     * Loaded once in onCreate and reused on all six index views after each successful
     * recomputation.
     */
    private Animation blink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.openOptionsMenu(); // only for svalue the menu inside the activity.
        iconaHelp.setVisible(true);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_profile, null, false);
        // The layout is inflated without a parent and inserted as the first child of mDrawer,
        // which comes from WellnessFragmentActivity.
        mDrawer.addView(contentView, 0);
        setNomeSezione(getString(R.string.menu_voce_profilo), R.drawable.ic_profile);

        blink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);

        salvaButton = (Button) findViewById(R.id.button_modifica_profilo);

        layoutCalcolati = (LinearLayout) findViewById(R.id.layoutCalcolati);
        erroreCalcolati = (TextView) findViewById(R.id.testoErroreCalcolati);
        altezza = (EditText) findViewById(R.id.Altezza);
        peso = (EditText) findViewById(R.id.Peso);
        nome = (EditText) findViewById(R.id.profilo_nome);
        cognome = (EditText) findViewById(R.id.profilo_cognome);
        annoNascita = (EditText) findViewById(R.id.annoNascita);
        collo = (EditText) findViewById(R.id.Collo);
        girovita = (EditText) findViewById(R.id.Girovita);
        fianchi = (EditText) findViewById(R.id.Fianchi);
        sesso = (RadioGroup) findViewById(R.id.sesso);
        uomo = (RadioButton) findViewById(R.id.radioUomo);
        donna = (RadioButton) findViewById(R.id.radioDonna);
        bmi = (TextView) findViewById(R.id.profilo_bmi);
        bf = (TextView) findViewById(R.id.profilo_bf);
        fmi = (TextView) findViewById(R.id.profilo_fmi);
        ffmi = (TextView) findViewById(R.id.profilo_ffmi);
        fm = (TextView) findViewById(R.id.profile_ffkg);
        ffm = (TextView) findViewById(R.id.profile_ffmkg);

        spinnerWork = (Spinner) findViewById(R.id.spinner_work);
        spinnerRest = (Spinner) findViewById(R.id.spinner_rest);

        // SPINNERS
        // Spinner Drop down elements.
        List<String> list = new ArrayList<String>();
        // The order of this list matters: positions 0 to 4 must match the codes in
        // getIntLivelloAttivita and getStringLivelloAttivita, or the spinners would load and save
        // the wrong activity level.
        list.add(getString(R.string.stilevita_inattivo));
        list.add(getString(R.string.stilevita_sedentario));
        list.add(getString(R.string.stilevita_moderatamente_attivo));
        list.add(getString(R.string.stilevita_vigorosamente_attivo));
        list.add(getString(R.string.stilevita_estremamente_attivo));

        // Each spinner gets its own adapter, but both adapters are built on the same list object.
        ArrayAdapter<String> dataAdapterWork =
                new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        ArrayAdapter<String> dataAdapterRest =
                new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);

        // Drop down layout style - list view with radio button
        dataAdapterWork.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dataAdapterRest.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinnerWork.setAdapter(dataAdapterWork);
        spinnerRest.setAdapter(dataAdapterRest);

        // Only the Donna button enables the hips field; any other choice fills it with the men
        // placeholder and disables it. controllaDati reads isEnabled to decide whether hips are
        // required.
        sesso.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.radioDonna) {
                    fianchi.setEnabled(true);
                }
                else {
                    fianchi.setText(R.string.profile_cm_solo_donne);
                    fianchi.setEnabled(false);
                }
                if(notFirstAccess) {
                    ricalcolaIndici();
                }
            }
        });

        // A separate listener instance is created for each field; they all recompute on focus loss
        // once notFirstAccess is true.
        annoNascita.setOnFocusChangeListener(listenerEditText());
        altezza.setOnFocusChangeListener(listenerEditText());
        peso.setOnFocusChangeListener(listenerEditText());
        collo.setOnFocusChangeListener(listenerEditText());
        girovita.setOnFocusChangeListener(listenerEditText());
        fianchi.setOnFocusChangeListener(listenerEditText());

        spinnerWork.setOnItemSelectedListener(listenerSpinner());
        spinnerRest.setOnItemSelectedListener(listenerSpinner());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a stored citizen the fields stay empty and cittadino stays null.
        if(CittadiniDaoHelper.isPresentCittadino()){
            cittadino = CittadiniDaoHelper.getCittadino();
            caricaDatiProfilo();
        }
        // Set after the load so that the setChecked calls in caricaDatiProfilo do not recompute on
        // the first resume. On later resumes the flag is already true, so reloading fires
        // ricalcolaIndici, and unsaved edits are overwritten by the stored values.
        notFirstAccess = true;
    }

    /**
     * Fills every field from cittadino, except the weight, which comes from the last saved weight
     * entry. Any sex value other than "M" selects Donna.
     */
    private void caricaDatiProfilo(){
        cognome.setText(cittadino.getCognome());
        nome.setText(cittadino.getNome());
        annoNascita.setText(cittadino.getAnno_nascita().toString());
        if(cittadino.getSesso().equals("M")){
            uomo.setChecked(true);
        }
        else {
            donna.setChecked(true);
        }
        altezza.setText(cittadino.getAltezza().toString());
        peso.setText(CittadiniDaoHelper.getLastPeso().getMisura_peso().toString());
        collo.setText(cittadino.getCollo().toString());
        girovita.setText(cittadino.getGirovita().toString());
        // Checked again after setChecked has fired the sex listener, so a man shows the
        // placeholder instead of the stored hips value.
        if(uomo.isChecked()){
            fianchi.setText(R.string.profile_cm_solo_donne);
        }
        else {
            fianchi.setText(cittadino.getFianchi().toString());
        }
        // Stored level strings become spinner positions; an unknown string maps to position 0.
        spinnerWork.setSelection(getIntLivelloAttivita(cittadino.getWork()));
        spinnerRest.setSelection(getIntLivelloAttivita(cittadino.getRest()));

        // The stored indices are shown with one decimal and are not recomputed here.
        bmi.setText(Formattatore.formatFloat(cittadino.getBmi(), 1));
        bf.setText(Formattatore.formatFloat(cittadino.getBf(), 1));
        fmi.setText(Formattatore.formatFloat(cittadino.getFmi(), 1));
        ffmi.setText(Formattatore.formatFloat(cittadino.getFfmi(), 1));
        fm.setText(Formattatore.formatFloat(cittadino.getFm(), 1));
        ffm.setText(Formattatore.formatFloat(cittadino.getFfm(), 1));
    }

    /**
     * Click handler for the save button.
     */
    public void salva(View view) {

        // Hide soft keyboard.
        if (getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); // LEVA LA TASTIERINA!
        }

        if (controllaDati()) {

            // Recomputing can disable salvaButton when an index comes out negative; the check that
            // follows stops the save in that case.
            ricalcolaIndici();
            if (!salvaButton.isEnabled()) {
                return;
            }

            // The flag records whether the update is sent now; a record saved offline is marked as
            // not updated on the server.
            if (!NetworkUtility.isNetworkAvailable()) {
                cittadino.setIsUpdatedOnServer(false);
            } else {
                cittadino.setIsUpdatedOnServer(true);
            }

            // The record and the weight are saved locally whether or not the server update is
            // sent; the update is sent after, as it reads the last weight saved.
            CittadiniDaoHelper.InsertCittadino(cittadino);
            CittadiniDaoHelper.salvaPeso(cittadino.getPeso());
            if (cittadino.getIsUpdatedOnServer())
                WellnessServer.getInstance(ProfileActivity.this).update(cittadino);
            // Leaves the screen through the override below, so nothing happens if the drawer is
            // open at that moment.
            onBackPressed();
        }
    }

    /**
     * Check values inside activity fields
     * @return boolean if values correctly inserted
     */

    public boolean controllaDati(){

        boolean result = false;

        if(nome.getText().toString().equals("")) {
            nome.setError(getString(R.string.profilo_inserire_valore_nome));
        }
        else {
            if(cognome.getText().toString().equals("")) {
                cognome.setError(getString(R.string.profilo_inserire_valore_cognome));
            }
            else {
                if(annoNascita.getText().toString().equals("")){
                    annoNascita.setError(getString(R.string.profilo_inserire_valore_anno));
                }
                else {
                    // A RadioGroup returns -1 when no button is checked.
                    if (sesso.getCheckedRadioButtonId() == -1) {
                        // no radio buttons are checked
                        Toast.makeText(this, getString(R.string.profilo_selezionare_sesso), Toast.LENGTH_SHORT).show();
                    } else {
                        // The placeholder and empty checks come first in each condition, so that
                        // text never reaches Float.parseFloat thanks to short-circuit evaluation.
                        if (altezza.getText().toString().equals(getString(R.string.in_cm)) || altezza.getText().toString().equals("") || Float.parseFloat(altezza.getText().toString()) < 140 || Float.parseFloat(altezza.getText().toString()) > 240) {
                            altezza.setError(getString(R.string.profilo_inserire_altezza));
                        } else {
                            if (peso.getText().toString().equals(getString(R.string.in_kg)) || peso.getText().toString().equals("") || Float.parseFloat(peso.getText().toString()) < 40 || Float.parseFloat(peso.getText().toString()) > 180) {
                                peso.setError(getString(R.string.profilo_inserire_peso));
                            } else {
                                if (collo.getText().toString().equals(getString(R.string.in_cm)) || collo.getText().toString().equals("") || Float.parseFloat(collo.getText().toString()) < 30 || Float.parseFloat(collo.getText().toString()) > 60) {
                                    collo.setError(getString(R.string.profilo_inserire_collo));
                                } else {
                                    if (girovita.getText().toString().equals(getString(R.string.in_cm)) || girovita.getText().toString().equals("") || Float.parseFloat(girovita.getText().toString()) < 50 || Float.parseFloat(girovita.getText().toString()) > 160) {
                                        girovita.setError(getString(R.string.profilo_inserire_girovita));
                                    } else {
                                        if (fianchi.isEnabled()) { // Allora è donna.
                                            if (fianchi.getText().toString().equals(getString(R.string.in_cm)) || fianchi.getText().toString().equals(getString(R.string.profile_cm_solo_donne)) || fianchi.getText().toString().equals("")) {
                                                Toast.makeText(this, getString(R.string.profilo_inserire_fianchi), Toast.LENGTH_SHORT).show();
                                            } else {
                                                result = true;
                                            }
                                        } else {
                                            result = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * While the drawer is open, back is ignored; otherwise the default back behaviour runs.
     */
    @Override
    public void onBackPressed() {
        if(!isDrawerOpen()) {
            super.onBackPressed();
        }
    }

    /**
     * Does nothing when controllaDati fails, so the previous indices and the previous button state
     * stay on screen.
     */
    private void ricalcolaIndici() {
        if (controllaDati()) {

            String nomeInserito = nome.getText().toString();
            String cognomeInserito = cognome.getText().toString();
            String annoInserito = annoNascita.getText().toString();
            String sessoSelezionato;
            // Check which radio button was clicked
            if (uomo.isChecked()) {
                sessoSelezionato = "M";
            } else {
                sessoSelezionato = "F";
            }
            // controllaDati has already rejected empty and placeholder text for these fields, so
            // the text parsed here is text that passed the range checks.
            float altezzaInserita = Float.parseFloat(altezza.getText().toString());
            float pesoInserito = Float.parseFloat(peso.getText().toString());
            float colloInserito = Float.parseFloat(collo.getText().toString());
            float girovitaInserito = Float.parseFloat(girovita.getText().toString());
            // Stays 0 for men, so a man's record is saved with hips 0.
            float fianchiInseriti = 0;

            if(sessoSelezionato.equals("F")){
                fianchiInseriti = Float.parseFloat(fianchi.getText().toString());
            }

            cittadino.setNome(nomeInserito);
            cittadino.setCognome(cognomeInserito);
            cittadino.setAnno_nascita(Integer.parseInt(annoInserito));
            cittadino.setSesso(sessoSelezionato);
            // Height is truncated, not rounded: 175.8 is stored as 175.
            cittadino.setAltezza((int) altezzaInserita);
            cittadino.setPeso(pesoInserito);
            cittadino.setCollo(colloInserito);
            cittadino.setGirovita(girovitaInserito);
            cittadino.setFianchi(fianchiInseriti);
            cittadino.setWork(getStringLivelloAttivita(spinnerWork.getSelectedItemPosition()));
            cittadino.setRest(getStringLivelloAttivita(spinnerRest.getSelectedItemPosition()));

            // Fills the index fields of cittadino; the check below treats any negative value as a
            // failed calculation.
            CittadiniDaoHelper.calcolaIndici(cittadino);

            // Every index must be at least 0. If any one is negative, the results are hidden, the
            // error text is shown and the save button is disabled until a later recomputation
            // succeeds.
            if(cittadino.getBmi() >= 0 && cittadino.getBf() >= 0 && cittadino.getFmi() >= 0 && cittadino.getFm() >= 0 && cittadino.getFfm() >= 0 && cittadino.getFfmi() >= 0) {
                //Nesuna eccezione nel calcolo dei dati
                layoutCalcolati.setVisibility(View.VISIBLE);
                erroreCalcolati.setVisibility(View.GONE);
                salvaButton.setEnabled(true);
                bmi.setText(Formattatore.formatFloat(cittadino.getBmi(), 1));
                bf.setText(Formattatore.formatFloat(cittadino.getBf(), 1));
                fmi.setText(Formattatore.formatFloat(cittadino.getFmi(), 1));
                fm.setText(Formattatore.formatFloat(cittadino.getFm(), 1));
                ffm.setText(Formattatore.formatFloat(cittadino.getFfm(), 1));
                ffmi.setText(Formattatore.formatFloat(cittadino.getFfmi(), 1));

                // The blink marks the values that have just been recomputed.
                bmi.startAnimation(blink);
                bf.startAnimation(blink);
                fmi.startAnimation(blink);
                fm.startAnimation(blink);
                ffm.startAnimation(blink);
                ffmi.startAnimation(blink);
            } else {
                //Ci sono state delle eccezioni -> nascondi il layout delle misure e mostra quello con l'errore.
                layoutCalcolati.setVisibility(View.GONE);
                erroreCalcolati.setVisibility(View.VISIBLE);
                salvaButton.setEnabled(false);
            }
        }
    }

    // spinner dialog from string to int.
    private int getIntLivelloAttivita(String work) {
        int livello = 0;

        switch (work) {
            case "INATTIVO":
                livello = 0;
                break;
            case "SEDENTARIO":
                livello = 1;
                break;
            case "MODERATAMENTE_ATTIVO":
                livello = 2;
                break;
            case "VIGOROSAMENTE_ATTIVO":
                livello = 3;
                break;
            case "ESTREMAMENTE_ATTIVO":
                livello = 4;
                break;
        }
        return livello;
    }

    // spinner dialog from int to string.
    private String getStringLivelloAttivita(int liv) {
        String livello;

        switch (liv) {
            case 0:
                livello = "INATTIVO";
                break;
            case 1:
                livello = "SEDENTARIO";
                break;
            case 2:
                livello = "MODERATAMENTE_ATTIVO";
                break;
            case 3:
                livello = "VIGOROSAMENTE_ATTIVO";
                break;
            case 4:
                livello = "ESTREMAMENTE_ATTIVO";
                break;
            default:
                // non dovrebbe mai entrare.
                livello = "INATTIVO";
                break;
        }
        return livello;
    }

    /**
     * Recomputes only when a field loses focus, and only after the first onResume.
     */
    private View.OnFocusChangeListener listenerEditText() {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && notFirstAccess) {
                    ricalcolaIndici();
                }
            }
        };
    }

    /**
     * Recomputes on every selection, including selections made in code by caricaDatiProfilo,
     * without the notFirstAccess check the other listeners use.
     */
    private AdapterView.OnItemSelectedListener listenerSpinner() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ricalcolaIndici();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
    }
}

/*
 * Shows the user's current weight and calorie need beside editable goals for target weight, weekly
 * weight change and weekly activity minutes, and stores those goals on request. onCreate loads the
 * last saved goals, or defaults, into a MyObbiettivi working copy. It then fills the views from
 * that copy, attaches one picker dialog per goal row, and computes the derived daily calorie
 * target and end date. Each dialog's save button writes the chosen value into the working copy and
 * the view and reveals the store button; the weight and weight-change dialogs also recompute the
 * target. The store button hands the working copy to CittadiniDaoHelper and leaves the screen,
 * while the static active flag tracks whether the activity is started.
 */
package it.sh.wellness.activity.goal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import it.zenvarix.mls.R;
import it.sh.wellness.base.WellnessFragmentActivity;
import it.sh.wellness.db.bean.Cittadini;
import it.sh.wellness.db.bean.Obbiettivi;
import it.sh.wellness.db.dao.Helper.CittadiniDaoHelper;
import it.sh.wellness.util.Formattatore;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The goal set activity, which was called for users to set objectives
 */
public class GoalActivity extends WellnessFragmentActivity {

    /**
     * Citizen record loaded in inizializzazioneCampi; it supplies the ideal weight shown in the
     * weight dialog title and the current calorie need that calcolaNuovoFabbisogno starts from.
     */
    private Cittadini cittadino;

    /**
     * True when the goal weight is not above the last recorded weight; it decides whether the
     * weekly change is subtracted from or added to the calorie need. It starts true and changes
     * only in the init and weight-dialog comparisons.
     */
    private boolean isDimagrimento = true;
    private LinearLayout pesoPersonaleLinearLayout;
    private LinearLayout perditaPesoLinearLayout;
    private LinearLayout attivitaPersonaleLinearLayout;
    private LinearLayout layoutPesoIdeale;

    private TextView pesoAttualeTextView;
    private TextView fabbisognoAttualeTextView;
    private TextView fabbisognoIdealeTextView;
    private TextView dataFinale;
    private TextView pesoPersonaleTextView;
    private TextView pesoPersonaleUdmTextView;
    private TextView perditaPesoTextView;
    private TextView perditaPesoUdmTextView;
    private TextView attivitaPersonaleTextView;
    private TextView attivitaPersonaleUdmTextView;
    private TextView testoPerditaPeso;
    private TextView fabbisognoPersonaleTextView;
    private TextView fabbisognoPersonaleUdmTextView;

    /**
     * Working copy of the goals; every dialog writes into it and the store button persists it as
     * it stands.
     */
    private MyObbiettivi obbiettiviDaVisualizzare;
    private Button memorizzaButton;

    private Animation blink;

    /**
     * Static so CaricamentoIndicePeso can read it; set in onCreate and onStart, cleared in onStop,
     * and that task's loop stops as soon as it turns false.
     */
    static boolean active = false;

    //animation
    private LinearLayout layoutAnim;
    private TextView tuoPeso;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        active = true;

        // The screen content is inflated without a parent and inserted as the first child of the
        // inherited mDrawer container, so the findViewById calls below resolve inside it.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_goal, null, false);
        mDrawer.addView(contentView, 0);

        setNomeSezione(getString(R.string.menu_voce_obiettivi),R.drawable.ic_goal);

        blink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);

        // These views and the button must be found before calcolaNuovoFabbisogno runs, since it
        // writes into them.
        dataFinale = (TextView) findViewById(R.id.obbiettivi_data_finale);
        fabbisognoIdealeTextView = (TextView) findViewById(R.id.obbiettivi_fabbisogno_ideale);
        memorizzaButton = (Button) findViewById(R.id.memorizza_obbiettivi);

        memorizzaButton.setOnClickListener(listenerMemorizza());

        // With no stored goals the defaults come from the citizen record through the no-argument
        // MyObbiettivi constructor.
        Obbiettivi lastObbiettivi = CittadiniDaoHelper.getLastObbiettivi();
        if(lastObbiettivi!=null){
            obbiettiviDaVisualizzare = new MyObbiettivi(lastObbiettivi);
        }else{
            obbiettiviDaVisualizzare = new MyObbiettivi();
        }

        // Must follow the working-copy setup: it reads that copy and sets cittadino and
        // isDimagrimento, which the calculation below needs.
        inizializzazioneCampi();

        setListenerObbiettivi();

        // Fills the calorie target and end date once at start; afterwards it reruns only when
        // weight or weekly change is saved.
        calcolaNuovoFabbisogno();
    }

    /**
     * Listen to the memorizza button
     * @return a new OnClickListener onClick()
     */
    private OnClickListener listenerMemorizza() {
        return new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Persists the working copy, hides the button until another goal is edited, then
                // leaves through onBackPressed, which does nothing while the drawer is open.
                CittadiniDaoHelper.InsertObbiettivi( obbiettiviDaVisualizzare );

                memorizzaButton.setVisibility(View.INVISIBLE);
                Toast.makeText(GoalActivity.this, getString(R.string.memorizzazione_con_successo), Toast.LENGTH_SHORT).show();
                onBackPressed();
            }
        };
    }

    /**
     * Set the listener to the layout
     */
    private void setListenerObbiettivi() {
        // The row layouts are assigned here rather than in inizializzazioneCampi, so this method
        // must run once before any of them is used.
        pesoPersonaleLinearLayout = (LinearLayout) findViewById(R.id.layout_obbiettivo_peso);
        perditaPesoLinearLayout = (LinearLayout) findViewById(R.id.layout_obbiettivo_perdita_peso);
        attivitaPersonaleLinearLayout = (LinearLayout) findViewById(R.id.layout_obbiettivo_attivita);

 /*
 * PESO
 */
        pesoPersonaleLinearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick (View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(GoalActivity.this);

                View viewDialog = getLayoutInflater().inflate(R.layout.dialog_obbiettivi,null);

                alertDialogBuilder.setView(viewDialog);
                // The title shows the citizen's ideal weight as a reference, not the current goal
                // value.
                alertDialogBuilder.setTitle(getString(R.string.obiettivi_personali_peso)+" "+Formattatore.formatFloat(cittadino.getPeso_ideale(), 1)+" Kg.");

                final NumberPicker np = (NumberPicker) viewDialog.findViewById(R.id.numberPicker1);

                ArrayList<String> listaValori = new ArrayList<String>();

                // The list spans ten percent either side of the goal weight, each end truncated to
                // a whole number, in 0.5 steps: a goal of 70 gives 63 to 77, which is 29 entries,
                // with index 14 being 70.0.
                float pesoPartenza = (int)(obbiettiviDaVisualizzare.getPeso()-(obbiettiviDaVisualizzare.getPeso()/10));
                float pesoArrivo = (int)(obbiettiviDaVisualizzare.getPeso()+(obbiettiviDaVisualizzare.getPeso()/10));

                for (;pesoPartenza<=pesoArrivo;pesoPartenza+=0.5f) {
                    listaValori.add(Formattatore.formatFloat(pesoPartenza, 1));
                }

                final String[] array= listaValori.toArray(new String[listaValori.size()]);
                np.setDisplayedValues(array);
                np.setMaxValue(array.length-1);
                np.setMinValue(0);
                // If the shown goal text equals an entry, the wheel starts on it; otherwise it
                // starts at the middle entry, at or near the goal since the bounds are truncated.
                if(listaValori.contains(pesoPersonaleTextView.getText())){
                    int i=0;
                    while(!pesoPersonaleTextView.getText().equals(listaValori.get(i))){
                        i++;
                    }
                    np.setValue(i);
                }else{
                    np.setValue(array.length/2);
                }

                // Wrapping is off so scrolling past either end does not jump to the other.
                np.setWrapSelectorWheel(false);

                alertDialogBuilder.setNegativeButton(R.string.registrazione_indietro, new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                alertDialogBuilder.setPositiveButton(R.string.salva, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pesoPersonaleTextView.setText(array[np.getValue()]);
                        memorizzaButton.setVisibility(View.VISIBLE);
                        // Displayed strings may use a comma as decimal separator; swapping it for
                        // a dot lets Float.parseFloat read the value.
                        obbiettiviDaVisualizzare.setPeso(Float.parseFloat(array[np.getValue()].replace(",", ".")));
                        // Comparing with the latest recorded weight sets the direction: a goal
                        // above it switches the label to gaining and isDimagrimento to false,
                        // otherwise both go back to losing. This must happen before the recompute
                        // below.
                        if(CittadiniDaoHelper.getLastPeso().getMisura_peso()<obbiettiviDaVisualizzare.getPeso()){
                            testoPerditaPeso.setText(getString(R.string.guadagna_peso));
                            isDimagrimento = false;
                        }else{
                            testoPerditaPeso.setText(getString(R.string.obiettivi_personali_perdita_peso));
                            isDimagrimento = true;
                        }
                        calcolaNuovoFabbisogno();
                        // Flashes the end date to show it was recalculated.
                        dataFinale.startAnimation(blink);
                        dialog.dismiss();
                    }
                });

                alertDialogBuilder.create().show();
            }
        });

 /*
 * PERDITA PESO
 */
        perditaPesoLinearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick (View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(GoalActivity.this);

                View viewDialog = getLayoutInflater().inflate(R.layout.dialog_obbiettivi,null);

                alertDialogBuilder.setView(viewDialog);
                alertDialogBuilder.setTitle(getString(R.string.obiettivi_personali_perdita_peso));

                final NumberPicker np = (NumberPicker) viewDialog.findViewById(R.id.numberPicker1);

                final ArrayList<String> listaValoriPerdita = new ArrayList<String>();

                // Produces 1, 0.75, 0.5 and 0.25 with two decimals; quarters are exact in float,
                // so the loop ends cleanly at 0.25. The keep-weight entry appended next makes five
                // entries.
                for (float perditaPartenza=1,perditaArrivo=0.25f;perditaPartenza>=perditaArrivo;perditaPartenza-=0.25f) {
                    listaValoriPerdita.add(Formattatore.formatFloat(perditaPartenza, 2));
                }
                // last entry means "keep current weight"
                listaValoriPerdita.add(getString(R.string.mantieni_peso));

                final String[] arrayPerdita= listaValoriPerdita.toArray(new String[listaValoriPerdita.size()]);
                np.setDisplayedValues(arrayPerdita);
                np.setMaxValue(arrayPerdita.length-1);
                np.setMinValue(0);
                if(listaValoriPerdita.contains(perditaPesoTextView.getText())){
                    int i=0;
                    while(!perditaPesoTextView.getText().equals(listaValoriPerdita.get(i))){
                        i++;
                    }
                    np.setValue(i);
                }else{
                    // Unmatched text starts the wheel at length-2, the 0.25 entry just before
                    // keep-weight.
                    np.setValue(arrayPerdita.length-2);
                }

                np.setWrapSelectorWheel(false);

                alertDialogBuilder.setNegativeButton(getString(R.string.registrazione_indietro), new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                alertDialogBuilder.setPositiveButton(getString(R.string.registrazione_avanti), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The last index is the keep-weight entry, which is not a number. It is
                        // stored as 0, the value inizializzazioneCampi and calcolaNuovoFabbisogno
                        // read as maintaining weight, and the weekly unit label is hidden.
                        if(np.getValue()==listaValoriPerdita.size()-1){
                            perditaPesoUdmTextView.setVisibility(View.GONE);
                            obbiettiviDaVisualizzare.setPerditaPesoSettimanale(0f);
                        }else{
                            perditaPesoUdmTextView.setVisibility(View.VISIBLE);
                            obbiettiviDaVisualizzare.setPerditaPesoSettimanale(Float.parseFloat(arrayPerdita[np.getValue()].replace(",", ".")));
                        }
                        perditaPesoTextView.setText(arrayPerdita[np.getValue()]);
                        calcolaNuovoFabbisogno();
                        // Both the calorie target and the end date depend on the weekly change, so
                        // both flash.
                        fabbisognoIdealeTextView.startAnimation(blink);
                        dataFinale.startAnimation(blink);
                        memorizzaButton.setVisibility(View.VISIBLE);
                        dialog.dismiss();
                    }
                });

                alertDialogBuilder.create().show();
            }
        });
/*
 * ATTIVITA'
 */
        attivitaPersonaleLinearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick (View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(GoalActivity.this);

                View viewDialog = getLayoutInflater().inflate(R.layout.dialog_obbiettivi,null);

                alertDialogBuilder.setView(viewDialog);
                alertDialogBuilder.setTitle(getString(R.string.obbiettivi_dialog_minuti_settimanali));

                final NumberPicker np = (NumberPicker) viewDialog.findViewById(R.id.numberPicker1);

                ArrayList<String> listaValoriAttivita = new ArrayList<String>();

                // 30 to 900 minutes in 30-minute steps gives 30 entries; the fallback index 4
                // below is 150, the default activity in MyObbiettivi.
                for (int attivitaPartenza = 30,attivitaArrivo=900;attivitaPartenza<=attivitaArrivo;attivitaPartenza+=30) {
                    listaValoriAttivita.add(String.valueOf(attivitaPartenza));
                }

                final String[] arrayAttivita= listaValoriAttivita.toArray(new String[listaValoriAttivita.size()]);
                np.setDisplayedValues(arrayAttivita);
                np.setMaxValue(arrayAttivita.length-1);
                np.setMinValue(0);
                if(listaValoriAttivita.contains(attivitaPersonaleTextView.getText())){
                    int i=0;
                    while(!attivitaPersonaleTextView.getText().equals(listaValoriAttivita.get(i))){
                        i++;
                    }
                    np.setValue(i);
                }else{
                    np.setValue(4);
                }

                np.setWrapSelectorWheel(false);

                alertDialogBuilder.setNegativeButton(getString(R.string.registrazione_indietro), new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                alertDialogBuilder.setPositiveButton(getString(R.string.registrazione_avanti), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        attivitaPersonaleTextView.setText(arrayAttivita[np.getValue()]);
                        // Activity minutes do not enter the calorie calculation, so saving them
                        // triggers no recompute.
                        obbiettiviDaVisualizzare.setAttivitaSettimanale(Float.parseFloat(arrayAttivita[np.getValue()].replace(",", ".")));
                        memorizzaButton.setVisibility(View.VISIBLE);
                        dialog.dismiss();
                    }
                });

                alertDialogBuilder.create().show();
            }
        });
    }

    /**
     * Builds a dialog with the shared picker layout and the given title; the caller adds its own
     * buttons before showing it.
     */
    protected AlertDialog.Builder nuovaDialogObiettivi(String titolo){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(GoalActivity.this);

        View v = getLayoutInflater().inflate(R.layout.dialog_obbiettivi,null);

        alertDialogBuilder.setView(v);
        alertDialogBuilder.setTitle(titolo);

        return alertDialogBuilder;
    }

    /**
     * Initialize the objects
     */
    private void inizializzazioneCampi() {
        // The last weight is fetched again through getLastPeso at each use, here and in
        // calcolaNuovoFabbisogno, rather than cached in a field.
        cittadino = CittadiniDaoHelper.getCittadino();

        pesoAttualeTextView = (TextView) findViewById(R.id.obbiettivi_peso_attuale_text_view);
        pesoAttualeTextView.setText(Formattatore.formatFloat(CittadiniDaoHelper.getLastPeso().getMisura_peso(), 1)+"  "+"Kg.");
        fabbisognoAttualeTextView = (TextView) findViewById(R.id.obbiettivi_fabbisogno_attuale_text_view);
        fabbisognoAttualeTextView.setText(Formattatore.formatFloat(cittadino.getFabbisogno_calorico_attuale(), 0)+"  "+"Kcal.");

        pesoPersonaleTextView = (TextView) findViewById(R.id.obbiettivi_peso_personale_text_view);
        pesoPersonaleUdmTextView = (TextView) findViewById(R.id.obbiettivi_peso_personale_udm_text_view);

        pesoPersonaleTextView.setText(Formattatore.formatFloat(obbiettiviDaVisualizzare.getPeso(),1));
        pesoPersonaleUdmTextView.setText("Kg.");

        testoPerditaPeso = (TextView) findViewById(R.id.perdita_peso_testo);
        // Only the gaining case is set here; the losing case keeps isDimagrimento's initial true
        // and the label's existing text.
        if(CittadiniDaoHelper.getLastPeso().getMisura_peso()<obbiettiviDaVisualizzare.getPeso()){
            testoPerditaPeso.setText(getString(R.string.guadagna_peso));
            isDimagrimento = false;
        }

        perditaPesoTextView = (TextView) findViewById(R.id.obbiettivi_personali_perdita_peso_text_view);
        perditaPesoUdmTextView = (TextView) findViewById(R.id.obbiettivi_personali_perdita_peso_udm_text_view);
        perditaPesoUdmTextView.setText("Kg."+"  "+getString(R.string.settimanale));

        // A stored change of 0 means keep weight: the keep-weight text is shown and the unit
        // hidden, matching the last dialog entry.
        if(obbiettiviDaVisualizzare.getPerditaPesoSettimanale()!=0f){
            perditaPesoTextView.setText(Formattatore.formatFloat(obbiettiviDaVisualizzare.getPerditaPesoSettimanale(),2));
        }else{
            perditaPesoTextView.setText(getString(R.string.mantieni_peso));
            perditaPesoUdmTextView.setVisibility(View.GONE);
        }

        attivitaPersonaleTextView = (TextView) findViewById(R.id.obbiettivi_personali_attivita_text_view);
        attivitaPersonaleUdmTextView = (TextView) findViewById(R.id.obbiettivi_personali_attivita_udm_text_view);
        // Formatted without decimals so the text can equal a dialog entry such as "150" and
        // preselect it.
        attivitaPersonaleTextView.setText(Formattatore.formatFloat(obbiettiviDaVisualizzare.getAttivitaSettimanale(),0));
        attivitaPersonaleUdmTextView.setText("min.");
    }

    @Override
    public void onStart(){
        super.onStart();
        active = true;
        Log.i("GoalActivity", "start");
    }

    @Override
    public void onStop(){
        super.onStop();
        // Clearing the flag lets a running CaricamentoIndicePeso loop end early.
        active = false;
        Log.i("GoalActivity", "stop");
    }

    /**
     * Calculate the object of the needed calorie intake
     */
    private void calcolaNuovoFabbisogno() {
        // Starts from the current calorie need and shifts it by weekly change × 7700 / 7 per day,
        // so 0.5 gives 550. The end date is today plus the weeks needed to cover the weight gap at
        // that rate; going from 80 to 75 at 0.5 is 10 weeks, or 70 days.
        float nuovoFabbisogno = cittadino.getFabbisogno_calorico_attuale();
        if (obbiettiviDaVisualizzare.getPerditaPesoSettimanale() != 0) {
            float diffPeso;
            if (isDimagrimento) {
                diffPeso = CittadiniDaoHelper.getLastPeso().getMisura_peso()-obbiettiviDaVisualizzare.getPeso();
                nuovoFabbisogno -= obbiettiviDaVisualizzare.getPerditaPesoSettimanale()*7700/7;
                float settimana = diffPeso/obbiettiviDaVisualizzare.getPerditaPesoSettimanale();
                // Truncates to whole days; Calendar's lenient set rolls a date past the month end
                // into the following month or year.
                int giorni = (int) (settimana * 7);
                Calendar data = Calendar.getInstance();
                data.set(Calendar.DATE,data.get(Calendar.DATE)+giorni);
                dataFinale.setText(data.get(Calendar.DATE)+" "+getMese(data.get(Calendar.MONTH))+" "+data.get(Calendar.YEAR));
            }else{
                // Mirror of the losing branch: the change is added to the need and the gap is
                // measured upward from the last weight.
                diffPeso = obbiettiviDaVisualizzare.getPeso() - CittadiniDaoHelper.getLastPeso().getMisura_peso();
                nuovoFabbisogno += obbiettiviDaVisualizzare.getPerditaPesoSettimanale()*7700/7;
                float settimana = diffPeso/obbiettiviDaVisualizzare.getPerditaPesoSettimanale();
                int giorni = (int) (settimana * 7);
                Calendar data = Calendar.getInstance();
                data.set(Calendar.DATE, data.get(Calendar.DATE) + giorni);
                dataFinale.setText(data.get(Calendar.DATE) + " " + getMese(data.get(Calendar.MONTH)) + " " + data.get(Calendar.YEAR));
            }
        }else{
            // With no weekly change the target stays the current need and the end date is today.
            Calendar data = Calendar.getInstance();
            dataFinale.setText(data.get(Calendar.DATE)+" "+getMese(data.get(Calendar.MONTH))+" "+data.get(Calendar.YEAR));
        }

        fabbisognoIdealeTextView.setText(Formattatore.formatFloat(nuovoFabbisogno, 0) + "  " + "Kcal.");
        // The derived target is written back so the store button saves it with the other goals.
        obbiettiviDaVisualizzare.setFabbisogno(nuovoFabbisogno);
    }

    /**
     * Get the month of a particular day
     * @param i number of month
     * @return the localized month name, or an empty string for an unknown month
     */
    private String getMese(int i) {
        // Calendar.MONTH is zero-based, so 0 maps to January's string and 11 to December's.
        switch(i){
            case 0: return getString(R.string.gennaio);
            case 1: return getString(R.string.febbraio);
            case 2: return getString(R.string.marzo);
            case 3: return getString(R.string.aprile);
            case 4: return getString(R.string.maggio);
            case 5: return getString(R.string.giugno);
            case 6: return getString(R.string.luglio);
            case 7: return getString(R.string.agosto);
            case 8: return getString(R.string.settembre);
            case 9: return getString(R.string.ottobre);
            case 10: return getString(R.string.novembre);
            case 11: return getString(R.string.dicembre);
        }
        return "";
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only when the drawer is closed; otherwise the press is swallowed
        // here, which also covers the call from the store button.
        if(!isDrawerOpen()){
            super.onBackPressed();
        }
    }

    /**
     * Animates the weight indicator
     */
    class CaricamentoIndicePeso extends AsyncTask<Void, Integer, Void>{

        /**
         * Runs on the UI thread for each publishProgress call and shows the counter value in
         * tuoPeso.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            tuoPeso.setText(""+values[0].toString());
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Slides layoutAnim 200 pixels up over 5000 ms and keeps the end position. The loop
            // publishes 0 to 99 every 50 ms, about the same five seconds, and stops early once
            // active is false.
            TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -200);
            animation.setDuration(5000);
            animation.setRepeatCount(0);
            animation.setRepeatMode(0);
            animation.setFillAfter(true);
            layoutAnim.startAnimation(animation);
            for (int i = 0; i < 100 && active; i++) {
                publishProgress(i);
                try{
                    Thread.sleep(50);
                }catch(InterruptedException e){
                    e.printStackTrace();
                }
            }
            return null;
        }
    }
}

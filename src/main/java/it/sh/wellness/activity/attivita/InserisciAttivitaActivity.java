/*
 * Form for entering a new activity record, or editing an existing one. The user sets the date
 * through a dialog, the duration on a 24-hour TimePicker, and the activity type from a popup menu.
 * The category spinner narrows that menu. Calories are recomputed on each time change or type
 * choice. salva stores the record through AttivitaDaoHelper.salvaAttivitaOffline and opens
 * MainActivity. Several fields are shared between callbacks: listaTipoAttivita is written by the
 * spinner and read by the popup, while attivitaSel and calorieConsumate feed salva. The view
 * fields set in inizializza must exist before preCaricamento or setCalendario run.
 */
package it.sh.wellness.activity.attivita;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import it.zenvarix.mls.R;
import it.sh.wellness.activity.MainActivity;
import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.base.WellnessFragmentActivity;
import it.sh.wellness.db.bean.Attivita;
import it.sh.wellness.db.bean.Cittadini;
import it.sh.wellness.db.bean.Tipologie_attivita;
import it.sh.wellness.db.dao.Helper.AttivitaDaoHelper;
import it.sh.wellness.db.dao.Helper.CittadiniDaoHelper;
import it.sh.wellness.ui.attivita.AttivitaSpinnerAdapter;
import it.sh.wellness.util.InternazionalizzaUtil;
import it.sh.wellness.util.StringUtil;

import java.util.Calendar;
import java.util.List;

public class InserisciAttivitaActivity extends WellnessFragmentActivity implements TimePicker.OnTimeChangedListener, RadioGroup.OnCheckedChangeListener {

    /**
     * When false, dispatchTouchEvent swallows every touch; enableTouch is the only setter.
     */
    protected boolean enabled = true;

    // definisce il calendario per selezione data
    protected LinearLayout layoutCalend;
    protected TextView anno;
    protected TextView mese;
    protected TextView giorno;
    protected DatePicker datePicker;

    // definisce il TimePicker per attività
    protected TimePicker timePicker;

    protected List<Tipologie_attivita> listaTipoAttivita;
    protected ImageView selAttivita;
    protected TextView calBruciate;
    /**
     * Id of the last popup item picked; it equals the chosen type's id, because menu items are
     * added with that id.
     */
    protected Integer idAttivitaSel;
    protected Tipologie_attivita attivitaSel = null;
    /**
     * True only when the intent carried both the date and the record id.
     */
    protected boolean isModifica;
    /**
     * Stays null for a new entry; in edit mode it holds the loaded record and is passed to
     * salvaAttivitaOffline.
     */
    protected Attivita attivita = null;


    private List<String> listaCategorie;
    private AttivitaSpinnerAdapter spinnerAdapter;
    /**
     * Last computed calories, passed to salva; in edit mode it starts from the stored value.
     */
    int calorieConsumate = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        View contentView = inflater.inflate(R.layout.activity_inserimento_attivita, null, false);

        mDrawer.addView(contentView, 0);
        setNomeSezione(getString(R.string.menu_voce_attivita),R.drawable.ic_attivita);

        // Must come before preCaricamento and setCalendario, which write to the views looked up
        // here.
        inizializza();

        listaCategorie = AttivitaDaoHelper.getAllCategorieAttivita();

        getIntent();
        String dataSelezionata = getIntent().getStringExtra("DATA_SELEZIONATA");
        String idAttivita = getIntent().getStringExtra("ID_ELEMENTO");
        isModifica = dataSelezionata != null && idAttivita != null;
        if(isModifica){
            attivita = preCaricamento(idAttivita);
            // The extra holds epoch milliseconds as a string. This replaces the date that
            // inizializza set to today, on the labels too.
            Calendar data = Calendar.getInstance();
            data.setTimeInMillis(Long.parseLong(dataSelezionata));
            setCalendario(data);
        }
        // The "all activities" label is appended last, so its index is listaCategorie.size() - 1,
        // which onItemSelected relies on.
        listaCategorie.add(getResources().getString(R.string.tutte_attivita));
        spinnerAdapter = new AttivitaSpinnerAdapter(this,StringUtil.splitCamelFromList(listaCategorie));

        Spinner sp = (Spinner) findViewById(R.id.spinner_attivita);
        sp.setAdapter(spinnerAdapter);
        // Preselects the last entry, the "all activities" choice.
        sp.setSelection(sp.getCount() - 1);
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Any position before the last maps to a real category; the spinner shows
                // split-camel text, so the stored name is converted back to database notation.
                if (position < listaCategorie.size() - 1) {
                    String categoria = listaCategorie.get(position);
                    updateAttivita(StringUtil.toDatabaseNotation(categoria));
                } else {
                    // ultima voce: tutte le attività
                    listaTipoAttivita = AttivitaDaoHelper.getAllTipoAttivita();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


    }

    /**
     * Replaces the list the popup menu reads on its next opening; an activity already selected is
     * kept.
     */
    protected void updateAttivita(String categoria) {
        listaTipoAttivita = AttivitaDaoHelper.getAttivitaPerCategoria(categoria);
    }

    /**
     * Loads an existing record and fills the form with it. The stored duration is in seconds, e.g.
     * 5700 shows as 1 h 35 min.
     */
    private Attivita preCaricamento(String id) {
        // Assigns the field as well as returning it.
        attivita = AttivitaDaoHelper.getAttivita(Long.parseLong(id));

        // Integer division drops leftover seconds, so 5759 s also gives 95 min, shown as 1 h 35
        // min.
        Long minuti = attivita.getDurata() / 60;
        timePicker.setCurrentHour((int) (minuti / 60));
        timePicker.setCurrentMinute((int) (minuti % 60));
        attivitaSel = AttivitaDaoHelper.getTipoAttivita(attivita.getId_tipologia_attivita_fk());
        ((TextView) findViewById(R.id.testoSeleziona)).setText(InternazionalizzaUtil.getNomeInLingua(attivitaSel));
        selAttivita.setImageResource(attivitaSel.getIconId());
        // Seeded from the stored record, so saving without touching time or type keeps the stored
        // calories.
        calorieConsumate = attivita.getKcal_bruciate().intValue();
        calBruciate.setText(attivita.getKcal_bruciate().toString() + " Kcal");

        Button salva = (Button) findViewById(R.id.button_salva);
        salva.setText(R.string.modifica);
        return attivita;
    }


    /**
     * Looks up the views and sets the picker to 0:00 in 24-hour mode. It loads every activity type
     * and shows today's date, which also becomes the app's selected date.
     */
    private void inizializza() {
        layoutCalend = (LinearLayout) findViewById(R.id.layoutCalend);
        anno = (TextView) layoutCalend.findViewById(R.id.testoAnno);
        mese = (TextView) layoutCalend.findViewById(R.id.testoMese);
        giorno = (TextView) layoutCalend.findViewById(R.id.testoGiorno);
        timePicker = (TimePicker) findViewById(R.id.timePickerAttivita);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(0);
        timePicker.setCurrentMinute(0);
        timePicker.setOnTimeChangedListener(this);
        listaTipoAttivita = AttivitaDaoHelper.getAllTipoAttivita();
        selAttivita = (ImageView) findViewById(R.id.buttonSelezionaAttivita);
        // The listener builds the menu at click time, so it always reflects the current
        // listaTipoAttivita.
        selAttivita.setOnClickListener(getMenuPopup(selAttivita));
        calBruciate = (TextView) findViewById(R.id.valoreCalorieBruciate);
        setCalendario(Calendar.getInstance());
    }

    /**
     * Computes calories from the picked duration in minutes, the selected type's MET value, and
     * the citizen's basal metabolism and latest weight. The result is shown in calBruciate.
     */
    private void controlloCalorie() {
        // Hours and minutes become total minutes, e.g. 1:35 gives 95.
        long durataAttivita = timePicker.getCurrentHour() * 60 + timePicker.getCurrentMinute();
        if (durataAttivita > 0 && attivitaSel != null) {
            Cittadini cittadino = CittadiniDaoHelper.getCittadino();
            // With basal metabolism 1440 and weight 100, rmr_met = 1440 / 7200 / 100 * 1000 = 2.
            // MET 5.6 then gives met_c = 5.6 * 3.5 / 2 = 9.8.
            float rmr_met = cittadino.getMetabolismo_basale_attuale() / 7200.0F
                    / CittadiniDaoHelper.getLastPeso().getMisura_peso() * 1000;
            float met_c = (float) (attivitaSel.getMet() * 3.5 / rmr_met);
            // met_c keeps its fraction. Then 9.8 * (1440/1440) * 30 min =
            // 294 kcal.
            calorieConsumate = (int) (met_c * (cittadino.getMetabolismo_basale_attuale() / 1440.0F) * durataAttivita);
            calBruciate.setText(calorieConsumate + " Kcal");
        } else {
            // Only the label is cleared; calorieConsumate keeps its previous value, and salva
            // refuses this same case anyway.
            calBruciate.setText("");
        }
    }

    /**
     * Saves the entry for the date stored by setCalendario. The duration is stored in seconds,
     * which is the minutes value * 60 (95 min gives 5700). Intensity is always passed as 0.
     */
    public void salva(View v) {
        long durata = timePicker.getCurrentHour() * 60 + timePicker.getCurrentMinute();
        int intensita = 0;

        Toast toastMsg = Toast.makeText(WellnessApplicationContext.getAppContext(), "", Toast.LENGTH_SHORT);
        toastMsg.setGravity(Gravity.CENTER, 0, 0);

        // When both the type and the duration are missing, the missing-type message wins.
        if (durata > 0 && attivitaSel != null) {
            AttivitaDaoHelper.salvaAttivitaOffline(attivita, WellnessApplicationContext.getDataSelezionata(), attivitaSel, intensita, durata * 60, calorieConsumate);

            toastMsg.setText(R.string.success_attivita);
            toastMsg.show();
            // MainActivity is started on top; this activity is not finished here.
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
        } else {
            if (attivitaSel == null) {
                toastMsg.setText(R.string.no_attivita);
            } else {
                toastMsg.setText(R.string.no_durata);
            }
            toastMsg.show();
        }
    }

    @Override
    public void onBackPressed() {
        if (!isDrawerOpen()) {
            super.onBackPressed();
        }
    }

    /**
     * Returns a click listener for the selection icon. Each click builds a fresh popup: items use
     * the type id as item id, and their order follows the list.
     */
    public View.OnClickListener getMenuPopup(final View v) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                PopupMenu popup = new PopupMenu(WellnessApplicationContext.getAppContext(), v1);
                final View v = v1;

                int i = 0;
                for (Tipologie_attivita tipoAttivita : listaTipoAttivita) {
                    popup.getMenu().add(Menu.NONE, tipoAttivita.getId().intValue(), i,
                            InternazionalizzaUtil.getNomeInLingua(tipoAttivita));
                    i++;
                }

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // salvo l'id della voce selezionata
                        idAttivitaSel = item.getItemId();
                        // recupero l'attività selezionata
                        for (Tipologie_attivita tipo : listaTipoAttivita) {
                            // Finds the type whose id matches the picked item; if none matches,
                            // attivitaSel keeps its previous value.
                            if (tipo.getId().longValue() == idAttivitaSel.intValue()) {
                                attivitaSel = tipo;
                            }
                        }
                        ((ImageView) v).setImageResource(attivitaSel.getIconId());
                        v.getRootView();
                        TextView selezAttivita = (TextView) InserisciAttivitaActivity.this.findViewById(R.id.testoSeleziona);
                        selezAttivita.setText(InternazionalizzaUtil.getNomeInLingua(attivitaSel));
                        // Choosing a type recomputes calories with the current duration.
                        controlloCalorie();

                        return false;
                    }
                });
                popup.show();
            }
        };

        return listener;

    }


    /**
     * permette di settare lo stato del touch per la View.
     *
     * @param b il touch è abilitato True oppure False
     */
    public void enableTouch(boolean b) {
        enabled = b;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true while disabled marks the event as handled without passing it to any view.
        return enabled ? super.dispatchTouchEvent(ev) : true;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // Each change of hour or minute recomputes the calories.
        controlloCalorie();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A radio change also recomputes the calories.
        controlloCalorie();
    }

    /**
     * Opens a date dialog starting at the current selected date. Later dates than now are blocked
     * through setMaxDate. Confirming passes the picked day to setCalendario.
     */
    public void showDialogDate(View v) {
        final Dialog dialog = new Dialog(this);
        // imposta il layout dialog_calend
        dialog.setContentView(R.layout.dialog_calend);
        // imposta il titolo del dialog
        dialog.setTitle(R.string.attiv_seleziona_data);
        // imposta il datePicker
        datePicker = (DatePicker) dialog.findViewById(R.id.datePicker);
        Calendar cal = Calendar.getInstance();
        cal.setTime(WellnessApplicationContext.getDataSelezionata());
        datePicker.setMaxDate(Calendar.getInstance().getTimeInMillis());
        datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), null);
        Button dialogButtonImposta = (Button) dialog.findViewById(R.id.dialogButtonImposta);
        // imposto l'azione del buttonImposta
        dialogButtonImposta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                // Only year, month and day change; the time of day stays as Calendar.getInstance()
                // returned it.
                cal.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                setCalendario(cal);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Stores the date in WellnessApplicationContext, where salva and showDialogDate read it, and
     * updates the three labels. Month indexes run 0 (January) to 11 (December) as in
     * Calendar.MONTH.
     */
    private void setCalendario(Calendar cal) {
        WellnessApplicationContext.setDataSelezionata(cal.getTime());
        anno.setText(String.valueOf(cal.get(Calendar.YEAR)));
        giorno.setText(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
        String meseDescr = "";
        switch (cal.get(Calendar.MONTH)) {
            case 0:
                meseDescr = getString(R.string.gennaio);
                break;
            case 1:
                meseDescr = getString(R.string.febbraio);
                break;
            case 2:
                meseDescr = getString(R.string.marzo);
                break;
            case 3:
                meseDescr = getString(R.string.aprile);
                break;
            case 4:
                meseDescr = getString(R.string.maggio);
                break;
            case 5:
                meseDescr = getString(R.string.giugno);
                break;
            case 6:
                meseDescr = getString(R.string.luglio);
                break;
            case 7:
                meseDescr = getString(R.string.agosto);
                break;
            case 8:
                meseDescr = getString(R.string.settembre);
                break;
            case 9:
                meseDescr = getString(R.string.ottobre);
                break;
            case 10:
                meseDescr = getString(R.string.novembre);
                break;
            case 11:
                meseDescr = getString(R.string.dicembre);
                break;
        }
        mese.setText(meseDescr);
    }

}

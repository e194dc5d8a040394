/*
 * Shows a screen with a date picker tied to the app-wide selected date, plus a read-only seek bar
 * with the daily IAM value for that date. The selected date is shared state in
 * WellnessApplicationContext. onCreate and onResume set it to today when it is null, each picker
 * change writes it back and refreshes the bar, and a back press that leaves the screen clears it.
 * The picker's dividers are restyled through reflection on private framework fields, and any
 * failure there is only logged.
 */
package it.sh.wellness.activity.alimentazione;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.SeekBar;

import it.zenvarix.mls.R;
import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.base.WellnessFragmentActivity;
import it.sh.wellness.db.dao.Helper.AlimentazioneDaoHelper;
import it.sh.wellness.item.ItemVoce;
import it.sh.wellness.util.Costant;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AlimentazioneActivity extends WellnessFragmentActivity implements DatePicker.OnDateChangedListener, View.OnTouchListener {

    protected List<ItemVoce> listaIntemMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The date is null on first entry or after a back press cleared it; otherwise the earlier
        // choice is kept.
        if(WellnessApplicationContext.getDataSelezionata() == null){

            //imposto di default ad oggi il datepicker
            WellnessApplicationContext.setDataSelezionata(new Date());
        }

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_alimentazione, null, false);
        mDrawer.addView(contentView, 0);

        setNomeSezione(getString(R.string.menu_voce_alimentazione), R.drawable.ic_aliment);

        DatePicker datePicker = (DatePicker) findViewById(R.id.datePicker);

        //impostazione data di default basata sulla variabile globale
        Calendar cal = Calendar.getInstance();
        cal.setTime(WellnessApplicationContext.getDataSelezionata());
        //setto la data massima di scelta a quella odierna
        datePicker.setMaxDate(Calendar.getInstance().getTimeInMillis());
        // Calendar months are zero-based, which matches what DatePicker expects, so they pass
        // straight through.
        datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal
                .get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {

                    @Override
                    public void onDateChanged(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                        Calendar cal = Calendar.getInstance();
                        // set() changes only the date fields, so the stored Date keeps the current
                        // time of day rather than midnight.
                        cal.set(year, monthOfYear, dayOfMonth);
                        WellnessApplicationContext.setDataSelezionata(cal.getTime());
                        valorizzaSeekBarIAM();
                    }
                });
        prepareDialog(datePicker);
    }

    @Override
    public void onBackPressed() {
        // A back press with the drawer open does nothing here. Otherwise the date is cleared after
        // leaving, so the next entry starts from today.
        if (!isDrawerOpen()) {
            super.onBackPressed();
            WellnessApplicationContext.setDataSelezionata(null);
        }
    }

    /**
     * Does nothing; date changes are handled by the anonymous listener given to init() in
     * onCreate.
     */
    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    }

    @Override
    public Double getValueIAM() {
        // A null Float from the helper passes through as null, which valorizzaSeekBarIAM treats as
        // no data and hides the bar.
        Float res = AlimentazioneDaoHelper.getIamGiornaliero(WellnessApplicationContext.getDataSelezionata());
        if (res != null) {
            return new Double(res);
        }
        return null;
    }

    protected void valorizzaSeekBarIAM() {
        Double iam = getValueIAM();
        SeekBar seekBar = (SeekBar) findViewById(R.id.seekBarIAM);
        if (iam != null) {
            seekBar.setVisibility(View.VISIBLE);
            // The value is scaled by ten and rounded, e.g. 3.46 becomes 34.6, which rounds to 35.
            seekBar.setProgress((int) Math.round(iam * 10));
            //disabilito la seekbar
            seekBar.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the bar's space in the layout.
            seekBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        //resetto lo stato del pasto completo
        WellnessApplicationContext.resetPastoCompleto();

        // Also guards the date here, because the screen can resume after the date was cleared
        // elsewhere.
        if(WellnessApplicationContext.getDataSelezionata() == null){

            WellnessApplicationContext.setDataSelezionata(new Date());
        }
        valorizzaSeekBarIAM();
    }

    private void prepareDialog(DatePicker mDatePicker) {
        try {
            // Looks up the private "mSpinners" layout and takes its first three children as month,
            // day and year pickers. Any exception, such as a missing field or a failed cast, is
            // caught and logged, so the picker keeps its default look.
            Field[] datePickerFields = mDatePicker.getClass().getDeclaredFields();
            for (Field datePickerField : datePickerFields) {
                if ("mSpinners".equals(datePickerField.getName())) {
                    datePickerField.setAccessible(true);
                    Object dayPicker = new Object();
                    dayPicker = datePickerField.get(mDatePicker);
                    LinearLayout mSpinners = (LinearLayout) dayPicker;
                    NumberPicker monthPicker = (NumberPicker) mSpinners
                            .getChildAt(0);
                    NumberPicker dayOfMonthPicker = (NumberPicker) mSpinners
                            .getChildAt(1);
                    NumberPicker yearPicker = (NumberPicker) mSpinners
                            .getChildAt(2);
                    setDividerColor(monthPicker);
                    setDividerColor(dayOfMonthPicker);
                    setDividerColor(yearPicker);
                    break;
                }
            }
        } catch (Exception e) {
            Log.e(Costant.LOG_TAG.ERROR_STYLE_DATA.name(), "Impossibile modificare lo stile grafico della data");
        }
    }

    private void setDividerColor(NumberPicker picker) {
        // Replaces the private "mSelectionDivider" drawable of one picker. A failure is logged for
        // that picker only, and the loop stops at the first matching field.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker,
                            getResources().getDrawable(
                                    R.drawable.custom_datepicker_divider));
                } catch (Exception e) {
                    Log.e(Costant.LOG_TAG.ERROR_STYLE_DATA.name(), e.getMessage());
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves every event unconsumed so it passes on to other handlers.
        return false;
    }
}

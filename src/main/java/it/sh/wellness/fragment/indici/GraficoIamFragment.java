/*
 * Feeds meal-based IAM values into the generic index charts. Each weekly column is the mean IAM
 * over all meals of that week, and each daily point is the mean over that day's meals. Tapping a
 * daily point opens a dialog that lists the day's meals with their values. Meals are loaded by
 * date through AlimentazioneDaoHelper.getPasti. The date of a tapped point is rebuilt from the
 * selected column index that the base class keeps.
 */
package it.sh.wellness.fragment.indici;

import android.app.Dialog;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import it.zenvarix.mls.R;
import it.sh.wellness.db.bean.Pasti;
import it.sh.wellness.db.dao.Helper.AlimentazioneDaoHelper;
import it.sh.wellness.util.date.DateUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.model.PointValue;

public class GraficoIamFragment extends GraficoGenericoFragment {

    /**
     * fragment per la visualizzazione dei dati degli indici degli ultimi 7
     * giorni
     */
    public GraficoIamFragment(String titolo) {
        super(titolo);
    }

    // Used by the system when it builds the fragment again.
    public GraficoIamFragment() {
    }

    public static GraficoIamFragment newInstance(String titolo) {
        GraficoIamFragment frag = new GraficoIamFragment(titolo);
        return frag;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both Y axes are named here because the chart data exists only after onCreateView has
        // run.
        chartTop.getChartData().getAxisYLeft().setName(getString(R.string.grafico_iam_giornaliero));
        chartBottom.getChartData().getAxisYLeft().setName(getString(R.string.grafico_iam_settimanale));
    }

    @Override
    protected void getValoreMedioSettimanale() {
        //calcola la media settimanale dei valori di iam
        Calendar cal = Calendar.getInstance();
        // Works on a copy, so the base class's own per-column advance of firstWeekGraph is not
        // disturbed.
        cal.setTimeInMillis(firstWeekGraph.getTimeInMillis());
        // Reset for each week; otherwise the totals would pile up across columns.
        valMedio = 0;
        numeroRilevazioni = 0;//inizializzo
        for (int j = 0; j < 7; ++j) {
            //prendo la lista dei pasti nel giorno
            List<Pasti> listaPastiGiorno = AlimentazioneDaoHelper.getPasti(cal.getTime());
            if (listaPastiGiorno == null || listaPastiGiorno.isEmpty()) {
            } else {
                for (Pasti pasto : listaPastiGiorno) {
                    // The mean is taken per meal, not per day: meals scoring 6, 8 and 7 in the
                    // week give 21 / 3 = 7, however they are spread over the days.
                    valMedio += pasto.getIAM_pasto();
                    // This count also tells the base class whether to draw the week's bar; a week
                    // without meals leaves it at 0.
                    ++numeroRilevazioni;
                }
            }

            // calendar += 1 giorno
            cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + 1);
        }
        valMedio /= numeroRilevazioni;
    }

    @Override
    protected float getValoreMedioGiornaliero(Calendar firstWeekCalendar) {
        float iamMedio = 0;
        int numeroPasti = 0;
        List<Pasti> listaPastiGiorno = AlimentazioneDaoHelper.getPasti(firstWeekCalendar.getTime());
        if (listaPastiGiorno == null || listaPastiGiorno.isEmpty()) {
            // -1 is the base class's no-data value; it is drawn at the chart's bottom edge and
            // ignored by getDialog.
            return -1;
        }
        for (Pasti pasto : listaPastiGiorno) {
            iamMedio += pasto.getIAM_pasto();
            ++numeroPasti;
        }
        return iamMedio / numeroPasti;
    }

    @Override
    protected void getDialog(PointValue value) {

        NumberFormat numForm = NumberFormat.getInstance();
        // Values show exactly two decimals, for example 6.5 as 6.50, with the separator of the
        // default locale.
        numForm.setMinimumFractionDigits(2);
        numForm.setMaximumFractionDigits(2);
        // Points at -1 have no meals, so no dialog opens for them.
        if (value.getY() != -1) {
        	Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.dialog_grafico);
            
            int indiceGiorno = (int) value.getX();
            // Uses the same week arithmetic as the column listener, then adds the point's x (0 to
            // 6) as days. For example, column 6 with x 2 gives the third day of the week before
            // the current one.
            Date firstDay = DateUtil.sumDaysToDate(DateUtil.startWeekFromDate(new Date()), -((7 - indiceColonnaSelezionata) * 7));
            Calendar giornoDialog = Calendar.getInstance();
            giornoDialog.setTime(firstDay);
            giornoDialog.set(Calendar.DAY_OF_MONTH,giornoDialog.get(Calendar.DAY_OF_MONTH)+indiceGiorno );
            
            dialog.setTitle(getString(R.string.grafico_data) + giornoDialog.get(Calendar.DAY_OF_MONTH) + "/" + (giornoDialog.get(Calendar.MONTH) + 1) + "/" + giornoDialog.get(Calendar.YEAR) +" - " + getString(R.string.grafico_iam_medio) + numForm.format(value.getY()));
            ListView listview = (ListView) dialog.findViewById(R.id.listView1);
            ArrayList<String> list = new ArrayList<String>();
            // Reloads the meals for that date instead of using the plotted mean, so the list can
            // show each meal separately.
            List<Pasti> listaPastiGiorno = AlimentazioneDaoHelper.getPasti(giornoDialog.getTime());
            if (listaPastiGiorno != null) {
                for (Pasti pasto : listaPastiGiorno) {
                    String string = "" + pasto.getTipologia() + " - " + getString(R.string.indici_iam) + ": " + numForm.format(pasto.getIAM_pasto());
                    list.add(string);
                }
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_list_item_1, list);
            listview.setAdapter(adapter);
            dialog.show();
        }

    }

    @Override
    protected String getTitolo() {
        return getResources().getString(R.string.iam);
    }

    @Override
    protected String getDescrizione() {
        return getResources().getString(R.string.iam_descrizione);
    }
}

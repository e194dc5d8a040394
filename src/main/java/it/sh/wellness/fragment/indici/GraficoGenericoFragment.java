/*
 * Base fragment for the index charts: a daily line chart on top, a column chart of eight weekly
 * values below, and an info button that opens a description dialog. Subclasses fill in hooks such
 * as getValoreMedioSettimanale, getValoreMedioGiornaliero, getDialog, getTitolo and
 * getDescrizione, which do nothing useful here, so the plain class draws empty columns and a flat
 * line. The weekly pass exchanges data through the shared fields firstWeekGraph, valMedio and
 * numeroRilevazioni. Tapping a column recomputes that week's seven daily points and animates the
 * top line to them. Throughout, -1 marks a day with no data.
 */
package it.sh.wellness.fragment.indici;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import it.zenvarix.mls.R;
import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.util.date.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public class GraficoGenericoFragment extends Fragment {

    /**
     * fragment per la visualizzazione dei dati degli indici degli ultimi 7
     * giorni
     *
     */
    Context context = WellnessApplicationContext.getAppContext();
    /**
     * Field initializers run before the fragment is attached, so the strings come from the
     * application context. The Monday-first order labels x 0 to 6 of the default line.
     */
    public String[] days = {context.getString(R.string.lunedi), context.getString(R.string.martedi), context.getString(R.string.mercoledi),
            context.getString(R.string.giovedi), context.getString(R.string.venerdi), context.getString(R.string.sabato), context.getString(R.string.domenica)};

    protected LineChartView chartTop;
    protected ColumnChartView chartBottom;
    protected LineChartData lineData;
    protected ColumnChartData columnData;
    protected float[] valori;
    protected View divisoreView;
    /**
     * Start date of the week being processed while the columns are built. It moves forward seven
     * days after each column, so after the loop it points one week past the last column.
     */
    protected Calendar firstWeekGraph;
    /**
     * Output of getValoreMedioSettimanale for the current week: the value to plot and the number
     * of readings it came from. A count of 0 yields a column with no bar.
     */
    protected float valMedio = 0;
    protected int numeroRilevazioni = 0;
    /**
     * Index of the selected weekly column, 0 to 7, or -1 when none is selected. Subclasses use it
     * to date a tapped daily point.
     */
    protected int indiceColonnaSelezionata = -1;
    private String nomeIndice;
    private TextView intestazioneTextView;
    private ImageView infoView;

    // The system builds the fragment again through this one when the screen is recreated.
    public GraficoGenericoFragment() {
    }

    // The title is kept in the arguments, which the system keeps when it builds the fragment again.
    public GraficoGenericoFragment(String titolo) {
        Bundle args = new Bundle();
        args.putString("titolo", titolo);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_grafico_generico, container, false);

        intestazioneTextView = (TextView) rootView.findViewById(R.id.intestazione_indice);
        nomeIndice = getArguments().getString("titolo");
        intestazioneTextView.setText(nomeIndice);
        infoView = (ImageView) rootView.findViewById(R.id.immagineInfo);
        infoView.setOnClickListener(listenerInfo());
        chartTop = (LineChartView) rootView.findViewById(R.id.chart_top);
        // Order matters: chartTop is assigned before the line data is generated, while chartBottom
        // and the divider are still unassigned, so overrides of generateInitialLineData may use
        // only chartTop.
        generateInitialLineData();
        chartBottom = (ColumnChartView) rootView.findViewById(R.id.chart_bottom);
        divisoreView = rootView.findViewById(R.id.divisore);
        generateColumnData();

        return rootView;
    }

    private View.OnClickListener listenerInfo() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showDialogIndici();
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * genera i dati per i grafici delle colonne
     */
    protected void generateColumnData() {

        int numSubcolumns = 1;
        int numColumns = 8;
        //firtsDay=settimana-8° di oggi
        Date firstDay = DateUtil.sumDaysToDate(DateUtil.startWeekFromDate(new Date()), -49);
        firstWeekGraph = Calendar.getInstance();
        firstWeekGraph.setTime(firstDay);
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        List<Column> columns = new ArrayList<Column>();
        for (int i = 0; i < numColumns; ++i) {
            // calcolo il valore medio per ogni settimana
            getValoreMedioSettimanale();
            //inizializzo la lista delle subcolumn 
            List<SubcolumnValue> values = new ArrayList<SubcolumnValue>();
            //inizializzo ogni subColumn color//controllo se ho ricevuto dei valori altrimenti inizializzo la colonna senza subcolumn
            if (numeroRilevazioni != 0) {
                for (int j = 0; j < numSubcolumns; ++j) {
                    int coloreColonna;
                    // Thresholds on the 0–10 scale: up to 2 is red, up to 4 orange, up to 6
                    // yellow, up to 7 yellow-green, and above that green. For example, a mean of
                    // 5.3 gives yellow.
                    if (valMedio <= 2) {
                        coloreColonna = getResources().getColor(R.color.rossoIndice);
                    } else if (valMedio <= 4) {
                        coloreColonna = getResources().getColor(R.color.arancioIndice);
                    } else if (valMedio <= 6) {
                        coloreColonna = getResources().getColor(R.color.gialloIndice);
                    } else if (valMedio <= 7) {
                        coloreColonna = getResources().getColor(R.color.gialloVerdeIndice);
                    } else {
                        coloreColonna = getResources().getColor(R.color.verdeIndice);
                    }
                    values.add(new SubcolumnValue(valMedio, coloreColonna));
                }
                //fine controllo rilevazione
            }
            //creo l'etichetta con la data dell'inizio della settimana
            axisValues.add(new AxisValue(i).setLabel(firstWeekGraph.get(Calendar.DAY_OF_MONTH) + "/" + (firstWeekGraph.get(Calendar.MONTH) + 1)));
            //ora vado alla settimana successiva aggiungendo 7 giorni
            firstWeekGraph.set(Calendar.DAY_OF_MONTH, firstWeekGraph.get(Calendar.DAY_OF_MONTH) + 7);
            //ora creo la colonna
            columns.add(new Column(values).setHasLabelsOnlyForSelected(true));
        }
        columnData = new ColumnChartData(columns);
        columnData.setAxisXBottom(new Axis(axisValues).setHasLines(true).setName(getString(R.string.settimane)).setTextColor(Color.BLACK));
        // The base value of -1 and the viewport bottom of -1 put the baseline below zero. The
        // viewport's x range of -0.5 to 7.5 shows all eight columns with half a slot of margin.
        columnData.setBaseValue(-1);

        chartBottom.setViewportCalculationEnabled(false);
        Viewport v = new Viewport(-.5f, 11f, 7.5f, -1);

        chartBottom.setMaximumViewport(v);
        chartBottom.setCurrentViewport(v);

        columnData.setAxisYLeft(Axis.generateAxisFromRange(0, 10, 2).setAutoGenerated(false).setTextColor(Color.BLACK));
        chartBottom.setColumnChartData(columnData);
        // Tapping a column drives the top chart through ValueTouchListener.
        chartBottom.setOnValueTouchListener(new ValueTouchListener());
        chartBottom.setValueSelectionEnabled(true);
        chartBottom.setZoomEnabled(false);
    }

    /**
     * Hook left empty here, so valMedio and numeroRilevazioni keep their values (0 and 0 unless a
     * subclass sets them), and every column stays empty.
     */
    protected void getValoreMedioSettimanale() {

    }

    /**
     * genera i dati della prima linea del grafico
     */
    void generateInitialLineData() {
        int numValues = 7;
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        List<PointValue> values = new ArrayList<PointValue>();
        for (int i = 0; i < numValues; ++i) {
            // Every point starts at -1, the no-data value, which sits on the bottom edge of the
            // viewport set below.
            values.add(new PointValue(i, -1));
            axisValues.add(new AxisValue(i).setLabel(days[i]));
        }

        Line line = new Line(values);
        line.setColor(getResources().getColor(com.caldroid.R.color.caldroid_gray)).setCubic(true);
        List<Line> lines = new ArrayList<Line>();
        lines.add(line);

        lineData = new LineChartData(lines);
        lineData.setAxisXBottom(new Axis(axisValues).setHasLines(true).setTextColor(Color.BLACK));
        lineData.setBaseValue(-1);
        lineData.setAxisYLeft(Axis.generateAxisFromRange(0, 10, 1).setAutoGenerated(false).setHasLines(true).setTextColor(Color.BLACK));
        chartTop.setLineChartData(lineData);
        chartTop.setViewportCalculationEnabled(false);
        Viewport v = new Viewport(0, 10, (float) 6.2, -1);
        chartTop.setMaximumViewport(v);
        chartTop.setCurrentViewport(v);

        chartTop.setZoomEnabled(false);
    }

    /**
     * Moves the existing points of the first line to the daily values of the week that starts at
     * firstWeekCalendar, or back to -1 when it is null. It reuses the points from
     * generateInitialLineData and expects one per day, seven in all.
     */
    void generateLineData(int color, Calendar firstWeekCalendar) {
        chartTop.cancelDataAnimation();

        // una sola linea
        Line line = lineData.getLines().get(0);
        line.setColor(color);
        line.setCubic(false);
        //compila i valori con la media giornaliera di ogni giorno della settimana
        float[] valori = new float[7];
        for (int i = 0; i < valori.length; ++i) {
            valori[i] = -1;
        }

        if (firstWeekCalendar != null) {
            // ciclo che calcola i valori per ogni giorno della settimana
            for (int j = 0; j < 7; ++j) {
                valori[j] = getValoreMedioGiornaliero(firstWeekCalendar);
                // Advances the caller's Calendar in place, so afterwards it points at the day
                // after the week.
                firstWeekCalendar.set(Calendar.DAY_OF_MONTH, firstWeekCalendar.get(Calendar.DAY_OF_MONTH) + 1);
            }
        }
        //ora setto i valori
        int cont = 0;
        for (PointValue value : line.getValues()) {
            // setTarget together with startDataAnimation moves each point from its old height to
            // its new one over 300 ms instead of jumping.
            value.setTarget(value.getX(), valori[cont]);
            ++cont;
        }
        chartTop.startDataAnimation(300);
        // The line's tap listener is attached only here, so daily-point taps react only after a
        // column has been selected or deselected.
        chartTop.setOnValueTouchListener(new ValueTouchListener());
    }

    /**
     * Hook that returns one day's value, with -1 meaning no data; the base returns 0.
     */
    protected float getValoreMedioGiornaliero(Calendar firstWeekCalendar) {
        return 0;
    }

    protected class ValueTouchListener implements ColumnChartOnValueSelectListener, LineChartOnValueSelectListener {

        @Override
        public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
            setAutogenerateY(true);
            indiceColonnaSelezionata = columnIndex;
            // Maps the column index back to its week: column 7 goes back 0 days (the current week)
            // and column 0 goes back 49 days, matching generateColumnData.
            Date firstDay = DateUtil.sumDaysToDate(DateUtil.startWeekFromDate(new Date()), -((7 - columnIndex) * 7));
            Calendar dataColonnaSelezionata = Calendar.getInstance();
            dataColonnaSelezionata.setTime(firstDay);
            // The top line takes the column's color, so it visibly belongs to the selected week.
            generateLineData(value.getColor(), dataColonnaSelezionata);
        }

        @Override
        public void onValueDeselected() {
            indiceColonnaSelezionata = -1;
            // Deselecting turns the line gray and puts all points back to -1.
            generateLineData(getResources().getColor(com.caldroid.R.color.caldroid_gray), null);
            setAutogenerateY(false);
        }

        @Override
        public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {
            getDialog(value);
        }
    }

    /**
     * Hook for a tap on a daily point; empty in the base class.
     */
    protected void getDialog(PointValue value) {

    }

    /**
     * Hook called with true when a column is selected and with false when it is deselected; empty
     * in the base class.
     */
    protected void setAutogenerateY(boolean b) {


    }

    public void showDialogIndici() {

        // The title and text come from the getTitolo and getDescrizione hooks, which return null
        // in the base class.
        Dialog dialog = new Dialog(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_info_indici, null);
        dialog.setContentView(v);
        dialog.setTitle(getTitolo());
        TextView textview = (TextView) dialog.findViewById(R.id.textview);
        textview.setText(getDescrizione());
        textview.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        dialog.show();

    }

    protected String getDescrizione() {
        return null;
    }

    protected String getTitolo() {
        return null;
    }

}

package it.sh.wellness.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import it.zenvarix.mls.R;
import it.sh.wellness.db.bean.Misurazioni_peso;
import it.sh.wellness.db.dao.Helper.CittadiniDaoHelper;
import it.sh.wellness.util.Formattatore;
import it.sh.wellness.util.date.DateUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * Line chart of the five most recent weight measurements.
 */
public class IndicePesoMainFragment extends IndiciMainFragment{

	LineChartView grafico;
	TextView pesoAttuale;

	List<Misurazioni_peso> misPesoList;
	private LineChartData data;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_indice_peso, container, false);

		grafico = (LineChartView) view.findViewById(R.id.chart_peso);
		pesoAttuale = (TextView) view.findViewById(R.id.peso_attuale);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		generaGrafico();
	}

	/**
	 * Genera il grafico che mostra le ultime 5 misurazioni di peso fatte, indicandole sull'asse X e il peso, anche calcolato automaticamente, sull'asse Y
	 */
	public void generaGrafico(){ 

		// The list is treated as newest first. Element 0 is shown as the current weight.
		misPesoList = CittadiniDaoHelper.getLastNmisurazioniPeso(5);

		if(misPesoList==null || misPesoList.isEmpty()) return;

		pesoAttuale.setText(misPesoList.get(0).getMisura_peso().toString()+" Kg");

		int i = 0;
		PointValue pv = null;
		int minValue = Integer.MAX_VALUE;
		int maxValue = 0;

		List<Line> lineList = new ArrayList<Line>();
		List<PointValue> values = new ArrayList<PointValue>();

		for (i = 0; i < misPesoList.size(); i++) {

			Float val= misPesoList.get(i).getMisura_peso();
			// x = size - 1 - i puts the newest reading on the right. With five readings the newest
			// gets x = 4 and the oldest x = 0.
			pv = new PointValue(misPesoList.size()-1-i, val);
			pv.setLabel(Formattatore.formatFloat(val, 1)+" Kg");
			values.add(pv);
			// The minimum is truncated to whole kilograms and the maximum taken via roundUp, so
			// the axis range spans every point.
			if(val<minValue)minValue=val.intValue();
			if(val>maxValue)maxValue= (int) Formattatore.roundUp(val, 0);
		}

		Line line = new Line(values);
		line.setColor(getResources().getColor(R.color.bluChiaro));
		line.setHasLabelsOnlyForSelected(true);
		line.setPointRadius(8);
		line.setFilled(true);
		line.setAreaTransparency(50);
		lineList.add(line);
		data = new LineChartData(lineList);

		List<Float> yAxis = new LinkedList<Float>();
		List<String> yAxisLabel = new LinkedList<String>();
		//		popola asse y con tutti i valori tra minValue e maxValue
		for (i = minValue; i <= maxValue; i++) {
			float n = i;
			yAxis.add(n);
			yAxisLabel.add(Formattatore.formatFloat(n, 1));
			yAxis.add(n+0.5f);
			yAxisLabel.add(Formattatore.formatFloat(n+0.5f, 1));
		}

		// Nel caso in cui valore minimo e massimo coincidano (e quindi una linea retta senza pendenza
		// sull'asse delle x) viene generato un grafico in cui lo spessore della retta e' 1 Kg 
		//(retta superiore al limite max, retta del valore e retta al limite min)
		//e immediatamente ridimensionato con il viewport per occupare tutto lo spazio.

		if(minValue==maxValue){
			yAxis.add(minValue-0.5f);
			yAxisLabel.add(Formattatore.formatFloat(minValue-0.5f, 1));
			grafico.setViewportCalculationEnabled(false);
			Viewport v = new Viewport(0, maxValue+0.5f, misPesoList.size(),minValue-0.5f );
			grafico.setMaximumViewport(v);
			grafico.setCurrentViewport(v);
		}else{
			// Turned back on explicitly, because an earlier refresh on the same view may have
			// disabled it.
			grafico.setViewportCalculationEnabled(true);
		}

		Axis axisY = Axis.generateAxisFromCollection(yAxis, yAxisLabel).setTextColor(Color.BLACK);
		axisY.setHasLines(true);
		axisY.setLineColor(Color.GRAY);
		axisY.setName(getResources().getString(R.string.profile_peso)+" (Kg)");
		axisY.setHasTiltedLabels(true);
		data.setAxisYLeft(axisY);

		grafico.setLineChartData(data);
		grafico.setZoomEnabled(false);
		grafico.setValueSelectionEnabled(true);

		// Genera il toast con il valore attuale quando clicchi sul punto del grafico.
		grafico.setOnValueTouchListener(new LineChartOnValueSelectListener() {

			@Override
			public void onValueSelected(int arg0, int pointIndex, PointValue arg2) {
				// Points were added in list order, so pointIndex is also the index into
				// misPesoList, not the x coordinate.
				Misurazioni_peso pesoBean = misPesoList.get(pointIndex);
				Toast mToast;
				mToast = Toast.makeText(getActivity(), "Peso: "+pesoBean.getMisura_peso()+" Kg\nIn data: "+DateUtil.dateToddMMYYYYString(pesoBean.getData()), Toast.LENGTH_SHORT);
				mToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
				mToast.setGravity(Gravity.TOP, 0, 500);
				mToast.show();
			}

			@Override
			public void onValueDeselected() {

			}
		});

	}
}

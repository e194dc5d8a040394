/*
 * Draws a line chart of the calories eaten on each of the last seven days against a flat target
 * line. It reuses the generic index fragment but hides its weekly column chart. The target comes
 * from the citizen's latest objectives or, when there are none, from the citizen's ideal calorie
 * need. Both lines share a Y scale sized from the larger of the target and the highest daily
 * total.
 */
package it.sh.wellness.fragment.indici;

import android.graphics.Color;
import android.view.View;

import it.zenvarix.mls.R;
import it.sh.wellness.db.dao.Helper.AlimentazioneDaoHelper;
import it.sh.wellness.db.dao.Helper.CittadiniDaoHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;

public class GraficoFabbisognoCaloricoFragment extends GraficoGenericoFragment
{
	float mObiettivoFabb;
	/**
	 * Sunday comes first so that Calendar.DAY_OF_WEEK minus one indexes it directly, for example
	 * SUNDAY (1) gives index 0. This array hides the parent's Monday-first one. context is usable
	 * here because the parent's field initializers run before this one.
	 */
	public String[] days = { context.getString(R.string.domenica),  context.getString(R.string.lunedi),  context.getString(R.string.martedi),
			  context.getString(R.string.mercoledi),  context.getString(R.string.giovedi),  context.getString(R.string.venerdi),  context.getString(R.string.sabato) };

	public GraficoFabbisognoCaloricoFragment(String titolo)
	{
		super(titolo);
	}

	// Used by the system when it builds the fragment again.
	public GraficoFabbisognoCaloricoFragment()
	{
	}

	/**
	 * costruisce ed inizializza il framento
	 */
	public static GraficoFabbisognoCaloricoFragment newInstance(String titolo)
	{
		GraficoFabbisognoCaloricoFragment frag = new GraficoFabbisognoCaloricoFragment(titolo);
		return frag;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Only the daily chart stays visible; the weekly column chart and its divider are hidden.
		chartBottom.setVisibility(View.GONE);
		divisoreView.setVisibility(View.GONE);
		chartTop.getChartData().getAxisYLeft().setName(getResources().getString(R.string.calorie_grafico));
		chartTop.getChartData().getAxisXBottom().setName(getResources().getString(R.string.giorni_settimana));
		chartBottom.setViewportCalculationEnabled(true);
	}

	@Override
	void generateInitialLineData()
	{
		int numValues = 7;
		float maxCal = 0;
		// Falls back to the citizen's ideal calorie need when no objectives have been stored.
		mObiettivoFabb = (CittadiniDaoHelper.getLastObbiettivi() == null) ? CittadiniDaoHelper.getCittadino().getFabbisogno_calorico_ideale() : CittadiniDaoHelper
				.getLastObbiettivi().getFabbisogno();
		List<AxisValue> axisValues = new ArrayList<AxisValue>();
		List<PointValue> values = new ArrayList<PointValue>();
		List<PointValue> fabbIdeale = new ArrayList<PointValue>();

		Calendar oggi = Calendar.getInstance();
		// in ordine decrescente di data
		for (int i = numValues - 1; i >= 0; --i)
		{
			// x runs from 6 down to 0 while the calendar steps back one day each pass, so x 6 is
			// today and x 0 is six days ago.
			float kcal = AlimentazioneDaoHelper.getKcalGiornaliere(oggi.getTime());
			if (kcal > maxCal)
			{
				maxCal = kcal;
			}
			// Only the target point at x 1 carries the text label, so it appears once near the
			// left instead of at every point.
			if (i == 1)
			{
				fabbIdeale.add(new PointValue(i, mObiettivoFabb).setLabel(getResources().getString(R.string.fabb_ideale) + (int) mObiettivoFabb + " Kcal"));
			}
			else
			{
				fabbIdeale.add(new PointValue(i, mObiettivoFabb).setLabel(""));
			}

			values.add(new PointValue(i, kcal).setLabel((int) kcal + " Kcal"));

			// x 6 is labelled as today, x 5 as yesterday, and x 0 to 4 with the weekday name of
			// that date.
			if ((i <= 4))
			{
				axisValues.add(new AxisValue(i).setLabel(days[oggi.get(Calendar.DAY_OF_WEEK) - 1]));
			}
			else if (i == 5)
			{
				axisValues.add(new AxisValue(i).setLabel(getResources().getString(R.string.ieri)));
			}
			else if (i == 6)
			{
				axisValues.add(new AxisValue(i).setLabel(getResources().getString(R.string.oggi)));
			}
			oggi.add(Calendar.DAY_OF_MONTH, -1);
		}
		// This extra target point at x 6.5 lies past the viewport's right edge of 6.2, so the
		// target line runs off the right side instead of stopping at today's point.
		PointValue lastPoint = new PointValue(numValues - 0.5f, mObiettivoFabb);
		fabbIdeale.add(lastPoint);
		Line line = new Line(values);
		line.setColor(getResources().getColor(R.color.bluChiaro)).setCubic(true).setFilled(true).setHasLabelsOnlyForSelected(true);
		Line lineFabbIdeale = new Line(fabbIdeale);
		lineFabbIdeale.setColor(getResources().getColor(R.color.rossoIndice)).setHasPoints(true).setPointRadius(1).setHasLabels(true);

		List<Line> lines = new ArrayList<Line>();
		lines.add(lineFabbIdeale);
		lines.add(line);

		lineData = new LineChartData(lines);
		lineData.setAxisXBottom(new Axis(axisValues).setHasLines(true).setTextColor(Color.BLACK));

		// The scale must cover the target even when it exceeds every daily total.
		if (mObiettivoFabb > maxCal)
		{
			maxCal = mObiettivoFabb;
		}

		// Example: maxCal 1800 gives ticks 0, 500 … 2000, and the viewport below tops out at 2050,
		// leaving headroom above the highest point.
		lineData.setAxisYLeft(Axis.generateAxisFromRange(0f, 200f + maxCal, 500).setAutoGenerated(false).setHasLines(true).setTextColor(Color.BLACK).setHasTiltedLabels(true)
				.setName(getResources().getString(R.string.calorie_grafico)).setTextSize(11));
		// The viewport is fixed by hand, so automatic calculation is turned off before it is set.
		chartTop.setViewportCalculationEnabled(false);

		Viewport v = new Viewport(0, 250f + maxCal, (float) 6.2, 0);

		chartTop.setMaximumViewport(v);
		chartTop.setCurrentViewport(v);

		chartTop.setZoomEnabled(false);
		chartTop.setValueSelectionEnabled(true);
		chartTop.setLineChartData(lineData);
	}

	/**
	 * Left empty so that selecting a weekly column never replaces the calorie line with per-day
	 * index values.
	 */
	@Override
	void generateLineData(int color, Calendar firstWeekCalendar)
	{
		// non fa niente
	}

	@Override
	protected String getTitolo()
	{
		return getResources().getString(R.string.indice_fabbisogno_calorico);
	}

	@Override
	protected String getDescrizione()
	{
		return getResources().getString(R.string.fc_descrizione);
	}
}

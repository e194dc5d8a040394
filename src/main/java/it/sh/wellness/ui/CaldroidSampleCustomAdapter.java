/*
 * Draws the days of the app's Caldroid calendar. Each cell is the base adapter's view, recoloured
 * when any of three helper lookups finds a meal, an activity or a questionnaire on that day.
 */
package it.sh.wellness.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.roomorama.caldroid.CaldroidGridAdapter;
import com.roomorama.caldroid.CalendarHelper;

import java.util.Date;
import java.util.Map;

import it.sh.wellness.db.dao.Helper.AlimentazioneDaoHelper;
import it.sh.wellness.db.dao.Helper.AttivitaDaoHelper;
import it.sh.wellness.db.dao.Helper.CittadiniDaoHelper;
import it.zenvarix.mls.R;

/**
 * The day cells of the app's calendar: a day with a meal, an activity or a questionnaire shows
 * its number in bold green.
 */
public class CaldroidSampleCustomAdapter extends CaldroidGridAdapter {

	public CaldroidSampleCustomAdapter(Context context, int month, int year, Map<String, Object> caldroidData,
			Map<String, Object> extraData) {
		super(context, month, year, caldroidData, extraData);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast relies on the base adapter returning a TextView for each cell.
		TextView cella = (TextView) super.getView(position, convertView, parent);
		// datetimeList and resources are inherited from CaldroidGridAdapter; position indexes the
		// grid's dates.
		Date giorno = CalendarHelper.convertDateTimeToDate(datetimeList.get(position));
		if (AlimentazioneDaoHelper.isPresentPasto(giorno) || AttivitaDaoHelper.isPresentAttivita(giorno)
				|| CittadiniDaoHelper.isPresentQuestionario(giorno)) {
			cella.setTextColor(resources.getColor(R.color.testo_verde));
			cella.setTypeface(null, Typeface.BOLD);
		} else {
			// Cells are recycled through convertView, so the weight is reset to normal; otherwise
			// a day could stay bold from an earlier use.
			cella.setTypeface(null, Typeface.NORMAL);
		}
		return cella;
	}
}

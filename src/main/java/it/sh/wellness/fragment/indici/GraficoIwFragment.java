package it.sh.wellness.fragment.indici;

import android.view.View;

import it.zenvarix.mls.R;
import it.sh.wellness.db.bean.Attivita;
import it.sh.wellness.db.bean.Pasti;
import it.sh.wellness.db.dao.Helper.AlimentazioneDaoHelper;
import it.sh.wellness.db.dao.Helper.AttivitaDaoHelper;

import java.util.Calendar;
import java.util.List;

/**
 * IW index for each week, computed as the mean of the meal IAM average and a 0..10 activity score.
 */
public class GraficoIwFragment extends GraficoGenericoFragment {
	/**
	 * fragment per la visualizzazione dei dati degli indici degli ultimi 7
	 * giorni
	 * 
	 */
	public GraficoIwFragment(String titolo) {
		super(titolo);
	}

	// Used by the system when it builds the fragment again.
	public GraficoIwFragment() {
	}

	/**
	 * costruisce ed inizializza il framento
	 */
	public static GraficoIwFragment newInstance(String titolo) {
		GraficoIwFragment frag = new GraficoIwFragment(titolo);
		return frag;
	}

	@Override
	public void onResume() {
		super.onResume();
		chartTop.setVisibility(View.GONE);
		divisoreView.setVisibility(View.GONE);
		chartBottom.getChartData().getAxisYLeft().setName(getResources().getString(R.string.sigla_iw));
		chartBottom.getChartData().getAxisXBottom().setName(getResources().getString(R.string.settimane));
		chartBottom.setViewportCalculationEnabled(true);
	}

	@Override
	protected void getValoreMedioSettimanale() {
		Calendar cal = Calendar.getInstance();
		// Works on a copy, so firstWeekGraph is advanced only by generateColumnData.
		cal.setTimeInMillis(firstWeekGraph.getTimeInMillis());
		float valMedioIam = 0;
		int numeroRilevazioniIam = 0;
		float valMedioTaf = 0;
		int numeroRilevazioniTaf = 0;

		for (int j = 0; j < 7; ++j) {
			// prendo la lista dei pasti nel giorno

			List<Pasti> listaPastiGiorno = AlimentazioneDaoHelper.getPasti(cal.getTime());
			if (listaPastiGiorno == null || listaPastiGiorno.isEmpty()) {
			} else {
				for (Pasti pasto : listaPastiGiorno) {
					valMedioIam += pasto.getIAM_pasto();
					++numeroRilevazioniIam;
				}
			}
			List<Attivita> listaAttivitaGiorno = AttivitaDaoHelper.getListaAttivita(cal.getTime());
			if (listaAttivitaGiorno == null || listaAttivitaGiorno.isEmpty()) {

			} else {
				for (Attivita singolaAttivita : listaAttivitaGiorno) {
					//sommo la durata delle attivita
					valMedioTaf += singolaAttivita.getDurata() / 60f;
					++numeroRilevazioniTaf;
				}
			}
			// calendar += 1 giorno
			cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + 1);
		}
		//media di iam
		
		valMedioIam /= numeroRilevazioniIam;
		//normalizzo taf in 150 minuti di attivita corrispondono ad un valore di 10 (max)
		if (valMedioTaf > 150) {
			// Activity is the total minutes for the week, with 150 minutes mapping to 10. For
			// example, 90 minutes gives 6, and anything over 150 is capped at 10.
			valMedioTaf = 10;
		} else {
			valMedioTaf = (valMedioTaf)/15;
		}
		

		
		
		// The week needs at least one meal and one activity. Otherwise valMedio is -1 and
		// numeroRilevazioni 0 leaves the column empty. For example, IAM 6 with 90 minutes gives (6
		// + 6) / 2 = 6.
		if (numeroRilevazioniTaf != 0 && numeroRilevazioniIam != 0) {
			// ORA FACCIO IL CALCOLO
			//media aritmetica dei due indici
			valMedio = (valMedioIam +valMedioTaf)/2;
			// This is set to 1 only to mark that a value exists. It is not a count.
			numeroRilevazioni = 1;

		} else {
			valMedio = -1;
			numeroRilevazioni = 0;
		}

	}

	@Override
	protected String getTitolo() {
		return getResources().getString(R.string.iw);
	}

	@Override
	protected String getDescrizione() {
		return getResources().getString(R.string.iw_descrizione);
	}
}

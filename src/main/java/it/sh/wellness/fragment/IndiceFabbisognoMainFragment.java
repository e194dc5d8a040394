/*
 * Shows today's calorie balance: the goal, the calories eaten and burned, what is left, and an arc
 * filled with the percentage of the goal already used. onCreateView binds the views and marks the
 * first display. Each onResume recomputes every value from the database, but only the first resume
 * after the view is created animates the arc up to the index.
 */
package it.sh.wellness.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;

import it.zenvarix.mls.R;
import it.sh.wellness.db.dao.Helper.AlimentazioneDaoHelper;
import it.sh.wellness.db.dao.Helper.AttivitaDaoHelper;
import it.sh.wellness.db.dao.Helper.CittadiniDaoHelper;

import java.util.Date;

public class IndiceFabbisognoMainFragment extends IndiciMainFragment {
	TextView mObiettivo;
	TextView mAlimenti;
	TextView mAttivita;
	TextView mRimanenti;
	Float mObiettivoF;
	Float mAlimentiF;
	Float mAttivitaF;
	Float mRimanentiF;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_indici_main, container, false);

		mArcProgress = (ArcProgress)view.findViewById(R.id.fabbisogno_arc_progress);
		mObiettivo = (TextView) view.findViewById(R.id.fabbisogno_calorico);
		mAlimenti = (TextView) view.findViewById(R.id.calorie_assunte);
		mAttivita = (TextView) view.findViewById(R.id.calorie_consumate);
		mRimanenti =(TextView) view.findViewById(R.id.calorie_da_assumere);
		isFirstTime = true;

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		aggiornaIndice();
		if(isFirstTime){
			animateArcProgress();
			isFirstTime = false;
		}
	}

	private void aggiornaIndice(){
		Resources resources = getResources();
		int rosso =resources.getColor(R.color.rossoIndice);
		int verde =resources.getColor(R.color.testo_verde);
		int bluScuro =resources.getColor(R.color.bluScuro);

		// The latest objective's requirement is used when one exists; the citizen's ideal
		// requirement is used only when there is no objective.
		mObiettivoF = CittadiniDaoHelper.getLastObbiettivi()==null?
				CittadiniDaoHelper.getCittadino().getFabbisogno_calorico_ideale():
					CittadiniDaoHelper.getLastObbiettivi().getFabbisogno();
				mAlimentiF = AlimentazioneDaoHelper.getKcalGiornaliere(new Date());
				mAttivitaF = AttivitaDaoHelper.getKcalBruciateGiorno(new Date());

				// Eating lowers the remainder and activity raises it: a goal of 2000, 1500 eaten
				// and 300 burned leave 800.
				mRimanentiF = mObiettivoF - mAlimentiF + mAttivitaF;
				
				// Goal minus remainder equals eaten minus burned, so the example gives
				// round(1200*100/2000) = 60. Burning more than eating makes the index negative,
				// and it then stays in the green branch.
				mValoreIndice = Math.round((mObiettivoF - mRimanentiF)*100/mObiettivoF);
				// Above 100 the arc is capped at full and turned red; for example, 2500 eaten, 0
				// burned and a goal of 2000 give 125.
				if(mValoreIndice>100){
					mValoreIndice = 100;
					mRimanenti.setTextColor(rosso);
					mArcProgress.setTextColor(rosso);
					mArcProgress.setFinishedStrokeColor(rosso);

				}else{
					mRimanenti.setTextColor(verde);
					mArcProgress.setTextColor(bluScuro);
					mArcProgress.setFinishedStrokeColor(bluScuro);
				}

				mArcProgress.setBottomText(String.valueOf(Math.round(mObiettivoF - mRimanentiF))+" / "+String.valueOf(Math.round(mObiettivoF))+" Kcal");
				mObiettivo.setText(String.valueOf(Math.round(mObiettivoF))+" Kcal");

				mAlimenti.setText("- "+String.valueOf(Math.round(mAlimentiF))+" Kcal");

				mAttivita.setText("+ "+String.valueOf(Math.round(mAttivitaF))+" Kcal");

				mRimanenti.setText(String.valueOf(Math.round(mRimanentiF))+" Kcal");
	}
}

/*
 * Shows today's food quality score out of ten, computed from the calories of all meals split into
 * four groups, along with each group's total. Every onResume recomputes the sums. The arc animates
 * only on the first resume after the view is created, with a slower step than the base fragment's
 * default because it counts only up to 10.
 */
package it.sh.wellness.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;

import it.zenvarix.mls.R;
import it.sh.wellness.db.bean.Pasti;
import it.sh.wellness.db.dao.Helper.AlimentazioneDaoHelper;

import java.util.Date;
import java.util.List;

public class IndiceIamMainFragment extends IndiciMainFragment{

	Float mKcalCarbo;
	Float mKcalProt;
	Float mKcalDerivati;
	Float mKcalDolci;

	TextView carboidrati;
	TextView protettivi;
	TextView derivatiAnimali;
	TextView dolci;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_indice_iam, container, false);
		mArcProgress = (ArcProgress)view.findViewById(R.id.fabbisogno_arc_progress);
		mArcProgress.setSuffixText("/10");
		mSleepTime = 70;
		carboidrati = (TextView) view.findViewById(R.id.calorie_carboidrati);
		protettivi = (TextView) view.findViewById(R.id.calorie_protettivi);
		derivatiAnimali = (TextView) view.findViewById(R.id.calorie_derivati_animali);
		dolci = (TextView) view.findViewById(R.id.calorie_dolci);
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
		// Resetting first means a day without meals shows 0 and leaves the four texts as they
		// were.
		mValoreIndice = 0;
		mKcalCarbo = 0f;
		mKcalProt = 0f;
		mKcalDerivati = 0f;
		mKcalDolci = 0f;

		List<Pasti> pastiList = AlimentazioneDaoHelper.getPasti(new Date());
		if(!pastiList.isEmpty()){
			for (Pasti pasto : pastiList) {
				mKcalCarbo +=pasto.getKcal_carboidrati();
				mKcalProt +=pasto.getKcal_protettivi();
				mKcalDerivati +=pasto.getKcal_derivati_animali();
				mKcalDolci +=pasto.getKcal_dolci();
			}
			Float tot = mKcalCarbo+mKcalProt+mKcalDerivati+mKcalDolci;
			// Carbohydrate and protective calories are expressed as tenths of the total: 600 + 200
			// out of 1000 gives round(8.0) = 8, shown as 8/10.
			mValoreIndice = Math.round((mKcalCarbo + mKcalProt)*10/tot);

			carboidrati.setText(String.valueOf(Math.round(mKcalCarbo))+" Kcal");
			protettivi.setText(String.valueOf(Math.round(mKcalProt))+" Kcal");
			derivatiAnimali.setText(String.valueOf(Math.round(mKcalDerivati))+" Kcal");
			dolci.setText(String.valueOf(Math.round(mKcalDolci))+" Kcal");
		}
	}
}

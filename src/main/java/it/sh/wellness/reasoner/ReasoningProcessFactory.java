package it.sh.wellness.reasoner;

import it.sh.wellness.db.dao.Helper.CittadiniDaoHelper;

import pelnotia.reasoner.InferenceListener;
import pelnotia.reasoner.wrappers.StatoWellness;

/**
 * Makes objects of class ReasoningProcess* 
 *
 */
public abstract class ReasoningProcessFactory {


	/**
	 * Period codes handed to ReasonerInferenceListener through createReasoningProcess.
	 */
	public static final int PASTO 			= 0;
	public static final int OGGI	 		= 1;
	public static final int IERI 			= 2;
	public static final int SETTIMANA 		= 3;
	
	StatoWellness mStatoWellness = new StatoWellness(); // statoWellness di riferimento della factory

	public ReasoningProcess createReasoningProcess(long id, int periodo) {
		return newProcess(id, new ReasonerInferenceListener(periodo));
	}

	protected abstract ReasoningProcess newProcess(long id, InferenceListener listener);
	
	
	/**
	 * The calorie need is read once, at construction, so later changes to the citizen are not seen
	 * by this factory.
	 */
	public ReasoningProcessFactory(){
		int fabCal =getFabbisogno();
		mStatoWellness.setFabbisognoCalorico(fabCal);
	}
	
	private int getFabbisogno(){
		Float fabb= CittadiniDaoHelper.getCittadino().getFabbisogno_calorico_attuale();
		int scelto = 0;
			
		// Bands: below 1900 gives 1700, from 1900 up to but not including 2350 gives 2100, 2350 and above gives 2600.
		// A value outside every band gives 0.
		if(fabb<1900) {
			scelto=1700;
		}else if((fabb>=1900 && fabb< 2350)){
			scelto = 2100;
		}else if(fabb >= 2350) {
			scelto = 2600;
		}else {
			scelto = 0;
		}
		
		return scelto;
	}
}

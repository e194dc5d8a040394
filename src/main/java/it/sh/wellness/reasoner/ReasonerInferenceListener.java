/*
 * Receives the end of an inference run and sends the resulting alerts to AlertsPopUp. The period
 * code given at construction selects which add method receives them. The other callbacks do
 * nothing.
 */
package it.sh.wellness.reasoner;

import java.util.ArrayList;

import na.icar.cnr.microdss.reasoner.FunctionCall;
import na.icar.cnr.microdss.reasoner.RuleActivation;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;

import pelnotia.reasoner.InferenceListener;
import pelnotia.reasoner.InferenceManager;
import pelnotia.reasoner.wrappers.StatoWellness;

public class ReasonerInferenceListener implements InferenceListener {

	/**
	 * Period code: 0 current meal, 1 today, 2 yesterday, 3 previous week; any other value sends
	 * nothing.
	 */
	int mPeriodo;
	
	public ReasonerInferenceListener(int periodo) {
		
		this.mPeriodo = periodo;
	}
	
	@Override
	public void onRuleActivationIdentified(RuleActivation rA) {

	}

	@Override
	public void onRuleActivationExecuted(RuleActivation rA) {

	}

	@Override
	public void onInferenceProcessCompleted(InferenceManager infManager) {
		
		ArrayList<RDFStatement> allStmts = infManager.getWorkingMemory();
		// Only the first StatoWellness is used; an empty list makes get(0) throw
		// IndexOutOfBoundsException.
		ArrayList<StatoWellness> well = StatoWellness.createWellnessFromRDFStatements(allStmts);
		
		//Adding alert to the Counter
		switch (mPeriodo) {
		case 0: // pasto corrente
			AlertsPopUp.getInstance().addNewNotifichePasto(well.get(0).getAlerts());
			break;
		case 1: // oggi
			AlertsPopUp.getInstance().addNewNotificheOggi(well.get(0).getAlerts());
			break;
		case 2: // ieri
			AlertsPopUp.getInstance().addNewNotificheIeri(well.get(0).getAlerts());
			break;
		case 3: // settimana precedente
			AlertsPopUp.getInstance().addNewNotificheSettimana(well.get(0).getAlerts());
			break;
		}
	}
	
	@Override
	public void onConsequentFunctionCallInvoked(FunctionCall fc) {


	}
}

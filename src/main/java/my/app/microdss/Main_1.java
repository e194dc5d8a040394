/*
 * Runs a one-off reasoning test when the activity is created, and writes every result to the log
 * instead of the screen. A knowledge base is imported from two raw resources, and a StatoWellness
 * is built with one meal diary and a calorie need of 2600. Both are loaded into a
 * KnowledgeManager's working memory, and the starting statements are logged. An InferenceManager
 * then reasons over that memory, and an anonymous InferenceListener logs each rule activation with
 * its bindings, each function call, the deductions and the final working memory. Finally it
 * decodes StatoWellness objects from that memory.
 */
package my.app.microdss;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;

import na.icar.cnr.microdss.reasoner.FunctionCall;
import na.icar.cnr.microdss.reasoner.RuleActivation;
import na.icar.cnr.microdss.reasoner.pelnotia.BoundVariable;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePatternTerm;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm;

import pelnotia.reasoner.InferenceListener;
import pelnotia.reasoner.InferenceManager;
import pelnotia.reasoner.KnowledgeBase;
import pelnotia.reasoner.KnowledgeManager;
import pelnotia.reasoner.wrappers.StatoWellness;
import pelnotia.reasoner.wrappers.alimentazione.Alimento;
import pelnotia.reasoner.wrappers.osservazioni.DiarioAlimentarePasto;
import pelnotia.reasoner.wrappers.osservazioni.PorzionePasto;

public class Main_1 extends Activity{
	
	@Override
	public void onCreate(final Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		
		// TEST VELOCITA' IMPORTAZIONE DELLA ONTOLOGIA
		KnowledgeManager.addRulePrefix("base", KnowledgeManager.baseOntoNS);
		// The "base" prefix is registered before importKB reads the rule resource, so rules
		// written with that prefix resolve to baseOntoNS.
		KnowledgeBase kb = KnowledgeManager.importKB(this, R.raw.pelnotia_wellness_regole, R.raw.pelnotia_wellness_test);
		
		// Logs the absolute clock value in milliseconds, not a duration. Subtract it from the
		// value logged in onInferenceProcessCompleted to get the time from import to the end of
		// inference.
		Log.i("OWL Reading time", System.currentTimeMillis()+"");
		//--
		
		//-- aggiungi porzioni
		
		Alimento formaggioFresco = new Alimento("FormaggioFresco");
		Alimento pesce = new Alimento("Pesce");
		
		PorzionePasto porzione = new PorzionePasto(new Date(), 50f, "porzione prova", formaggioFresco);
		
		// Passes null where a list of portions is expected, so this meal diary is given no
		// portions here.
		DiarioAlimentarePasto pasto = new DiarioAlimentarePasto(new Date(), "diario pasto", null);
		
		StatoWellness wellness = new StatoWellness();
		wellness.addOsservazione(pasto);
		wellness.setFabbisognoCalorico(2600);

		//--
		
		KnowledgeManager kbManager = new KnowledgeManager(kb); //Crea i data source dalla KB importata
		// The working memory is filled from the imported KB first, and the user's wellness state
		// is added on top of it afterwards.
		kbManager.initWorkingMemoryByKB(this);
		kbManager.addUserStatus(wellness);
		
		// Logs the working memory as it stands before inference, as a baseline to compare with the
		// "AllStmts" dump written on completion.
		ArrayList<RDFStatement> start = kbManager.getRDFStatements();
		for(RDFStatement s : start)
			Log.i("kbMan", s.toString());
		
		
		InferenceManager infManager = new InferenceManager(kbManager);
		
		// Every callback only writes to the log; none of them changes the knowledge base or the
		// activity.
		InferenceListener listener = new InferenceListener(){

			public void onConsequentFunctionCallInvoked(FunctionCall fc) {
				Log.d(Main_1.class.getSimpleName(), "Consequent FunctionCall invoked: "+fc.toString());
			}

			public void onInferenceProcessCompleted(
					InferenceManager infManager) {
				Log.i("onInferenceProcessCompleted time", System.currentTimeMillis()+"");
				Log.d(Main_1.class.getSimpleName(), "Inference process completed");
				ArrayList<RDFStatement> deductions = infManager.getDeductions();
				// getDeductions can return null, and the loop is skipped in that case.
				if(deductions != null)
					for(RDFStatement d : deductions){
						Log.d(Main_1.class.getSimpleName(), d.toString());
					}
				
				ArrayList<RDFStatement> allStmts = infManager.getWorkingMemory();
				for(RDFStatement r : allStmts)
					Log.d("AllStmts", r.toString());
				
				
				StatoWellness.createWellnessFromRDFStatements(allStmts);
			}

			public void onRuleActivationExecuted(RuleActivation rA) {
				Log.d(Main_1.class.getSimpleName(), "Rule activation executed: "+rA.getRule().toShortString());
			}

			public void onRuleActivationIdentified(RuleActivation rA) {
				Log.d("Activation_Rules","Rule activation identified: "+rA.getRule().toShortString());
				// Each binding is logged as a (variable, value) pair; a null binding space logs
				// only the rule line above.
				BoundVariable bindingSpace[] = rA.getBindingSpace();
				if (bindingSpace!=null) {
					for (int i=0;i<bindingSpace.length;i++) {
						BoundVariable bv = bindingSpace[i];
						RDFTriplePatternTerm tpt = bv.getVariable();
						RDFTripleTerm tt = bv.getValue();
						Log.d("Activation_Rules", " ("+tpt.toString()+", "+tt.toString()+")");
					}
				}

			}
			
		};
		
		// Registered before makeInference, so the callbacks of this run reach the listener.
		infManager.addInferenceListener(listener);
		
		infManager.makeInference();
	}
	
	public void onPause(){
		super.onPause();
		// Finishing on pause means the activity never resumes, so the next launch imports the
		// knowledge base again.
		finish();
	}
	
	public void closing(){
		finish();
	}
}

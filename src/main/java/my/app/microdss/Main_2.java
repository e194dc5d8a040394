/*
 * Times each stage of a reasoning session and shows the timings and results on screen. onCreate
 * imports the knowledge base once, times the import, and creates one KnowledgeManager and one
 * InferenceManager with this activity as the listener. Each button press builds a new
 * StatoWellness with daily and weekly food diaries, reloads the working memory, adds that state
 * and starts inference. The listener callbacks add text to shared fields: a numbered line for each
 * rule activation, then the reasoning time, the decoding time and the alerts of the first decoded
 * StatoWellness. Views are updated through post or runOnUiThread.
 */
package my.app.microdss;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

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
import pelnotia.reasoner.wrappers.alerts.Alert;
import pelnotia.reasoner.wrappers.alimentazione.Alimento;
import pelnotia.reasoner.wrappers.osservazioni.DiarioAlimentareGiornaliero;
import pelnotia.reasoner.wrappers.osservazioni.DiarioAlimentarePasto;
import pelnotia.reasoner.wrappers.osservazioni.DiarioAlimentareSettimanale;
import pelnotia.reasoner.wrappers.osservazioni.PorzioneGiornaliera;
import pelnotia.reasoner.wrappers.osservazioni.PorzionePasto;
import pelnotia.reasoner.wrappers.osservazioni.PorzioneSettimanale;

public class Main_2 extends Activity implements InferenceListener{

	TextView importOnto;
	TextView wellnessOnto;
	TextView reasonerOnto;
	TextView indicazioni;
	Button startReasoning;
	/**
	 * Shared by the click handler and onInferenceProcessCompleted. It holds the start timestamp of
	 * the current stage, and for a moment after each subtraction it holds a duration in
	 * milliseconds.
	 */
	static long timer;
	static String LOGIMPORT = "logImport";
	static String LOGKBMANAGER = "logKbManager";
	static String LOGACTIVATEDRULES = "logActivatedRules";
	static String LOGTIMER = "LOGTIMER";
	/**
	 * Reset only in onResume, not on each click, so the numbering carries on across presses. If
	 * the first run identified 3 activations, the second run's lines start at "4)".
	 */
	int mContatore = 0;
	String mReasonerOntoText = "";
	/**
	 * Cleared on each click, then filled in turn by onRuleActivationIdentified and
	 * onInferenceProcessCompleted, and shown in full each time it changes.
	 */
	String mIndicazioniText = "";
	
	Handler handler;
	
	
	@Override
	protected void onResume(){
		super.onResume();
		// onResume also runs right after onCreate, so each new instance starts counting at 1.
		mContatore = 0;
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		importOnto = (TextView)findViewById(R.id.importOnto);
		wellnessOnto = (TextView)findViewById(R.id.creazioneWellness);
		reasonerOnto = (TextView)findViewById(R.id.reasonerOnto);
		indicazioni = (TextView)findViewById(R.id.indicazioniList);
		
		startReasoning = (Button)findViewById(R.id.startButton);
		
		// TEST VELOCITA' IMPORTAZIONE DELLA ONTOLOGIA
		KnowledgeManager.addRulePrefix("base", KnowledgeManager.baseOntoNS);
			
		timer = System.currentTimeMillis();
		importOnto.setText("IN ESECUZIONE - KnowledgeManager.importKB");
		// The import runs on the calling thread inside onCreate, and the label around it shows the
		// elapsed time.
		KnowledgeBase kb = KnowledgeManager.importKB(this, R.raw.pelnotia_wellness_regole_150415_light, R.raw.pelnotia_wellness_150415_light);
		importOnto.setText("Import Time: "+(System.currentTimeMillis()-timer) + " ms");
		// Integer division by 1000 truncates the result: an import of 1499 ms is logged as "1 s".
		Log.i(LOGTIMER, "Import Time: "+ (System.currentTimeMillis()-timer)/1000 + " s");
		
		
		//--KnowledgeManager
		final KnowledgeManager kbManager = new KnowledgeManager(kb); //Crea i data source dalla KB importata
		
		final InferenceManager infManager = new InferenceManager(kbManager);
		
		// Registered once. Every press reuses these same two managers, so this activity receives
		// the callbacks of every run.
		infManager.addInferenceListener(this);
		
		startReasoning.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				// Clears the previous run's text so the new run's activations and alerts are not
				// added after the old ones.
				mReasonerOntoText = "";
				mIndicazioniText = "";
				
				
				
				//-- aggiungi un wellness
				final StatoWellness wellness = new StatoWellness();
				wellness.setFabbisognoCalorico(2600);
				
				Alimento pesce = new Alimento(Alimento.PESCE);
				Alimento carne = new Alimento(Alimento.CARNE);
				Alimento formaggioFresco = new Alimento(Alimento.FORMAGGIOFRESCO);
				Alimento pasta = new Alimento(Alimento.PASTA);
				
				List<PorzionePasto> porzioniDiario0 = new ArrayList<PorzionePasto>();
				porzioniDiario0.add(new PorzionePasto(new Date(), 1000f, "porzione pesce", pesce));
				porzioniDiario0.add(new PorzionePasto(new Date(), 1000f, "porzione carne", carne));
				// Meal 1 has two portions of 1000 each, fish and meat; meal 2 below has one
				// portion of 125 of fresh cheese.
				DiarioAlimentarePasto pasto1 = new DiarioAlimentarePasto(new Date(), "diario pasto 1", porzioniDiario0);
				
				//-- secondo pasto
				List<PorzionePasto> porzioniDiario1 = new ArrayList<PorzionePasto>();
				porzioniDiario1.add(new PorzionePasto(new Date(), 125f, "porzione formaggio fresco", formaggioFresco));
				DiarioAlimentarePasto pasto2 = new DiarioAlimentarePasto(new Date(), "diario pasto 2", porzioniDiario1);
				
				List<DiarioAlimentarePasto> pastiGiornalieri = new ArrayList<DiarioAlimentarePasto>();
				pastiGiornalieri.add(pasto1); //due pasti
				pastiGiornalieri.add(pasto2);
				
				//-- primo diario giornaliero porzioni
				List<PorzioneGiornaliera> porzioniGiornalieri = new ArrayList<PorzioneGiornaliera>();
				porzioniGiornalieri.add(new PorzioneGiornaliera(new Date(), 1000f, "porzione formaggio fresco", formaggioFresco));
				porzioniGiornalieri.add(new PorzioneGiornaliera(new Date(), 10f, "porzione frutta", new Alimento(Alimento.FRUTTA)));
					
				// The daily diary holds its own portions (fresh cheese 1000, fruit 10) as well as
				// the two meals.
				DiarioAlimentareGiornaliero diarioGiornaliero = new DiarioAlimentareGiornaliero(new Date(), "diario giornaliero", porzioniGiornalieri, pastiGiornalieri);
				wellness.addOsservazione(diarioGiornaliero);
				
				//--diario settimanale
				List<PorzioneSettimanale> porzioniSettimanale = new ArrayList<PorzioneSettimanale>();
					porzioniSettimanale.add(new PorzioneSettimanale(new Date(), 350f, "porzione formaggio fresco", formaggioFresco));
					porzioniSettimanale.add(new PorzioneSettimanale(new Date(), 350f, "porzione carne", carne));
					porzioniSettimanale.add(new PorzioneSettimanale(new Date(), 350f, "porzione pesce", pesce));
					
				List<DiarioAlimentareGiornaliero> diariGiornalieri = new ArrayList<DiarioAlimentareGiornaliero>();
				// Built from the same portion and meal lists as diarioGiornaliero, and placed in
				// the weekly diary, whose own portions are 350 each of fresh cheese, meat and
				// fish.
				diariGiornalieri.add(new DiarioAlimentareGiornaliero(new Date(), "diario giornaliero", porzioniGiornalieri, pastiGiornalieri));
					
				DiarioAlimentareSettimanale diarioSettimanale = new DiarioAlimentareSettimanale(new Date(), "diario settimanale", porzioniSettimanale, diariGiornalieri);
				wellness.addOsservazione(diarioSettimanale);
					
				
				//-- carica le informazioni utente alla base di conoscenza
				wellnessOnto.setText("IN ESECUZIONE - kbManager.initWorkingMemoryByKB");
				timer = System.currentTimeMillis();
				// The working memory is re-initialised from the KB on every press before the new
				// state is added, and the label reports the time both steps take.
				kbManager.initWorkingMemoryByKB(Main_2.this);
				kbManager.addUserStatus(wellness);
				wellnessOnto.setText("Creazione StatoWellness: " + (System.currentTimeMillis() - timer) + " ms");
				
				reasonerOnto.setText("IN ESECUZIONE - infManager.makeInference");
				timer = System.currentTimeMillis();
				// timer is restarted just before makeInference, and onInferenceProcessCompleted
				// turns it into the reasoning time.
				infManager.makeInference();
				
					
			}
			
		});
	}
	
	public void onPause(){
		super.onPause();
		finish();
	}
	
	public void closing(){
		finish();
	}

	public void onConsequentFunctionCallInvoked(FunctionCall fc) {
		Log.d(LOGACTIVATEDRULES, "Consequent FunctionCall invoked: "+fc.toString());
	}



	public void onRuleActivationExecuted(RuleActivation rA) {
		Log.d("onRuleActivationExecuted", "Rule activation executed: "+rA.getRule().toShortString());
	}

	public void onInferenceProcessCompleted(
			InferenceManager infManager) {
		// Turns the start timestamp into the elapsed time: a start at 1000 and a completion at
		// 1800 give "Reasoning Time: 800", in milliseconds but shown without a unit.
		timer = System.currentTimeMillis() - timer;
		mReasonerOntoText = "Reasoning Time: " + timer;
		mIndicazioniText += "\n\nInference process completed\n";
		ArrayList<RDFStatement> deductions = infManager.getDeductions();
					
		ArrayList<RDFStatement> allStmts = infManager.getWorkingMemory();
		for(RDFStatement r : allStmts)
			Log.d(LOGKBMANAGER, r.toString());
					
					
		// Restarted so that the next subtraction measures only how long it takes to decode
		// StatoWellness objects from the working memory.
		timer = System.currentTimeMillis();
		ArrayList<StatoWellness> wellness = StatoWellness.createWellnessFromRDFStatements(allStmts);
		
		timer = System.currentTimeMillis()-timer;
		mReasonerOntoText += "\nWrapper decoding time: "+timer;
		
		if(wellness!=null){
			if(wellness.size()>0){
				// Only the first decoded StatoWellness is used; any others are ignored.
				StatoWellness well = wellness.get(0);
				int i = 0;
				ArrayList<Alert> alerts = well.getAlerts();
				if(alerts.size()>0){
					for(Alert a : alerts){
						i++;
						// Alerts are numbered from 1, separately from the rule counter, for
						// example "1) <alert>\n2) <alert>\n".
						mIndicazioniText += i + ")" + " " + a + "\n";
					}
				}
			}
		}
		
		Log.d("Completed", "Inference process completed");
		
		// runOnUiThread runs the update at once if this is the UI thread, and otherwise queues it
		// there, so both labels are set on the UI thread.
		runOnUiThread(new Runnable(){

			public void run() {
				indicazioni.setText(mIndicazioniText);
				reasonerOnto.setText(mReasonerOntoText);
				
			}
			
		});
	}

	public void onRuleActivationIdentified(RuleActivation rA) {
		Log.d(LOGACTIVATEDRULES,"Rule activation identified: "+rA.getRule().toShortString());
		
		// Shares mContatore with earlier runs of the same resume, as described at its declaration.
		mContatore ++;
		mIndicazioniText += "\n"+mContatore+") Regola " + rA.getRule().toShortString() + " eseguita";
		
		BoundVariable bindingSpace[] = rA.getBindingSpace();
		if (bindingSpace!=null) {
			for (int i=0;i<bindingSpace.length;i++) {
				BoundVariable bv = bindingSpace[i];
				RDFTriplePatternTerm tpt = bv.getVariable();
				RDFTripleTerm tt = bv.getValue();
				Log.d(LOGACTIVATEDRULES, " ("+tpt.toString()+", "+tt.toString()+")");
			}
		}
		// post queues the setText on the view's UI thread whichever thread delivered the callback,
		// and the whole accumulated text is shown each time.
		indicazioni.post(new Runnable(){

			public void run() {
				indicazioni.setText(mIndicazioniText);
			}
			
		});
		
	}
	
}

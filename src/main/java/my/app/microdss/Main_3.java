/*
 * Runs one inference during onCreate for a fixed meal, then shows the alerts the reasoner
 * produced. The knowledge base is imported and timed. A StatoWellness is built with one meal diary
 * (fresh cheese 150, meat 200) and a calorie need of 2600, and it is added to a working memory
 * initialised from the KB. Inference then starts with this activity as listener. The callbacks add
 * numbered activation lines and the first decoded state's alerts to mIndicazioniText, which the
 * views display. The button only clears the stored texts and restarts the timer; it starts no
 * inference.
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
import pelnotia.reasoner.wrappers.osservazioni.DiarioAlimentarePasto;
import pelnotia.reasoner.wrappers.osservazioni.PorzionePasto;

public class Main_3 extends Activity implements InferenceListener{

	TextView importOnto;
	TextView wellnessOnto;
	TextView reasonerOnto;
	TextView indicazioni;
	Button startReasoning;
	/**
	 * Static and shared by onCreate, the click handler and the completion callback, so each reads
	 * whichever timestamp was set last.
	 */
	static long timer;
	static String LOGIMPORT = "logImport";
	static String LOGKBMANAGER = "logKbManager";
	static String LOGACTIVATEDRULES = "logActivatedRules";
	static String LOGTIMER = "LOGTIMER";
	int mContatore = 0;
	String mReasonerOntoText = "";
	String mIndicazioniText = "";
	
	Handler handler;
	
	
	@Override
	protected void onResume(){
		super.onResume();
		// Runs after onCreate on each launch and sets back to 0 the counter that
		// onRuleActivationIdentified uses to number its lines.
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
			
		// This timestamp stays in timer until a button press sets it again, and the completion
		// callback measures from it.
		timer = System.currentTimeMillis();
		importOnto.setText("IN ESECUZIONE - KnowledgeManager.importKB");
		
		// Uses the rules resource with R.raw.pelnotia as the ontology.
		final KnowledgeBase kb = KnowledgeManager.importKB(this, R.raw.pelnotia_wellness_regole, R.raw.pelnotia);
		importOnto.setText("Import Time: "+(System.currentTimeMillis()-timer) + " ms");
		// Integer division truncates the result, so 1499 ms is logged as "1 s".
		Log.i(LOGTIMER, "Import Time: "+ (System.currentTimeMillis()-timer)/1000 + " s");
	
		
		//--KnowledgeManager
		final KnowledgeManager kbManager = new KnowledgeManager(kb); //Crea i data source dalla KB importata
		final InferenceManager infManager = new InferenceManager(kbManager);
		// Built only once, here, and never rebuilt by the button.
		final StatoWellness wellness = new StatoWellness();
		wellness.setFabbisognoCalorico(2600);
		
		List<PorzionePasto> porzioni = new ArrayList<PorzionePasto>();
		Alimento carne = new Alimento(Alimento.CARNE);
		Alimento formaggio = new Alimento(Alimento.FORMAGGIOFRESCO);
		porzioni.add(new PorzionePasto(new Date(), 150.0f, "porzione formaggio",formaggio));
		porzioni.add(new PorzionePasto(new Date(), 200.0f, "porzione carne",carne));
		DiarioAlimentarePasto diarioPasto = new DiarioAlimentarePasto(new Date(), "diario pasto 1",porzioni);
		
		wellness.addOsservazione(diarioPasto);
		
		// The listener is registered, and the working memory is filled from the KB and then given
		// the user state, all before makeInference, so this run's callbacks reach the activity.
		infManager.addInferenceListener(this);
		kbManager.initWorkingMemoryByKB(this);
		kbManager.addUserStatus(wellness);
		
		//inferenza
		infManager.makeInference();
		
		
		startReasoning.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				// Clears the stored texts, so only output produced after this press appears when
				// the views are next updated.
				mReasonerOntoText = "";
				mIndicazioniText = "";
				
				new ArrayList<>();
				new ArrayList<>();
				new ArrayList<>();
					
					wellnessOnto.setText("IN ESECUZIONE - kbManager.initWorkingMemoryByKB");
					timer = System.currentTimeMillis();
					// The timestamp was taken on the line above, so this label shows about 0 ms.
					wellnessOnto.setText("Creazione StatoWellness: " + (System.currentTimeMillis() - timer) + " ms");
					
					reasonerOnto.setText("IN ESECUZIONE - infManager.makeInference");
					timer = System.currentTimeMillis();
					
						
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
					ArrayList<RDFStatement> allStmts = infManager.getWorkingMemory();
					
					ArrayList<StatoWellness> wellness = StatoWellness.createWellnessFromRDFStatements(allStmts);
					
					// Measures from the last point that set timer. Without a button press that is
					// the start of the import in onCreate, so the value also includes the import
					// and the setup.
					timer = System.currentTimeMillis()-timer;
					mReasonerOntoText += "\nWrapper decoding time: "+timer;
							
					if(wellness!=null){
						if(wellness.size()>0){
							// Only the alerts of the first decoded StatoWellness are listed,
							// numbered from 1.
							final StatoWellness well = wellness.get(0);
							int i = 0;
							ArrayList<Alert> alerts = well.getAlerts();
							if(alerts.size()>0){
								for(Alert a : alerts){
									i++;
									mIndicazioniText += i + ")" + " " + a + "\n";
								}
							}
						}
					}
					
					Log.d("Completed", "Inference process completed");
					
					// runOnUiThread makes sure both labels are set on the UI thread;
					// mReasonerOntoText is appended to here, never reset.
					runOnUiThread(new Runnable(){

						public void run() {
							indicazioni.setText(mIndicazioniText);
							reasonerOnto.setText(mReasonerOntoText);
							
						}
						
					});
	}

	public void onRuleActivationIdentified(RuleActivation rA) {
		Log.d(LOGACTIVATEDRULES,"Rule activation identified: "+rA.getRule().toShortString());
		
		mContatore ++;
		// Each identified activation adds one numbered line, for example "\n1) Regola <rule>
		// eseguita".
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
		// post queues the setText on the view's UI thread, and the whole accumulated text is shown
		// each time.
		indicazioni.post(new Runnable(){

			public void run() {
				indicazioni.setText(mIndicazioniText);
			}
			
		});
		
	}
	
}

/*
 * Builds the nutrition reasoning process in its constructor: it picks an ontology by language,
 * imports it with the rule set into a knowledge base, loads working memory with the user's status,
 * and creates an inference manager that reports to the given listener.
 */
package it.sh.wellness.reasoner;

import it.zenvarix.mls.R;
import it.sh.wellness.base.WellnessApplicationContext;

import pelnotia.reasoner.InferenceListener;
import pelnotia.reasoner.InferenceManager;
import pelnotia.reasoner.KnowledgeManager;
import pelnotia.reasoner.wrappers.StatoWellness;

class ReasoningProcessAlimentazione extends ReasoningProcess {

	ReasoningProcessAlimentazione(StatoWellness statoWellness, InferenceListener listener) {
		super(statoWellness, listener);
		KnowledgeManager.addRulePrefix("base", KnowledgeManager.baseOntoNS);
		
		int onto;
		// Any language other than IT, compared ignoring case, gets the English ontology.
		if (!WellnessApplicationContext.getLingua().equalsIgnoreCase("IT")) {
			onto = R.raw.pelnotia_wellness_light_mod_en;
		} else {
			onto = R.raw.pelnotia_wellness_light_mod;
		}
		
		mKb = KnowledgeManager.importKB(WellnessApplicationContext.getAppContext(), 
				R.raw.pelnotia_wellness_regole_150415_light, onto);
		kbManager = new KnowledgeManager(mKb);
		kbManager.initWorkingMemoryByKB(WellnessApplicationContext.getAppContext());
		kbManager.addUserStatus(mStatoWellness);
		kbManager.initWorkingMemoryByKB(WellnessApplicationContext.getAppContext());
		mInfManager = new InferenceManager(kbManager);
		mInfManager.addInferenceListener(mReasoningListener);
	}
}

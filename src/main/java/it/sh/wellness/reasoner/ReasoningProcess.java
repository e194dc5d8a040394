/*
 * Holds the state of one reasoning run: the user's wellness status, the listener, and the
 * knowledge and inference managers, which this constructor leaves unset, so a subclass must build
 * them before start or setStatoWellness is called.
 */
package it.sh.wellness.reasoner;

import it.sh.wellness.base.WellnessApplicationContext;

import pelnotia.reasoner.InferenceListener;
import pelnotia.reasoner.InferenceManager;
import pelnotia.reasoner.KnowledgeBase;
import pelnotia.reasoner.KnowledgeManager;
import pelnotia.reasoner.wrappers.StatoWellness;

public abstract class ReasoningProcess {
	KnowledgeManager kbManager;
	InferenceManager mInfManager;
	KnowledgeBase mKb;
	StatoWellness mStatoWellness;
	InferenceListener mReasoningListener;
	
	public StatoWellness getStatoWellness() {
		return mStatoWellness;
	}
	
	/**
	 * Reloads working memory from the knowledge base, then adds the new status and hands the
	 * manager back to the inference manager, so the next start reasons on this status.
	 */
	void setStatoWellness(StatoWellness statoWellness) {
		mStatoWellness = statoWellness;
		kbManager.initWorkingMemoryByKB(WellnessApplicationContext.getAppContext());
		kbManager.addUserStatus(mStatoWellness);
		mInfManager.setKnowledgeManager(kbManager);
	}
	
	public ReasoningProcess(StatoWellness statoWellness, InferenceListener listener) {
		mStatoWellness = statoWellness;
		mReasoningListener = listener;
	}
	
	public void start() {
		if (mInfManager == null)
			throw new RuntimeException("ReasoningProcess non inizializzato correttamente");
		mInfManager.makeInference();
	}
}

/*
 * Its newProcess ignores the id and wraps the shared wellness state in an activity process.
 */
package it.sh.wellness.reasoner;

import pelnotia.reasoner.InferenceListener;

public class ReasoningProcessAttivitaFactory extends ReasoningProcessFactory{

	
	
	@Override
	protected ReasoningProcess newProcess(long id, InferenceListener listener) {

		return new ReasoningProcessAttivita(mStatoWellness, listener);
	}

}

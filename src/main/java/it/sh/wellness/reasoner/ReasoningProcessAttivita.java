/*
 * A process for activity that adds nothing to its base and passes the state and listener up.
 */
package it.sh.wellness.reasoner;

import pelnotia.reasoner.InferenceListener;
import pelnotia.reasoner.wrappers.StatoWellness;

class ReasoningProcessAttivita extends ReasoningProcess{

	protected ReasoningProcessAttivita(StatoWellness statoWellness,
			InferenceListener listener) {
		super(statoWellness, listener);
	}
	
}

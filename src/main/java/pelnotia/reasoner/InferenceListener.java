/*
 * Callbacks relayed by InferenceManager. Identification and completion events are delivered on the
 * reasoning thread that makeInference starts.
 */
package pelnotia.reasoner;

import na.icar.cnr.microdss.reasoner.FunctionCall;
import na.icar.cnr.microdss.reasoner.RuleActivation;

public interface InferenceListener {

	public void onRuleActivationExecuted(RuleActivation ruleActivation);
	public void onRuleActivationIdentified(RuleActivation ruleActivation);
	public void onInferenceProcessCompleted(InferenceManager inferenceManager);
	public void onConsequentFunctionCallInvoked(FunctionCall functionCall);

}

/*
 * Callbacks for a reasoning run: an activation found or executed, a consequent functor run, and
 * inference completed.
 */
package na.icar.cnr.microdss.reasoner;

import na.icar.cnr.microdss.reasoner.rulesys.Functor;

public interface ReasonerListener {
    public void onInferenceProcessCompleted();
	public void onRuleActivationIdentified(RuleActivation ra);
	public void onRuleActivationExecuted(RuleActivation ra);
	public void onConsequentFunctorExecuted(Functor consequentFunctor);
}

/*
 * Fires a rule activation by handing it to the MyLazyReasoner given at construction; the inference
 * loop calls fire once per identified activation.
 */
package pelnotia.reasoner;

import na.icar.cnr.microdss.reasoner.MyLazyReasoner;
import na.icar.cnr.microdss.reasoner.RuleActivation;

public class RuleActivationExecutor {

	MyLazyReasoner mMyLazyReasoner;

	public RuleActivationExecutor(MyLazyReasoner reasoner)
	{
		mMyLazyReasoner=reasoner;
	}
	public void fire(RuleActivation ruleActivation)
	{
		mMyLazyReasoner.fireRule(ruleActivation);
	}


}

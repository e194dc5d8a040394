/*
 * Reads active rules from a MyLazyReasoner. The inference loop takes the rule returned by
 * getNextActiveRule, the first entry of the reasoner's active-rule list, and fires its activations
 * one by one.
 */
package pelnotia.reasoner;

import java.util.ArrayList;

import na.icar.cnr.microdss.reasoner.MyLazyReasoner;
import na.icar.cnr.microdss.reasoner.RuleActivation;
import na.icar.cnr.microdss.reasoner.pelnotia.ProductionRule;
import na.icar.cnr.microdss.util.List;

public class RuleActivationsIdentifier {

	MyLazyReasoner mMyLazyReasoner;
	public RuleActivationsIdentifier(MyLazyReasoner reasoner)
	{
		mMyLazyReasoner=reasoner;
	}
	public void init()
	{
		mMyLazyReasoner.initInferredTriples();
	}

	public ProductionRule getNextActiveRule()
	{
		List activeRules=mMyLazyReasoner.getActiveRules();
		// Returns null for a null or empty list.
		if (activeRules!=null && activeRules.size()>0)
			return (ProductionRule)activeRules.get(0);
		return null;
	}
	public ArrayList<ProductionRule> getActiveRules()
	{
		// A typed copy of the reasoner's list, empty when that list is null; changing the copy
		// leaves the reasoner's list as it is.
		ArrayList<ProductionRule> rules=new ArrayList<ProductionRule>();
		List activeRules=mMyLazyReasoner.getActiveRules();
		if (activeRules==null)
			return rules;
		for (int i=0;i<activeRules.size();i++)
		{
			rules.add((ProductionRule)activeRules.get(i));
		}
		return rules;
	}
	public RuleActivation findActivationInRule(
			ProductionRule activeRule) {
		return activeRule.getActivation();
	}




}

/*
 * Wraps a rule and exposes its body and head either as raw clause entries or converted one by one
 * into RuleTerm objects through RuleTerm.createRuleTerm. The remaining methods pass straight
 * through to the wrapped rule.
 */
package na.icar.cnr.microdss.reasoner.pelnotia;

import na.icar.cnr.microdss.reasoner.RuleActivation;
import na.icar.cnr.microdss.reasoner.rulesys.ClauseEntry;
import na.icar.cnr.microdss.reasoner.rulesys.Rule;

public class ProductionRule 
{
	Rule mJenaRule = null;
	
	public ProductionRule(Rule jenaRule) {
		mJenaRule = jenaRule;
	}
	
	public String getName() {return mJenaRule.getName();}

	/**
	 * Builds a fresh array on each call, with one term per body element in body order. Entries
	 * that are neither triple patterns nor functors leave null slots, and a null rule or body
	 * yields null rather than an empty array.
	 */
	public RuleTerm[] getAntecedents() 
	{
		if(mJenaRule != null && mJenaRule.getBody() != null) {
			RuleTerm[] terms = new RuleTerm[mJenaRule.getBody().length];
			for(int i = 0; i < terms.length; i++) {
				terms[i] = RuleTerm.createRuleTerm(mJenaRule.getBodyElement(i));
			}
			return terms;
		}
		return null;
	}
	
	public RuleTerm[] getConsequents() {	
		// Mirrors getAntecedents for the head, with the same null handling.
		if(mJenaRule != null && mJenaRule.getHead() != null) {
			RuleTerm[] terms = new RuleTerm[mJenaRule.getHead().length];
			for(int i = 0; i < terms.length; i++) {
				terms[i] = RuleTerm.createRuleTerm(mJenaRule.getHeadElement(i));
			}
			return terms;
		}		
		
		return null;
	}
	
	public Rule asJenaRule() {
		return mJenaRule;
	}
	
	public ClauseEntry[] getHead() {
		return mJenaRule.getHead();
	}

	public ClauseEntry[] getBody() {
		return mJenaRule.getBody();
	}
	
	public String toString() {
		return mJenaRule.toString();
	}
		
	public String toShortString() {
		return mJenaRule.toShortString();
	}
	
	public RuleActivation getActivation() {
		return null;
	}
	
}

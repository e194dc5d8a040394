package na.icar.cnr.microdss.reasoner;

import na.icar.cnr.microdss.reasoner.pelnotia.RuleTerm;

/**
 * Represents a rule element.
 * 
 *
 */
public abstract class ConditionElement extends RuleTerm{
	
	/**
	 * Set by subclasses; FunctionCall uses 0.
	 */
	int type; 

}

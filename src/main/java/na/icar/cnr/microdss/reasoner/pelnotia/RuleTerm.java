/*
 * Converts one rule clause into the matching term type. Triple patterns become RDFTriplePattern,
 * functors become FunctionCall, and any other entry, including null, yields null.
 */
package na.icar.cnr.microdss.reasoner.pelnotia;

import na.icar.cnr.microdss.reasoner.FunctionCall;
import na.icar.cnr.microdss.reasoner.TriplePattern;
import na.icar.cnr.microdss.reasoner.rulesys.ClauseEntry;
import na.icar.cnr.microdss.reasoner.rulesys.Functor;

public abstract class RuleTerm 
{
	public static RuleTerm createRuleTerm(ClauseEntry entry) 
	{
		if(entry instanceof TriplePattern)
			return new RDFTriplePattern((TriplePattern) entry);
		else if(entry instanceof Functor)
			return new FunctionCall((Functor) entry);
			
		return null;
	}

}

package na.icar.cnr.microdss.reasoner.pelnotia;

import na.icar.cnr.microdss.reasoner.PositivePattern;
import na.icar.cnr.microdss.reasoner.TriplePattern;
import na.icar.cnr.microdss.reasoner.rulesys.Rule;

/** 
 * A triple pattern is a pattern representing a class of triples. 
 * One or more variables may be present in a pattern to indicate a class of triples.
 */
public class RDFTriplePattern extends RuleTerm
{
	/**
	 * Holds the pattern that RuleTerm.createRuleTerm and the constructors wrap.
	 */
	TriplePattern mTriplePattern;

	public RDFTriplePattern(TriplePattern tp) {
		mTriplePattern = tp;
	}
	
	/**
	 * The subject node is used as given, while the predicate and object are parsed with
	 * Rule.parseNode.
	 */
	public RDFTriplePattern(RDFTripleTerm sub,String pre,String Obj) {
		mTriplePattern = new TriplePattern(sub.asNode(),Rule.parseNode(pre),Rule.parseNode(Obj));
	}

	public RDFTriplePattern(String sub,String pre,String Obj) {
		mTriplePattern = new TriplePattern(Rule.parseNode(sub),Rule.parseNode(pre),Rule.parseNode(Obj));
	}
		
	/**
	 * The getters return RDFTriplePatternTerm so callers can check isVariable on each position.
	 */
	public RDFTriplePatternTerm getSubject() {
		return new RDFTriplePatternTerm(mTriplePattern.getSubject());
	}

	public RDFTriplePatternTerm getPredicate() {
		return new RDFTriplePatternTerm(mTriplePattern.getPredicate());
	}

	public RDFTriplePatternTerm getObject() {
		return new RDFTriplePatternTerm(mTriplePattern.getObject());
	}

	public boolean isMatched(RDFStatement stmt) {
		return RDFTriplePattern.match(stmt,this);
	}
	
	public String toString() {
		return mTriplePattern.toString();
	}
	
	/**
	 * Shared by isMatched and RDFStatement.match, so all three answer the same way.
	 */
	public static boolean match(RDFStatement stmt, RDFTriplePattern tpn) {
		return PositivePattern.match(tpn.mTriplePattern,stmt.mTriple);
	}
	
}

/*
 * Pairs a pattern term with the triple term assigned to it; the constructor sets both and the
 * class exposes only getters.
 */
package na.icar.cnr.microdss.reasoner.pelnotia;

public class BoundVariable {

	RDFTriplePatternTerm mVariable;
	RDFTripleTerm mValue;

	public BoundVariable(RDFTriplePatternTerm variable, RDFTripleTerm value) {
		mVariable = variable;
		mValue = value;
	}

	public RDFTriplePatternTerm getVariable() {
		return mVariable;
	}
	
	public RDFTripleTerm getValue() {
		return mValue;
	}
	
}

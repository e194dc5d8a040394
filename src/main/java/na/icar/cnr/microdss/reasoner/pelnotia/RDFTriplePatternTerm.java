/*
 * A triple term taken from a pattern position, which can report whether its node is a variable.
 */
package na.icar.cnr.microdss.reasoner.pelnotia;

import it.welletor.elet.contextaddict.microjena.graph.Node;

public class RDFTriplePatternTerm extends RDFTripleTerm{

	public RDFTriplePatternTerm(Node node) {
		super(node);
	}

	public boolean isVariable() {
		return mNode.isVariable();
	}
	
}

/*
 * A triple term holding a typed literal node, built from a lexical value and an XSD datatype with
 * an empty language tag.
 */
package na.icar.cnr.microdss.reasoner.pelnotia;

import it.welletor.elet.contextaddict.microjena.datatypes.xsd.XSDDatatype;
import it.welletor.elet.contextaddict.microjena.graph.Node;

public class RDFTripleLiteralTerm extends RDFTripleTerm{

	public RDFTripleLiteralTerm(String value,XSDDatatype valueType) {
		super(Node.createLiteral(value, "", valueType));
	}
	

}

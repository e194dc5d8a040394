/*
 * Wraps a single graph node, given directly or built from a string through Node.create, and
 * exposes it as a node, a URI or text.
 */
package na.icar.cnr.microdss.reasoner.pelnotia;

import it.welletor.elet.contextaddict.microjena.graph.Node;

/** 
 * A triple Term represents an element of a triple.
 */
public class RDFTripleTerm 
{
	/**
	 * Package-visible so subclasses read the node directly; both constructors set it.
	 */
	Node mNode = null; 
	
	public RDFTripleTerm(Node node) {
		mNode = node;
	}
	
	public RDFTripleTerm(String term) {
		mNode = Node.create(term);
	}
	
	public String getUri() {
		return mNode.getURI();
	}
	
	public Node asNode() {
		return mNode;
	}
	
	public String toString() {
		return mNode.toString();
	}
	
}

/*
 * Holds one Triple, built from strings, terms or nodes, or taken as given, and hands its parts
 * back as RDFTripleTerm wrappers. Matching against a triple pattern is delegated to
 * PositivePattern.match, with the pattern passed first and the triple second.
 */
package na.icar.cnr.microdss.reasoner.pelnotia;

import it.welletor.elet.contextaddict.microjena.graph.Node;
import it.welletor.elet.contextaddict.microjena.graph.Triple;

import na.icar.cnr.microdss.reasoner.PositivePattern;

/**
 * A Statement in RDF is a triple of the subject, predicate and object.
 */
public class RDFStatement 
{
	/**
	 * Package-visible so that RDFTriplePattern.match can read the triple directly.
	 */
	Triple mTriple;

	/**
	 * Each string goes through Node.create, so the form of the string decides which kind of node
	 * results.
	 */
	public RDFStatement (String sub,String pre,String Obj) {
		mTriple = new Triple(Node.create(sub),Node.create(pre),Node.create(Obj));
	}
	
	public RDFStatement (RDFTripleTerm sub,RDFTripleTerm pre,RDFTripleTerm Obj) {
		mTriple = new Triple(sub.asNode(),pre.asNode(),Obj.asNode());
	}

	public RDFStatement (Triple t) {
		mTriple = t;
	}
	
	public RDFStatement (Node sub,Node pre,Node Obj) {
		mTriple = new Triple(sub,pre,Obj);
	}
	
	public Triple asTriple() {
		return mTriple;
	}
	
	/**
	 * Each getter allocates a new wrapper, so two calls return distinct objects around the same
	 * node.
	 */
	public RDFTripleTerm getObject() {
		return new RDFTripleTerm(mTriple.getObject());
	}
	
	public RDFTripleTerm getPredicate() {
		return new RDFTripleTerm(mTriple.getPredicate());
	}
	
	public RDFTripleTerm getSubject() {
		return new RDFTripleTerm(mTriple.getSubject());
	}

	public String toString() {
		return mTriple.toString();
	}
		
	/**
	 * The instance form routes through RDFTriplePattern.match, which performs the same call as the
	 * static match below.
	 */
	public boolean match(RDFTriplePattern tpn) {
		return RDFTriplePattern.match(this,tpn);
	}
	
	public static boolean match(RDFStatement stmt, RDFTriplePattern tpn) {
		return PositivePattern.match(tpn.mTriplePattern,stmt.mTriple);
	}
	
}

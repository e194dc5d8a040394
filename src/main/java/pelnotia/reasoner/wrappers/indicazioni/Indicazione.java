/*
 * Wraps one textual description as an RDF individual and reads it back. toRDFStatements asks
 * KnowledgeManager for a statement creating an instance typed Indicazione, then appends one
 * xsd:string statement for the description. Reading goes through setAttributesFromRDFStatements,
 * which scans a statement list from the end and hands each statement to
 * setAttributesFromAnRDFStatement until the required count is reached, removing matches if asked.
 * The description field is the state shared by both directions, and by isValid and toString.
 */
package pelnotia.reasoner.wrappers.indicazioni;

import it.welletor.elet.contextaddict.microjena.graph.Node;

import java.util.ArrayList;
import java.util.Date;

import na.icar.cnr.microdss.datatypes.xsd.XSDDatatype;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleLiteralTerm;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm;

import pelnotia.reasoner.KnowledgeManager;

public class Indicazione {
	
	/**
	 * Predicate linking an instance to its description; writing and reading both use it, so
	 * changing it breaks round-tripping.
	 */
	public static String descrizioneURI = KnowledgeManager.baseOntoNS+"descrizione";
	
	String mDescrizione = null;
	
	String mUri = null;
	
	public Indicazione () {
		;
	}
	
	/**
	 * Only desc is stored; date and valore are ignored.
	 */
	public Indicazione (Date date, Float valore, String desc) {
		mDescrizione = desc;
	}
	
	public void setUri(String uri) {
		this.mUri = uri;
	}
	
	public String getUri() {
		return this.mUri;
	}
	
	public String getIndicazione() {
		return mDescrizione;
	}
	/**
	 * Generate a set of RDFStatements which represent the current indicazione.
	 */
	public ArrayList<RDFStatement> toRDFStatements() {
		ArrayList<RDFStatement> retValue = new ArrayList<RDFStatement>();
		// The class term uses Indicazione.class rather than getClass(), so the type is always
		// Indicazione whatever the runtime class.
		RDFStatement newInstanceStmt = KnowledgeManager.getRDFStatementForCreatingANewInstanceOfClassTerm(this.mUri,new RDFTripleTerm(KnowledgeManager.baseOntoNS+Indicazione.class.getSimpleName()));
		RDFTripleTerm newInstance = newInstanceStmt.getSubject();
		
		ArrayList<RDFStatement> stmts = getAttributesAsRDFStatements(newInstance);
		// The creation statement goes to index 0 so it precedes the attribute statements.
		stmts.add(0,newInstanceStmt);
		return stmts;
	}
	/**
	 * This method returns a set of RDFstatements with classes's (primitive) attributes, that will be used by
	 * toRDFstaments method
	  */
	public ArrayList<RDFStatement> getAttributesAsRDFStatements(RDFTripleTerm newInstance) {
		ArrayList<RDFStatement> stmts = new ArrayList<RDFStatement>();
        //descrizione
        {
    		// Emitted unconditionally, even when mDescrizione is null.
    		RDFStatement descStmt = new RDFStatement(
    				newInstance,
    				new RDFTripleTerm(descrizioneURI),
    				new RDFTripleLiteralTerm(mDescrizione,XSDDatatype.XSDstring)
    		);
    		stmts.add(descStmt);
        }
		
		return stmts;
	}
	/**
	 * This method tries to set the indicazione's primitive attributes values 
	 * from an equivalent set of RDF statements. If some property is set successfully 
	 * it returns true, otherwise false
	 */
	public boolean setAttributesFromAnRDFStatement(RDFTripleTerm newInstance,RDFStatement stmt) {
        //descrizione
        {
        	//(newTriple(_, _descrizione, ?x))
        	RDFTriplePattern descPattern = new RDFTriplePattern(newInstance, descrizioneURI,"?x");
        	// The null guard makes the first matching statement win; later matches return false.
        	if (mDescrizione == null && stmt.match(descPattern)) {
        		Node node = stmt.getObject().asNode();
        		try {
        			// Only literals typed xsd:string are accepted; any other object falls through
        			// to false, while an exception from reading the node becomes an
        			// IllegalArgumentException.
        			if (node.isLiteral() && XSDDatatype.XSDstring.getURI().equals(node.getLiteralDatatypeURI())) {
        				this.mDescrizione = node.getLiteralLexicalForm();
        				return true;
        			}
        		} catch (Exception e) {
        			throw new IllegalArgumentException("Unable to parse literal (XSDstring) value for mDescrizione attribute. "+newInstance.toString()+" .");
        		}
        	}
        }
		return false;
	}
	public void setAttributesFromRDFStatements(final RDFTripleTerm newInstance, final ArrayList<RDFStatement> factsBase, final boolean consumeStatements ) {
		this.setUri(newInstance.getUri());
		final int attributesToFind = this.getAmountOfRequiredAttributes();
		int attributesParsed = 0; 
		// Iterating from the end lets remove(i) run without shifting indices still to be visited;
		// the loop stops once attributesParsed reaches getAmountOfRequiredAttributes.
		for (int i=factsBase.size()-1;i>=0 && attributesParsed<attributesToFind;i--) {
			RDFStatement stmt = factsBase.get(i);
			if (this.setAttributesFromAnRDFStatement(newInstance,stmt)) {
				attributesParsed++;
				if (consumeStatements) {
					factsBase.remove(i);
				}
			}
		}
	}
	public boolean isValid() {
		// TODO: must implement ontology checker per rules 
		//       instead hardcode this check
		return (mDescrizione != null);
	}
	/**
	 * Must equal the number of attributes setAttributesFromAnRDFStatement can set, here only the
	 * description, or the scan in setAttributesFromRDFStatements stops early or runs on.
	 */
	public int getAmountOfRequiredAttributes() {
		return 1;
	}
	@Override
	public String toString() {
		return mDescrizione;
	}
}

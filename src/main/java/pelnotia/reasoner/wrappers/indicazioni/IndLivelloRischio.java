/*
 * Risk-level indication carrying a float livelloDiRischio that is written to and read from RDF
 * statements as an xsd:float literal. Reading goes statement by statement through
 * setAttributesFromAnRDFStatement, which defers to the superclass first. Writing emits a type
 * statement named after the runtime class, so the five IndLivelloRischio subclasses each serialize
 * under their own class URI.
 */
package pelnotia.reasoner.wrappers.indicazioni;

import android.util.Log;

import it.welletor.elet.contextaddict.microjena.graph.Node;

import java.util.ArrayList;
import java.util.Date;

import na.icar.cnr.microdss.datatypes.xsd.XSDDatatype;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleLiteralTerm;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm;

import pelnotia.reasoner.KnowledgeManager;

public class IndLivelloRischio extends Indicazione {

	public static String livelloDiRischioURI = KnowledgeManager.baseOntoNS + "livelloDiRischio";
	
	/**
	 * The constructors here leave it null; it is filled only from a parsed statement, and null
	 * means no risk statement is written.
	 */
	Float mLivelloDiRischio;
	
	public Float getLivelloDiRischio() {
		return mLivelloDiRischio;
	}

	public IndLivelloRischio() {
		super();
	}
	
	/**
	 * Arguments go unchanged to Indicazione; the risk value is not among them.
	 */
	public IndLivelloRischio(Date data, Float quantita, String desc) {
		super(data, quantita, desc);
	}
	
	/**
	 * Type statement first at index 0, followed by the superclass attributes and the risk literal.
	 */
	@Override
	public ArrayList<RDFStatement> toRDFStatements() {
		
		ArrayList<RDFStatement> retStmts = new ArrayList<RDFStatement>();			
		RDFStatement newInstanceStmt = KnowledgeManager.getRDFStatementForCreatingANewInstanceOfClassTerm(mUri, new RDFTripleTerm(KnowledgeManager.baseOntoNS+this.getClass().getSimpleName()));				
		RDFTripleTerm newInstance = newInstanceStmt.getSubject();		
		retStmts = this.getAttributesAsRDFStatements(newInstance);	
		retStmts.add(0, newInstanceStmt);
		
		return retStmts;
		
	}
	
	@Override
	public ArrayList<RDFStatement> getAttributesAsRDFStatements(RDFTripleTerm newInstance) {
		
		ArrayList<RDFStatement> stmts = super.getAttributesAsRDFStatements(newInstance);
		
		if (mLivelloDiRischio != null) {
			// Rischio
			RDFStatement stmt = new RDFStatement(newInstance, new RDFTripleTerm(livelloDiRischioURI), new RDFTripleLiteralTerm(String.valueOf(mLivelloDiRischio.floatValue()), XSDDatatype.XSDfloat));
			stmts.add(stmt);
		}
		
		return stmts;
	}
	
	/**
	 * Accepts a risk value only while the field is null and only from an xsd:float literal under
	 * livelloDiRischioURI for this subject. Other statements return false, and a failure reading
	 * the object node becomes IllegalArgumentException.
	 */
	@Override
	public boolean setAttributesFromAnRDFStatement(RDFTripleTerm newInstance, RDFStatement stmt) {
		
		// Statements already handled by the superclass count as parsed
		if (!super.setAttributesFromAnRDFStatement(newInstance, stmt)) {
			
			Node node;
			
			// Take LivelloRischio attribute value
			RDFTriplePattern quantitaPattern = new RDFTriplePattern(newInstance, livelloDiRischioURI, "?x");
			if (mLivelloDiRischio == null && stmt.match(quantitaPattern)) {
				try {
					node = stmt.getObject().asNode();
					if (node.isLiteral()) {
						if (XSDDatatype.XSDfloat.getURI().equals(node.getLiteralDatatypeURI())) {
							try {
								String valoreInString = node.getLiteralLexicalForm();
								mLivelloDiRischio = Float.valueOf(valoreInString);
							} catch (Exception ex) {
								Log.d(this.getClass().getSimpleName(), ex.getMessage());
								return false;
							}
						} else
							return false;
					} else
						return false;
				} catch (Exception e) {
					throw new IllegalArgumentException("Unable to parse literal (XSDfloat) value for mLivelloDiRischio attribute. " + newInstance.toString() + " .");
				}
			}
			else
				return false;
			
		}
		else 
			return true;
				
		return true;
		
	}	

	/**
	 * Adds one to the superclass count for the risk value.
	 */
	@Override
	public int getAmountOfRequiredAttributes() {
		// Rischio
		return super.getAmountOfRequiredAttributes() + 1;
	}

}

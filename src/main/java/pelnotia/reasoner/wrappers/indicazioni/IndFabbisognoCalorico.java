/*
 * Holds a calorie-need value and maps it to and from RDF statements under the fabbisognoCalorico
 * predicate. The static factory selects subjects typed with this class and fills each object by
 * scanning the list from the end. Every statement is offered first to the superclass, then to the
 * float parser here, stopping once the required count is met. toRDFStatements writes the type
 * statement first, then the attributes, with the value as an xsd:float literal. The
 * IndFabbisogno1700, 2100 and 2600 subclasses reuse all of this.
 */
package pelnotia.reasoner.wrappers.indicazioni;

import android.util.Log;

import it.welletor.elet.contextaddict.microjena.graph.Node;
import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;

import na.icar.cnr.microdss.datatypes.xsd.XSDDatatype;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleLiteralTerm;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm;

import pelnotia.reasoner.KnowledgeManager;
import pelnotia.reasoner.wrappers.UserStatus;

public class IndFabbisognoCalorico extends Indicazione {

	public static String fabbisognoCaloricoURI = KnowledgeManager.baseOntoNS + "fabbisognoCalorico";
	
	/**
	 * Null until set by constructor, setter or a parsed statement; a null value is skipped on
	 * output.
	 */
	Float mFabbisognoCalorico;
	
	public Float getFabbisognoCalorico() {
		return mFabbisognoCalorico;
	}

	public void setFabbisognoCalorico(Float fabbisognoCalorico) {
		this.mFabbisognoCalorico = fabbisognoCalorico;
	}

	public IndFabbisognoCalorico() {
		super();
	}
	
	/**
	 * Passes nulls for the first two Indicazione arguments and keeps fabb here.
	 */
	public IndFabbisognoCalorico(String desc, Float fabb) {
		super(null, null, desc);
		mFabbisognoCalorico = fabb;
	}

	/**
	 * consum true edits factsBase in place; false works on a copy. Either way each individual's
	 * type statement is dropped from the working list after its attributes are read.
	 */
	public static ArrayList<IndFabbisognoCalorico> createIndFabbisognoCaloricoFromRDFStatements (ArrayList<RDFStatement> factsBase, boolean consum) {
		
		ArrayList<RDFStatement> stmtsToEvaluate;
		if (consum)
			stmtsToEvaluate = factsBase;	
		else
			stmtsToEvaluate = new ArrayList<RDFStatement> (factsBase);
		
		ArrayList<IndFabbisognoCalorico> retValue = new ArrayList<IndFabbisognoCalorico>();
		
		// Retrieve URIs of knowledge base individuals modelling an instance of IndFabbisognoCalorico class
		String NS = KnowledgeManager.baseOntoNS;
		ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern("?x", RDF.type.getURI(), 
				NS+IndFabbisognoCalorico.class.getSimpleName()), stmtsToEvaluate);
		for (RDFStatement indStmt : stmts) {
			IndFabbisognoCalorico ind = new IndFabbisognoCalorico();
			ind.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate, true);
			retValue.add(ind);
			stmtsToEvaluate.remove(indStmt);
		}
		
		return retValue;
		
	}	
	
	/**
	 * The value is written with String.valueOf on the float, so 1700f becomes the lexical form
	 * "1700.0", which Float.valueOf reads back as the same number.
	 */
	@Override
	public ArrayList<RDFStatement> getAttributesAsRDFStatements(RDFTripleTerm newInstance) {
		
		ArrayList<RDFStatement> stmts = super.getAttributesAsRDFStatements(newInstance);
		
		if (mFabbisognoCalorico != null) {
			// fabbisognoCalorico
			RDFStatement stmt = new RDFStatement(newInstance, new RDFTripleTerm(fabbisognoCaloricoURI), new RDFTripleLiteralTerm(String.valueOf(mFabbisognoCalorico.floatValue()), XSDDatatype.XSDfloat));
			stmts.add(stmt);
		}
		
		return stmts;
	}
	
	@Override
	public void setAttributesFromRDFStatements(RDFTripleTerm newInstance,
			ArrayList<RDFStatement> factsBase, boolean consum) {
		this.setAttributesFromRDFStatements(null, newInstance, factsBase, consum);		
	}	
	
	public void setAttributesFromRDFStatements(UserStatus statoWellness, RDFTripleTerm newInstance,
			ArrayList<RDFStatement> factsBase, boolean consum) {
		
		this.setUri(newInstance.getUri());
		
		// Cycle on each rdf statement and set the attributes it describes
		// NB: I have to cycle into the factsbase on a reverse order in order to remove the current statement if needed
		int attributesToFind = getAmountOfRequiredAttributes();
		int attributesParsed = 0;
		// Reverse order keeps index i valid after remove(i); the loop also stops once
		// attributesParsed equals getAmountOfRequiredAttributes.
		for (int i = factsBase.size()-1; i >= 0 && attributesParsed < attributesToFind; i--) {
			RDFStatement stmt = factsBase.get(i);
			if (this.setAttributesFromAnRDFStatement(newInstance, stmt)) {
				attributesParsed++;
				if (consum)
					factsBase.remove(i);
			}
		}
		
	}
	
	/**
	 * True means the statement was used, by the superclass or as the calorie value. The value is
	 * taken only once: with matching statements at indices 2 and 7, the reverse scan reads index
	 * 7, and index 2, if reached, returns false and stays in the list. A non-literal, a
	 * non-xsd:float literal or an unparsable number returns false; an error reading the object
	 * node is rethrown as IllegalArgumentException.
	 */
	@Override
	public boolean setAttributesFromAnRDFStatement(RDFTripleTerm newInstance, RDFStatement stmt) {
		
		// Statements already handled by the superclass count as parsed
		if (!super.setAttributesFromAnRDFStatement(newInstance, stmt)) {
			
			Node node;
			
			// Take fabbisognoCalorico attribute value
			RDFTriplePattern quantitaPattern = new RDFTriplePattern(newInstance, fabbisognoCaloricoURI, "?x");
			if (mFabbisognoCalorico == null && stmt.match(quantitaPattern)) {
				try {
					node = stmt.getObject().asNode();
					if (node.isLiteral()) {
						if (XSDDatatype.XSDfloat.getURI().equals(node.getLiteralDatatypeURI())) {
							try {
								String valoreInString = node.getLiteralLexicalForm();
								mFabbisognoCalorico = Float.valueOf(valoreInString);
							} catch (Exception ex) {
								Log.d(this.getClass().getSimpleName(), ex.getMessage());
								return false;
							}
						} else
							return false;
					} else
						return false;
				} catch (Exception e) {
					throw new IllegalArgumentException("Unable to parse literal (XSDfloat) value for mFabbisognoCalorico attribute. " + newInstance.toString() + " .");
				}
			}
			else
				return false;
			
		}
		else 
			return true;
				
		return true;
		
	}
	
	@Override
	public ArrayList<RDFStatement> toRDFStatements() {
		
		ArrayList<RDFStatement> retStmts = new ArrayList<RDFStatement>();	
		
		RDFStatement newInstanceStmt = KnowledgeManager.getRDFStatementForCreatingANewInstanceOfClassTerm(mUri, new RDFTripleTerm(KnowledgeManager.baseOntoNS+this.getClass().getSimpleName()));				
		RDFTripleTerm newInstance = newInstanceStmt.getSubject();		
		retStmts = this.getAttributesAsRDFStatements(newInstance);	
		retStmts.add(0, newInstanceStmt);
		
		return retStmts;
		
	}

	/**
	 * One extra required attribute for fabbisognoCalorico, added to whatever the superclass needs.
	 */
	@Override
	public int getAmountOfRequiredAttributes() {
		// fabbisognoCalorico
		return super.getAmountOfRequiredAttributes() + 1;
	}

}

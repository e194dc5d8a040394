/*
 * Same shape as the other fixed-value calorie classes: a factory keyed on the IndFabbisogno2600
 * type, with everything else inherited from IndFabbisognoCalorico.
 */
package pelnotia.reasoner.wrappers.indicazioni;

import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;

import pelnotia.reasoner.KnowledgeManager;

public class IndFabbisogno2600 extends IndFabbisognoCalorico {
	

	public IndFabbisogno2600() {
		super();
	}
	
	/**
	 * Forwards description and value to IndFabbisognoCalorico, which keeps the value as
	 * mFabbisognoCalorico.
	 */
	public IndFabbisogno2600(String desc, Float fabb) {
		super(desc,fabb);
	}
	
	/**
	 * For each subject typed IndFabbisogno2600, a new object is filled from the working list, then
	 * its type statement is removed; consum decides whether that list is factsBase or a copy.
	 */
	public static ArrayList<IndFabbisogno2600> createIndFabbisogno2600FromRDFStatements (ArrayList<RDFStatement> factsBase, boolean consum) {
		
		ArrayList<RDFStatement> stmtsToEvaluate;
		if (consum)
			stmtsToEvaluate = factsBase;	
		else
			stmtsToEvaluate = new ArrayList<RDFStatement> (factsBase);
		
		ArrayList<IndFabbisogno2600> retValue = new ArrayList<IndFabbisogno2600>();
		
		// Retrieve URIs of knowledge base individuals modelling an instance of IndFabbisogno2600 class
		String NS = KnowledgeManager.baseOntoNS;
		ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(
				new RDFTriplePattern("?x", RDF.type.getURI(), NS+IndFabbisogno2600.class.getSimpleName()), stmtsToEvaluate);
		for (RDFStatement indStmt : stmts) {
			IndFabbisogno2600 ind = new IndFabbisogno2600();
			ind.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate, true);
			retValue.add(ind);
			// Dropped after the attribute scan, which means the scan still sees it.
			stmtsToEvaluate.remove(indStmt);
		}
		
		return retValue;
		
	}

}

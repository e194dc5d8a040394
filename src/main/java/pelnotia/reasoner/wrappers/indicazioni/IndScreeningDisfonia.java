/*
 * Builds IndScreeningDisfonia objects from RDF statements whose rdf:type is the ontology class
 * named after this class. The inherited attribute setter fills each one from the same working
 * list, and the matched type statement is then dropped.
 */
package pelnotia.reasoner.wrappers.indicazioni;

import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;

import pelnotia.reasoner.KnowledgeManager;

public class IndScreeningDisfonia extends IndConsiglio {

	public static ArrayList<IndScreeningDisfonia> createIndScreeningDisfoniaFromRDFStatements(ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		ArrayList<RDFStatement> stmtsToEvaluate;
		// Passing false leaves factsBase untouched, since only the copy is shrunk by the removals
		// below.
		if(consumeStatements) stmtsToEvaluate = factsBase;
		else stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
		
		ArrayList<IndScreeningDisfonia> retValue = new ArrayList<IndScreeningDisfonia>();
		
		String NS = KnowledgeManager.baseOntoNS;
		
		// The class URI is the base namespace plus the simple name, so renaming the class changes
		// which statements match.
		ArrayList<RDFStatement> stmts =KnowledgeManager.getRDFStatements(new RDFTriplePattern("?x", RDF.type.getURI(), NS+IndScreeningDisfonia.class.getSimpleName()), stmtsToEvaluate);
		
		for (RDFStatement indStmt : stmts) {
			IndScreeningDisfonia ind = new IndScreeningDisfonia();
			
			ind.setAttributesFromRDFStatements(
					indStmt.getSubject(), stmtsToEvaluate, true);
			
			retValue.add(ind);
			
			stmtsToEvaluate.remove(indStmt);
		}
		
		return retValue;
	};	

}

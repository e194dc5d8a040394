/*
 * Builds IndScreeningReflux objects from RDF statements typed with this class's own ontology URI,
 * the same way IndScreeningDisfonia does for its type. The attributes of each match are read by
 * the inherited setter from the same working list.
 */
package pelnotia.reasoner.wrappers.indicazioni;

import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;

import pelnotia.reasoner.KnowledgeManager;

public class IndScreeningReflux extends IndScreeningDisfonia {

	public static ArrayList<IndScreeningReflux> createIndScreeningRefluxFromRDFStatements(ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		ArrayList<RDFStatement> stmtsToEvaluate;
		if(consumeStatements) stmtsToEvaluate = factsBase;
		else stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
		
		ArrayList<IndScreeningReflux> retValue = new ArrayList<IndScreeningReflux>();
		
		String NS = KnowledgeManager.baseOntoNS;
		
		ArrayList<RDFStatement> stmts =KnowledgeManager.getRDFStatements(new RDFTriplePattern("?x", RDF.type.getURI(), NS+IndScreeningReflux.class.getSimpleName()), stmtsToEvaluate);
		
		for (RDFStatement indStmt : stmts) {
			IndScreeningReflux ind = new IndScreeningReflux();
			
			ind.setAttributesFromRDFStatements(
					indStmt.getSubject(), stmtsToEvaluate, true);
			
			retValue.add(ind);
			
			// Removing the type statement after its attributes are read keeps a consuming caller
			// from seeing it again.
			stmtsToEvaluate.remove(indStmt);
		}
		
		return retValue;
	};	

}

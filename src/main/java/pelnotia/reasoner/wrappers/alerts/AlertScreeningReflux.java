/*
 * Subtype of AlertScreeningDisfonia with no fields of its own, plus a factory for the nodes typed
 * with this subclass.
 */
package pelnotia.reasoner.wrappers.alerts;

import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;

import pelnotia.reasoner.KnowledgeManager;

public class AlertScreeningReflux extends AlertScreeningDisfonia {
	/**
	 * Matches only statements that type a node as AlertScreeningReflux exactly; nodes typed with
	 * the parent class are not picked up here. With consumeStatements set, parsed attributes and
	 * type statements leave the caller's list.
	 */
	public static ArrayList<AlertScreeningReflux> createAlertScreeningRefluxFromRDFStatements(ArrayList<RDFStatement> factsBase,boolean consumeStatements){
		ArrayList<RDFStatement> stmtsToEvaluate = null;
		if (consumeStatements){
			stmtsToEvaluate = factsBase;
		}else{
			stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
		}
		
		ArrayList<AlertScreeningReflux> retValue = new ArrayList<AlertScreeningReflux>();		
		String NS = KnowledgeManager.baseOntoNS;
		
		ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern("?x", RDF.type.getURI(), NS + AlertScreeningReflux.class.getSimpleName()), stmtsToEvaluate);
		
		for (RDFStatement indStmt : stmts){
			AlertScreeningReflux ind = new AlertScreeningReflux();
			ind.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate, true);
			retValue.add(ind);
			stmtsToEvaluate.remove(indStmt);
		}		
		return retValue;
	}
}

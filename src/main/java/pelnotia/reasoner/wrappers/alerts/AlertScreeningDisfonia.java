/*
 * Alert subtype with no attributes of its own, plus a factory that collects every node typed as
 * this exact class from a facts base.
 */
package pelnotia.reasoner.wrappers.alerts;

import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;

import pelnotia.reasoner.KnowledgeManager;

public class AlertScreeningDisfonia extends Alert {
	
	
	/**
	 * The caller's list changes only when consumeStatements is set; otherwise a copy absorbs each
	 * alert's consumed attributes and its removed type statement.
	 */
	public static ArrayList<AlertScreeningDisfonia> createAlertEffettuareMisuraFromRDFStatements(ArrayList<RDFStatement> factsBase,boolean consumeStatements){
		ArrayList<RDFStatement> stmtsToEvaluate = null;
		if (consumeStatements){
			stmtsToEvaluate = factsBase;
		}else{
			stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
		}
		
		ArrayList<AlertScreeningDisfonia> retValue = new ArrayList<AlertScreeningDisfonia>();		
		String NS = KnowledgeManager.baseOntoNS;
		
		ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern("?x", RDF.type.getURI(), NS + AlertScreeningDisfonia.class.getSimpleName()), stmtsToEvaluate);
		
		for (RDFStatement indStmt : stmts){
			AlertScreeningDisfonia ind = new AlertScreeningDisfonia();
			ind.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate, true);
			retValue.add(ind);
			stmtsToEvaluate.remove(indStmt);
		}		
		return retValue;
	}
}

/*
 * Alert subtype with no attributes of its own, plus a factory that turns each node typed as this
 * exact class into an instance.
 */
package pelnotia.reasoner.wrappers.alerts;

import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;

import pelnotia.reasoner.KnowledgeManager;

public class AlertStileDiVitaConsiglio extends Alert {
	/**
	 * With consumeStatements false the caller's list is copied first. Each instance still consumes
	 * its attributes from the working list, and its type statement is removed after parsing, so no
	 * statement is shared between two results.
	 */
	public static ArrayList<AlertStileDiVitaConsiglio> createAlertStileDiVitaConsiglioEffettuareMisuraFromRDFStatements(ArrayList<RDFStatement> factsBase,boolean consumeStatements){
		ArrayList<RDFStatement> stmtsToEvaluate = null;
		if (consumeStatements){
			stmtsToEvaluate = factsBase;
		}else{
			stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
		}
		
		ArrayList<AlertStileDiVitaConsiglio> retValue = new ArrayList<AlertStileDiVitaConsiglio>();		
		String NS = KnowledgeManager.baseOntoNS;
		
		ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern("?x", RDF.type.getURI(), NS + AlertStileDiVitaConsiglio.class.getSimpleName()), stmtsToEvaluate);
		
		for (RDFStatement indStmt : stmts){
			AlertStileDiVitaConsiglio ind = new AlertStileDiVitaConsiglio();
			ind.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate, true);
			retValue.add(ind);
			stmtsToEvaluate.remove(indStmt);
		}		
		return retValue;
	}
}

/*
 * Alert subtype with no attributes of its own, plus a factory that builds one instance for each
 * statement in a facts base that types a node as this class.
 */
package pelnotia.reasoner.wrappers.alerts;

import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;

import pelnotia.reasoner.KnowledgeManager;

public class AlertFattoriAmbientaliConsiglio extends Alert {		
	/**
	 * Uses a copy unless consumeStatements is set. Each alert consumes its own attributes from the
	 * working list, and its type statement is removed after parsing. An empty result means no
	 * statement typed a node as this exact class.
	 */
	public static ArrayList<AlertFattoriAmbientaliConsiglio> createAlertEffettuareMisuraFromRDFStatements(ArrayList<RDFStatement> factsBase,boolean consumeStatements){
		ArrayList<RDFStatement> stmtsToEvaluate = null;
		if (consumeStatements){
			stmtsToEvaluate = factsBase;
		}else{
			stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
		}
		
		ArrayList<AlertFattoriAmbientaliConsiglio> retValue = new ArrayList<AlertFattoriAmbientaliConsiglio>();		
		String NS = KnowledgeManager.baseOntoNS;
		
		ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern("?x", RDF.type.getURI(), NS + AlertFattoriAmbientaliConsiglio.class.getSimpleName()), stmtsToEvaluate);
		
		for (RDFStatement indStmt : stmts){
			AlertFattoriAmbientaliConsiglio ind = new AlertFattoriAmbientaliConsiglio();
			ind.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate, true);
			retValue.add(ind);
			stmtsToEvaluate.remove(indStmt);
		}		
		return retValue;
	}
}

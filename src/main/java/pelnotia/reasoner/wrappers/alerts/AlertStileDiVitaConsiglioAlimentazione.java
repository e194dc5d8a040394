/*
 * Subtype of AlertStileDiVitaConsiglio with no fields of its own, plus a factory that reads the
 * nodes typed with this subclass from a facts base.
 */
package pelnotia.reasoner.wrappers.alerts;

import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;

import pelnotia.reasoner.KnowledgeManager;

public class AlertStileDiVitaConsiglioAlimentazione extends AlertStileDiVitaConsiglio {
	/**
	 * Only statements that name this exact subclass as the rdf:type are collected; parent-class
	 * nodes need the parent's factory. The caller's list is changed only with consumeStatements
	 * set, and each parsed alert then takes its attributes and type statement out of it.
	 */
	public static ArrayList<AlertStileDiVitaConsiglioAlimentazione> createAlertStileDiVitaConsiglioAlimentazioneEffettuareMisuraFromRDFStatements(ArrayList<RDFStatement> factsBase,boolean consumeStatements){
		ArrayList<RDFStatement> stmtsToEvaluate = null;
		if (consumeStatements){
			stmtsToEvaluate = factsBase;
		}else{
			stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
		}
		
		ArrayList<AlertStileDiVitaConsiglioAlimentazione> retValue = new ArrayList<AlertStileDiVitaConsiglioAlimentazione>();		
		String NS = KnowledgeManager.baseOntoNS;
		
		ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern("?x", RDF.type.getURI(), NS + AlertStileDiVitaConsiglioAlimentazione.class.getSimpleName()), stmtsToEvaluate);
		
		for (RDFStatement indStmt : stmts){
			AlertStileDiVitaConsiglioAlimentazione ind = new AlertStileDiVitaConsiglioAlimentazione();
			ind.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate, true);
			retValue.add(ind);
			stmtsToEvaluate.remove(indStmt);
		}		
		return retValue;
	}
}

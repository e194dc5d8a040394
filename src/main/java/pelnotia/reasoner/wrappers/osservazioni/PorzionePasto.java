/*
 * Meal portion: a Porzione subclass that adds only its own factory. Since Porzione.toRDFStatements
 * writes both the runtime class and Porzione as types, an instance is matched here and also by the
 * parent's factory.
 */
package pelnotia.reasoner.wrappers.osservazioni;

import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;
import java.util.Date;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;

import pelnotia.reasoner.KnowledgeManager;
import pelnotia.reasoner.wrappers.alimentazione.Alimento;

public class PorzionePasto extends Porzione {

	public PorzionePasto() {
		super();
	}

	public PorzionePasto(Date dataOraQuantitaMisurata, Float quantita, String alimentoUri, Alimento alimento) {
		super(dataOraQuantitaMisurata, quantita, alimentoUri, alimento);
	}

	/**
	 * Searches a copy of factsBase unless consumeStatements is true. Each individual typed
	 * PorzionePasto is built through the inherited attribute scan, which consumes from the
	 * searched list, and its type statement is removed last.
	 */
	public static ArrayList<PorzionePasto> createPorzionePastoFromRDFStatements(ArrayList<RDFStatement> factsBase,
			boolean consumeStatements) {
		ArrayList<RDFStatement> stmtsToEvaluate = null;
		if (consumeStatements)
			stmtsToEvaluate = factsBase;
		else
			stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);

		ArrayList<PorzionePasto> retValue = new ArrayList<PorzionePasto>();
		ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern("?x",
				RDF.type.getURI(), KnowledgeManager.baseOntoNS + PorzionePasto.class.getSimpleName()), stmtsToEvaluate);
		for (RDFStatement indStmt : stmts) {
			PorzionePasto p = new PorzionePasto();
			p.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate, true);
			retValue.add(p);
			stmtsToEvaluate.remove(indStmt);
		}
		return retValue;
	}

}

/*
 * Daily portion: a Porzione subclass with no fields of its own, only a factory.
 * Porzione.toRDFStatements types an instance with its runtime class and with Porzione, so a
 * PorzioneGiornaliera is written with both types. This factory then finds it, and so does
 * createPorzioneFromRDFStatements.
 */
package pelnotia.reasoner.wrappers.osservazioni;

import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;
import java.util.Date;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;

import pelnotia.reasoner.KnowledgeManager;
import pelnotia.reasoner.wrappers.alimentazione.Alimento;

public class PorzioneGiornaliera extends Porzione {

	public PorzioneGiornaliera() {
		super();
	}

	public PorzioneGiornaliera(Date dataOraQuantitaMisurata, Float quantita, String alimentoUri, Alimento alimento) {
		super(dataOraQuantitaMisurata, quantita, alimentoUri, alimento);
	}

	/**
	 * Follows Porzione's factory but matches the PorzioneGiornaliera type. Unless
	 * consumeStatements is true, it searches a copy. Each match is filled through
	 * Porzione.setAttributesFromRDFStatements, and its type statement is then removed.
	 */
	public static ArrayList<PorzioneGiornaliera> createPorzioneGiornalieraFromRDFStatements(ArrayList<RDFStatement> factsBase,
			boolean consumeStatements) {
		ArrayList<RDFStatement> stmtsToEvaluate = null;
		if (consumeStatements)
			stmtsToEvaluate = factsBase;
		else
			stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);

		ArrayList<PorzioneGiornaliera> retValue = new ArrayList<PorzioneGiornaliera>();
		ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern("?x",
				RDF.type.getURI(), KnowledgeManager.baseOntoNS + PorzioneGiornaliera.class.getSimpleName()), stmtsToEvaluate);
		for (RDFStatement indStmt : stmts) {
			PorzioneGiornaliera p = new PorzioneGiornaliera();
			p.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate, true);
			retValue.add(p);
			stmtsToEvaluate.remove(indStmt);
		}
		return retValue;
	}

}

/*
 * Weekly portion: a Porzione subclass with no extra state, only a factory of its own.
 * Porzione.toRDFStatements types an instance with its runtime class and with Porzione, so this
 * factory and createPorzioneFromRDFStatements both match it.
 */
package pelnotia.reasoner.wrappers.osservazioni;

import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;
import java.util.Date;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;

import pelnotia.reasoner.KnowledgeManager;
import pelnotia.reasoner.wrappers.alimentazione.Alimento;

public class PorzioneSettimanale extends Porzione {

	public PorzioneSettimanale() {
		super();
	}

	public PorzioneSettimanale(Date dataOraQuantitaMisurata, Float quantita, String alimentoUri, Alimento alimento) {
		super(dataOraQuantitaMisurata, quantita, alimentoUri, alimento);
	}

	/**
	 * Same path as the other portion factories, keyed on the PorzioneSettimanale type. With
	 * consumeStatements false it works on a copy, and statements claimed while filling each
	 * instance are removed only from that copy.
	 */
	public static ArrayList<PorzioneSettimanale> createPorzioneSettimanaleFromRDFStatements(ArrayList<RDFStatement> factsBase,
			boolean consumeStatements) {
		ArrayList<RDFStatement> stmtsToEvaluate = null;
		if (consumeStatements)
			stmtsToEvaluate = factsBase;
		else
			stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);

		ArrayList<PorzioneSettimanale> retValue = new ArrayList<PorzioneSettimanale>();
		ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern("?x",
				RDF.type.getURI(), KnowledgeManager.baseOntoNS + PorzioneSettimanale.class.getSimpleName()), stmtsToEvaluate);
		for (RDFStatement indStmt : stmts) {
			PorzioneSettimanale p = new PorzioneSettimanale();
			p.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate, true);
			retValue.add(p);
			stmtsToEvaluate.remove(indStmt);
		}
		return retValue;
	}

}

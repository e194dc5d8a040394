/*
 * Daily food indication that inherits portion handling from IndAlimMisurabile unchanged. Its
 * static factory finds each subject typed exactly IndAlimGiornaliera and builds one instance per
 * subject from the same statement list.
 */
package pelnotia.reasoner.wrappers.indicazioni;

import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;

import pelnotia.reasoner.KnowledgeManager;
import pelnotia.reasoner.wrappers.alimentazione.PorzioneAmmessa;

public class IndAlimGiornaliera extends IndAlimMisurabile {

	public IndAlimGiornaliera(){
		super();
	}
	
	public IndAlimGiornaliera(String descrizione, PorzioneAmmessa porzioneDiRiferimento){
		super(descrizione, porzioneDiRiferimento);

	}
	
	public static ArrayList<IndAlimGiornaliera> createIndAlimGiornalieraFromRDFStatements(ArrayList<RDFStatement> factsBase,
			boolean consumeStatements) {
		ArrayList<RDFStatement> stmtsToEvaluate = null;
		// Consuming works on the caller's list so removals show there; otherwise every removal
		// below hits only a copy.
		if (consumeStatements) {
			// local copy from the reference (actual data will be processed)
			stmtsToEvaluate = factsBase;
		} else {
			// it's a local copy, data will be preserved outside the scope of the method
			stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
		}

		ArrayList<IndAlimGiornaliera> retValue = new ArrayList<IndAlimGiornaliera>();

		String NS = KnowledgeManager.baseOntoNS;

		ArrayList<RDFStatement>  stmts =  KnowledgeManager.getRDFStatements(new RDFTriplePattern("?x", RDF.type.getURI(),
				NS+IndAlimGiornaliera.class.getSimpleName()), stmtsToEvaluate);


		for (RDFStatement indStmt : stmts) {
			IndAlimGiornaliera ind = new IndAlimGiornaliera();

			// Goes through IndAlimMisurabile with a null StatoWellness, so each instance gets a
			// new portion object and never reuses one by URI.
			ind.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate, true);
			retValue.add(ind);
			// The type statement is removed last, after the attributes have been read and removed.
			stmtsToEvaluate.remove(indStmt); //consume!
		}

		return retValue;
	}
}

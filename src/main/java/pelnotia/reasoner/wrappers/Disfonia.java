/*
 * Extracts Disfonia objects from a list of RDF statements. Each subject typed as Disfonia in the
 * KnowledgeManager base namespace becomes one instance, filled through the inherited attribute
 * setter.
 */
package pelnotia.reasoner.wrappers;

import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;

import pelnotia.reasoner.KnowledgeManager;

public class Disfonia extends UserStatus {

	public static ArrayList<Disfonia> createDisfoniaFromRDFStatements(ArrayList<RDFStatement> factsBase){
		// Consumes statements by default, so the caller's list loses the statements that get used.
		return createDisfoniaFromRDFStatements(factsBase, true);
	}
	public static ArrayList<Disfonia> createDisfoniaFromRDFStatements(ArrayList<RDFStatement> factsBase, boolean consumeStatements){

		ArrayList<RDFStatement> stmtsToEvaluate;

		// When statements are not consumed, the work happens on a shallow copy and the caller's
		// list is left as it was.
		if(consumeStatements)
			stmtsToEvaluate = factsBase;
		else
			stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);

		ArrayList<Disfonia> retValue = new ArrayList<Disfonia>();
		String NS = KnowledgeManager.baseOntoNS;
		RDFTriplePattern stmtPattern = new RDFTriplePattern("?x", RDF.type.getURI(), NS + Disfonia.class.getSimpleName());
		ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(stmtPattern, stmtsToEvaluate);
		for (RDFStatement indStmt : stmts) {
			Disfonia ind = new Disfonia();
			// Called with true, so statements used for attributes are removed from
			// stmtsToEvaluate, and that list is the caller's own only when consumeStatements is
			// true.
			ind.setAttributesFromRDFStatements(indStmt.getSubject(),  stmtsToEvaluate, true);

			retValue.add(ind);
			// The rdf:type statement that produced this instance is removed as well, in the same
			// list.
			stmtsToEvaluate.remove(indStmt);
		}
		return retValue;
	}
}

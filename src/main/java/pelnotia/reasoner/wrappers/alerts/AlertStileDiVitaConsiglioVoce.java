package pelnotia.reasoner.wrappers.alerts;

import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;

import pelnotia.reasoner.KnowledgeManager;

public class AlertStileDiVitaConsiglioVoce extends AlertStileDiVitaConsiglio {

	/**
	 * Builds one object per subject typed with this class's URI. The URI is the namespace plus the
	 * class's simple name, so renaming the class changes which subjects match.
	 */
	public static ArrayList<AlertStileDiVitaConsiglioVoce> createAlertStileDiVitaConsiglioVoceEffettuareMisuraFromRDFStatements(
			ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		// list of the statements to evaluate
		ArrayList<RDFStatement> stmtsToEvaluate;

		// if consumeStatements is true, there will be a direct access to the
		// argument specified
		// otherwise, the Array of statements is cloned
		// so that there are not any side effects on the objects passed to this
		// method
		if (consumeStatements) {

			stmtsToEvaluate = factsBase;

		} else {

			// A shallow copy: the removals below leave factsBase untouched, but the statement
			// objects are shared.
			stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
		}

		ArrayList<AlertStileDiVitaConsiglioVoce> retValue = new ArrayList<AlertStileDiVitaConsiglioVoce>();

		String NS = KnowledgeManager.baseOntoNS;

		ArrayList<RDFStatement> stmts = KnowledgeManager
				.getRDFStatements(new RDFTriplePattern("?x",
						RDF.type.getURI(), NS
								+ AlertStileDiVitaConsiglioVoce.class
										.getSimpleName()), stmtsToEvaluate);

		// for each statement (an instance of AlertStileDiVitaConsiglioVoce)
		for (RDFStatement indStmt : stmts) {

			// create a new object
			AlertStileDiVitaConsiglioVoce ind = new AlertStileDiVitaConsiglioVoce();

			// try to set his attributes
			ind.setAttributesFromRDFStatements(indStmt.getSubject(),
					stmtsToEvaluate, true);

			// eliminating the statement that have been used (side effect on the
			// object)
			retValue.add(ind);

			// Drops the rdf:type statement once it has been used. Attribute statements are
			// consumed by the setter, because consume is passed as true.
			stmtsToEvaluate.remove(indStmt);

		}

		// return the list of new AlertStileDiVitaConsiglioVoce instances
		return retValue;
	}

}

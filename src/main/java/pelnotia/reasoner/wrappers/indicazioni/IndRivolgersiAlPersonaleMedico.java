/*
 * Builds IndRivolgersiAlPersonaleMedico objects from a list of RDF statements. Each subject typed
 * with this class's ontology URI becomes one instance. Its attributes are filled by the inherited
 * IndTemporale parsing, and the type statement is then removed from the working list.
 */
package pelnotia.reasoner.wrappers.indicazioni;

import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;

import pelnotia.reasoner.KnowledgeManager;

public class IndRivolgersiAlPersonaleMedico extends IndTemporale {

	public static ArrayList<IndRivolgersiAlPersonaleMedico> createIndRivolgersiAlPersonaleMedicoFromRDFStatements(ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		ArrayList<RDFStatement> stmtsToEvaluate;
		// When consuming, the caller's list is worked on directly and loses every statement used;
		// otherwise a copy absorbs the removals.
		if(consumeStatements) stmtsToEvaluate = factsBase;
		else stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
		
		ArrayList<IndRivolgersiAlPersonaleMedico> retValue = new ArrayList<IndRivolgersiAlPersonaleMedico>();
		
		String NS = KnowledgeManager.baseOntoNS;
		
		ArrayList<RDFStatement> stmts =KnowledgeManager.getRDFStatements(new RDFTriplePattern("?x", RDF.type.getURI(), NS+IndRivolgersiAlPersonaleMedico.class.getSimpleName()), stmtsToEvaluate);
		
		for (RDFStatement indStmt : stmts) {
			IndRivolgersiAlPersonaleMedico ind = new IndRivolgersiAlPersonaleMedico();
			
			ind.setAttributesFromRDFStatements(
					indStmt.getSubject(), stmtsToEvaluate, true);
			
			
			retValue.add(ind);
			
			stmtsToEvaluate.remove(indStmt);
		}
		
		return retValue;
	};	
	
}

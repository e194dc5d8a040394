/*
 * Calorie-need indication whose factory collects only subjects typed with IndFabbisogno1700,
 * reusing the attribute parsing and serialization inherited from IndFabbisognoCalorico.
 */
package pelnotia.reasoner.wrappers.indicazioni;

import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;

import pelnotia.reasoner.KnowledgeManager;

public class IndFabbisogno1700 extends IndFabbisognoCalorico {
	

	public IndFabbisogno1700() {
		super();
	}
	
	/**
	 * Description and value go straight to IndFabbisognoCalorico, which stores the value and
	 * passes nulls for the other two Indicazione arguments.
	 */
	public IndFabbisogno1700(String desc, Float fabb) {
		super(desc,fabb);
	}
	
	/**
	 * Same consuming rules as the parent factory: with consum false a copy is edited, otherwise
	 * factsBase itself loses each type statement and every matched attribute statement.
	 */
	public static ArrayList<IndFabbisogno1700> createIndFabbisogno1700FromRDFStatements (ArrayList<RDFStatement> factsBase, boolean consum) {
		
		ArrayList<RDFStatement> stmtsToEvaluate;
		if (consum)
			stmtsToEvaluate = factsBase;	
		else
			stmtsToEvaluate = new ArrayList<RDFStatement> (factsBase);
		
		ArrayList<IndFabbisogno1700> retValue = new ArrayList<IndFabbisogno1700>();
		
		// Retrieve URIs of knowledge base individuals modelling an instance of IndFabbisogno1700 class
		String NS = KnowledgeManager.baseOntoNS;
		ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(
				new RDFTriplePattern("?x", RDF.type.getURI(), NS+IndFabbisogno1700.class.getSimpleName()), stmtsToEvaluate);
		for (RDFStatement indStmt : stmts) {
			IndFabbisogno1700 ind = new IndFabbisogno1700();
			ind.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate, true);
			retValue.add(ind);
			stmtsToEvaluate.remove(indStmt);
		}
		
		return retValue;
		
	}

}

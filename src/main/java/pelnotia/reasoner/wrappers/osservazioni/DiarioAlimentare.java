/*
 * A food diary observation that carries a date and a description but no numeric value.
 * toRDFStatements emits a creation statement, the inherited attribute statements and an extra
 * rdf:type DiarioAlimentare statement. createDiarioAlimentareFromRDFStatements reverses this by
 * finding every subject with that type and filling a new instance from the statements.
 */
package pelnotia.reasoner.wrappers.osservazioni;

import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;
import java.util.Date;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm;

import pelnotia.reasoner.KnowledgeManager;

public class DiarioAlimentare extends Osservazione {


	

	public DiarioAlimentare () {
		;
	}
	
	/**
	 * valore is always passed as null.
	 */
	public DiarioAlimentare (Date date, String desc) {
		super(date, null, desc);
	}
	
	
	@Override
	public ArrayList<RDFStatement> toRDFStatements() {
		ArrayList<RDFStatement> retValue = new ArrayList<RDFStatement>();
		RDFStatement newInstanceStmt = KnowledgeManager.getRDFStatementForCreatingANewInstanceOfClassTerm(this.mUri,new RDFTripleTerm(KnowledgeManager.baseOntoNS+this.getClass().getSimpleName()));
		RDFTripleTerm newInstance = newInstanceStmt.getSubject();
		
		ArrayList<RDFStatement> stmts = getAttributesAsRDFStatements(newInstance);

		// This explicit type statement uses the class literal, so even a subclass instance is
		// found by createDiarioAlimentareFromRDFStatements, which searches for exactly this type.
		stmts.add(new RDFStatement(newInstance.getUri(),RDF.type.getURI(),KnowledgeManager.baseOntoNS+DiarioAlimentare.class.getSimpleName()));
		
		// Inserted last so the creation statement ends up first, ahead of the attribute and type
		// statements.
		stmts.add(0,newInstanceStmt);
		return stmts;
	}

	/**
	 * Without consumption the method works on a copy of factsBase; with consumption the caller's
	 * own list is mutated.
	 */
	public static ArrayList<DiarioAlimentare> createDiarioAlimentareFromRDFStatements (ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		ArrayList<RDFStatement> stmtsToEvaluate;
		if (consumeStatements) {
			stmtsToEvaluate = factsBase;
		}
		else {
			stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
		}
		ArrayList<DiarioAlimentare> retValue = new ArrayList<DiarioAlimentare>();
		ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern("?x",RDF.type.getURI(),KnowledgeManager.baseOntoNS+DiarioAlimentare.class.getSimpleName()),stmtsToEvaluate);
		for (RDFStatement indStmt : stmts) {
			DiarioAlimentare p = new DiarioAlimentare();
			// Consumption is forced on, so a diary's parsed statements are not matched again for
			// the next one; its type statement is removed afterwards.
			p.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate, true);
			retValue.add(p);
			stmtsToEvaluate.remove(indStmt);
		}
		return retValue;
	}
}

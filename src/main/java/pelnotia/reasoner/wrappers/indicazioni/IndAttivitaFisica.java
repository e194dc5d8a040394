/*
 * Maps an Indicazione to and from RDF statements. The static factory turns each subject typed with
 * this class's ontology URI into a filled instance. toRDFStatements goes the other way, emitting a
 * new-instance statement followed by the attribute statements. IndAttivitaFisicaGiornaliera
 * inherits toRDFStatements and adds its own attribute.
 */
package pelnotia.reasoner.wrappers.indicazioni;

import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm;

import pelnotia.reasoner.KnowledgeManager;

public class IndAttivitaFisica extends Indicazione{

	public IndAttivitaFisica() {
		super();
	}
	
	/**
	 * Passes null for the first two Indicazione constructor arguments, which IndConsiglio fills
	 * with a Date and a Float value.
	 */
	public IndAttivitaFisica(String desc) {
		super(null, null, desc);
	}

	/**
	 * Statics methods
	 */
	public static ArrayList<IndAttivitaFisica> createIndAttivitaFisicaFromRDFStatements(
			ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		
		// consumeStatements true lets the factory remove matched type statements from the caller's
		// list; false works on a shallow copy instead.
		ArrayList<RDFStatement> stmtsToEvaluate;
		if (consumeStatements) {
			stmtsToEvaluate = factsBase;
		} else {
			stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
		}

		// init the return value
		ArrayList<IndAttivitaFisica> retValue = new ArrayList<IndAttivitaFisica>();

		// search for objects
		String NS = KnowledgeManager.baseOntoNS;

		ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(
				new RDFTriplePattern("?x", RDF.type.getURI(), NS + IndAttivitaFisica.class.getSimpleName()),
				stmtsToEvaluate);

		for (RDFStatement indStmt : stmts) {
			// Create a new object and add it to retvalue
			IndAttivitaFisica ind = new IndAttivitaFisica();
			ind.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate, true);
			retValue.add(ind);

			// remove the stmt from the stmts to evaluate, just for increasing performance
			stmtsToEvaluate.remove(indStmt);
		}

		return retValue;
	}

	@Override
	public ArrayList<RDFStatement> toRDFStatements() {
		ArrayList<RDFStatement> stmts = new ArrayList<RDFStatement>();

		// getClass() is the runtime class, so a subclass instance is typed with its own name, e.g.
		// baseOntoNS + "IndAttivitaFisicaGiornaliera".
		RDFStatement newInstanceStmt = KnowledgeManager.getRDFStatementForCreatingANewInstanceOfClassTerm(
				this.mUri,
				new RDFTripleTerm(KnowledgeManager.baseOntoNS + this.getClass().getSimpleName()));

		RDFTripleTerm newInstance = newInstanceStmt.getSubject();

		// The call dispatches dynamically, so subclasses can append their attributes here. The
		// type statement is then put at index 0, ahead of every attribute.
		stmts = this.getAttributesAsRDFStatements(newInstance);
		// add the "new instance" stmt
		stmts.add(0, newInstanceStmt);

		return stmts;
	}
	
}

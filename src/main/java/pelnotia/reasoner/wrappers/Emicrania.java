/*
 * Holds an Emicrania user status together with a list of trigger factor objects, and builds
 * Emicrania instances from RDF statements. The static factory finds every subject typed as
 * Emicrania in the base namespace and creates one instance per subject. Each instance is filled
 * through the overridden setAttributesFromRDFStatements, which runs four specialised setters
 * before a general pass over each statement.
 */
package pelnotia.reasoner.wrappers;

import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;
import java.util.Iterator;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm;

import pelnotia.reasoner.KnowledgeManager;
import pelnotia.reasoner.wrappers.fattoreemicrania.FattoreScatenanteEmicrania;

public class Emicrania extends UserStatus {
	/**
	 * Holds trigger factors in insertion order, and duplicates are kept.
	 */
	ArrayList<FattoreScatenanteEmicrania> mFattoreScatenanteList = new ArrayList<FattoreScatenanteEmicrania>();

	public void addFattoreScatenante(FattoreScatenanteEmicrania fatt) {
		mFattoreScatenanteList.add(fatt);
	}
	/**
	 * Scans the list from the start and returns the first factor whose getUri equals uri, or null
	 * if none does. uri must not be null, because equals is called on it.
	 */
	public FattoreScatenanteEmicrania getFattoreScatenanteByUri(String uri) {
		Iterator<FattoreScatenanteEmicrania> iterator = mFattoreScatenanteList.iterator();
		while (iterator.hasNext()) {
			FattoreScatenanteEmicrania fatt = iterator.next();
			if (uri.equals(fatt.getUri())) return fatt;
		}
		return null;
	}
	public static ArrayList<Emicrania> createWellnessFromRDFStatements(ArrayList<RDFStatement> factsBase){
		// Returns Emicrania instances and consumes the caller's statements.
		return createEmicraniaFromRDFStatements(factsBase, true);
	}
	public static ArrayList<Emicrania> createEmicraniaFromRDFStatements(ArrayList<RDFStatement> factsBase, boolean consumeStatements){

		ArrayList<RDFStatement> stmtsToEvaluate;

		if(consumeStatements)
			stmtsToEvaluate = factsBase;
		else
			stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);

		ArrayList<Emicrania> retValue = new ArrayList<Emicrania>();
		String NS = KnowledgeManager.baseOntoNS;
		// Matches statements of the form ?x rdf:type NS + "Emicrania", the namespace joined with
		// the simple class name, so renaming the class changes the type URI that is searched for.
		RDFTriplePattern stmtPattern = new RDFTriplePattern("?x", RDF.type.getURI(), NS + Emicrania.class.getSimpleName());
		ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(stmtPattern, stmtsToEvaluate);
		for (RDFStatement wellStmt : stmts) {
			Emicrania well = new Emicrania();
			well.setAttributesFromRDFStatements(wellStmt.getSubject(),  stmtsToEvaluate, true);

			retValue.add(well);
			stmtsToEvaluate.remove(wellStmt);
		}
		return retValue;
	}
	@Override
	public void setAttributesFromRDFStatements(RDFTripleTerm newIstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements){
		// The four setters get the same list and flag before the general pass below, so that pass
		// sees factsBase as they left it.
		this.setOsservazioniFromRDFStatements(newIstance, factsBase, consumeStatements);
		this.setIndicazioniFromRDFStatements(newIstance, factsBase, consumeStatements);
		this.setGoalsFromRDFStatements(newIstance, factsBase, consumeStatements);
		this.setAlertsFromRDFStatements(newIstance, factsBase, consumeStatements);
		// walk backwards so removals do not shift the remaining indices
		for(int i = factsBase.size() - 1; i >= 0; i--){
			RDFStatement stmt = factsBase.get(i);
			// The setter is called before consumeStatements is checked, so a matching statement
			// still sets attributes when nothing is to be removed. Only statements the setter
			// reports as used are removed. With three statements, i runs 2, 1, 0.
			if(this.setAttributesFromAnRDFStatement(newIstance, stmt ) && consumeStatements)
				factsBase.remove(i);
		}
	}

}

/*
 * Extends UserStatus with a calorie requirement plus lists of foods and allowed portions, and
 * builds wellness status objects from a list of RDF facts. createWellnessFromRDFStatements finds
 * each subject typed as StatoWellness. For each one it runs setAttributesFromRDFStatements, which
 * first calls the inherited loaders for observations, indications, goals and alerts, then scans
 * the remaining facts for single attributes. Single-attribute parsing goes through the superclass
 * first and then falls back to the calorie requirement, and serialization adds that value after
 * the inherited statements.
 */
package pelnotia.reasoner.wrappers;

import android.util.Log;

import it.welletor.elet.contextaddict.microjena.graph.Node;
import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;
import java.util.Iterator;

import na.icar.cnr.microdss.datatypes.xsd.XSDDatatype;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleLiteralTerm;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm;

import pelnotia.reasoner.KnowledgeManager;
import pelnotia.reasoner.wrappers.alimentazione.Alimento;
import pelnotia.reasoner.wrappers.alimentazione.PorzioneAmmessa;
import pelnotia.reasoner.wrappers.osservazioni.Osservazione;

public class StatoWellness extends UserStatus {
	
	public static String fabbisognoCaloricoURI = KnowledgeManager.baseOntoNS
			+ "fabbisognoCaloricoWellness";
	
	Integer mFabbisognoCalorico;
	ArrayList<Alimento> mAlimenti = new ArrayList<Alimento>();
	ArrayList<PorzioneAmmessa> mPorzioneAmmessa = new ArrayList<PorzioneAmmessa>();

	public StatoWellness() {
		super();
	}
	

	public void addPorzioneAmmessa(PorzioneAmmessa o) {
		mPorzioneAmmessa.add(o);
	}
	
	/**
	 * Linear search that returns the first portion whose URI equals uri, or null if none does; a
	 * null uri throws NullPointerException at uri.equals.
	 */
	public PorzioneAmmessa getPorzioneAmmessaByUri(String uri) {
		Iterator<PorzioneAmmessa> iterator = mPorzioneAmmessa.iterator();
		while (iterator.hasNext()) {
			PorzioneAmmessa o = iterator.next();
			if (uri.equals(o.getUri()))
				return o;
		}
		return null;
	}


	public void addOsservazioni(ArrayList<Osservazione> o) {
		mOsservazioni.addAll(o);
	}

	public Integer getFabbisognoCalorico() {
		return mFabbisognoCalorico;
	}

	public void setFabbisognoCalorico(Integer fabbisognoCalorico) {
		this.mFabbisognoCalorico = fabbisognoCalorico;
	}

	public ArrayList<Alimento> getAlimenti() {
		return mAlimenti;
	}

	public void addAlimento(Alimento o) {
		mAlimenti.add(o);
	}
	
	/**
	 * Same first-match lookup as for portions, over mAlimenti.
	 */
	public Alimento getAlimentoByUri(String uri) {
		Iterator<Alimento> iterator = mAlimenti.iterator();
		while (iterator.hasNext()) {
			Alimento o = iterator.next();
			if (uri.equals(o.getUri()))
				return o;
		}
		return null;
		
	}

	/**
	 * Convenience overload that consumes the matched statements from factsBase.
	 */
	public static ArrayList<StatoWellness> createWellnessFromRDFStatements(
			ArrayList<RDFStatement> factsBase) {
		return createWellnessFromRDFStatements(factsBase, true);
	}

	/**
	 * This method will try to create the whole wellness status object , its
	 * attributes and all the data acquired by the patient from the list of facts
	 * taken as input.
	 */

	public static ArrayList<StatoWellness> createWellnessFromRDFStatements(
			ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		// When not consuming, a shallow copy of the list is modified, so the caller's list is left
		// intact.
		ArrayList<RDFStatement> stmtsToEvaluate = consumeStatements ? factsBase
				: new ArrayList<RDFStatement>(factsBase);
		ArrayList<StatoWellness> retValue = new ArrayList<StatoWellness>();
		String NS = KnowledgeManager.baseOntoNS;
		RDFTriplePattern pattern = new RDFTriplePattern("?x", RDF.type.getURI(),
				NS + StatoWellness.class.getSimpleName());
		ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(pattern,
				stmtsToEvaluate);
		for (RDFStatement wellStmt : stmts) {
			StatoWellness well = new StatoWellness();
			// Always consumes from stmtsToEvaluate, so statements taken by one status are not seen
			// by the next one.
			well.setAttributesFromRDFStatements(
					((RDFTripleTerm) wellStmt.getSubject()), stmtsToEvaluate,
					true);
			retValue.add(well);
			stmtsToEvaluate.remove(wellStmt);
		}
		return retValue;

	}

	@Override
	public void setAttributesFromRDFStatements(RDFTripleTerm newIstance,
			ArrayList<RDFStatement> factsBase, boolean consumeStatements) {

		// The inherited loaders run before the attribute scan below, so statements they remove
		// (when consumeStatements is true) are no longer there when the scan runs.
		setOsservazioniFromRDFStatements(newIstance, factsBase, consumeStatements);
		setIndicazioniFromRDFStatements(newIstance, factsBase, consumeStatements);
		setGoalsFromRDFStatements(newIstance, factsBase, consumeStatements);
		setAlertsFromRDFStatements(newIstance, factsBase, consumeStatements);

		// Unlike Goal, this scan has no attribute count to stop at, so it visits every remaining
		// statement; it runs backwards so that removing index i does not shift the entries still
		// to visit.
		for (int i = factsBase.size() - 1; i >= 0; i--) {
			RDFStatement stmt = factsBase.get(i);
			if (setAttributesFromAnRDFStatement(newIstance, stmt)) {
				if (consumeStatements)
					factsBase.remove(i);
			}
		}
	}
	
	@Override
	public ArrayList<RDFStatement> getAttributesAsRDFStatements(RDFTripleTerm newInstance){
		// The calorie statement is appended after the statements built by the superclass.
		ArrayList<RDFStatement> stmts = super.getAttributesAsRDFStatements(newInstance);
		if(mFabbisognoCalorico!=null){
			RDFStatement stmt = new RDFStatement(newInstance, new RDFTripleTerm(fabbisognoCaloricoURI), new RDFTripleLiteralTerm (String.valueOf(mFabbisognoCalorico.intValue()),XSDDatatype.XSDinteger));
			stmts.add(stmt);
		}
		return stmts;
	}
	
	@Override
	public boolean setAttributesFromAnRDFStatement(RDFTripleTerm newInstance,
			RDFStatement stmt) {
		boolean result = false;

		// The superclass gets the first chance at the statement, and the calorie requirement is
		// only checked if the superclass did not take it; this keeps one statement to one
		// attribute.
		if (super.setAttributesFromAnRDFStatement(newInstance, stmt)) {
			result = true;
		} else {

			RDFTriplePattern fabbisognoPattern = new RDFTriplePattern(
					newInstance, fabbisognoCaloricoURI, "?x");
			if (mFabbisognoCalorico == null && stmt.match(fabbisognoPattern)) {
				try {
					Node node = stmt.getObject().asNode();
					if (node.isLiteral()
							&& XSDDatatype.XSDinteger.getURI().equals(node.getLiteralDatatypeURI())) {
						try {
							String valoreInString = node.getLiteralLexicalForm();
							mFabbisognoCalorico = Integer.valueOf(valoreInString);
							result = true;
						} catch (Exception ex) {
							Log.d(this.getClass().getSimpleName(), ex.getMessage());

						}
					}
				} catch (Exception e) {
					throw new IllegalArgumentException(
							"Unable to parse literal (XSDinteger) value for mfabbisognoCalorico attribute. "
									+ newInstance.toString() + " .");
				}
			}
		}
		return result;
	}
}

/*
 * Adds one integer attribute, minutiMinimiSvoltiGiornalmente, to IndAttivitaFisica and handles it
 * in both RDF directions. The static factory creates one instance per typed subject.
 * setAttributesFromAnRDFStatement reads the value only after the parent has declined the
 * statement. getAttributesAsRDFStatements writes it back as an xsd:int literal, and
 * getAmountOfRequiredAttributes counts it as required.
 */
package pelnotia.reasoner.wrappers.indicazioni;

import android.util.Log;

import it.welletor.elet.contextaddict.microjena.graph.Node;
import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;

import na.icar.cnr.microdss.datatypes.xsd.XSDDatatype;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleLiteralTerm;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm;

import pelnotia.reasoner.KnowledgeManager;

public class IndAttivitaFisicaGiornaliera extends IndAttivitaFisica {

	/*
	 * Properties
	 */
	public static String minutiMinimiSvoltiGiornalmenteURI = KnowledgeManager.baseOntoNS
			+ "minutiMinimiSvoltiGiornalmente";

	/**
	 * Null means not yet set: the writer then emits nothing, and the reader still accepts a value.
	 */
	Integer minutiMinimiSvoltiGiornalmente;

	/*
	 * Getter
	 */

	public Integer getMinutiMinimiSvoltiGiornalmente() {
		return minutiMinimiSvoltiGiornalmente;
	}

	/*
	 * Methods
	 */
	/**
	 * Statics methods
	 */
	public static ArrayList<IndAttivitaFisicaGiornaliera> createIndFabbisognoCaloricoFromRDFStatements(
			ArrayList<RDFStatement> factsBase, boolean consumeStatements) {

		ArrayList<RDFStatement> stmtsToEvaluate;
		if (consumeStatements) {
			stmtsToEvaluate = factsBase;
		} else {
			stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
		}

		// init the return value
		ArrayList<IndAttivitaFisicaGiornaliera> retValue = new ArrayList<IndAttivitaFisicaGiornaliera>();

		// search for objects
		String NS = KnowledgeManager.baseOntoNS;

		ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(
				new RDFTriplePattern("?x", RDF.type.getURI(), NS + IndAttivitaFisicaGiornaliera.class.getSimpleName()),
				stmtsToEvaluate);

		for (RDFStatement indStmt : stmts) {
			// Create a new object and add it to retvalue
			IndAttivitaFisicaGiornaliera ind = new IndAttivitaFisicaGiornaliera();
			ind.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate, true);
			retValue.add(ind);

			// remove the stmt from the stmts to evaluate, just for increasing performance
			stmtsToEvaluate.remove(indStmt);
		}

		return retValue;
	}

	@Override
	public ArrayList<RDFStatement> getAttributesAsRDFStatements(RDFTripleTerm newInstance) {

		// Parent attributes come first. The minutes statement is appended only when set, e.g. 30
		// becomes the literal "30" typed xsd:int.
		ArrayList<RDFStatement> stmts = super.getAttributesAsRDFStatements(newInstance);
		RDFStatement stmt;

		// minutiMinimiSvoltiGiornalmente
		if (minutiMinimiSvoltiGiornalmente != null) {
			stmt = new RDFStatement(
					newInstance,
					new RDFTripleTerm(minutiMinimiSvoltiGiornalmenteURI),
					new RDFTripleLiteralTerm(String.valueOf(minutiMinimiSvoltiGiornalmente.intValue()),
							XSDDatatype.XSDint)
					);
			stmts.add(stmt);
		}

		return stmts;
	}

	@Override
	public boolean setAttributesFromAnRDFStatement(RDFTripleTerm newInstance, RDFStatement stmt) {
		// The parent gets the first chance. If it returns true, the statement was consumed there
		// and this class does not look at it.
		if (!super.setAttributesFromAnRDFStatement(newInstance, stmt)) {
			String valoreInString;

			RDFTriplePattern quantitaPattern = new RDFTriplePattern(
					newInstance, 
					minutiMinimiSvoltiGiornalmenteURI,
					"?x");

			// Only the first matching statement is taken. Once the field is set, a later duplicate
			// falls through to return false.
			if (this.minutiMinimiSvoltiGiornalmente == null && stmt.match(quantitaPattern)) {
				try {
					Node node = stmt.getObject().asNode();

					// Literals with any other datatype, and non-literal objects, are ignored
					// rather than converted.
					if (node.isLiteral() && XSDDatatype.XSDint.getURI().equals(node.getLiteralDatatypeURI())) {
						try{
							valoreInString = node.getLiteralLexicalForm();
							this.minutiMinimiSvoltiGiornalmente = Integer.valueOf(valoreInString);
							return true;
						}
						catch(Exception ex){
							// A lexical form that Integer.valueOf rejects, such as "abc" or
							// "3000000000", is only logged at debug level. The field stays null
							// and the method returns false.
							Log.d(this.getClass().getSimpleName(), ex.getMessage());
							//do nothing
						}
					}
				} // try
				catch (Exception e) {
					// Failures outside the parse, for example while reading the object node, are
					// rethrown as IllegalArgumentException naming the instance.
					throw new IllegalArgumentException(
							"Unable to parse literal (XSDint) value for minutiMinimiSvoltiGiornalmente attribute. "
									+ newInstance.toString() + " .");
				}
			}

			return false;
		} // if(!super.setAttributesFromAnRDFStatement(newInstance, stmt)){

		return true;
	}

	@Override
	public int getAmountOfRequiredAttributes() {
		int retValue = super.getAmountOfRequiredAttributes();

		// One more required attribute than the parent: the minutes value.
		retValue++;

		return retValue;
	}
}

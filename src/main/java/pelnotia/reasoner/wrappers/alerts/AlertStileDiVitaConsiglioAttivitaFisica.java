/*
 * Extends the lifestyle-advice alert with one optional boolean flag for whether a medical
 * consultation is needed first, and maps it to and from RDF statements. On output, the parent's
 * statements come first, and a typed xsd:boolean literal is appended only when the flag is set. On
 * input, the parent gets the first chance at each statement, and this class only claims statements
 * that match the flag's predicate while the flag is still unset.
 */
package pelnotia.reasoner.wrappers.alerts;

import android.util.Log;

import it.welletor.elet.contextaddict.microjena.graph.Node;

import java.util.ArrayList;

import na.icar.cnr.microdss.datatypes.xsd.XSDDatatype;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleLiteralTerm;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm;

import pelnotia.reasoner.KnowledgeManager;

public class AlertStileDiVitaConsiglioAttivitaFisica extends
		AlertStileDiVitaConsiglio {

	public static String preConsultoMedicoNecessarioURI = KnowledgeManager.baseOntoNS
			+ "preConsultoMedicoNecessario";

	/**
	 * Null means never set: nothing is emitted for it, and the next matching statement can still
	 * fill it.
	 */
	private Boolean mPreConsultoMedicoNecessario;

	public Boolean isPreConsultoMedicoNecessario() {
		return mPreConsultoMedicoNecessario;
	}

	@Override
	public ArrayList<RDFStatement> getAttributesAsRDFStatements(
			RDFTripleTerm newInstance) {
		ArrayList<RDFStatement> stmts = super
				.getAttributesAsRDFStatements(newInstance);

		if (mPreConsultoMedicoNecessario != null) {
			RDFStatement descStmt = new RDFStatement(newInstance,
					new RDFTripleTerm(preConsultoMedicoNecessarioURI),
					new RDFTripleLiteralTerm(
							String.valueOf(mPreConsultoMedicoNecessario),
							XSDDatatype.XSDboolean));
			stmts.add(descStmt);
		}

		return stmts;
	}

	@Override
	public boolean setAttributesFromAnRDFStatement(RDFTripleTerm newInstance,
			RDFStatement stmt) {

		// try to assign properties using a super method
		boolean result = super.setAttributesFromAnRDFStatement(newInstance,
				stmt);

		// The parent's own attributes take priority, so a statement already consumed there is
		// never examined here.
		if (!result) {

			// test the matching for this class
			RDFTriplePattern consultoPattern = new RDFTriplePattern(
					newInstance, preConsultoMedicoNecessarioURI, "?x");

			// now try to set mPreConsultoMedicoNecessario if not already set
			if (mPreConsultoMedicoNecessario == null) {

				// if the statement matches the pattern
				if (stmt.match(consultoPattern)) {

					try {

						// try to get value and set the attribute
						Node node = stmt.getObject().asNode();
						// Literals with another datatype, such as an xsd:string "true", are
						// skipped and leave result false.
						if (node.isLiteral()
								&& XSDDatatype.XSDboolean.getURI().equals(
										node.getLiteralDatatypeURI())) {
							try {
								String valoreInString = node
										.getLiteralLexicalForm();
								// True for "true" in any case or "1". Any other text yields
								// false.
								mPreConsultoMedicoNecessario = Boolean
										.valueOf(Boolean.parseBoolean(valoreInString)
												|| "1".equals(valoreInString));
								// Returning true tells the caller this statement was consumed, so
								// later matching statements are ignored because the flag is no
								// longer null.
								result = true;
							} catch (Exception ex) {
								Log.d(getClass().getSimpleName(),
										ex.getMessage());

							}
						}
					} catch (Exception e) {

						// Only failures while reading the object node reach here; errors in
						// parsing the lexical form are logged and leave result false.
						throw new IllegalArgumentException(
								"Unable to parse literal (XSDboolean) value for mPreConsultoMedicoNecessario attribute. "
										+ newInstance.toString() + " .");
					}
				}
			}
		}

		return result;
	}

	public int getAmountOfRequiredAttributes() {
		return 4;
	}

}

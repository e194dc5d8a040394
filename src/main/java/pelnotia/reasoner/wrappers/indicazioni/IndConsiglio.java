/*
 * An Indicazione variant whose constructor takes a Date, a Float value and a description. It
 * serializes to RDF as a new-instance statement for mUri, typed with the runtime class name,
 * placed before the statements returned by getAttributesAsRDFStatements.
 */
package pelnotia.reasoner.wrappers.indicazioni;

import java.util.ArrayList;
import java.util.Date;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm;

import pelnotia.reasoner.KnowledgeManager;

public class IndConsiglio extends Indicazione {

	public IndConsiglio() {
		super();
	}

	public IndConsiglio(Date date, Float valore, String desc) {
		super(date, valore, desc);
	}

	@Override
	public ArrayList<RDFStatement> toRDFStatements() {
		ArrayList<RDFStatement> stmts = new ArrayList<RDFStatement>();

		RDFStatement newInstanceStmt = KnowledgeManager.getRDFStatementForCreatingANewInstanceOfClassTerm(
				this.mUri,
				new RDFTripleTerm(KnowledgeManager.baseOntoNS + this.getClass().getSimpleName()));

		RDFTripleTerm newInstance = newInstanceStmt.getSubject();

		stmts = this.getAttributesAsRDFStatements(newInstance);
		// add the "new instance" stmt
		stmts.add(0, newInstanceStmt);

		return stmts;
	}

}

/*
 * Serializes an indication to RDF by placing a new-instance statement ahead of the list returned
 * by getAttributesAsRDFStatements. That statement is typed with the runtime class's simple name in
 * the base ontology namespace.
 */
package pelnotia.reasoner.wrappers.indicazioni;

import java.util.ArrayList;
import java.util.Date;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm;

import pelnotia.reasoner.KnowledgeManager;

public class IndEmicraniaFattoreScatenante extends Indicazione {
	public IndEmicraniaFattoreScatenante() {}
	public IndEmicraniaFattoreScatenante(Date date, Float valore, String desc) {
		super(date, valore, desc);
	}
	
	@Override
	public ArrayList<RDFStatement> toRDFStatements() {
		ArrayList<RDFStatement> stmts = new ArrayList<RDFStatement>();
		// getClass() yields the subclass name, so each subclass is typed as itself.
		RDFStatement newInstanceStmt = KnowledgeManager.getRDFStatementForCreatingANewInstanceOfClassTerm(
				mUri, new RDFTripleTerm(KnowledgeManager.baseOntoNS + this.getClass().getSimpleName()));
		RDFTripleTerm newInstance = newInstanceStmt.getSubject();
		stmts = this.getAttributesAsRDFStatements(newInstance);
		// Inserted at index 0 so the first statement names the new instance's node.
		stmts.add(0, newInstanceStmt);
		return stmts;
	}
}

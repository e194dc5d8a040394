/*
 * An observation type with no fields of its own. Its override builds a creation statement typed by
 * the runtime class's simple name and inserts it at index 0, ahead of the attribute statements
 * that Osservazione produces.
 */
package pelnotia.reasoner.wrappers.osservazioni;

import java.util.ArrayList;
import java.util.Date;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm;

import pelnotia.reasoner.KnowledgeManager;

public class CirconfAddominale extends Osservazione {
	
	public CirconfAddominale (Date date, Float valore, String desc) {
		super(date, valore, desc);
	}
	/**
	 * Generate a set of RDFStatements which represent the current osservazione.
	 */
	@Override
	public ArrayList<RDFStatement> toRDFStatements() {
		ArrayList<RDFStatement> retValue = new ArrayList<RDFStatement>();
		// The runtime class name is used, so a subclass gets its own type term.
		RDFStatement newInstanceStmt = KnowledgeManager.getRDFStatementForCreatingANewInstanceOfClassTerm(this.mUri,new RDFTripleTerm(KnowledgeManager.baseOntoNS+this.getClass().getSimpleName()));
		RDFTripleTerm newInstance = newInstanceStmt.getSubject();
		
		ArrayList<RDFStatement> stmts = getAttributesAsRDFStatements(newInstance);
		stmts.add(0,newInstanceStmt);
		return stmts;
	}

}

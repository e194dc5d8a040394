/*
 * Weight observation whose value field holds the weight; it keeps the inherited attribute
 * serialization and parsing and changes only the type statement.
 */
package pelnotia.reasoner.wrappers.osservazioni;

import java.util.ArrayList;
import java.util.Date;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm;

import pelnotia.reasoner.KnowledgeManager;

public class Peso extends Osservazione{
	public Peso(Date date,Float peso,String desc) {
		super(date,peso,desc);
	}
	@Override
	public ArrayList<RDFStatement> toRDFStatements(){
		ArrayList<RDFStatement> stmts = new ArrayList<RDFStatement>();
		// Typed with the runtime simple name and passes the stored mUri.
		RDFStatement newInstanceStmt= KnowledgeManager.getRDFStatementForCreatingANewInstanceOfClassTerm(mUri,new RDFTripleTerm(KnowledgeManager.baseOntoNS+this.getClass().getSimpleName()));
		RDFTripleTerm newInstance = newInstanceStmt.getSubject();
		stmts=getAttributesAsRDFStatements(newInstance);
		stmts.add(0,newInstanceStmt);
		return stmts;
	}
}

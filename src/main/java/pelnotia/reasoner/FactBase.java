/*
 * A plain holder for a list of RDF statements, kept by reference and cached as JSON by importKB.
 */
package pelnotia.reasoner;

import java.util.ArrayList;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;

public class FactBase
   {
	public ArrayList<RDFStatement> stmts;
	public FactBase(ArrayList<RDFStatement> statements)
	   {
		stmts=statements;
	   }
   }

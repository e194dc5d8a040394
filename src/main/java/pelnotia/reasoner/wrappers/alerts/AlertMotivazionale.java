/*
 * Alert subtype with one extra string attribute, written and read as an xsd:string literal under
 * the base-namespace predicate "type". toRDFStatements creates a fresh instance node, lists the
 * inherited and extra attributes for it, and puts the creation statement first. Parsing sets the
 * URI and then scans the facts base backward. The Alert base gets the first try at each statement
 * before this class tries the extra attribute, and the scan stops after four matches or at the
 * start of the list.
 */
package pelnotia.reasoner.wrappers.alerts;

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
import pelnotia.reasoner.wrappers.UserStatus;

public class AlertMotivazionale extends Alert {
	
	/**
	 * Lives in the base ontology namespace, so it is a separate predicate from RDF's own type.
	 */
	public static String tipoMisuraURI = KnowledgeManager.baseOntoNS + "type";

	/**
	 * Null means absent: nothing is written for it, and while parsing only the first accepted
	 * literal is kept.
	 */
	String tipoMisura;
	
	public String getTipoMisura() {
		return tipoMisura;
	}
	public void setTipoMisura(String tipoMisura) {
		this.tipoMisura = tipoMisura;
	}
	
	/**
	 * Same pattern as the other factories: work on a copy unless consuming, parse each instance in
	 * consuming mode, then drop its type statement.
	 */
	public static ArrayList<AlertMotivazionale> createAlertMotivazionaleFromRDFStatements(ArrayList<RDFStatement> factsBase,boolean consumeStatements){
		ArrayList<RDFStatement> stmtsToEvaluate = null;
		if (consumeStatements){
			stmtsToEvaluate = factsBase;
		}else{
			stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
		}
		
		ArrayList<AlertMotivazionale> retValue = new ArrayList<AlertMotivazionale>();		
		String NS = KnowledgeManager.baseOntoNS;
		
		ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern("?x", RDF.type.getURI(), NS + AlertMotivazionale.class.getSimpleName()), stmtsToEvaluate);
		
		for (RDFStatement indStmt : stmts){
			AlertMotivazionale ind = new AlertMotivazionale();
			ind.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate, true);
			retValue.add(ind);
			stmtsToEvaluate.remove(indStmt);
		}		
		return retValue;
	}
	@Override
	public ArrayList<RDFStatement> toRDFStatements(){
		ArrayList<RDFStatement> stmts = new ArrayList<RDFStatement>();
		
		RDFStatement newInstanceStmt = KnowledgeManager.getRDFStatementForCreatingANewInstanceOfClassTerm(new RDFTripleTerm(KnowledgeManager.baseOntoNS + this.getClass().getSimpleName()));
		RDFTripleTerm newInstance = newInstanceStmt.getSubject();
		stmts = getAttributesAsRDFStatements(newInstance);
		// Inserting at index 0 keeps the instance-creation statement ahead of every attribute
		// statement.
		stmts.add(0,newInstanceStmt);
		
		return stmts;
	}
	@Override
	public ArrayList<RDFStatement> getAttributesAsRDFStatements(RDFTripleTerm newInstance){
		ArrayList<RDFStatement> stmts = super.getAttributesAsRDFStatements(newInstance);
		if (this.tipoMisura != null){
			RDFStatement stmt = new RDFStatement(newInstance,new RDFTripleTerm(AlertMotivazionale.tipoMisuraURI),new RDFTripleLiteralTerm(this.tipoMisura,XSDDatatype.XSDstring));
			stmts.add(stmt);
		}		
		return stmts;
	}
	@Override
	public void setAttributesFromRDFStatements(RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements){
		setAttributesFromRDFStatements(null, newInstance, factsBase, consumeStatements);
	}
	@Override	
	public void setAttributesFromRDFStatements(UserStatus statoWellness, RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements){
		this.setUri(newInstance.getUri());
		
		int attributesToFind = this.getAmountOfRequiredAttributes();
		int attributesParsed = 0;

		// Backward order lets factsBase.remove(i) run without skipping unvisited statements.
		for (int i = factsBase.size()-1; ((i >= 0) && (attributesParsed < attributesToFind)); i--) {
			RDFStatement stmt = factsBase.get(i);
			if (this.setAttributesFromAnRDFStatement(newInstance, stmt)){
				attributesParsed++;
				if (consumeStatements){
					factsBase.remove(i);
				}
			}
		}
	}
	
	/**
	 * Reading stops after four matching statements, even if more are present.
	 */
	public int getAmountOfRequiredAttributes(){
		return 4;
	}
	
	@Override
	public boolean setAttributesFromAnRDFStatement(RDFTripleTerm newInstance,RDFStatement stmt){
		boolean result = true;
		
		// A statement the Alert base claims returns true without being tested here.
		if (!super.setAttributesFromAnRDFStatement(newInstance, stmt)){			
			RDFTriplePattern pattern = new RDFTriplePattern(newInstance, AlertMotivazionale.tipoMisuraURI, "?x");
			if ((this.tipoMisura == null) && (stmt.match(pattern))){
				try{
					Node node = stmt.getObject().asNode();
					// Only an xsd:string literal is accepted; a literal with any other datatype
					// falls through, and the method returns false.
					if ((node.isLiteral()) && (XSDDatatype.XSDstring.getURI().equals(node.getLiteralDatatypeURI()))){
						try{
							String valoreInString = node.getLiteralLexicalForm();
							this.tipoMisura = valoreInString;
							return result;
						}catch(Exception ex){
							// A failure while reading the lexical form is only logged, and the
							// method then returns false.
							Log.d(this.getClass().getSimpleName(),ex.getMessage());
						}					
					}
				}catch (Exception e){
					// Failures outside that inner block, such as turning the object into a node,
					// become an IllegalArgumentException that names the instance.
					throw new IllegalArgumentException("Unable to parse literal (XSDstring) value for tipoMisura attribute. " + newInstance.toString() + " .");
				}	
			}
			
			result = false;
			
		}
		
		return result;
	}
}

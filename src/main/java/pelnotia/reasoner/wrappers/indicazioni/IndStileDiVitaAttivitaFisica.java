/*
 * Extends the RDF conversion of IndAttivitaFisica with an optional minimum and maximum age. The
 * static factory finds subjects typed with this class's ontology URI and fills each instance
 * through setAttributesFromRDFStatements, which offers statements to
 * setAttributesFromAnRDFStatement. That method lets the parent try each statement first and only
 * then checks the two age predicates. getAttributesAsRDFStatements writes the ages back with the
 * same predicates and the xsd:int datatype.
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

public class IndStileDiVitaAttivitaFisica extends IndAttivitaFisica {

	/**
	 * Predicate URIs shared by the reader and the writer below; both are built from the base
	 * namespace when the class loads.
	 */
	public static String etaMinimaURI = KnowledgeManager.baseOntoNS+"etaMinima";
	public static String etaMassimaURI = KnowledgeManager.baseOntoNS+"etaMassima";
	
	/**
	 * Null until a matching statement is parsed; a null age is simply left out of the generated
	 * statements.
	 */
	Integer etaMinima;
	Integer etaMassima;
	
	
	public static ArrayList<IndStileDiVitaAttivitaFisica> createIndStileDiVitaAttivitaFisicaFromRDFStatements(ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		ArrayList<RDFStatement> stmtsToEvaluate;
		if(consumeStatements) stmtsToEvaluate = factsBase;
		else stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
		
		ArrayList<IndStileDiVitaAttivitaFisica> retValue = new ArrayList<IndStileDiVitaAttivitaFisica>();
		
		String NS = KnowledgeManager.baseOntoNS;
		
		ArrayList<RDFStatement> stmts =KnowledgeManager.getRDFStatements(new RDFTriplePattern("?x", RDF.type.getURI(), NS+IndStileDiVitaAttivitaFisica.class.getSimpleName()), stmtsToEvaluate);
		
		for (RDFStatement indStmt : stmts) {
			IndStileDiVitaAttivitaFisica ind = new IndStileDiVitaAttivitaFisica();
			ind.setAttributesFromRDFStatements(
					indStmt.getSubject(), stmtsToEvaluate, true);
			
			retValue.add(ind);
			
			stmtsToEvaluate.remove(indStmt);
		}
		return retValue;
	}

	public Integer getEtaMinima() {
		return etaMinima;
	}


	public Integer getEtaMassima() {
		return etaMassima;
	}


	@Override
	public ArrayList<RDFStatement> getAttributesAsRDFStatements(
			RDFTripleTerm newInstance) {
		ArrayList<RDFStatement> stmts = super.getAttributesAsRDFStatements(newInstance);
		// Each age becomes a literal such as "18" typed xsd:int, the only datatype
		// setAttributesFromAnRDFStatement accepts for it.
		if(etaMinima != null){
			RDFStatement stmt = new RDFStatement(newInstance, new RDFTripleTerm(etaMinimaURI),new RDFTripleLiteralTerm(String.valueOf(etaMinima.intValue()), XSDDatatype.XSDint));
			stmts.add(stmt);
		}
		if(etaMassima != null){
			RDFStatement stmt = new RDFStatement(newInstance, new RDFTripleTerm(etaMassimaURI),new RDFTripleLiteralTerm(String.valueOf(etaMassima.intValue()), XSDDatatype.XSDint));
			stmts.add(stmt);
		}
		return stmts;
	}


	@Override
	public boolean setAttributesFromAnRDFStatement(RDFTripleTerm newInstance,
			RDFStatement stmt) {
		// Returns true only when this statement set a field: either the parent claimed it, or it
		// filled a still-null age.
		boolean retValue = true;
		if(! super.setAttributesFromAnRDFStatement(newInstance, stmt)){
			RDFTriplePattern pattern = new RDFTriplePattern(newInstance, etaMinimaURI , "?x");
			// Once etaMinima is set, later etaMinima statements fall through to the etaMassima
			// check and then return false, so the first one offered wins.
			if(etaMinima == null && stmt.match(pattern)){
				try {
					Node node = stmt.getObject().asNode();
					if (node.isLiteral() && XSDDatatype.XSDint.getURI().equals(node.getLiteralDatatypeURI())) {
						try {
							String valoreInString = node.getLiteralLexicalForm();
							// A lexical form like "12.5" makes Integer.valueOf throw; that is
							// logged and the statement is reported as unused.
							etaMinima = Integer.valueOf(valoreInString);
						}catch(Exception ex){
							Log.d(getClass().getSimpleName(),ex.getMessage());
							retValue = false;
						}
					}else{
						retValue = false;
					}
				}catch(Exception e){
					// Failures while reading the object node, as opposed to parsing its text, are
					// rethrown as IllegalArgumentException.
					throw new IllegalArgumentException("Unable to parse literal (XSDfloat) value for etaMinima attribute. "+newInstance.toString()+" .");
				}
				
			}
			else {
				pattern = new RDFTriplePattern(newInstance, etaMassimaURI , "?x");
				if(etaMassima == null && stmt.match(pattern)){
					try {
						Node node = stmt.getObject().asNode();
						if (node.isLiteral() && XSDDatatype.XSDint.getURI().equals(node.getLiteralDatatypeURI())) {
							try {
								String valoreInString = node.getLiteralLexicalForm();
								etaMassima = Integer.valueOf(valoreInString);
							}catch(Exception ex){
								Log.d(getClass().getSimpleName(),ex.getMessage());
								retValue = false;
							}
						}else{
							retValue = false;
						}
					}
					catch(Exception e){
						throw new IllegalArgumentException("Unable to parse literal (XSDfloat) value for etaMassima attribute. "+newInstance.toString()+" .");
					}
				}else retValue = false;
			}
		}

		return retValue;
	}


	@Override
	public int getAmountOfRequiredAttributes() {
		// Two more attributes than the parent, so an attribute loop that stops at this count can
		// also collect both ages.
		return super.getAmountOfRequiredAttributes() +
									 2;
	}
}

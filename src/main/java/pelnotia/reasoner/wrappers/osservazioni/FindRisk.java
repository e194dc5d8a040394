/*
 * Represents a risk finding as an observation that carries a risk-level string and an
 * onset-probability float, and converts it to and from RDF statements. Writing goes through
 * toRDFStatements, which prepends a new-instance type statement to the attribute triples from
 * getAttributesAsRDFStatements. Reading starts in createFindRiskFromRDFStatements, which selects
 * the type triples and fills each new object through setAttributesFromRDFStatements. Each
 * candidate statement is offered to setAttributesFromAnRDFStatement, which tries the superclass
 * attributes before the two risk fields.
 */
package pelnotia.reasoner.wrappers.osservazioni;

import android.util.Log;

import it.welletor.elet.contextaddict.microjena.datatypes.xsd.XSDDatatype;
import it.welletor.elet.contextaddict.microjena.graph.Node;
import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;
import java.util.Date;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleLiteralTerm;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm;

import pelnotia.reasoner.KnowledgeManager;
import pelnotia.reasoner.wrappers.DM2;

public class FindRisk extends Osservazione {
	
	/**
	 * Predicate URIs used both when emitting triples and when matching them during parsing.
	 */
	public static String livelloDiRischioURI = KnowledgeManager.baseOntoNS + "livelloDiRischio";
	public static String probInsorgenzaURI = KnowledgeManager.baseOntoNS + "probInsorgenza";
	
	String mLivelloDiRischio;
	Float mProbInsorgenza;
	
	public FindRisk(){
		super();
	}
	
	public FindRisk(Date dataOsservazione, Float valore, String fonteDiAcquisizione) {
		super(dataOsservazione, valore, fonteDiAcquisizione);
	}
	
	/**
	 * The inherited value is passed as null; the risk data lives only in the two fields set below.
	 */
	public FindRisk(Date dataOsservazione, String livelloRischio, Float probInsorgenza, String fonteDiAcquisizione) {
		super(dataOsservazione, null, fonteDiAcquisizione);
		this.setLivelloDiRischio(livelloRischio);
		this.setProbInsorgenza(probInsorgenza);
	}
	
	public String getLivelloDiRischio() {
		return mLivelloDiRischio;
	}
	
	public Float getProbInsorgenza() {
		return mProbInsorgenza;
	}
	
	public void setLivelloDiRischio(String livelloDiRischio) {
		mLivelloDiRischio = livelloDiRischio;
	}
	
	public void setProbInsorgenza(Float probInsorgenza) {
		mProbInsorgenza = probInsorgenza;
	}
	
	public ArrayList<RDFStatement> toRDFStatements(){
		ArrayList<RDFStatement>stmts = new ArrayList<RDFStatement>();
		// The class term comes from the runtime simple class name, so the type URI follows the
		// object's actual class.
		RDFStatement newInstanceStmt = KnowledgeManager.getRDFStatementForCreatingANewInstanceOfClassTerm(
				new RDFTripleTerm(KnowledgeManager.baseOntoNS + this.getClass().getSimpleName())
				);
		RDFTripleTerm newInstance = (RDFTripleTerm)newInstanceStmt.getSubject();
		stmts = getAttributesAsRDFStatements(newInstance);
		// Inserted at index 0 so the type statement precedes every attribute statement.
		stmts.add(0,newInstanceStmt);		
		return stmts;
	}
	
	public ArrayList<RDFStatement> getAttributesAsRDFStatements(RDFTripleTerm individualTerm){
		ArrayList<RDFStatement> stmts = super.getAttributesAsRDFStatements(individualTerm);
		// A null field emits no triple, so objects built with the first two constructors produce
		// only superclass attributes.
		if(mLivelloDiRischio != null){
			RDFStatement stmt = new RDFStatement(individualTerm, new RDFTripleTerm(livelloDiRischioURI), new RDFTripleLiteralTerm(mLivelloDiRischio, XSDDatatype.XSDstring ));
			stmts.add(stmt);
		}		
		if(mProbInsorgenza != null){
			// The float is serialised with Float.toString, for example 0.25f becomes the literal
			// "0.25" typed xsd:float.
			RDFStatement stmt = new RDFStatement(individualTerm, new RDFTripleTerm(probInsorgenzaURI), new RDFTripleLiteralTerm(mProbInsorgenza.toString(), XSDDatatype.XSDfloat ));
			stmts.add(stmt);
		}
		return stmts;
	}
	
	public static ArrayList<FindRisk> createFindRiskFromRDFStatements(ArrayList<RDFStatement> factsBase, boolean consumeStatements){
		ArrayList<RDFStatement> stmtsToEvaluate = null;	
		// When consuming, matched statements are removed from the caller's list; otherwise a
		// shallow copy absorbs the removals and the caller's list is left unchanged.
		if(consumeStatements)
			stmtsToEvaluate = factsBase;
		else
			stmtsToEvaluate =new ArrayList<RDFStatement>(factsBase);
		
		ArrayList<FindRisk> retValue = new ArrayList<FindRisk>();		
		ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(
			new RDFTriplePattern("?x",RDF.type.getURI(),
					KnowledgeManager.baseOntoNS+FindRisk.class.getSimpleName()),
			stmtsToEvaluate);
		for(RDFStatement indStmt : stmts){
			FindRisk p = new FindRisk();			
			// Always passes true, so matched attribute statements leave stmtsToEvaluate and cannot
			// be parsed again for a later instance.
			p.setAttributesFromRDFStatements(
					(RDFTripleTerm)indStmt.getSubject(),
					stmtsToEvaluate,
					true);
			retValue.add(p);
			// The type statement is removed only after its attributes are read.
			stmtsToEvaluate.remove(indStmt);
		}
		return retValue;
	}
	
	public void setAttributesFromRDFStatements(RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements){
		
		setAttributesFromRDFStatements(null, newInstance, factsBase, consumeStatements);
		
	}
	
	public void setAttributesFromRDFStatements(DM2 diabete, RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements){
		
		this.setUri(newInstance.getUri());
		
		// Parsing stops once as many statements have matched as there are required attributes, the
		// superclass count plus two.
		int attributesToFind = this.getAmountOfRequiredAttributes();
		int attributesParsed = 0;
		// The list is scanned from the end, so removing index i never shifts the indices still to
		// visit.
		for(int i = factsBase.size()-1; i >= 0 && attributesParsed < attributesToFind; i--) {
			RDFStatement stmt = factsBase.get(i);
			boolean parsed = this.setAttributesFromAnRDFStatement(newInstance, stmt);
			if(parsed) {
				attributesParsed++;
				if(consumeStatements)
					factsBase.remove(i);
			}
		}
	}


	public int getAmountOfRequiredAttributes(){
		return super.getAmountOfRequiredAttributes() + 2;
	}	


	/**
	 * Returns true when the statement set any attribute. Each own field is filled only while it is
	 * still null, so the first matching triple met wins and any duplicate is left in the list.
	 */
	public boolean setAttributesFromAnRDFStatement(RDFTripleTerm newInstance, RDFStatement stmt){
		boolean match = super.setAttributesFromAnRDFStatement(newInstance, stmt);
		if(!match){
			RDFTriplePattern pattern = new RDFTriplePattern(
					newInstance,
					livelloDiRischioURI,
					"?x");
			if(mLivelloDiRischio == null && stmt.match(pattern)){
				try{
					Node node = stmt.getObject().asNode(); 
					// Only literals typed xsd:string are accepted; any other object yields false.
					// A failure while reading the node becomes an IllegalArgumentException.
					if(node.isLiteral() && XSDDatatype.XSDstring.getURI().equals(node.getLiteralDatatypeURI())){
						try{
						String valoreInString = node.getLiteralLexicalForm();
						mLivelloDiRischio = (String)valoreInString;
						match = true;
						}catch(Exception ex){
							Log.d(this.getClass().getSimpleName(), ex.getMessage());
						}
					}
					else match = false;
				}catch(Exception e){
					throw new IllegalArgumentException("Unable to parse literal (XSDstring) value for mLivelloDiRischio attribute. " + newInstance.toString() + " .");
				}
			}
			else match = false;			
		}
		if(!match){
			RDFTriplePattern pattern = new RDFTriplePattern(
					newInstance,
					probInsorgenzaURI,
					"?x");
			if(mProbInsorgenza == null && stmt.match(pattern)){
				try{
					Node node = stmt.getObject().asNode(); 
					if(node.isLiteral() && XSDDatatype.XSDfloat.getURI().equals(node.getLiteralDatatypeURI())){
						try{
						String valoreInString = node.getLiteralLexicalForm();
						// A lexical form that Float.valueOf rejects is only logged, leaving match
						// false so the statement counts as unparsed.
						mProbInsorgenza = Float.valueOf(valoreInString);
						match = true;
						}catch(Exception ex){
							Log.d(this.getClass().getSimpleName(), ex.getMessage());
						}
					}
					else match = false;
				}catch(Exception e){
					throw new IllegalArgumentException("Unable to parse literal (XSDfloat) value for mProbInsorgenza attribute. " + newInstance.toString() + " .");
				}
			}
			else match = false;			
		}
		return match;
	}
}

/*
 * Holds the nine answers of a reflux questionnaire observation as strings and maps them to and
 * from RDF statements, extending what Osservazione handles. toRDFStatements emits a new instance
 * statement followed by the superclass attributes and one xsd:string literal per answer.
 * createRefluxRSIFromRDFStatements locates instances by rdf:type, then
 * setAttributesFromRDFStatements hands statements one by one to setAttributesFromAnRDFStatement,
 * which fills superclass fields first and then the empty answer slots. "" marks an unanswered slot
 * throughout.
 */
package pelnotia.reasoner.wrappers.osservazioni;

import it.welletor.elet.contextaddict.microjena.graph.Node;
import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;
import java.util.Date;

import na.icar.cnr.microdss.datatypes.xsd.XSDDatatype;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleLiteralTerm;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm;

import pelnotia.reasoner.KnowledgeManager;

public class RefluxRSI extends Osservazione {	
	
	/**
	 * Answer predicates in slot order; index i pairs with mRisposte[i], so the length must equal
	 * NumeroRisposte.
	 */
	public static String[] risposteURI = new String[]{
		KnowledgeManager.baseOntoNS+ "risposta_1",
		KnowledgeManager.baseOntoNS+ "risposta_2",
		KnowledgeManager.baseOntoNS+ "risposta_3",
		KnowledgeManager.baseOntoNS+ "risposta_4",
		KnowledgeManager.baseOntoNS+ "risposta_5",
		KnowledgeManager.baseOntoNS+ "risposta_6",
		KnowledgeManager.baseOntoNS+ "risposta_7",
		KnowledgeManager.baseOntoNS+ "risposta_8",
		KnowledgeManager.baseOntoNS+ "risposta_9"
	};
	
	
	
	/**
	 * Length of the answer array and part of the required attribute count. It must stay equal to
	 * risposteURI.length (9), because serialization reads risposteURI[i] for each slot.
	 */
	public static int NumeroRisposte = 9;
	
	
	String[] mRisposte = null;  
	
	public RefluxRSI (Date data, Float valore, String desc){		
		super(data, valore,desc);	
		mRisposte = new String[NumeroRisposte];
		// "" is the unanswered marker used by isValid and the parsers; they call equals on each
		// slot, so slots must not be null.
		for(int i = 0; i< mRisposte.length;i++) mRisposte[i] = "";
		
		
	}
	public RefluxRSI (){
		// The cast selects the Float constructor, so valore stays null.
		this(null,(Float)null,null);
	}
	public RefluxRSI(Date data,float valore) {
		this(data,(Float)valore,null);
	}
	public RefluxRSI(Date data,float valore, String desc) {
		// The cast is required: without it the call would resolve to this same constructor.
		this(data,(Float)valore,desc);
	}
	
	
	public int getRisposteCount(){ return mRisposte.length;}
	public String getRisposte(int i){ return mRisposte[i];}
	/**
	 * index must be within 0..8, otherwise ArrayIndexOutOfBoundsException is thrown.
	 */
	public void setRisposta(int index, String value){ mRisposte[index] = value;}

	
	/*Funzioni di decodifica dell'entita' osservazione verso/dallo stream di RDFStatements*/
	@Override
	public ArrayList<RDFStatement> toRDFStatements(){
		ArrayList<RDFStatement> retValue = new ArrayList<RDFStatement>();
		// The creation statement's subject becomes the node for every attribute statement below.
		RDFStatement newInstanceStmt = KnowledgeManager.getRDFStatementForCreatingANewInstanceOfClassTerm(new RDFTripleTerm(KnowledgeManager.baseOntoNS+RefluxRSI.class.getSimpleName()));	
		RDFTripleTerm newInstance = newInstanceStmt.getSubject();
		ArrayList<RDFStatement> stmts = getAttributesAsRDFStatements(newInstance);
		stmts.add(0,newInstanceStmt);			
		return stmts;
	}
	
	@Override
	public ArrayList<RDFStatement> getAttributesAsRDFStatements(RDFTripleTerm newInstance) {
		ArrayList<RDFStatement> stmts = super.getAttributesAsRDFStatements(newInstance);		
		for(int i = 0; i < mRisposte.length;i++){
			// Empty answers are still emitted as "" literals, so the statement count is always the
			// superclass count plus 9.
			RDFStatement st = new RDFStatement(newInstance, new RDFTripleTerm(risposteURI[i]), new RDFTripleLiteralTerm(mRisposte[i],XSDDatatype.XSDstring));
			stmts.add(st);
		}
				
		return stmts;
	}
	
	public static ArrayList<RefluxRSI> createRefluxRSIFromRDFStatements(ArrayList<RDFStatement> factsBase,boolean consumeStatements){		
		ArrayList<RDFStatement> stmtsToEvaluate;
		// A false flag copies the list shallowly, protecting the caller's list while matched
		// statements are removed from the copy.
		if(consumeStatements)  stmtsToEvaluate = factsBase; else stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
		ArrayList<RefluxRSI> retValue = new ArrayList<RefluxRSI>();
		ArrayList<RDFStatement> stmts =KnowledgeManager.getRDFStatements(new RDFTriplePattern("?x",RDF.type.getURI(),KnowledgeManager.baseOntoNS + RefluxRSI.class.getSimpleName()),stmtsToEvaluate);
		// Instances are read in the order the type statements were returned.
		for(RDFStatement rsiStmt:stmts){
			RefluxRSI rsi = new RefluxRSI();
			// Passing true removes claimed statements, so a later instance cannot pick up answers
			// already taken by an earlier one.
			rsi.setAttributesFromRDFStatements(rsiStmt.getSubject(),stmtsToEvaluate, true);
			retValue.add(rsi);
			
			stmtsToEvaluate.remove(rsiStmt);
		} 
		return retValue;
	}
	@Override
	public void setAttributesFromRDFStatements(RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements){
		this.setUri(newInstance.getUri());
		int attributesToFind = getAmountOfRequiredAttributes();
		int attributesParsed =0 ;
		// Walks backwards so that removal at i does not shift unvisited elements, and stops once
		// the superclass count plus 9 statements have been accepted.
		for(int i= (factsBase.size()-1); i >=0 && attributesParsed <attributesToFind; i--){
			RDFStatement stmt = factsBase.get(i);			
			if(setAttributesFromAnRDFStatement(newInstance, stmt)){
				attributesParsed++;
				if(consumeStatements) factsBase.remove(i);
			}
		}	
		
	}
	
	
	/*Funzioni di utilita' per le successive funzioni*/
	@Override
	public boolean isValid(){
		boolean result = false;
		if(super.isValid(  ) && mRisposte!= null ){
			for(int i=0;i< mRisposte.length;i++){
				// A single empty slot makes the observation invalid, even if the superclass is
				// valid.
				if(mRisposte[i].equals("")) return result;
			}			
			return true;
		}
		return result;
	}
	@Override
	public int getAmountOfRequiredAttributes(){
		return NumeroRisposte + super.getAmountOfRequiredAttributes();
	}
	
	@Override
	public boolean setAttributesFromAnRDFStatement(RDFTripleTerm newInstance, RDFStatement stmt) {
		boolean result = true;
		// A statement is tried against the superclass attributes before any answer slot.
		if(!super.setAttributesFromAnRDFStatement(newInstance, stmt)){
			for(int i = 0; i < mRisposte.length ;i++){
				// Only empty slots are tried, in index order, so a second statement with an
				// already-filled predicate is not taken by the answers.
				if(mRisposte[i].equals("") && parseIfPossibleRisposta(newInstance,stmt,i)) return result;
			}
			return false;
		}		
		return result;
	}
	 
	/*Funzioni di utilita' per convertire al volo l'attuale valore di determinati RDFTripleTerm usati in questa entita' */	
	private String getRispostaValue(RDFTripleTerm term){
		String rispo = null;
		// Any exception while reading the node is rethrown as IllegalArgumentException naming the
		// term's URI.
		try{
			Node n = term.asNode();
			if(n.isLiteral()){
				String typeName = n.getLiteralDatatypeURI();
				// Only xsd:string literals give a value; anything else returns null and leaves the
				// slot empty.
				if(typeName.equals(XSDDatatype.XSDstring.getURI())){
					rispo = n.getLiteralLexicalForm();
				}
			}
		}catch (Exception e){
			throw new IllegalArgumentException("Unable to parse literal (XSDstring) value for mRisposte[i] attribute. "+term.getUri()+" .");
		}
		return rispo;
	}
	/*funzioni di utilita' per settare al volo i diversi attributi per l'entita (uno statement alla volta!)*/
	private boolean parseIfPossibleRisposta(RDFTripleTerm newInstance, RDFStatement stmt,int i){
		boolean found = false;
		// Subject is this instance, predicate is the slot's URI, and the object is unconstrained.
		RDFTriplePattern rispostaPattern = new RDFTriplePattern(newInstance, risposteURI[i], "?x");
		if(mRisposte[i].equals("") && stmt.match(rispostaPattern)) {
			String rispo = getRispostaValue(stmt.getObject());
			if(rispo != null){ 
				mRisposte[i] = rispo;
				found = true;
			}
		}
		return found;
	}
	
	
	
}

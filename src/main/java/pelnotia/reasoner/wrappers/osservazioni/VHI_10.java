/*
 * Models a ten-answer questionnaire observation whose answers are kept as strings and exchanged
 * with RDF statements alongside the Osservazione attributes. Serialization creates an instance
 * statement, then lists the superclass attributes and one xsd:string literal per answer.
 * createVHI10FromRDFStatements finds each instance through its rdf:type statement and rebuilds it
 * with setAttributesFromRDFStatements, which routes each statement to the superclass or to the
 * first empty matching answer slot. An answer equal to "" counts as missing, and isValid rejects
 * the observation while any answer is missing.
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

public class VHI_10 extends Osservazione {	
	
	/**
	 * Predicates for answers 1 to 10; position i is the predicate for mRisposte[i].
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
		KnowledgeManager.baseOntoNS+ "risposta_9",
		KnowledgeManager.baseOntoNS+ "risposta_10"
	};
	
	/**
	 * Sizes the answer array and adds to the required attribute count; it must equal
	 * risposteURI.length (10), because slots and predicates share indices.
	 */
	public static int NumeroRisposte = 10;
	
	
	String[] mRisposte = null;  
	
	public VHI_10 (Date data, Float valore, String desc){		
		super(data, valore,desc);	
		mRisposte = new String[NumeroRisposte];
		// Slots start as "" so the parsers treat them as open; null slots would break their equals
		// checks.
		for(int i = 0; i< mRisposte.length;i++) mRisposte[i] = "";
		
		
	}
	public VHI_10 (){
		// The cast selects the Float constructor, so valore stays null.
		this(null,(Float)null,null);
	}
	public VHI_10(Date data,float valore) {
		this(data,(Float)valore,null);
	}
	public VHI_10(Date data,float valore, String desc) {
		// Without the cast this call would resolve to itself instead of to the Float constructor.
		this(data,(Float)valore,desc);
	}
	
	
	public int getRisposteCount(){ return mRisposte.length;}
	public String getRisposte(int i){ return mRisposte[i];}
	/**
	 * index must be within 0..9, otherwise ArrayIndexOutOfBoundsException is thrown.
	 */
	public void setRisposta(int index, String value){ mRisposte[index] = value;}

	
	/*Funzioni di decodifica dell'entita' osservazione verso/dallo stream di RDFStatements*/
	@Override
	public ArrayList<RDFStatement> toRDFStatements(){
		ArrayList<RDFStatement> retValue = new ArrayList<RDFStatement>();
		RDFStatement newInstanceStmt = KnowledgeManager.getRDFStatementForCreatingANewInstanceOfClassTerm(new RDFTripleTerm(KnowledgeManager.baseOntoNS+VHI_10.class.getSimpleName()));	
		RDFTripleTerm newInstance = newInstanceStmt.getSubject();
		ArrayList<RDFStatement> stmts = getAttributesAsRDFStatements(newInstance);
		// The creation statement is placed first, ahead of the attribute statements.
		stmts.add(0,newInstanceStmt);			
		return stmts;
	}
	
	@Override
	public ArrayList<RDFStatement> getAttributesAsRDFStatements(RDFTripleTerm newInstance) {
		ArrayList<RDFStatement> stmts = super.getAttributesAsRDFStatements(newInstance);		
		for(int i = 0; i < mRisposte.length;i++){
			// Each slot produces exactly one literal, empty or not.
			RDFStatement st = new RDFStatement(newInstance, new RDFTripleTerm(risposteURI[i]), new RDFTripleLiteralTerm(mRisposte[i],XSDDatatype.XSDstring));
			stmts.add(st);
		}
				
		return stmts;
	}
	public static ArrayList<VHI_10> createVHI10FromRDFStatements(ArrayList<RDFStatement> factsBase,boolean consumeStatements){
		ArrayList<RDFStatement> stmtsToEvaluate;
		// When consumeStatements is false, only a shallow copy is consumed and the caller's list
		// keeps all its statements.
		if(consumeStatements)  stmtsToEvaluate = factsBase; else stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
		ArrayList<VHI_10> retValue = new ArrayList<VHI_10>();
		ArrayList<RDFStatement> stmts =KnowledgeManager.getRDFStatements(new RDFTriplePattern("?x",RDF.type.getURI(),KnowledgeManager.baseOntoNS + VHI_10.class.getSimpleName()),stmtsToEvaluate);
		// Type statements are processed from last to first.
		for(int i = (stmts.size()-1); i>=0;i--){
			RDFStatement vhiStmt = stmts.get(i);
			VHI_10 vh = new VHI_10();
			// Consuming here means each attribute statement belongs to at most one rebuilt
			// instance.
			vh.setAttributesFromRDFStatements(vhiStmt.getSubject(),stmtsToEvaluate, true);
			retValue.add(vh);
			
			// The type statement itself is removed after its instance is built.
			stmtsToEvaluate.remove(vhiStmt);
		} 
		return retValue;
	}
	@Override
	public void setAttributesFromRDFStatements(RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements){
		this.setUri(newInstance.getUri());
		// Example: with a superclass count of n, the scan ends after n+10 accepted statements or
		// when the list is exhausted.
		int attributesToFind = getAmountOfRequiredAttributes();
		int attributesParsed =0 ;
		// The backward scan keeps indices of unvisited statements stable when factsBase.remove(i)
		// runs.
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
				// Returns false on the first empty answer.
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
		// The superclass gets the first chance at each statement.
		if(!super.setAttributesFromAnRDFStatement(newInstance, stmt)){
			for(int i = 0; i < mRisposte.length ;i++){
				// The statement goes to the lowest-index empty slot whose predicate matches;
				// filled slots are never overwritten.
				if(mRisposte[i].equals("") && parseIfPossibleRisposta(newInstance,stmt,i)) return result;
			}
			return false;
		}		
		return result;
	}
	 
	/*Funzioni di utilita' per convertire al volo l'attuale valore di determinati RDFTripleTerm usati in questa entita' */	
	private String getRispostaValue(RDFTripleTerm term){
		String rispo = null;
		Node n = term.asNode();
		if(n.isLiteral()){
			String typeName = n.getLiteralDatatypeURI();
			// Only xsd:string literals produce a value, and null otherwise keeps the slot open.
			if(typeName.equals(XSDDatatype.XSDstring.getURI()))	rispo = n.getLiteralLexicalForm();			
		}
		return rispo;
	}
	/*funzioni di utilita' per settare al volo i diversi attributi per l'entita (uno statement alla volta!)*/
	private boolean parseIfPossibleRisposta(RDFTripleTerm newInstance, RDFStatement stmt,int i){
		boolean found = false;
		RDFTriplePattern rispostaPattern = new RDFTriplePattern(newInstance, risposteURI[i], "?x");
		// The slot is re-checked for emptiness here, so the method refuses to overwrite an answer
		// even when called directly.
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

/*
 * Holds the answers of a wellness questionnaire observation as an array of strings and converts
 * them to and from RDF statements, on top of the attributes Osservazione already handles. Writing
 * goes through toRDFStatements, which creates a fresh instance statement and then adds one
 * xsd:string literal statement per answer after the superclass attributes. Reading starts from
 * createQuestionarioWellnessFromRDFStatements: it finds each instance by its rdf:type, then
 * setAttributesFromRDFStatements offers statements one at a time to
 * setAttributesFromAnRDFStatement until the required count is reached. An empty string in an
 * answer slot means unanswered, and isValid requires every slot to be filled.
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

public class QuestionarioValutazioneWellness extends Osservazione {	
	/**
	 * Predicate URI for each answer. Entry i is written and read together with mRisposte[i], so
	 * the order matters and the length must equal NumeroRisposte.
	 */
	public static String[] risposteURI = new String[]{
		KnowledgeManager.baseOntoNS+ "risposta_3",
		KnowledgeManager.baseOntoNS+ "risposta_6",
		KnowledgeManager.baseOntoNS+ "risposta_6_1",
		KnowledgeManager.baseOntoNS+ "risposta_9",
		KnowledgeManager.baseOntoNS+ "risposta_10",
		KnowledgeManager.baseOntoNS+ "risposta_10_1",
		KnowledgeManager.baseOntoNS+ "risposta_11",
		KnowledgeManager.baseOntoNS+ "risposta_11_1",
		KnowledgeManager.baseOntoNS+ "risposta_12",
		KnowledgeManager.baseOntoNS+ "risposta_12_1",
		KnowledgeManager.baseOntoNS+ "risposta_13",
		KnowledgeManager.baseOntoNS+ "risposta_14_primacolazione",
		KnowledgeManager.baseOntoNS+ "risposta_14_spuntino",
		KnowledgeManager.baseOntoNS+ "risposta_14_pranzo",
		KnowledgeManager.baseOntoNS+ "risposta_14_merenda",
		KnowledgeManager.baseOntoNS+ "risposta_15",
		KnowledgeManager.baseOntoNS+ "risposta_15_1"
	};
	/**
	 * Size of the answer array built in the constructor and part of the required attribute count.
	 * It must stay equal to risposteURI.length (17), since serialization indexes risposteURI with
	 * the answer index.
	 */
	public static int NumeroRisposte = 17;
	String[] mRisposte = null;  
	public QuestionarioValutazioneWellness (Date data, Float valore, String desc){		
		super(data, valore,desc);	
		mRisposte = new String[NumeroRisposte];
		// Every slot starts as "" because that is the value the parsing and validity checks treat
		// as unanswered; slots must not be null, since those checks call equals on them.
		for(int i = 0; i< mRisposte.length;i++) mRisposte[i] = "";
		
		
	}
	public QuestionarioValutazioneWellness (){
		// The cast selects the Float constructor, so valore stays null instead of being unboxed.
		this(null,(Float)null,null);
	}
	public QuestionarioValutazioneWellness(Date data,float valore) {
		// Boxing the float goes straight to the Float constructor rather than through the
		// primitive float overload.
		this(data,(Float)valore,null);
	}
	public QuestionarioValutazioneWellness(Date data,float valore, String desc) {
		// Without the cast this call would resolve to this same constructor and recurse.
		this(data,(Float)valore,desc);
	}
	
	
	public int getRisposteCount(){ return mRisposte.length;}
	public String getRisposte(int i){ return mRisposte[i];}
	/**
	 * There is no range check: index must lie in 0..NumeroRisposte-1, otherwise
	 * ArrayIndexOutOfBoundsException is thrown.
	 */
	public void setRisposta(int index, String value){ mRisposte[index] = value;}

	
	/*Funzioni di decodifica dell'entita' osservazione verso/dallo stream di RDFStatements*/
	@Override
	public ArrayList<RDFStatement> toRDFStatements(){
		ArrayList<RDFStatement> retValue = new ArrayList<RDFStatement>();
		// KnowledgeManager builds the creation statement for the ontology class named after this
		// class; its subject is the node that all answer statements hang from.
		RDFStatement newInstanceStmt = KnowledgeManager.getRDFStatementForCreatingANewInstanceOfClassTerm(new RDFTripleTerm(KnowledgeManager.baseOntoNS+QuestionarioValutazioneWellness.class.getSimpleName()));	
		RDFTripleTerm newInstance = newInstanceStmt.getSubject();
		ArrayList<RDFStatement> stmts = getAttributesAsRDFStatements(newInstance);
		// The creation statement goes first, so the list starts with the instance and is followed
		// by its attributes.
		stmts.add(0,newInstanceStmt);			
		return stmts;
	}
	
	@Override
	public ArrayList<RDFStatement> getAttributesAsRDFStatements(RDFTripleTerm newInstance) {
		ArrayList<RDFStatement> stmts = super.getAttributesAsRDFStatements(newInstance);		
		for(int i = 0; i < mRisposte.length;i++){
			// Answers are written even while still "", so an incomplete questionnaire yields empty
			// string literals rather than missing statements.
			RDFStatement st = new RDFStatement(newInstance, new RDFTripleTerm(risposteURI[i]), new RDFTripleLiteralTerm(mRisposte[i],XSDDatatype.XSDstring));
			stmts.add(st);
		}
				
		return stmts;
	}
	
	public static ArrayList<QuestionarioValutazioneWellness> createQuestionarioWellnessFromRDFStatements(ArrayList<RDFStatement> factsBase,boolean consumeStatements){		
		ArrayList<RDFStatement> stmtsToEvaluate;
		// When consumeStatements is false, the work runs on a shallow copy, so the caller's list
		// stays untouched while matched statements are still removed from the copy.
		if(consumeStatements)  stmtsToEvaluate = factsBase; else stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
		ArrayList<QuestionarioValutazioneWellness> retValue = new ArrayList<QuestionarioValutazioneWellness>();
		// Each subject typed as this class marks one questionnaire instance to rebuild.
		ArrayList<RDFStatement> stmts =KnowledgeManager.getRDFStatements(new RDFTriplePattern("?x",RDF.type.getURI(),KnowledgeManager.baseOntoNS + QuestionarioValutazioneWellness.class.getSimpleName()),stmtsToEvaluate);
		for(int i = (stmts.size()-1); i>=0;i--){
			RDFStatement wellnessStmt = stmts.get(i);
			QuestionarioValutazioneWellness vh = new QuestionarioValutazioneWellness();
			// Always consumes, so statements claimed by one questionnaire leave the working list
			// before the next instance is read and cannot be attributed twice.
			vh.setAttributesFromRDFStatements(wellnessStmt.getSubject(),stmtsToEvaluate, true);
			retValue.add(vh);
			
			// Drops the type statement (first equal element) from the working list once its
			// instance is built.
			stmtsToEvaluate.remove(wellnessStmt);
		} 
		return retValue;
	}
	@Override
	public void setAttributesFromRDFStatements(RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements){
		this.setUri(newInstance.getUri());
		// Example: with 17 answers and a superclass count of n, the scan stops after 17+n accepted
		// statements.
		int attributesToFind = getAmountOfRequiredAttributes();
		int attributesParsed =0 ;
		// Scanning from the end means that removing at index i only shifts elements already
		// visited, so no statement is skipped.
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
				// Any unanswered slot makes the whole questionnaire invalid.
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
		// Superclass attributes are tried first; only a statement the superclass rejects is
		// offered to the answer slots.
		if(!super.setAttributesFromAnRDFStatement(newInstance, stmt)){
			for(int i = 0; i < mRisposte.length ;i++){
				// The first still-empty slot whose predicate matches takes the statement, so each
				// answer is filled at most once.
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
			// Only xsd:string literals yield a value. Other datatypes and non-literal nodes return
			// null, which leaves the slot empty and the statement unclaimed.
			if(typeName.equals(XSDDatatype.XSDstring.getURI()))	rispo = n.getLiteralLexicalForm();			
		}
		return rispo;
	}
	/*funzioni di utilita' per settare al volo i diversi attributi per l'entita (uno statement alla volta!)*/
	private boolean parseIfPossibleRisposta(RDFTripleTerm newInstance, RDFStatement stmt,int i){
		boolean found = false;
		// Matches this instance as subject, with the answer's predicate and any object.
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

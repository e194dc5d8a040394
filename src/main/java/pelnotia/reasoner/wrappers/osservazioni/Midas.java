/*
 * Models a questionnaire observation with nine string answers on top of the date, value and
 * description inherited from Osservazione, and converts it to and from RDF statements. Serializing
 * emits a type statement first, then the inherited attributes, then one xsd:string literal per
 * answer predicate. Parsing finds each subject typed as Midas and scans the fact list backward,
 * letting the base class claim date, value and description before any empty answer slot is tried.
 * An answer holding "" counts as unanswered throughout.
 */
package pelnotia.reasoner.wrappers.osservazioni;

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

public class Midas extends Osservazione{
	/**
	 * Answer predicates by position: risposteURI[i] pairs with mRisposte[i], so the array must be
	 * at least NumeroRisposte long.
	 */
	public static String[] risposteURI={
		KnowledgeManager.baseOntoNS+"risposta_1",
		KnowledgeManager.baseOntoNS+"risposta_2",
		KnowledgeManager.baseOntoNS+"risposta_3",
		KnowledgeManager.baseOntoNS+"risposta_4",
		KnowledgeManager.baseOntoNS+"risposta_5",
		KnowledgeManager.baseOntoNS+"risposta_6",
		KnowledgeManager.baseOntoNS+"risposta_7",
		KnowledgeManager.baseOntoNS+"risposta_8",
		KnowledgeManager.baseOntoNS+"risposta_9"		
	};
	public static int NumeroRisposte=9;

	/**
	 * Every constructor fills all slots with "", so equals calls never meet null and "" marks a
	 * slot parsing may still fill.
	 */
	String[] mRisposte=null;

	public Midas() {
		mRisposte= new String[NumeroRisposte];
		for (int i = 0; i < mRisposte.length; i++) {
			mRisposte[i]="";
		}
	}
	public Midas(Date date,Float valore,String desc) {
		super(date,valore,desc);
		mRisposte= new String[NumeroRisposte];
		for (int i = 0; i < mRisposte.length; i++) {
			mRisposte[i]="";
		}
	}
	public Midas(Date date,float valore) {
		this(date,Float.valueOf(valore), null);
	}
	public int getRisposteCount(){
		return mRisposte.length;
	}	
	public String getRisposte(int index) {
		return mRisposte[index];
	}
	public void setRisposta(int index,String value) {
		mRisposte[index]=value;
	}

	@Override
	public ArrayList<RDFStatement> toRDFStatements(){
		ArrayList<RDFStatement> stmts = new ArrayList<RDFStatement>();
		// Typed with the runtime simple name, and no stored uri is passed, so the subject comes
		// from KnowledgeManager alone.
		RDFStatement newInstanceStmt= KnowledgeManager.getRDFStatementForCreatingANewInstanceOfClassTerm(new RDFTripleTerm(KnowledgeManager.baseOntoNS+this.getClass().getSimpleName()));
		RDFTripleTerm newInstance = newInstanceStmt.getSubject();
		stmts=getAttributesAsRDFStatements(newInstance);
		stmts.add(0,newInstanceStmt);
		return stmts;
	}
	public ArrayList<RDFStatement> getAttributesAsRDFStatements(RDFTripleTerm newInstance){
		ArrayList<RDFStatement> stmts = super.getAttributesAsRDFStatements(newInstance);
		// All nine answers are emitted, including those still "".
		for (int i = 0; i < mRisposte.length; i++) {
			RDFStatement st = new RDFStatement(newInstance, new RDFTripleTerm(risposteURI[i]), new RDFTripleLiteralTerm(mRisposte[i], XSDDatatype.XSDstring));
			stmts.add(st);
		}
		return stmts;
	}
	public static ArrayList<Midas> createMidasFromRDFStatements(ArrayList<RDFStatement> factsBase, boolean consumeStatements){
		ArrayList<RDFStatement> stmtsToEvaluate = null;
		// When consuming, the caller's list is edited in place; otherwise a shallow copy absorbs
		// the removals.
		if(consumeStatements)stmtsToEvaluate=factsBase;
		else stmtsToEvaluate=new ArrayList<RDFStatement>(factsBase);
		ArrayList<Midas> retValue = new ArrayList<Midas>();
		ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(
				new RDFTriplePattern(
						"?x", 
						RDF.type.getURI(), 
						KnowledgeManager.baseOntoNS+Midas.class.getSimpleName()), 
						stmtsToEvaluate);
		for(RDFStatement rsiStmt:stmts){
			Midas rsi =new Midas();
			// Passes true even when the caller keeps its list, because stmtsToEvaluate is then the
			// copy.
			rsi.setAttributesFromRDFStatements(rsiStmt.getSubject(), stmtsToEvaluate,true);
			retValue.add(rsi);
			// The type statement matches no attribute pattern, so the scan never consumes it and
			// it is removed here.
			stmtsToEvaluate.remove(rsiStmt);
		}
		return retValue;
	}
	@Override
	public void setAttributesFromRDFStatements(RDFTripleTerm newInstance,ArrayList<RDFStatement> factsBase, boolean consumeStatements){
		this.setUri(newInstance.getUri());
		int attributesToFind = this.getAmountOfRequiredAttributes();
		int attributesParsed =0;
		//iterate backward to consume generated statements
		for(int i=factsBase.size()-1;(i>=0) && (attributesParsed<attributesToFind);i--){
			RDFStatement stmt = factsBase.get(i);
			boolean parsed=setAttributesFromAnRDFStatement(newInstance,stmt);
			if(parsed){
				attributesParsed++;
				if(consumeStatements)factsBase.remove(i);
			}
		}
	}

	@Override
	public boolean isValid() {
		boolean valid = false;
		if(super.isValid() && mRisposte!=null){
			for (int i = 0; i < mRisposte.length; i++) {
				if(mRisposte[i].equals("")) return valid;
			}
			valid=true;
		}
		return valid;
	}
	@Override
	public int getAmountOfRequiredAttributes() {
		return NumeroRisposte+super.getAmountOfRequiredAttributes();
	}
	@Override
	public boolean setAttributesFromAnRDFStatement(RDFTripleTerm newInstance,RDFStatement stmt){
		boolean parsed = true;
		// Only a statement that none of date, value or description accepts reaches the answer
		// slots.
		if(!super.setAttributesFromAnRDFStatement(newInstance, stmt)){
			// Each answer has its own predicate, so at most one slot can match a statement; the
			// first success returns true.
			for (int i = 0; i < mRisposte.length; i++) {
				if(mRisposte[i].equals("")){
					if(parseIfPossibleRisposta(newInstance,stmt,i))	
						return parsed;
				}
			}
			parsed=false;
		}
		return parsed;
	}
	private String getRispostaValue(RDFTripleTerm term){
		String mdv = null;
		try{
			//parso il valore
			Node node = term.asNode();
			// Anything but an xsd:string literal yields null, so the slot stays empty and the
			// statement unclaimed.
			if(node.isLiteral() && XSDDatatype.XSDstring.getURI().equals(node.getLiteralDatatypeURI())){
				mdv=node.getLiteralLexicalForm();
			}else mdv=null;
		}catch (Exception e) {
			throw new IllegalArgumentException("Unable to parse literal (XSDstring) value for mRisposte[i] attribute. "+term.getUri()+" .");
		}
		return mdv;
	}
	private boolean parseIfPossibleRisposta(RDFTripleTerm newInstance,RDFStatement stmt,int i){
		boolean parsed=false;
		RDFTriplePattern rispostaPattern = new RDFTriplePattern(newInstance, risposteURI[i],"?x");
		// A filled slot is skipped, so a second statement for the same answer stays in the list.
		if(mRisposte[i].equals("") && stmt.match(rispostaPattern)){
			String rispo = getRispostaValue(stmt.getObject());
			if(rispo!=null){
				mRisposte[i]=rispo;
				parsed=true;
			}
		}
		return parsed;
	}
}

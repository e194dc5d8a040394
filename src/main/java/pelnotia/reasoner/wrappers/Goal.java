/*
 * Wraps a goal (a description, a deadline date, a reference value and a URI) and converts it to
 * and from lists of RDF statements. toRDFStatements emits a type statement followed by one literal
 * statement per attribute that is set. createFromRDFStatements goes the other way: it finds each
 * subject typed as Goal and fills a new instance through setAttributesFromRDFStatements. That
 * method scans the facts and hands each statement to setAttributesFromAnRDFStatement, which fills
 * at most one still-empty attribute per statement.
 */
package pelnotia.reasoner.wrappers;

import android.util.Log;

import it.welletor.elet.contextaddict.microjena.graph.Node;
import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import na.icar.cnr.microdss.datatypes.xsd.XSDDatatype;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleLiteralTerm;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm;

import pelnotia.reasoner.KnowledgeManager;

public class Goal {
	public static String valoreDiRiferimentoURI = KnowledgeManager.baseOntoNS+"valoreDiRiferimento";
	public static String entroDataURI = KnowledgeManager.baseOntoNS+"entroData";
	public static String descrizioneURI = KnowledgeManager.baseOntoNS+"descrizione";

	/**
	 * Date pattern used both to write and to read the deadline literal; it has no time-zone part,
	 * so values are formatted and parsed in the device's local time.
	 */
	public static String DateFormat = "yyyy-MM-dd'T'HH:mm:ss";
	String mDescrizione = null;
	Date mEntroData = null;
	Float mValoreDiRiferimento = null;
	String mUri = null;
	
	public Goal(){
	
	}
	public Goal(Date date, Float valore, String desc){
		mDescrizione = desc;
		mValoreDiRiferimento = valore;
		mEntroData = date;
	}
	public void setValore(Float valore){
		mValoreDiRiferimento = valore;
	}
	public void setEntroData(Date date){
		mEntroData = date;
	}
	public void setDescrizionea(String desc){
		mDescrizione = desc;
	}
	public void setUri(String uri){
		mUri = uri;
	}
	public String getUri(){
		return mUri;
	}
	
	/**
	 * Builds the type statement through KnowledgeManager for mUri, then reuses that statement's
	 * subject as the subject of every attribute statement, so all of them describe the same
	 * resource.
	 */
	public ArrayList<RDFStatement> toRDFStatements(){
		ArrayList<RDFStatement> retValue = new ArrayList<RDFStatement>();
		RDFStatement stmt = KnowledgeManager.getRDFStatementForCreatingANewInstanceOfClassTerm(mUri, new RDFTripleTerm(KnowledgeManager.baseOntoNS+Goal.class.getSimpleName()));
		RDFTripleTerm newInstance = (RDFTripleTerm)stmt.getSubject();
		retValue = getAttributesAsRDFStatements(newInstance);
		// The type statement is placed at index 0, so it always comes before the attribute
		// statements.
		retValue.add(0, stmt);
		return retValue;
		
	}
	/**
	 * Returns one Goal per statement matching ?x rdf:type baseOntoNS+"Goal"; when
	 * consumeStatements is true, the matched type and attribute statements are removed from
	 * factsBase.
	 */
	public static ArrayList<Goal> createFromRDFStatements(ArrayList<RDFStatement> factsBase,boolean consumeStatements){
		// With consumeStatements false, only a shallow copy of the list is consumed, so the
		// caller's list keeps its size while the statement objects themselves are shared.
		ArrayList<RDFStatement> stmtsToEvaluate = consumeStatements ? factsBase:new ArrayList<RDFStatement>(factsBase);
		ArrayList<Goal> retValue = new ArrayList<Goal>();
		RDFTriplePattern pattern = new RDFTriplePattern("?x",RDF.type.getURI(),KnowledgeManager.baseOntoNS+Goal.class.getSimpleName());
		ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(pattern,stmtsToEvaluate);
		for (RDFStatement indStmt : stmts) {
			Goal ind = new Goal();
			// Always consumes from stmtsToEvaluate, so an attribute statement taken by one goal
			// cannot be read again by a later goal.
			ind.setAttributesFromRDFStatements(((RDFTripleTerm)indStmt.getSubject()), stmtsToEvaluate,true);
			retValue.add(ind);
			// The type statement is removed after its goal is built; the attribute scan cannot
			// take it, because its predicate matches none of the attribute patterns.
			stmtsToEvaluate.remove(indStmt);
		}
		return retValue;
	}
	public ArrayList<RDFStatement> getAttributesAsRDFStatements(RDFTripleTerm newInstance){
		ArrayList<RDFStatement> stmts = new ArrayList<RDFStatement>();
		// Each attribute is written only when it is non-null, so a partially filled goal produces
		// fewer statements.
		if(mValoreDiRiferimento!=null){
			RDFStatement valoreStmt = new RDFStatement(newInstance, new RDFTripleTerm(valoreDiRiferimentoURI), new RDFTripleLiteralTerm (String.valueOf(mValoreDiRiferimento.floatValue()),XSDDatatype.XSDfloat));
			stmts.add(valoreStmt);
		}
		if(mEntroData!=null){
			// In this line, DateFormat as a type resolves to java.text.DateFormat, while inside
			// the constructor call it is the static pattern string field.
			DateFormat df = new SimpleDateFormat(DateFormat,Locale.getDefault());
			String reportDate = df.format(mEntroData);
			RDFStatement dateStmt = new RDFStatement(newInstance,
					new RDFTripleTerm(entroDataURI),new RDFTripleLiteralTerm (reportDate,XSDDatatype.XSDdateTime));
			stmts.add(dateStmt);
		}
		if(mDescrizione!=null){
			RDFStatement descStmt = new RDFStatement(newInstance, new RDFTripleTerm(descrizioneURI), new RDFTripleLiteralTerm (mDescrizione,XSDDatatype.XSDstring));
			stmts.add(descStmt);
		}
		return stmts;
	}

	/**
	 * Returns true only when this statement filled an attribute; the null checks mean an attribute
	 * that is already set is never overwritten, so a duplicate statement for it returns false.
	 */
	public boolean setAttributesFromAnRDFStatement(RDFTripleTerm newInstance,
			RDFStatement stmt) {
		boolean result = false;
		RDFTriplePattern descPattern = new RDFTriplePattern(newInstance, descrizioneURI, "?x");
		RDFTriplePattern datePattern = new  RDFTriplePattern (newInstance, entroDataURI, "?x");
		RDFTriplePattern valorePattern = new RDFTriplePattern(newInstance, valoreDiRiferimentoURI, "?x");

		// The else-if chain makes one statement fill at most one attribute, checked in the order
		// description, date, value.
		if(mDescrizione==null && stmt.match(descPattern)){
			Node node = stmt.getObject().asNode();
			try{
				// A literal whose datatype URI is not exactly xsd:string is ignored and returns
				// false rather than throwing.
				if(node.isLiteral() && XSDDatatype.XSDstring.getURI().equals(node.getLiteralDatatypeURI())){
					mDescrizione=node.getLiteralLexicalForm();
					result=true;
				}
			}catch(Exception e){
				throw new IllegalArgumentException("Unable to parse literal (XSDstring) value for mDescrizione attribute. "+
						newInstance.toString()+" .");
			}
		}else if(mEntroData==null && stmt.match(datePattern)){
			try{
				Node node = stmt.getObject().asNode();
				if(node.isLiteral() && XSDDatatype.XSDdateTime.getURI().equals(node.getLiteralDatatypeURI())){
					try{
						String dateInString  = node.getLiteralLexicalForm();
						setDateFromStringDate(dateInString);
						result=true;
					}catch(Exception ex){
						// The failure is only logged here, so a bad literal leaves the attribute
						// null and the method returns false.
						Log.d(this.getClass().getSimpleName(), ex.getMessage());
					}
				}
			}catch(Exception e){
				throw new IllegalArgumentException("Unable to parse literal (XSDdateTime) value for mEntroData attribute. "+
						newInstance.toString()+" .");
			}
		}else if(mValoreDiRiferimento==null && stmt.match(valorePattern)){
			try{
				Node node = stmt.getObject().asNode();
				if(node.isLiteral() && XSDDatatype.XSDfloat.getURI().equals(node.getLiteralDatatypeURI())){
					try{
						String valoreInString  = node.getLiteralLexicalForm();
						// For example, the lexical form "72.5" becomes 72.5f, while "abc" raises
						// NumberFormatException, which the inner catch logs.
						mValoreDiRiferimento = Float.valueOf(valoreInString); 
						result=true;
					}catch(Exception ex){
						Log.d(this.getClass().getSimpleName(), ex.getMessage());

					}
				}
			}catch(Exception e){
				throw new IllegalArgumentException("Unable to parse literal (XSDfloat) value for mValoreDiRiferimento attribute. "+
						newInstance.toString()+" .");
			}
		}
		return result;
	}
	
	/**
	 * Parses with the same pattern that getAttributesAsRDFStatements writes; on a ParseException
	 * the error is logged and mEntroData keeps its previous value.
	 */
	public void setDateFromStringDate(String dateInString){
		SimpleDateFormat formatter = new SimpleDateFormat(DateFormat,Locale.getDefault());
		
		try {
			mEntroData = formatter.parse(dateInString);
			Log.i(this.getClass().getSimpleName(),"Data: "+mEntroData.toString());

		} catch (ParseException e) {
			Log.d(this.getClass().getSimpleName(), e.getMessage());
			e.printStackTrace();
		}
		
	}
	
	public void setAttributesFromRDFStatements(RDFTripleTerm newInstance,ArrayList<RDFStatement> factsBase,boolean consumeStatements){
		setUri(newInstance.getUri());
		int attributesToFind = getAmountOfRequiredAttributes();
		int attributesParsed = 0;

		// Scans from the end of the list so that removing index i leaves the indices still to
		// visit unchanged. For example, after removing index 7 of 10 entries, index 6 still refers
		// to the same statement. The scan stops early once all the required attributes are found.
		for (int i=factsBase.size()-1;i>=0 && attributesParsed<attributesToFind;i--) {
			RDFStatement stmt = factsBase.get(i);
			if(setAttributesFromAnRDFStatement(newInstance, stmt)){
				attributesParsed++;
				if(consumeStatements)
					factsBase.remove(i);
			} 
		}
	}
	
	public boolean isValid(){
		// The reference value is optional for validity; only a description and a deadline are
		// required.
		return (mDescrizione!=null && mEntroData!=null);
	}
	
	public int getAmountOfRequiredAttributes(){
		// Three, one for each of description, deadline and reference value; this bounds the scan
		// in setAttributesFromRDFStatements.
		return 3;
	}
	public String toString(){
		
		return mDescrizione;
		
	}
}

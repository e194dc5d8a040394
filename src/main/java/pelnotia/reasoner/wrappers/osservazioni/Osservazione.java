/*
 * Base observation holding an optional date, float value, description and subject URI, with
 * conversion to and from RDF statements that subclasses extend. getAttributesAsRDFStatements turns
 * each non-null field into a typed literal under its predicate, and toRDFStatements puts a type
 * statement before them. Parsing runs the other way: setAttributesFromRDFStatements scans a fact
 * list backward and hands each statement to setAttributesFromAnRDFStatement, which fills at most
 * one still-null field per call and reports whether it did. Subclasses raise the required count
 * and call the base per-statement parser first, so the base fields are tried before their own.
 */
package pelnotia.reasoner.wrappers.osservazioni;

import android.util.Log;

import it.welletor.elet.contextaddict.microjena.graph.Node;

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

public class Osservazione{
	/**
	 * Pattern shared by writing and reading dates; it carries no zone or milliseconds.
	 */
	public static String DateFormat = "yyyy-MM-dd'T'HH:mm:ss";
	public static String valoreURI=KnowledgeManager.baseOntoNS+"valore";
	public static String dataURI=KnowledgeManager.baseOntoNS+"data";
	public static String descrizioneURI=KnowledgeManager.baseOntoNS+"descrizione";

	/**
	 * null means not set: serialization skips the field, and parsing will still accept a statement
	 * for it.
	 */
	Date mDateTime=null;
	Float mValore=null;
	String mDescrizione=null;
	String mUri=null;

	public Osservazione() {
	}	
	public Osservazione(Date date,Float valore,String desc) {
		mDateTime=date;
		mValore=valore;
		mDescrizione=desc;
	}
	public String getDescrizione() {
		return mDescrizione;
	}
	public Date getDateTime() {
		return mDateTime;
	}
	public void setDateTime(Date dateTime) {
		this.mDateTime = dateTime;
	}
	public void setValore(Float valore) {
		this.mValore = valore;
	}
	public void setDate(Date date) {
		this.mDateTime = date;
	}
	public void setUri(String uri) {
		mUri=uri;
	}
	public String getUri() {
		return mUri;
	}
	public ArrayList<RDFStatement> getAttributesAsRDFStatements(RDFTripleTerm newInstance){
		ArrayList<RDFStatement> stmts = new ArrayList<RDFStatement>();
		if(mValore!=null){
			// String.valueOf of the float, so 72.5f is written as "72.5" typed xsd:float.
			RDFStatement valoreStmt = new RDFStatement(newInstance, new RDFTripleTerm(valoreURI), new RDFTripleLiteralTerm(String.valueOf(mValore.floatValue()), XSDDatatype.XSDfloat));
			stmts.add(valoreStmt);
		}
		if(mDateTime!=null){
			// Formatted with Locale.US, while setDateFromStringDate parses with the default
			// locale.
			DateFormat df = new SimpleDateFormat(this.DateFormat, Locale.US);
			String reportDate = df.format(mDateTime);
			RDFStatement dateStmt = new RDFStatement(newInstance, new RDFTripleTerm(dataURI), new RDFTripleLiteralTerm(reportDate, XSDDatatype.XSDdateTime));
			stmts.add(dateStmt);
		}
		if(mDescrizione!=null){
			RDFStatement descStmt = new RDFStatement(newInstance, new RDFTripleTerm(descrizioneURI), new RDFTripleLiteralTerm(mDescrizione, XSDDatatype.XSDstring));
			stmts.add(descStmt);
		}
		return stmts;
	}
	public ArrayList<RDFStatement> toRDFStatements(){
		ArrayList<RDFStatement> stmts = new ArrayList<RDFStatement>();
		// Typed as Osservazione even when called on a subclass that does not override it; mUri is
		// handed to KnowledgeManager.
		RDFStatement newInstanceStmt= KnowledgeManager.getRDFStatementForCreatingANewInstanceOfClassTerm(mUri,new RDFTripleTerm(KnowledgeManager.baseOntoNS+Osservazione.class.getSimpleName()));
		RDFTripleTerm newInstance = newInstanceStmt.getSubject();
		stmts=getAttributesAsRDFStatements(newInstance);
		stmts.add(0,newInstanceStmt);
		return stmts;
	}
	public boolean setAttributesFromAnRDFStatement(RDFTripleTerm newInstance,RDFStatement stmt){
		//setto gli attributi dal pattern 		
		boolean parsed = true;
		// Each pattern fixes subject and predicate; ?x accepts any object.
		RDFTriplePattern datePattern = new RDFTriplePattern(newInstance, Osservazione.dataURI,"?x");
		RDFTriplePattern valorePattern = new RDFTriplePattern(newInstance, Osservazione.valoreURI,"?x");
		RDFTriplePattern descPattern = new RDFTriplePattern(newInstance, Osservazione.descrizioneURI,"?x");
		// Branches are tried in the order date, value, description and only for fields still null,
		// so a repeated statement for a filled field returns false.
		if(mDateTime==null && stmt.match(datePattern)){
			//parso la data
			try{
				//parso il valore
				Node node = stmt.getObject().asNode();
				// A wrong datatype is not an error: the statement is left unclaimed and false is
				// returned.
				if(node.isLiteral() && XSDDatatype.XSDdateTime.getURI().equals(node.getLiteralDatatypeURI())){
					try{
						String dateInString =node.getLiteralLexicalForm();
						// setDateFromStringDate swallows parse errors, so the null check that
						// follows is what turns a bad date into false.
						setDateFromStringDate(dateInString);
						//noi ignoriamo le statement che non hanno un formato di data valido
						if(mDateTime==null)parsed=false;
					}catch (Exception ex) {
						//noi ignoriamo le statement che non hanno un formato di data valido 
						Log.d(getClass().getSimpleName(),ex.getMessage());
						parsed=false;
					}
				}else{
					//noi ignoriamo le statement che non sono dateTime
					parsed=false;
				}
			}catch (Exception e) {
				// Only failures reading the node itself reach here; parse errors are caught by the
				// inner handler.
				throw new IllegalArgumentException("Unable to parse literal (XSDdateTime) value for mDateTime attribute. "+newInstance.toString()+" .");
			}
		}else if(mValore==null && stmt.match(valorePattern)){
			//parso il valore
			try{
				//parso il valore
				Node node = stmt.getObject().asNode();
				if(node.isLiteral() && XSDDatatype.XSDfloat.getURI().equals(node.getLiteralDatatypeURI())){
					try{
						String valoreInString =node.getLiteralLexicalForm();
						// A NumberFormatException on text such as "abc" is caught below and leaves
						// mValore null.
						mValore= Float.valueOf(valoreInString);
					}catch (Exception ex) {
						//noi ignoriamo le statement che non hanno un formato numerico valido 
						Log.d(getClass().getSimpleName(),ex.getMessage());
						parsed=false;
					}
				}else{
					//noi ignoriamo le statement che non sono float
					parsed=false;
				}
			}catch (Exception e) {
				throw new IllegalArgumentException("Unable to parse literal (XSDfloat) value for mValore attribute. "+newInstance.toString()+" .");
			}
		}else if(mDescrizione==null && stmt.match(descPattern)){
			//parso il valore
			try{
				//parso il valore
				Node node = stmt.getObject().asNode();
				if(node.isLiteral() && XSDDatatype.XSDstring.getURI().equals(node.getLiteralDatatypeURI())){
					mDescrizione=node.getLiteralLexicalForm();
				}else{
					//noi ignoriamo le statement che non sono stringhe
					parsed=false;
				}
			}catch (Exception e) {
				throw new IllegalArgumentException("Unable to parse literal (XSDstring) value for mDescrizione attribute. "+newInstance.toString()+" .");
			}
		}
		else parsed=false;
		return parsed;
	}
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
	public void setDateFromStringDate(String dateInString) {
		// SimpleDateFormat.parse reads from the start of the text and ignores trailing characters,
		// such as a zone suffix.
		SimpleDateFormat formatter = new SimpleDateFormat(this.DateFormat,Locale.getDefault());
		try {
			this.mDateTime = formatter.parse(dateInString);
			Log.i(getClass().getSimpleName(),"Data: "+this.mDateTime.toString());
		} catch (ParseException e) {
			Log.d(getClass().getSimpleName(),e.getMessage());
			e.printStackTrace();
		}
	}
	public boolean isValid() {
		// Requires all three fields; mUri is not checked.
		return mDateTime!=null && mValore!=null && mDescrizione!=null;
	}
	public int getAmountOfRequiredAttributes() {
		// Number of fields this class can fill, used as the stop count of the parsing scan.
		return 3;
	}
}

/*
 * Adds an optional deadline date, and its RDF conversion, on top of Indicazione. The factory
 * selects subjects typed with this class's ontology URI and calls setAttributesFromRDFStatements.
 * That method walks the statement list backwards, offering each statement to
 * setAttributesFromAnRDFStatement until the required attribute count is reached. The date is read
 * and written with the same Osservazione.DateFormat pattern. toRDFStatements puts a statement
 * creating the instance in front of the attribute statements.
 */
package pelnotia.reasoner.wrappers.indicazioni;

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
import pelnotia.reasoner.wrappers.UserStatus;
import pelnotia.reasoner.wrappers.osservazioni.Osservazione;

public class IndTemporale extends Indicazione {

	/**
	 * Predicate for the deadline; the object must be an xsd:dateTime literal to be read.
	 */
	public static String entroDataURI = KnowledgeManager.baseOntoNS+"entroData";
	
	/**
	 * Stays null when no usable entroData statement is found, and then no date statement is
	 * written.
	 */
	Date mEntroData = null;

	
	public static ArrayList<IndTemporale> createIndTemporaleFromRDFStatements(ArrayList<RDFStatement> factsBase, boolean consumeStatements){
		ArrayList<RDFStatement> stmtsToEvaluate;
		// Consuming works on the caller's list; otherwise it works on a copy.
		if(consumeStatements) stmtsToEvaluate = factsBase;
		else stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
		
		ArrayList<IndTemporale> retValue = new ArrayList<IndTemporale>();
		
		String NS = KnowledgeManager.baseOntoNS;
		
		ArrayList<RDFStatement> stmts =KnowledgeManager.getRDFStatements(new RDFTriplePattern("?x", RDF.type.getURI(), NS+IndTemporale.class.getSimpleName()), stmtsToEvaluate);
		
		for (RDFStatement indStmt : stmts) {
			IndTemporale ind = new IndTemporale();
		
			ind.setAttributesFromRDFStatements(
					indStmt.getSubject(), stmtsToEvaluate, true);
			
			
			retValue.add(ind);
			
			stmtsToEvaluate.remove(indStmt);
		}
		
		return retValue;
	};
	

	@Override
	public ArrayList<RDFStatement> getAttributesAsRDFStatements(
			RDFTripleTerm newInstance) {
		ArrayList<RDFStatement> stmts = super.getAttributesAsRDFStatements(newInstance);
		if(mEntroData != null){
			DateFormat df = new SimpleDateFormat(Osservazione.DateFormat, Locale.getDefault());
			String reportDate = df.format(mEntroData);
				
			RDFStatement dateStmt = new RDFStatement(newInstance, new RDFTripleTerm(entroDataURI),new RDFTripleLiteralTerm(reportDate, XSDDatatype.XSDdateTime));
			stmts.add(dateStmt);
			
		}
		return stmts;
	}

	@Override
	public void setAttributesFromRDFStatements(RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		setAttributesFromRDFStatements(null,newInstance, factsBase, consumeStatements);
	}
	public void setAttributesFromRDFStatements(UserStatus statoWellness, RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		this.setUri(newInstance.getUri());
		
		// The count includes every ancestor's attributes, so the scan ends as soon as all of them
		// can have been found.
		int 	attributesToFind 	= getAmountOfRequiredAttributes(),
				attributesParsed 	= 0;
		// Walking from the end keeps removal correct: with five statements, removing index 3
		// leaves indices 0 to 2, which are visited next, unchanged.
		for (int i = factsBase.size()-1; i >=0 && attributesParsed < attributesToFind; i--) {
			RDFStatement stmt = factsBase.get(i);
			if(setAttributesFromAnRDFStatement(newInstance, stmt)){
				attributesParsed ++;
				// Only statements that actually set a field are removed.
				if(consumeStatements) factsBase.remove(i);
			}
		}
	}

	@Override
	public boolean setAttributesFromAnRDFStatement(RDFTripleTerm newInstance, RDFStatement stmt) {

		boolean retValue = true;
		if(! super.setAttributesFromAnRDFStatement(newInstance, stmt)){
			RDFTriplePattern pattern = new RDFTriplePattern(newInstance, entroDataURI , "?x");
			// A date already set makes any further entroData statement return false, so with
			// duplicates the one nearest the list's end, scanned first, wins.
			if(mEntroData == null){
				if(stmt.match(pattern)){
					try {
							Node node = stmt.getObject().asNode();
							if (node.isLiteral() && XSDDatatype.XSDdateTime.getURI().equals(node.getLiteralDatatypeURI())) {
								try{
									String dateInString = node.getLiteralLexicalForm();
									setDateFromStringDate(dateInString);
									// setDateFromStringDate swallows parse errors, so a still-null
									// field is the only sign that the text did not parse.
									if(mEntroData == null) retValue = false;
								}catch(Exception ex){
									Log.d(getClass().getSimpleName(),ex.getMessage());
									retValue = false;
								}
							}else{
								retValue = false;
							}
						}catch(Exception e){
							throw new IllegalArgumentException("Unable to parse literal (XSDdate) value for mEntroData attribute. "+newInstance.toString()+" .");
						}
					}else{
						retValue = false;
					}
				}else retValue = false;
			}
			return retValue;
			
	}
	
	@Override
	public ArrayList<RDFStatement> toRDFStatements() {
		ArrayList<RDFStatement> retValue = new ArrayList<RDFStatement>();
		
		// The class term uses the runtime class's simple name, so subclasses are typed with their
		// own ontology class.
		RDFStatement newInstanceStmt = KnowledgeManager.getRDFStatementForCreatingANewInstanceOfClassTerm(
				mUri, 
				new RDFTripleTerm(KnowledgeManager.baseOntoNS+this.getClass().getSimpleName()));
		RDFTripleTerm newInstance = newInstanceStmt.getSubject();
		
		ArrayList<RDFStatement> stmts = getAttributesAsRDFStatements(newInstance);		
		
		
		// Inserted at index 0 so that the instance-creating statement comes before the attribute
		// statements that use its subject.
		stmts.add(0, newInstanceStmt);	
		
		return stmts;
	
		
	}

	@Override
	public int getAmountOfRequiredAttributes() {
		// One attribute, the deadline, is added to the parent's count.
		return super.getAmountOfRequiredAttributes() + 1;
	}

	/**
	 * Parses with the same pattern and locale used when writing; on ParseException the field keeps
	 * its previous value.
	 */
	public void setDateFromStringDate(String dateInString) {
		SimpleDateFormat formatter = new SimpleDateFormat(Osservazione.DateFormat,Locale.getDefault());
		Date date;
		try {
			date = (Date)formatter.parse(dateInString);
			mEntroData = date;
			Log.i(getClass().getSimpleName(), "Data: " + mEntroData.toString());
		} catch (ParseException e) {
			Log.d(getClass().getSimpleName(),e.getMessage());
			e.printStackTrace();
		}
		
		
	}
}

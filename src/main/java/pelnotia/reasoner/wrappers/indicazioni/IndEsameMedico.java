/*
 * Converts medical-exam indications to and from lists of RDF statements. Reading starts at the
 * static factory, which finds subjects typed with this class. For each one it scans the list
 * backwards, passing statements to setAttributesFromAnRDFStatement until the required attribute
 * count is met. Writing goes through toRDFStatements, which emits the type statement, then the
 * superclass attributes, then the cadenza literal. Dates reach the inherited mEntroData field only
 * through setDateFromStringDate.
 */
package pelnotia.reasoner.wrappers.indicazioni;

import android.util.Log;

import it.welletor.elet.contextaddict.microjena.graph.Node;
import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import na.icar.cnr.microdss.datatypes.xsd.XSDDatatype;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleLiteralTerm;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm;

import pelnotia.reasoner.KnowledgeManager;
import pelnotia.reasoner.wrappers.UserStatus;
import pelnotia.reasoner.wrappers.osservazioni.Osservazione;

public class IndEsameMedico extends IndTemporale {

	public static String cadenzaURI = KnowledgeManager.baseOntoNS + "cadenza";
	
	String mCadenza;
	
	/**
	 * With consum true the caller's list is edited in place, losing each type statement and every
	 * matched attribute statement; with consum false those removals hit a copy and factsBase keeps
	 * its contents.
	 */
	public static ArrayList<IndEsameMedico> createIndEsameMedicoFromRDFStatements (ArrayList<RDFStatement> factsBase, boolean consum) {
		
		ArrayList<RDFStatement> stmtsToEvaluate;
		if (consum)
			stmtsToEvaluate = factsBase;	
		else
			stmtsToEvaluate = new ArrayList<RDFStatement> (factsBase);
		
		ArrayList<IndEsameMedico> retValue = new ArrayList<IndEsameMedico>();
		
		// Retrieve URIs of knowledge base individuals modelling an instance of IndEsameMedico class
		String NS = KnowledgeManager.baseOntoNS;
		ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(
				new RDFTriplePattern("?x", RDF.type.getURI(), NS+IndEsameMedico.class.getSimpleName()), stmtsToEvaluate);
		for (RDFStatement indStmt : stmts) {
			IndEsameMedico ind = new IndEsameMedico();
			ind.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate, true);
			retValue.add(ind);
			// Removed only after the attribute scan, so the type statement is still present while
			// that scan runs.
			stmtsToEvaluate.remove(indStmt);
		}
		
		return retValue;
		
	}
	
	/**
	 * Appends the cadenza triple as an xsd:string literal after the superclass statements; when
	 * mCadenza is null nothing is added.
	 */
	@Override
	public ArrayList<RDFStatement> getAttributesAsRDFStatements(RDFTripleTerm newInstance) {
		
		ArrayList<RDFStatement> stmts = super.getAttributesAsRDFStatements(newInstance);
		
		if (mCadenza != null) {
			RDFStatement dateStmt = new RDFStatement(newInstance, new RDFTripleTerm(cadenzaURI), new RDFTripleLiteralTerm(mCadenza, XSDDatatype.XSDstring));
			stmts.add(dateStmt);
		}
		
		return stmts;
	}
	
	@Override
	public void setAttributesFromRDFStatements(RDFTripleTerm newInstance,
			ArrayList<RDFStatement> factsBase, boolean consum) {
		this.setAttributesFromRDFStatements(null, newInstance, factsBase, consum);		
	}	
	
	@Override
	public void setAttributesFromRDFStatements(UserStatus statoWellness, RDFTripleTerm newInstance,
			ArrayList<RDFStatement> factsBase, boolean consum) {
		
		this.setUri(newInstance.getUri());
		
		// Cycle on each rdf statement and set the attributes it describes
		// NB: I have to cycle into the factsbase on a reverse order in order to remove the current statement if needed
		int attributesToFind = getAmountOfRequiredAttributes();
		int attributesParsed = 0;
		// Walking backwards means remove(i) shifts only elements already visited: with five
		// statements, removing index 4 leaves 0 to 3 in place for the next steps. The loop exits
		// as soon as attributesParsed reaches the required count, so earlier statements may never
		// be examined.
		for (int i = factsBase.size()-1; i >= 0 && attributesParsed < attributesToFind; i--) {
			RDFStatement stmt = factsBase.get(i);
			if (this.setAttributesFromAnRDFStatement(newInstance, stmt)) {
				attributesParsed++;
				if (consum)
					factsBase.remove(i);
			}
		}
		
	}
	
	/**
	 * Returns true if the superclass used the statement or it supplied the entroData date. A date
	 * is accepted only while mEntroData is null, from a statement with this subject and the
	 * entroData predicate whose object is an xsd:dateTime literal. Anything else gives false, and
	 * an exception while reading the object node becomes an IllegalArgumentException.
	 */
	@Override
	public boolean setAttributesFromAnRDFStatement(RDFTripleTerm newInstance, RDFStatement stmt) {
		
		// Statements already handled by the superclass count as parsed
		if (!super.setAttributesFromAnRDFStatement(newInstance, stmt)) {
			
			Node node;
			
			// Take data attribute value
			RDFTriplePattern pattern = new RDFTriplePattern(newInstance, entroDataURI, "?x");
			if (mEntroData == null && stmt.match(pattern)) {
				try {
					node = stmt.getObject().asNode();
					if (node.isLiteral()) {
						if (XSDDatatype.XSDdateTime.getURI().equals(node.getLiteralDatatypeURI())) {
							try {
								String dateInString = node.getLiteralLexicalForm();
								this.setDateFromStringDate(dateInString);
								// setDateFromStringDate swallows ParseException, so a field still
								// null here is what signals an unparsable date.
								if (mEntroData == null)
									return false;
							}
							catch (Exception ex) {
								Log.d(this.getClass().getSimpleName(), ex.getMessage());
								return false;
							}
						}
						else
							return false;
					} 
					else
						return false;
				} catch (Exception e) {
					throw new IllegalArgumentException("Unable to parse literal (XSDdate) value for mEntroData attribute. " + newInstance.toString() + " .");
				}
			}
			else
				return false;
			
		}
		else 
			return true;
				
		return true;
		
	}
	
	/**
	 * The type statement is inserted at index 0, ahead of the attributes; its class term comes
	 * from the runtime class name, so a subclass is typed as itself.
	 */
	@Override
	public ArrayList<RDFStatement> toRDFStatements() {
		
		ArrayList<RDFStatement> retStmts = new ArrayList<RDFStatement>();	
		
		RDFStatement newInstanceStmt = KnowledgeManager.getRDFStatementForCreatingANewInstanceOfClassTerm(mUri, new RDFTripleTerm(KnowledgeManager.baseOntoNS+this.getClass().getSimpleName()));				
		RDFTripleTerm newInstance = newInstanceStmt.getSubject();		
		retStmts = this.getAttributesAsRDFStatements(newInstance);	
		retStmts.add(0, newInstanceStmt);
		
		return retStmts;
		
	}

	/**
	 * The extra one is entroData; the attribute scan stops once this many statements have matched.
	 */
	@Override
	public int getAmountOfRequiredAttributes() {
		// entroData
		return super.getAmountOfRequiredAttributes() + 1;
	}
	
	/**
	 * Uses the Osservazione.DateFormat pattern with the device default locale; on ParseException
	 * it only logs, leaving mEntroData as it was.
	 */
	@Override
	public void setDateFromStringDate(String dateInString) {
		
		SimpleDateFormat formatter = new SimpleDateFormat(Osservazione.DateFormat, Locale.getDefault());
		try {
			mEntroData = formatter.parse(dateInString);
			Log.i(this.getClass().getSimpleName(), "Data: " + mEntroData.toString());

		} catch (ParseException e) {
			Log.d(this.getClass().getSimpleName(), e.getMessage());
			e.printStackTrace();
		}
		
	}

}

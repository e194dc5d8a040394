/*
 * EsameVocale converts a voice examination observation to and from RDF statements. On export it
 * appends typed float triples for minimum duration, accepted minimum and maximum thresholds and
 * fundamental frequency to the superclass attributes, and puts the rdf:type creation statement
 * first. On import, the static factory finds each subject typed as EsameVocale, builds an empty
 * instance and fills it by scanning the facts base. Each statement is offered to
 * setAttributesFromAnRDFStatement, which lets Osservazione claim it before trying this class's
 * four predicates. A field is only filled while still null, so each field takes at most one value.
 */
package pelnotia.reasoner.wrappers.osservazioni;

import android.util.Log;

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

public class EsameVocale extends Osservazione {
	
	// REL-BASE
	//---------------------------------------------------------
	public static String durataMinURI = KnowledgeManager.baseOntoNS + "durataMin";
	/**
	 * These predicate URIs are used both when writing triples and when matching them during
	 * parsing, so changing one changes what is written and what is recognised.
	 */
	public static String sogliaMinimaAccettataURI = KnowledgeManager.baseOntoNS + "sogliaMinimaAccettata";
	public static String sogliaMassimaAccettataURI = KnowledgeManager.baseOntoNS + "sogliaMassimaAccettata";
	public static String frequenzaFondamentaleURI = KnowledgeManager.baseOntoNS + "frequenzaFondamentale";
	//---------------------------------------------------------
	
	Float mFrequenzaFondamentale;	
	
	/**
	 * Soglie dei valori accettati come normali e durata minima dell'esame.
	 */
	Float mSogliaMinimaAccettata = null;
	/**
	 * Null means not yet known: export skips a null field, parsing fills it only while null, and
	 * isValid fails until both thresholds and the duration are set.
	 */
	Float mSogliaMassimaAccettata = null;
	Float mDurataMin = null;
	
	public EsameVocale (Date data, Float valore, String descrizione) {
		super(data, valore, descrizione);
	}
	
	public EsameVocale(){
		// The factory uses this constructor, so parsed instances start with null data and valore
		// until the superclass picks them up from the statements.
		this(null, null, "Frequenza fondamentale del segnale vocale.");
	}
	
	public void setSogliaMinimaAccettata(Float valore) {
		mSogliaMinimaAccettata = valore;
	}
	
	public void SetSogliaMassimaAccettata(Float valore) {
		mSogliaMassimaAccettata = valore;
	}
	
	public void setDurataMin(Float valore) {
		mDurataMin = valore;
	}
	
	public Float getFrequenzaFondamentale() {
		return mFrequenzaFondamentale;
	}
	
	public void setFrequenzaFondamentale(Float mFrequenzaFondamentale) {
		this.mFrequenzaFondamentale = mFrequenzaFondamentale;
	}
	
	@Override
	public ArrayList<RDFStatement> toRDFStatements() {
		ArrayList<RDFStatement> retValue = new ArrayList<RDFStatement>();
		// The subject of the creation statement is the node that every attribute triple below uses
		// as its subject.
		RDFStatement newInstanceStmt = KnowledgeManager.getRDFStatementForCreatingANewInstanceOfClassTerm(
				new RDFTripleTerm(KnowledgeManager.baseOntoNS + EsameVocale.class.getSimpleName()));
		RDFTripleTerm newInstance = newInstanceStmt.getSubject();
		ArrayList<RDFStatement> stmts = getAttributesAsRDFStatements(newInstance);		
		// Inserting at index 0 keeps the rdf:type statement first; a caller that reads element 0
		// to get the instance URI relies on this order.
		stmts.add(0, newInstanceStmt);
		
		return stmts;
	}
	
	@Override
	public ArrayList<RDFStatement> getAttributesAsRDFStatements(
			RDFTripleTerm newInstance) {
		ArrayList<RDFStatement> stmts = super.getAttributesAsRDFStatements(newInstance);
		
		// Each value is written as its String.valueOf form typed xsd:float, e.g. 2.5f becomes
		// "2.5"^^xsd:float; parsing only accepts literals with exactly that datatype, so the round
		// trip holds.
		if (mDurataMin != null) {
			RDFStatement stmt = new RDFStatement(
                    newInstance, 
                    new RDFTripleTerm(durataMinURI),
                    new RDFTripleLiteralTerm(String.valueOf(mDurataMin.floatValue()), 
                            XSDDatatype.XSDfloat));
            stmts.add(stmt);
		}
		
		if (mSogliaMinimaAccettata != null) {
			RDFStatement stmt = new RDFStatement(
                    newInstance, 
                    new RDFTripleTerm(sogliaMinimaAccettataURI),
                    new RDFTripleLiteralTerm(String.valueOf(mSogliaMinimaAccettata.floatValue()), 
                            XSDDatatype.XSDfloat));
            stmts.add(stmt);
		}
		
		if (mSogliaMassimaAccettata != null) {
			RDFStatement stmt = new RDFStatement(
                    newInstance, 
                    new RDFTripleTerm(sogliaMassimaAccettataURI),
                    new RDFTripleLiteralTerm(String.valueOf(mSogliaMassimaAccettata.floatValue()), 
                            XSDDatatype.XSDfloat));
            stmts.add(stmt);
		}
		
		if (mFrequenzaFondamentale != null) {
			RDFStatement stmt = new RDFStatement(
                    newInstance, 
                    new RDFTripleTerm(frequenzaFondamentaleURI),
                    new RDFTripleLiteralTerm(String.valueOf(mFrequenzaFondamentale.floatValue()), 
                            XSDDatatype.XSDfloat));
            stmts.add(stmt);
		}
		
		return stmts;
	}
	
	public static ArrayList<EsameVocale> createEsameVocaleFromRDFStatements(ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		
		ArrayList<RDFStatement> stmtsToEvaluate;
		// When consuming, the caller's list itself is changed; otherwise a copy is searched and
		// trimmed, so the caller's list stays intact.
		if (consumeStatements) {
			stmtsToEvaluate = factsBase;
		}
		else {
			stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
		}
		
		ArrayList<EsameVocale> retValue = new ArrayList<EsameVocale>();
		ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(
				new RDFTriplePattern("?x", 
						RDF.type.getURI(), KnowledgeManager.baseOntoNS + EsameVocale.class.getSimpleName()) ,
				stmtsToEvaluate);
		for (RDFStatement rsiStmt : stmts) {
			EsameVocale rsi = new EsameVocale();
			// true is passed in both cases because consumption then only touches stmtsToEvaluate,
			// which is the copy when consumeStatements is false.
			rsi.setAttributesFromRDFStatements(rsiStmt.getSubject(), stmtsToEvaluate, true);
			retValue.add(rsi);
			// if consumeStatements has been set,
			// rsiStmt is no more needed
			stmtsToEvaluate.remove(rsiStmt);
		}
		return retValue;
	}
	
	@Override
	public void setAttributesFromRDFStatements(RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		setUri(newInstance.getUri());
		
		// The scan runs from the end so that remove(i) never shifts an index not yet visited. It
		// stops once the required count has been parsed; e.g. if the superclass needs 3, it stops
		// after 7 claimed statements or at the start of the list.
		int attributesToFind = getAmountOfRequiredAttributes();
		int attributesParsed = 0;
		for (int i = factsBase.size() - 1; i >= 0 && attributesParsed < attributesToFind; i--) {
			RDFStatement stmt = factsBase.get(i);
			if ( setAttributesFromAnRDFStatement(newInstance, stmt) ) {				
				// incr the amount of attributes found and parsed
				attributesParsed++;
				// if consumeStatements has been requested
				// and an attribute has actually been parsed,
				// remove the current statement
				if (consumeStatements) 
					factsBase.remove(i);				
			}
		}		
	}
	
	// -------------------------------
	//	OVERRIDDEN AREA  
	// -------------------------------
	@Override
	public boolean isValid() {
		return super.isValid() && 
				mSogliaMinimaAccettata != null &&
				mSogliaMassimaAccettata != null &&
				mDurataMin != null;
	}
	
	@Override
	public int getAmountOfRequiredAttributes() {
		// this +4 is due to the "mandatory" attributes added
		// by this class:
		// mSogliaMinimaAccettata
		// mSogliaMassimaAccettata
		// mDurataMin;		
		// mFrequenzaFondamentale
		return super.getAmountOfRequiredAttributes() + 4; 
	}
	
	@Override
	public boolean setAttributesFromAnRDFStatement(
			RDFTripleTerm newInstance, RDFStatement stmt) {
		// The superclass gets the first chance; if it claims the statement the method returns true
		// at once.
		if (!super.setAttributesFromAnRDFStatement(newInstance, stmt)) {	
			//-------------------------------------------------------
			// <this> sogliaMinimaAccettataURI xsd:float
			RDFTriplePattern sogliaMinimaAccettataPattern = new RDFTriplePattern(newInstance, sogliaMinimaAccettataURI, "?x");
			// Because the caller scans backwards and a filled field is skipped, the statement
			// nearest the end of the list is the one whose value is kept; later duplicates fall
			// through.
			if (this.mSogliaMinimaAccettata == null && stmt.match(sogliaMinimaAccettataPattern)) {
				try {					
					Node node = stmt.getObject().asNode();
					// A non-literal object or a literal of another datatype is not claimed here;
					// control moves on to the next predicate check and may end in false, leaving
					// the statement in the facts base.
					if (node.isLiteral() && XSDDatatype.XSDfloat.getURI().equals(node.getLiteralDatatypeURI())) {
						try {
							String valoreInString = node.getLiteralLexicalForm();
							this.mSogliaMinimaAccettata = Float.valueOf(valoreInString);
							return true;
						}
						catch (java.lang.Exception ex) {
							Log.d(getClass().getSimpleName(), ex.getMessage());
							// we do not want to break, but we want to continue
							// execution
						}
					}
				}
				catch (java.lang.Exception ex) {
					throw new IllegalArgumentException("Unable to parse literal (XSDfloat) value for mSogliaMinimaAccettata attribute. "+newInstance.toString() +" .");
				}					
			}
			
			//-------------------------------------------------------
			// <this> sogliaMassimaAccettataURI xsd:float
			RDFTriplePattern sogliaMassimaAccettataPattern = new RDFTriplePattern(newInstance, sogliaMassimaAccettataURI, "?x");
			if (this.mSogliaMassimaAccettata== null && stmt.match(sogliaMassimaAccettataPattern)) {
				try {					
					Node node = stmt.getObject().asNode();
					if (node.isLiteral() && XSDDatatype.XSDfloat.getURI().equals(node.getLiteralDatatypeURI())) {
						try {
							String valoreInString = node.getLiteralLexicalForm();
							this.mSogliaMassimaAccettata= Float.valueOf(valoreInString);
							return true;
						}
						catch (java.lang.Exception ex) {
							Log.d(getClass().getSimpleName(), ex.getMessage());
							// we do not want to break, but we want to continue
							// execution
						}
					}
				}
				catch (java.lang.Exception ex) {
					throw new IllegalArgumentException("Unable to parse literal (XSDfloat) value for mSogliaMassimaAccettata attribute. "+newInstance.toString() +" .");
				}					
			}
			
			//-------------------------------------------------------
			// <this> durataMinURI xsd:float
			RDFTriplePattern durataMinPattern = new RDFTriplePattern(newInstance, durataMinURI, "?x");
			if (this.mDurataMin== null && stmt.match(durataMinPattern)) {
				try {					
					Node node = stmt.getObject().asNode();
					if (node.isLiteral() && XSDDatatype.XSDfloat.getURI().equals(node.getLiteralDatatypeURI())) {
						try {
							String valoreInString = node.getLiteralLexicalForm();
							this.mDurataMin= Float.valueOf(valoreInString);
							return true;
						}
						catch (java.lang.Exception ex) {
							Log.d(getClass().getSimpleName(), ex.getMessage());
							// we do not want to break, but we want to continue
							// execution
						}
					}
				}
				catch (java.lang.Exception ex) {
					throw new IllegalArgumentException("Unable to parse literal (XSDfloat) value for mDurataMin attribute. "+newInstance.toString() +" .");
				}					
			}
			
			//-------------------------------------------------------
			// <this> frequenzaFondamentaleURI xsd:float
			RDFTriplePattern pattern = new RDFTriplePattern(newInstance, frequenzaFondamentaleURI, "?x");
			if (this.mFrequenzaFondamentale== null && stmt.match(pattern)) {
				try {					
					Node node = stmt.getObject().asNode();
					if (node.isLiteral() && XSDDatatype.XSDfloat.getURI().equals(node.getLiteralDatatypeURI())) {
						try {
							String valoreInString = node.getLiteralLexicalForm();
							this.mFrequenzaFondamentale= Float.valueOf(valoreInString);
							return true;
						}
						catch (java.lang.Exception ex) {
							Log.d(getClass().getSimpleName(), ex.getMessage());
							// we do not want to break, but we want to continue
							// execution
						}
					}
				}
				catch (java.lang.Exception ex) {
					throw new IllegalArgumentException("Unable to parse literal (XSDfloat) value for mFrequenzaFondamentale attribute. "+newInstance.toString() +" .");
				}					
			}
		}
		else {
			return true;
		}
		// false tells the caller that no field took this statement, so it is neither counted nor
		// removed.
		return false;
	}
	
	
}

package pelnotia.reasoner.wrappers.fattoreemicrania;

import it.welletor.elet.contextaddict.microjena.datatypes.xsd.XSDDatatype;
import it.welletor.elet.contextaddict.microjena.graph.Node;
import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleLiteralTerm;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm;

import pelnotia.reasoner.KnowledgeManager;
import pelnotia.reasoner.wrappers.Emicrania;

/*
 * Fattore esterno che può scatenare l'emicrania.
 * 
 * */


public class FattoreScatenanteEmicrania {

	public static String descrizioneURI = KnowledgeManager.baseOntoNS+"descrizione";
	
	String mUri;
	String mDescrizione;

	
	/**
	 * Imposta l' URI relativo all'oggetto.
	 * @param uri <b>String</b>
	 */
	public void setUri(String uri){
		mUri = uri;
	}

	/**
	 * Restituisce l' URI relativo all'oggetto.
	 * @return <b>String</b>
	 */
	public String getUri() {
		return mUri;
	}

	/**
	 * Emits the description triple only when it is set. Subclasses append their own triples to
	 * this list.
	 */
	public ArrayList<RDFStatement> getAttributesAsRDFStatements(RDFTripleTerm newInstance){
		ArrayList<RDFStatement> stmts = new ArrayList<RDFStatement>();
		
		if (mDescrizione != null){
			RDFStatement stmt = new RDFStatement(newInstance, new RDFTripleTerm(descrizioneURI), 
					new RDFTripleLiteralTerm(mDescrizione, XSDDatatype.XSDstring));
			stmts.add(stmt);
		}
				
		return stmts;
	}

	public ArrayList<RDFStatement> toRDFStatements() {
		ArrayList<RDFStatement> stmts = new ArrayList<RDFStatement>();
		RDFStatement newInstanceStmt = KnowledgeManager.getRDFStatementForCreatingANewInstanceOfClassTerm(mUri, 
				new RDFTripleTerm(KnowledgeManager.baseOntoNS+this.getClass().getSimpleName()));
				
		RDFTripleTerm newInstance = newInstanceStmt.getSubject();
		ArrayList<RDFStatement> contUReportedStatements = getAttributesAsRDFStatements(newInstance);
		stmts = contUReportedStatements;
		
		// The instance statement goes first, so readers of the list find it at index 0.
		stmts.add(0, newInstanceStmt);
		return stmts;
	}

	public boolean setAttributesFromAnRDFStatement(RDFTripleTerm newInstance,
			RDFStatement stmt){
		boolean attributeSet = false;

		
		// mDescrizione
		RDFTriplePattern pattern = new RDFTriplePattern(newInstance, descrizioneURI, "?x");
		// The null check keeps the first match. Because the scan runs in reverse, that is the
		// latest statement.
		if (mDescrizione == null && stmt.match(pattern)){
			try {
				Node node = stmt.getObject().asNode();		
				// A literal of another datatype is skipped and reports false, so it does not count
				// as parsed.
				if (node.isLiteral() && XSDDatatype.XSDstring.getURI().equals(node.getLiteralDatatypeURI())) {
					mDescrizione = node.getLiteralLexicalForm();
					attributeSet = true;
				}
			} catch (Exception e) {
				// Any failure while reading the object is rethrown as IllegalArgumentException
				// naming the instance.
				throw new IllegalArgumentException("Unable to parse literal (XSDstring) value for mDescrizione attribute. " +
						newInstance.toString()+" .");	
			}

		}
		
				return attributeSet;

	}

	/**
	 * Imposta gli attributi all'interno dell'oggetto a partire da una serie di
	 * RDFStatement.
	 * @param newInstance <b>RDFTripleTerm</b>
	 * @param factsBase <b>ArrayList<RDFStatement></b>
	 * @param consumeStatements <b>Boolean</b>
	 */	
	public void setAttributesFromRDFStatements(RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		setAttributesFromRDFStatements(null, newInstance, factsBase, consumeStatements);
	}	

	/**
	 * Traduce gli attributi da una serie di RDFStatements.
	 * @param statoWellness <b>Emicrania</b>
	 * @param newInstance <b>RDFTripleTerm</b>
	 * @param factsBase <b>ArrayList<RDFStatement></b>
	 * @param consumeStatements <b>Boolean</b>
	 * @see RDFStatement
	 */
	public void setAttributesFromRDFStatements(Emicrania statoWellness, RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements){

		
		setUri(newInstance.getUri());
		
		// Scanning stops once this many attributes are set. Removing index i while walking
		// backwards leaves the unvisited indices unchanged.
		int attributesToFind = getAmountOfRequiredAttributes();
		int attributesParsed = 0;
		
		//visito al contrario per prendere il piu recente in caso di ambiguita
		for(int i = factsBase.size() -1; (i >= 0) && attributesParsed < attributesToFind; i--){	        
			RDFStatement stmt = factsBase.get(i);
			
			boolean attributeSet = setAttributesFromAnRDFStatement(newInstance, stmt);
			
			if(attributeSet){
				attributesParsed++;
				if(consumeStatements){
					factsBase.remove(i);
				}					
			}				
		}	    
	
	}
	
	public boolean isValid(){
		
		boolean attributesValid =  (mDescrizione != null);
		
		return attributesValid;
	}

		
	public int getAmountOfRequiredAttributes() {
		return 1;
	}

	/**
	 * Matches only subjects typed exactly as FattoreScatenanteEmicrania, not its subclasses, and
	 * builds base-class objects. When consumeStatements is false, all removals happen on a shallow
	 * copy, so the caller's list keeps its statements.
	 */
	public static ArrayList<FattoreScatenanteEmicrania> createFattoreScatenanteEmicraniaFromRDFStatements(ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		ArrayList<RDFStatement> stmtsToEvaluate = null;
		if (consumeStatements) {
			// local copy from the reference (actual data will be processed)
			stmtsToEvaluate = factsBase;
		} else {
			// it's a local copy, data will be preserved outside the scope of the method
			stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
		}

		ArrayList<FattoreScatenanteEmicrania> retValue = new ArrayList<FattoreScatenanteEmicrania>();
		
		String NS = KnowledgeManager.baseOntoNS;
		
		ArrayList<RDFStatement>  stmts =  KnowledgeManager.getRDFStatements(
				new RDFTriplePattern("?x", RDF.type.getURI(), 
									NS+FattoreScatenanteEmicrania.class.getSimpleName())
									, stmtsToEvaluate);
		
		
		for (RDFStatement indStmt : stmts) {
			FattoreScatenanteEmicrania ind = new FattoreScatenanteEmicrania();
			
			// Always consumes from the working list, so a later instance cannot claim attributes
			// already parsed.
			ind.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate, true);
			retValue.add(ind);
			// The type statement is removed after parsing. stmts was collected up front, so the
			// loop is unaffected.
			stmtsToEvaluate.remove(indStmt); //consume!
		}
		
		return retValue;
	}

}

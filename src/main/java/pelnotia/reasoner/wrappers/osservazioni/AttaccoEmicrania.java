/*
 * Represents a migraine attack observation with an integer VAS intensity, an integer disability
 * and a linked trigger factor. Writing builds a creation statement typed by the runtime class,
 * then integer literals for the non-null fields and a link to the factor's subject. Reading starts
 * at createAttaccoEmicraniaFromRDFStatements, which finds every subject typed AttaccoEmicrania.
 * For each one, setAttributesFromRDFStatements first resolves the factor, reusing one held by an
 * Emicrania or building one by reflection from its most specific rdf:type, then scans backwards
 * for the two integers. Statement lists passed in are mutated when consumption is requested.
 */
package pelnotia.reasoner.wrappers.osservazioni;

import android.util.Log;

import it.welletor.elet.contextaddict.microjena.datatypes.xsd.XSDDatatype;
import it.welletor.elet.contextaddict.microjena.graph.Node;
import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleLiteralTerm;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm;

import pelnotia.reasoner.KnowledgeManager;
import pelnotia.reasoner.wrappers.Emicrania;
import pelnotia.reasoner.wrappers.fattoreemicrania.FattoreScatenanteEmicrania;

public class AttaccoEmicrania extends Osservazione {
	/**
	 * Predicate URIs used both to write the attributes and to match them when reading back.
	 */
	public static String intensitaVASURI = KnowledgeManager.baseOntoNS+"intensitaVAS";
	public static String disabilitaURI = KnowledgeManager.baseOntoNS+"disabilita";
	public static String fattoreURI = KnowledgeManager.baseOntoNS+"fattore";
	
	/**
	 * Null means unset: null fields are skipped on write, and only null fields are filled on read.
	 */
	Integer mIntensitaVAS;
	Integer mDisabilita;
	FattoreScatenanteEmicrania mFattore;
	
	public AttaccoEmicrania () {
		;
	}
	
	public AttaccoEmicrania (Date date, Float valore, String desc) {
		super(date, valore, desc);
	}
	
	/**
	 * valore is passed as null; the integer fields and the factor are set through the setters.
	 */
	public AttaccoEmicrania (Date date, Integer intensita, Integer disabilita, FattoreScatenanteEmicrania fattscat, String desc) {
		super(date, null, desc);
		this.setIntensitaVAS(intensita);
		this.setDisabilita(disabilita);
		this.setFattore(fattscat);
	}

	public Integer getDisabilita() {
		return mDisabilita;
	}

	public void setDisabilita(Integer mDisabilita) {
		this.mDisabilita = mDisabilita;
	}

	public Integer getIntensitaVAS() {
		return mIntensitaVAS;
	}

	public void setIntensitaVAS(Integer mIntensitaVAS) {
		this.mIntensitaVAS = mIntensitaVAS;
	}

	public FattoreScatenanteEmicrania getFattore() {
		return mFattore;
	}

	public void setFattore(FattoreScatenanteEmicrania mFattore) {
		this.mFattore = mFattore;
	}
	
	@Override
	public ArrayList<RDFStatement> getAttributesAsRDFStatements(RDFTripleTerm newInstance) {
		ArrayList<RDFStatement> stmts = new ArrayList<RDFStatement>();
        //disabilita
        if (mDisabilita != null) {
    		RDFStatement disablitaStmt = new RDFStatement(
    				newInstance,
    				new RDFTripleTerm(disabilitaURI),
    				new RDFTripleLiteralTerm((String.valueOf(mDisabilita)),XSDDatatype.XSDinteger)
    		);
    		stmts.add(disablitaStmt);
        }
            
        //intensitaVAS
        if (mIntensitaVAS != null) {
    		RDFStatement intensitaStmt = new RDFStatement(
    				newInstance,
    				new RDFTripleTerm(intensitaVASURI),
    				new RDFTripleLiteralTerm(String.valueOf(mIntensitaVAS),XSDDatatype.XSDinteger)
    		);
    		stmts.add(intensitaStmt);
        }
        //fattore
        if (mFattore != null) {
        	// Uses the subject of the factor's first statement as the link object, which relies on
        	// the factor placing its creation statement at index 0. The factor's own statements
        	// are not added here.
        	RDFStatement alimentoTypeStmt = mFattore.toRDFStatements().get(0);
    		RDFStatement newInstanceContieneFattoreStmt = new RDFStatement(newInstance, new RDFTripleTerm(fattoreURI), alimentoTypeStmt.getSubject());
    		stmts.add(newInstanceContieneFattoreStmt);
        }
		return stmts;
	}
	
	@Override
	public ArrayList<RDFStatement> toRDFStatements() {
		ArrayList<RDFStatement> retValue = new ArrayList<RDFStatement>();
		// getClass() types a subclass instance with its own simple name.
		RDFStatement newInstanceStmt = KnowledgeManager.getRDFStatementForCreatingANewInstanceOfClassTerm(this.mUri,new RDFTripleTerm(KnowledgeManager.baseOntoNS+this.getClass().getSimpleName()));
		RDFTripleTerm newInstance = newInstanceStmt.getSubject();
		
		ArrayList<RDFStatement> stmts = getAttributesAsRDFStatements(newInstance);
		stmts.add(0,newInstanceStmt);
		return stmts;
	}
	
	
	@Override
	public boolean setAttributesFromAnRDFStatement(RDFTripleTerm newInstance,
			RDFStatement stmt) {
		// result is always true; each block returns on its first successful parse, so one
		// statement sets at most one attribute.
		boolean result ;
		result=true;
        //disabilita
        {
    		RDFTriplePattern pattern = new RDFTriplePattern(newInstance, disabilitaURI,"?x");
        	if (mDisabilita == null && stmt.match(pattern)) {
        		try {
	        		Node node = stmt.getObject().asNode();
	        		// A lexical form that is not an integer, for example "abc", makes
	        		// Integer.valueOf throw. That is logged, the statement then fails the other
	        		// predicate pattern, and the method returns false. For "7"^^xsd:integer,
	        		// mDisabilita becomes 7 and the method returns true.
	        		if (node.isLiteral() && XSDDatatype.XSDinteger.getURI().equals(node.getLiteralDatatypeURI())) {
		        		try {
		        			this.mDisabilita = Integer.valueOf(node.getLiteralLexicalForm());
		        			return result;
		        		} catch (Exception ex) {
		        			Log.d(this.getClass().getSimpleName(), ex.getMessage());
		        		}
	        		}
        		}
        		catch (Exception e) {
        			throw new IllegalArgumentException("Unable to parse literal (XSDinteger) value for mDisabilita attribute. "+newInstance.toString()+" .");
        		}
        	}
        }
        //intensitaVAS
        {
    		RDFTriplePattern intensitaPattern = new RDFTriplePattern(newInstance, intensitaVASURI,"?x");
        	if (mIntensitaVAS == null && stmt.match(intensitaPattern)) {
        		try {
        		Node node = stmt.getObject().asNode();
        		if (node.isLiteral() && XSDDatatype.XSDinteger.getURI().equals(node.getLiteralDatatypeURI())) {
	        		try {
	        			this.mIntensitaVAS = Integer.valueOf(node.getLiteralLexicalForm());
	        			return result;
	        		} catch (Exception ex) {
	        			Log.d(this.getClass().getSimpleName(), ex.getMessage());
	        		}	
        		}
        		} catch (Exception e) {
        			throw new IllegalArgumentException("Unable to parse literal (XSDinteger) value for mIntensitaVAS attribute. "+newInstance.toString()+" .");
        		}
        	}
        }
        return false;
	}
	@Override
	public void setAttributesFromRDFStatements(final RDFTripleTerm newInstance, final ArrayList<RDFStatement> factsBase, final boolean consumeStatements ) {
		// Passing a null Emicrania means the factor is always built fresh rather than reused.
		this.setAttributesFromRDFStatements(null, newInstance, factsBase, consumeStatements);
	}
	public void setAttributesFromRDFStatements(Emicrania emicrania, final RDFTripleTerm newInstance, final ArrayList<RDFStatement> factsBase, final boolean consumeStatements ) {
		this.setUri(newInstance.getUri());
		// Called with consumption off regardless of the caller's flag, so the factor's statements
		// stay in factsBase for other attacks that may share the same factor.
		setFattoreScatenanteFromRDFStatements(emicrania, newInstance, factsBase, false);
		final int attributesToFind = this.getAmountOfRequiredAttributes();
		// Starts at 1 to count the factor even when none was found. With 3 required, the loop ends
		// after two successful statements: 1→2→3.
		int attributesParsed = 1; //for fattore
		for (int i=factsBase.size()-1;i>=0 && attributesParsed<attributesToFind;i--) {
			RDFStatement stmt = factsBase.get(i);
			if (this.setAttributesFromAnRDFStatement(newInstance,stmt)) {
				attributesParsed++;
				if (consumeStatements) {
					factsBase.remove(i);
				}
			}
		}
	}
	private void setFattoreScatenanteFromRDFStatements(Emicrania emicrania, final RDFTripleTerm newInstance,
			final ArrayList<RDFStatement> factsBase, final boolean consumeStatements) {
		// Only the first fattore link statement is used.
		ArrayList<RDFStatement> contieneFattoreEmicraniaStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(newInstance,fattoreURI,"?x"), factsBase);
		if (contieneFattoreEmicraniaStmts != null && contieneFattoreEmicraniaStmts.size() > 0) {
			RDFStatement contieneFattoreEmicraniaStmt = contieneFattoreEmicraniaStmts.get(0);
			FattoreScatenanteEmicrania existingFattoreEmicrania = null;
			// Looks up an already known factor by the link's object URI; on a hit only the link
			// statement is eligible for removal.
			if (emicrania != null)
				existingFattoreEmicrania = emicrania.getFattoreScatenanteByUri(contieneFattoreEmicraniaStmt.getObject().getUri());
			if (existingFattoreEmicrania != null) {
				setFattore(existingFattoreEmicrania);
				if (consumeStatements) {
					factsBase.remove(contieneFattoreEmicraniaStmt);
				}
			}
			else {
				// Collects every rdf:type statement of the factor node; if there are none,
				// mFattore stays unset.
				ArrayList<RDFStatement> fattStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(contieneFattoreEmicraniaStmt.getObject(),RDF.type.getURI(),"?y"),factsBase);
				RDFStatement fattStmt = null;
				if (fattStmts.size() > 0) {
					//Find the most specific fattore type
					for (RDFStatement stmt : fattStmts) {
						if (fattStmt == null) {
							fattStmt = stmt;
						}
						else {
							String currentClassName = fattStmt.getObject().asNode().getLocalName();
							String candidateClassName = stmt.getObject().asNode().getLocalName();
							try {
								Class<?> candidateClass = Class.forName(FattoreScatenanteEmicrania.class.getPackage().getName()+"."+candidateClassName);
								Class<?> currentClass = null;
								try {
									currentClass = Class.forName(FattoreScatenanteEmicrania.class.getPackage().getName()+"."+currentClassName);
								} catch (ClassNotFoundException notFound) {
									// current type has no Java class: a candidate with one replaces it
								}
								if (currentClass == null || currentClass.isAssignableFrom(candidateClass)) { //candidateClass is derived from currentClass
									fattStmt = stmt;
								}
							} catch (ClassNotFoundException e) {
								e.printStackTrace();
							}
						}
					}
					// The chosen type's local name must name a class in
					// FattoreScatenanteEmicrania's package that has a no-argument constructor
					// usable by newInstance.
					String fattClassName = fattStmt.getObject().asNode().getLocalName();
					try {
						Class<?> fattClass = Class.forName(FattoreScatenanteEmicrania.class.getPackage().getName()+"."+fattClassName);
						Object object = fattClass.newInstance();
						// getMethod finds only a public
						// setAttributesFromRDFStatements(RDFTripleTerm, ArrayList, boolean),
						// inherited or declared on the runtime class.
						Method m = object.getClass().getMethod("setAttributesFromRDFStatements",
								new Class<?>[]{
									RDFTripleTerm.class,
									ArrayList.class,
									boolean.class});			
						m.invoke(object, new Object[]{
								fattStmt.getSubject(),
								factsBase,
								consumeStatements});
						// Registering the new factor lets later attacks whose link has the same
						// URI reuse this object.
						if (emicrania != null)
							emicrania.addFattoreScatenante((FattoreScatenanteEmicrania) object);
						object = (FattoreScatenanteEmicrania)object;
						setFattore((FattoreScatenanteEmicrania)object);
						if (consumeStatements) {
							for (RDFStatement stmt : fattStmts) {
								factsBase.remove(stmt);
							}
							factsBase.remove(contieneFattoreEmicraniaStmt);
						}
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					} catch (NoSuchMethodException e) {
						e.printStackTrace();
					} catch (InstantiationException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	/**
	 * Validity depends only on the description, not on the integers or the factor.
	 */
	@Override
	public boolean isValid() {
		// TODO: must implement ontology checker per rules 
		//       instead hardcode this check
		return (mDescrizione != null);
	}
	@Override
	public int getAmountOfRequiredAttributes() {
		// Counts the factor plus the two integers, matching the starting count of 1.
		return 3;
	}
	/**
	 * Without consumption the method works on a copy, so the caller's list is untouched; with
	 * consumption the caller's list loses every parsed statement.
	 */
	public static ArrayList<AttaccoEmicrania> createAttaccoEmicraniaFromRDFStatements (ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		ArrayList<RDFStatement> stmtsToEvaluate;
		if (consumeStatements) {
			stmtsToEvaluate = factsBase;
		}
		else {
			stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
		}
		ArrayList<AttaccoEmicrania> retValue = new ArrayList<AttaccoEmicrania>();
		String NS = KnowledgeManager.baseOntoNS;
		// Matches only subjects typed exactly AttaccoEmicrania, not subclasses.
		ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern("?x",RDF.type.getURI(),NS+AttaccoEmicrania.class.getSimpleName()),stmtsToEvaluate);
		for (RDFStatement indStmt : stmts) {
			AttaccoEmicrania ind = new AttaccoEmicrania();
			// Consumption is forced on for the working list, so an attack's parsed attributes
			// cannot be matched again by a later attack.
			ind.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate, true);
			retValue.add(ind);
			// The attack's type statement is removed only after its attributes are parsed.
			stmtsToEvaluate.remove(indStmt);
		}
		return retValue;
	}
}
